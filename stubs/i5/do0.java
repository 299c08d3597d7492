// Stand-in for a Google Mobile Ads SDK internal (not served here): an ad being shown. E0 reports a
// show failure; d is set once the show call has timed out.
package i5;

public abstract class do0 {
    public boolean d;

    public abstract void E0(ks0 error);
}
