// Stand-in for a Google Mobile Ads SDK internal (not served here): an object AppUtils creates once
// (reviewManagerFactory) and never uses.
package i5;

public final class az0 {
}
