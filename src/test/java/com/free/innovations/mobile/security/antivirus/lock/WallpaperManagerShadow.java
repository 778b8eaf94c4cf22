package com.free.innovations.mobile.security.antivirus.lock;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implements;

/**
 * Host fix, not a stand-in: Robolectric 4.18.1's own WallpaperManager shadow names a class of SDK 36
 * (android.app.wallpaper.WallpaperDescription) and cannot load on SDK 35; this empty shadow takes
 * its place so that the framework's WallpaperManager runs as it is.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
}
