// Stand-in for a Google Mobile Ads SDK internal (not served here): the exception an ad reports
// when showing it fails.
package i5;

public class ks0 extends Exception {
    public ks0(String message) {
        super(message);
    }
}
