// Stand-in for a Google Mobile Ads SDK internal (not served here): an object created with an int
// tag (CoroutineUtils.jobFactory is made with 1); it keeps the tag.
package i5;

public final class xp0 {
    public final int tag;

    public xp0(int tag) {
        this.tag = tag;
    }
}
