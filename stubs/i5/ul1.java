// Stand-in for a Google Mobile Ads SDK internal (not served here): a static helper called with an
// object and a flag. Its SDK action is not visible from this app's code; here it does nothing.
package i5;

public final class ul1 {
    public static void a(Object target, boolean flag) {
    }
}
