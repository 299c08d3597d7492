// Stand-in for a Google Mobile Ads SDK internal (not served here): one client flag, carrying the
// value it has when nothing overrides it.
package i5;

public final class vp {
    public final Object defaultValue;

    public vp(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
