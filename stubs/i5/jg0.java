// Stand-in for a Google Mobile Ads SDK internal (not served here): a holder whose field a is
// handed to ul1.a.
package i5;

public class jg0 {
    public Object a;
}
