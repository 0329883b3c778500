/*
 * Decodes image bytes into bitmaps, backing off on OutOfMemoryError by raising the sample size,
 * and turns drawables and bitmaps into plain or circle-cropped bitmaps. decodeScaledBitmap makes
 * two passes with one mutated Options object. createDecodeOptions asks for bounds only, the first
 * decode fills outWidth and outHeight, and computeSampleSize turns those into a sample size and
 * switches the options to a pixel decode.
 */
package com.tencent.huanji.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.util.HashMap;

public class BitmapUtils {

	public static HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();

	public static Bitmap decodeByteArray(final byte[] data) {
		if (data == null) {
			return null;
		}

		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inSampleSize = 1;
		op.inJustDecodeBounds = false;

		return decodeByteArrayWithOptions(data, op);
	}

	public static Bitmap decodeByteArrayWithOptions(final byte[] data,
			BitmapFactory.Options option) {
		if (option == null) {
			option = new BitmapFactory.Options();
		}

		return decodeByteArrayWithRetry(data, option, 0);
	}

	/**
	 * Each OutOfMemoryError raises inSampleSize by one on the shared options and recurses. Retries
	 * 0 to 5 make six decode attempts, and the seventh call returns null; starting from 1, the
	 * last attempt decodes at sample size 6. data must be non-null, since only OutOfMemoryError is
	 * caught.
	 */
	public static Bitmap decodeByteArrayWithRetry(final byte[] data,
			final BitmapFactory.Options option, int retry) {
		Bitmap bitmap = null;
		try {
			if (retry > 5) {
				return null;
			}
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, option);
		} catch (OutOfMemoryError e) {
			option.inSampleSize++;
			bitmap = decodeByteArrayWithRetry(data, option, retry + 1);
		}

		return bitmap;
	}

	public static Bitmap drawableToBitmap(final Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A drawable with no intrinsic size reports -1; such a side is drawn at 1 pixel instead.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		// A drawable that is not fully opaque gets ARGB_8888 to keep its alpha; opaque ones use
		// the smaller RGB_565.
		Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
				.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;

	}

	/**
	 * Only min(width, height) is used: the output is a square of that side in the given config.
	 * The source is cropped to its centered square and scaled into it, e.g. 100x160 gives src
	 * (0,30,100,130) and 160x100 gives (30,0,130,100).
	 */
	public static Bitmap toCircleBitmap(final Bitmap bitmap, int width,
			int height, final Bitmap.Config config) {
		final int size = Math.min(width, height);
		final int bitmapWidth = bitmap.getWidth();
		final int bitmapHeight = bitmap.getHeight();
		int left = 0, top = 0, right = 0, bottom = 0;
		if (bitmapWidth <= bitmapHeight) {
			top = (bitmapHeight - bitmapWidth) / 2;
			right = bitmapWidth;
			bottom = top + bitmapWidth;
		} else {
			left = (bitmapWidth - bitmapHeight) / 2;
			right = bitmapWidth - left;
			top = 0;
			bottom = bitmapHeight;
		}
		final Bitmap circleBitmap = Bitmap.createBitmap(size, size, config);

		final Canvas canvas;
		try {
			canvas = new Canvas(circleBitmap);
		} catch (Throwable t) {
			return null;
		}

		final Paint paint = new Paint();
		final Rect src = new Rect(left, top, right, bottom);
		final Rect dst = new Rect(0, 0, size, size);
		paint.setAntiAlias(true);

		// The canvas is cleared to transparent and an opaque circle of radius size/2 - 1 is
		// painted. SRC_IN then keeps bitmap pixels only where that circle has coverage, which
		// leaves the corners transparent.
		canvas.drawARGB(Color.TRANSPARENT, 0, 0, 0);
		final int col = 0xff424242;
		paint.setColor(col);
		canvas.drawCircle(size / 2, size / 2, size / 2 - 1, paint);

		// If the PorterDuff field is missing, the xfermode stays unset and the bitmap is drawn
		// over the circle without masking.
		try {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		} catch (NoSuchFieldError e) {
		}
		canvas.drawBitmap(bitmap, src, dst, paint);

		return circleBitmap;
	}

	/**
	 * Options for the bounds-only first pass of decodeScaledBitmap. inNativeAlloc is set by
	 * reflection only where that public field exists, and any reflection failure is ignored.
	 */
	public static BitmapFactory.Options createDecodeOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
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

	/**
	 * i and i2 are the target width and height, with 0 meaning the source size. Returns null for
	 * null data, unreadable bounds or a failed decode.
	 */
	public static Bitmap decodeScaledBitmap(byte[] data, int i, int i2) {
		Bitmap bitmap = null;
		if (data != null) {
			BitmapFactory.Options options = createDecodeOptions();
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int srcWidth = options.outWidth;
			int srcHeight = options.outHeight;
			if (i == 0) {
				i = options.outWidth;
			}
			if (i2 == 0) {
				i2 = options.outHeight;
			}
			if (options.outHeight > 0 && options.outWidth > 0) {
				// The either-side rule applies, and inJustDecodeBounds is cleared so this pass
				// returns pixels. After an OutOfMemoryError one more decode runs at the next
				// sample size; a second such error is not caught.
				options = computeSampleSize(options, i, i2);
				Bitmap decoded;
				try {
					decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					options.inSampleSize++;
					decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				}
				if (decoded != null) {
					float density = DeviceUtils2.screenDensity;
					// Only densities strictly between 0 and 2 rescale, to the original bounds
					// times density / 2 rather than the decoded size. For example, density 1.5
					// with a 400x300 source gives 300x225, with i holding the height and i2 the
					// width.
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
						// createScaledBitmap can return its input when sizes already match, so the
						// decoded bitmap is recycled only when a distinct copy was made.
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
