package com.welririo.cleanmaster.files;

import static com.welririo.cleanmaster.files.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.melvavio.function.similarptoto.SimilarPhotoActivity;
import com.melvavio.function.similarptoto.TestActivity;
import com.melvavio.localmedia.ImageEntry;
import com.welririo.cleanmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimilarPhotosTest.DecodedMediaBitmap.class)
public class SimilarPhotosTest {

    /** Robolectric's MediaStore.Images.Media.getBitmap hands out a blank bitmap; Android decodes the picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodedMediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Before
    public void setUp() {
        // Pictures are listed through the in-memory MediaStore.
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    /**
     * A 32 x 32 picture in the MediaStore: split into a dark and a light half, across (wide) or down, in grey
     * dark..255-dark; or (split 0) a chequer board of 4-pixel squares.
     */
    private static File picture(String name, int split, int dark) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                // Split 1: right half light; split 2: bottom half light; split 0: an 8 x 8 board
                // of 4-pixel squares.
                boolean light = split == 1 ? x >= 16 : split == 2 ? y >= 16 : ((x / 4 + y / 4) % 2 == 0);
                // With dark 40 the greys are 40 and 215.
                int g = light ? 255 - dark : dark;
                // Opaque grey: the same value in red, green and blue.
                bitmap.setPixel(x, y, 0xff000000 | g << 16 | g << 8 | g);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the pixels exactly as set.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    private static HashSet<String> paths(GridView grid, int from, int to) {
        HashSet<String> paths = new HashSet<String>();
        for (int i = from; i < to; i++) {
            paths.add(((ImageEntry) grid.getAdapter().getItem(i)).getPath());
        }
        return paths;
    }

    private static HashSet<String> paths(File... files) {
        HashSet<String> paths = new HashSet<String>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    @Test
    public void similarPhotosShowsEachGroupOfSimilarPictures() throws Exception {
        // a1 and a2 share a layout with other greys, as do b1 and b2; the chequer c matches
        // neither.
        File a1 = picture("a1.png", 1, 0);
        File b1 = picture("b1.png", 2, 0);
        picture("c.png", 0, 0);
        File a2 = picture("a2.png", 1, 40);
        File b2 = picture("b2.png", 2, 30);

        TestActivity similar = Robolectric.buildActivity(TestActivity.class).setup().get();
        GridView grid = similar.findViewById(R.id.gridview);
        until(() -> grid.getAdapter().getCount() > 0);
        // Four pictures in two groups; c is not shown.
        assertEquals(4, grid.getAdapter().getCount());
        HashSet<String> first = paths(grid, 0, 2);
        // Each group sits together, but which comes first is not fixed.
        assertTrue(first.equals(paths(a1, a2)) || first.equals(paths(b1, b2)));
        assertEquals(paths(a1, a2, b1, b2), paths(grid, 0, 4));
    }

    @Test
    public void similarPhotoComparesTwoPickedPictures() throws Exception {
        File a1 = picture("a1.png", 1, 0);
        File a2 = picture("a2.png", 1, 40);
        File b1 = picture("b1.png", 2, 0);

        SimilarPhotoActivity compare = Robolectric.buildActivity(SimilarPhotoActivity.class).setup().get();
        pick(compare, R.id.img1, a1);
        // One picture alone gives no result.
        assertEquals("", text(compare, R.id.result));
        pick(compare, R.id.img2, a2);
        // Same layout, other greys: 100%.
        assertEquals("similarity ：100%", text(compare, R.id.result));
        pick(compare, R.id.img2, b1);
        // Halves across against halves down agree on two of four quadrants: 50%.
        assertEquals("similarity ：50%", text(compare, R.id.result));
    }

    /** Taps the picture slot and picks file in the picker that opens. */
    private static void pick(Activity compare, int slot, File file) {
        compare.findViewById(slot).performClick();
        Intent pick = shadowOf(compare).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(compare).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Runs what the result posted before the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
