// Stand-in for a Google Play services measurement internal (not served here): an object AppUtils
// creates once (wallpaperHelper) and never uses.
package o5;

public final class a9_2 {
}
