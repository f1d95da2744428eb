package com.melvavio.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Picture similarity by average hash: both bitmaps are shrunk to 8 x 8 grey values, each value
 * is compared with its picture's mean, and the share of the 64 bits that agree is the result.
 */
public class ImageComparator {
	private static final int SIZE = 8;

	/** 1 for pictures that look the same, about 0.5 for unrelated ones. */
	public static double similarity(Bitmap b1, Bitmap b2) {
		boolean[] h1 = hash(b1);
		boolean[] h2 = hash(b2);
		int same = 0;
		for (int i = 0; i < h1.length; i++) {
			if (h1[i] == h2[i]) {
				same++;
			}
		}
		// Always 64 bits, so results come in steps of 1/64.
		return (double) same / h1.length;
	}

	private static boolean[] hash(Bitmap bitmap) {
		Bitmap small = Bitmap.createScaledBitmap(bitmap, SIZE, SIZE, true);
		int[] grey = new int[SIZE * SIZE];
		long sum = 0;
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				int c = small.getPixel(x, y);
				// Luma with weights 0.299, 0.587 and 0.114 in integer thousandths. Example: pure
				// red 255 gives 255 * 299 / 1000 = 76.
				int g = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
				grey[y * SIZE + x] = g;
				sum += g;
			}
		}
		// createScaledBitmap may return the input itself when it is already 8 x 8. That bitmap
		// belongs to the caller and must not be recycled.
		if (small != bitmap) {
			small.recycle();
		}
		// An integer mean, rounded down. A value equal to it gives true, so a flat picture hashes
		// to all true.
		long mean = sum / grey.length;
		boolean[] bits = new boolean[grey.length];
		for (int i = 0; i < grey.length; i++) {
			bits[i] = grey[i] >= mean;
		}
		return bits;
	}
}
