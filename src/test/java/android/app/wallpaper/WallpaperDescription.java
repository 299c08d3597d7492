// Stand-in for an API 36 class (android.jar is not on this Maven test class path): Robolectric
// 4.18.1's ShadowWallpaperManager names it in a method signature, so WallpaperManager cannot load
// under SDK 35 without it. Nothing here uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
