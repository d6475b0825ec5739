// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, and
// SDK 35 (the one the tests run on) lacks it, so WallpaperManager could not load without this empty one.
package android.app.wallpaper;

/**
 * Stays empty; it only needs to exist for classes naming it to load.
 */
public final class WallpaperDescription {
}
