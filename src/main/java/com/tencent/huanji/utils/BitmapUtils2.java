package com.tencent.huanji.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.reflect.Field;

public class BitmapUtils2 {
	public static BitmapFactory.Options createDecodeOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only bounds are decoded with these options until computeSampleSize clears
		// inJustDecodeBounds.
		options.inJustDecodeBounds = true;
		try {
			// inNativeAlloc is set by reflection because the field may not exist; any failure is
			// ignored.
			Field nativeAllocField = BitmapFactory.Options.class.getField("inNativeAlloc");
			nativeAllocField.setBoolean(options, true);
		} catch (IllegalArgumentException e) {
		} catch (SecurityException e) {
		} catch (IllegalAccessException e) {
		} catch (NoSuchFieldException e) {
		}
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inSampleSize = 1;
		return options;
	}

	public static Bitmap decodeScaledBitmap(byte[] data, int i, int i2) {
		Bitmap bitmap = null;
		if (data != null) {
			BitmapFactory.Options options = createDecodeOptions();
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int srcWidth = options.outWidth;
			int srcHeight = options.outHeight;
			// A target of 0 means use the image's own size for that side.
			if (i == 0) {
				i = options.outWidth;
			}
			if (i2 == 0) {
				i2 = options.outHeight;
			}
			if (options.outHeight > 0 && options.outWidth > 0) {
				options = computeSampleSize(options, i, i2);
				Bitmap decoded;
				try {
					decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					// After an OutOfMemoryError, one retry with the next larger sample size; a
					// second error propagates.
					options.inSampleSize++;
					decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				}
				if (decoded != null) {
					float density = DeviceUtils2.screenDensity;
					// Only when density is in (0, 2) is the bitmap rescaled to original size ×
					// density / 2; e.g. 400×300 at 1.5 gives 300×225.
					if (!(density > 0.0f && density - 2.0f < 0.0f)) {
						bitmap = decoded;
					} else {
						i = (int) ((((float) srcHeight) * density) / 2.0f);
						i2 = (int) ((density * ((float) srcWidth)) / 2.0f);
						try {
							bitmap = Bitmap.createScaledBitmap(decoded, i2, i, true);
						} catch (Throwable t) {
							t.printStackTrace();
							bitmap = decoded;
						} // end catch
						// The unscaled bitmap is recycled only when a separate scaled copy
						// replaced it.
						if (bitmap != decoded) {
							decoded.recycle();
						}
					}
				}
			}
		}
		return bitmap;
	}

	public static BitmapFactory.Options computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		return computeSampleSize(options, reqWidth, reqHeight, false);
	}

	/**
	 * Counts the sample size up from 2 until the image falls below the target, then steps back
	 * one. With bothSides, both sides must be below the target; without it, one side is enough.
	 * E.g. 1000 wide, target 300: it stops at 4 (250) and yields 3.
	 */
	public static BitmapFactory.Options computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, boolean bothSides) {
		options.inJustDecodeBounds = false;
		options.inSampleSize = 2;
		if (bothSides) {
			while (true) {
				int sampleSize = options.inSampleSize;
				if (options.outWidth / sampleSize < reqWidth && options.outHeight / sampleSize < reqHeight) {
					break;
				}
				options.inSampleSize++;
			}
		} else {
			while (true) {
				int sampleSize = options.inSampleSize;
				if (options.outWidth / sampleSize < reqWidth || options.outHeight / sampleSize < reqHeight) {
					break;
				}
				options.inSampleSize++;
			}
		}
		options.inSampleSize--;
		return options;
	}
}
