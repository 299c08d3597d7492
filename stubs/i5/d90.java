// Stand-in for a Google Mobile Ads SDK internal (not served here): an ad object that holds its
// event listener in p (null when none is set).
package i5;

public class d90 {
    public e90 p;
}
