// Stand-in for a Google Mobile Ads SDK internal (not served here): the singleton that holds the
// SDK's shared helpers; A is the UI utility.
package f4;

import i5.x80;

public final class s_2 {
    public static final s_2 B = new s_2();

    public final x80 A = new x80();
}
