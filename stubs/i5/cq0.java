// Stand-in for a Google Mobile Ads SDK internal (not served here): a callback that is handed one
// object (AppUtils and CoroutineUtils implement it).
package i5;

public interface cq0 {
    void a_6(Object o);
}
