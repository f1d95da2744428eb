package com.melvavio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

/**
 * Small bitmaps decoded from image and video files.
 */
public class BitmapUtils {

	/**
	 * A width x height thumbnail of the image at path (centre-cropped), decoded at the smallest
	 * sample size that still covers it; null when the file is no image.
	 */
	public static Bitmap decodeThumbnail(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the size; no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Width and height stay at or below 0 when the file cannot be decoded.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// Doubles while the halved image still covers width x height. Example: 4000x3000 into
		// 200x200 gives sample 8 (500x375), because 16 would give a height of 187.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// OPTIONS_RECYCLE_INPUT recycles the decoded bitmap once the crop is made from it.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * A width x height frame of the video at path; kind is MediaStore.Images.Thumbnails
	 * MINI_KIND or MICRO_KIND. Null when no frame can be read.
	 */
	public static Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
		// kind picks the frame size. The result is null when the file cannot be read.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
		if (bitmap == null) {
			return null;
		}
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}
}
