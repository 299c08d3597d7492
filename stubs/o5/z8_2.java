// Stand-in for a Google Play services measurement internal (not served here): an object AppUtils
// creates once (mediaStoreHelper) and never uses.
package o5;

public final class z8_2 {
}
