// Stand-in for a Google Play services measurement internal (not served here): a supplier of one
// flag value (AppUtils and InputValidator implement it).
package s5;

public interface r1_2 {
    Object zza_2();
}
