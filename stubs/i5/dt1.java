// Stand-in for a Google Mobile Ads SDK internal (not served here): a supplier of one object
// (CoroutineUtils implements it).
package i5;

public interface dt1 {
    Object zza_2();
}
