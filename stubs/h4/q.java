// Stand-in for a Google Mobile Ads SDK internal (not served here): an ads object with two
// operations, f() and g2(), that the callbacks in AppUtils and CoroutineUtils invoke.
package h4;

public interface q {
    void f();

    void g2();
}
