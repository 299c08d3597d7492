// Stand-in for a Google Play services measurement internal (not served here): the measurement
// flag set; it holds no state of its own.
package s5;

public final class s1_2 {
}
