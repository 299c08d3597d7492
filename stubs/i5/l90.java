// Stand-in for a Google Mobile Ads SDK internal (not served here): an ad event listener with two
// callbacks, f() and i().
package i5;

public interface l90 extends e90 {
    void f();

    void i();
}
