package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in a method
 * signature, and cannot be loaded on SDK 35 without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
