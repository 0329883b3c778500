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

	public static Bitmap decodeScaledBitmap(byte[] bArr, int i, int i2) {
		Bitmap bitmap = null;
		if (bArr != null) {
			BitmapFactory.Options createDecodeOptions = createDecodeOptions();
			BitmapFactory.decodeByteArray(bArr, 0, bArr.length, createDecodeOptions);
			int i3 = createDecodeOptions.outWidth;
			int i4 = createDecodeOptions.outHeight;
			// A target of 0 means use the image's own size for that side.
			if (i == 0) {
				i = createDecodeOptions.outWidth;
			}
			if (i2 == 0) {
				i2 = createDecodeOptions.outHeight;
			}
			if (createDecodeOptions.outHeight > 0 && createDecodeOptions.outWidth > 0) {
				createDecodeOptions = computeSampleSize(createDecodeOptions, i, i2);
				Bitmap decodeByteArray;
				try {
					decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, createDecodeOptions);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					// After an OutOfMemoryError, one retry with the next larger sample size; a
					// second error propagates.
					createDecodeOptions.inSampleSize++;
					decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, createDecodeOptions);
				}
				if (decodeByteArray != null) {
					float f = DeviceUtils2.screenDensity;
					// Only when density is in (0, 2) is the bitmap rescaled to original size ×
					// density / 2; e.g. 400×300 at 1.5 gives 300×225.
					if (!(f > 0.0f && f - 2.0f < 0.0f)) {
						bitmap = decodeByteArray;
					} else {
						i = (int) ((((float) i4) * f) / 2.0f);
						i2 = (int) ((f * ((float) i3)) / 2.0f);
						try {
							bitmap = Bitmap.createScaledBitmap(decodeByteArray, i2, i, true);
						} catch (Throwable e2) {
							e2.printStackTrace();
							bitmap = decodeByteArray;
						} // end catch
						// The unscaled bitmap is recycled only when a separate scaled copy
						// replaced it.
						if (bitmap != decodeByteArray) {
							decodeByteArray.recycle();
						}
					}
				}
			}
		}
		return bitmap;
	}

	public static BitmapFactory.Options computeSampleSize(BitmapFactory.Options options, int i, int i2) {
		return computeSampleSize(options, i, i2, false);
	}

	/**
	 * Counts the sample size up from 2 until the image falls below the target, then steps back
	 * one. With z, both sides must be below the target; without it, one side is enough. E.g. 1000
	 * wide, target 300: it stops at 4 (250) and yields 3.
	 */
	public static BitmapFactory.Options computeSampleSize(BitmapFactory.Options options, int i, int i2, boolean z) {
		options.inJustDecodeBounds = false;
		options.inSampleSize = 2;
		if (z) {
			while (true) {
				int i3 = options.inSampleSize;
				if (options.outWidth / i3 < i && options.outHeight / i3 < i2) {
					break;
				}
				options.inSampleSize++;
			}
		} else {
			while (true) {
				int i4 = options.inSampleSize;
				if (options.outWidth / i4 < i || options.outHeight / i4 < i2) {
					break;
				}
				options.inSampleSize++;
			}
		}
		options.inSampleSize--;
		return options;
	}
}
