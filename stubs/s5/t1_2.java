// Stand-in for a Google Play services measurement internal (not served here): holds the shared
// measurement flag set in b.
package s5;

public final class t1_2 {
    public static final s1_2 b = new s1_2();
}
