package com.welririo.cleanmaster.appmanager;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side shadow: Robolectric's own WallpaperManager shadow fails to load on SDK 35
 * (android.app.wallpaper.WallpaperDescription missing). The wallpaper is a small bitmap.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    @Implementation
    protected Drawable getDrawable() {
        // Any small non-null bitmap serves code that reads the wallpaper; 8 x 8 ARGB_8888 is 256
        // bytes.
        return new BitmapDrawable(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }
}
