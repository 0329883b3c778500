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

import java.util.HashMap;

public class BitmapUtils {

	/**
	 * Plain HashMap, not thread-safe.
	 */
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
	 * On OutOfMemoryError, raises inSampleSize by one and retries, giving up after 5 retries. The
	 * caller's options object is changed in place. A null data array throws NullPointerException.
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
		// Translucent drawables need ARGB_8888 for alpha; opaque ones use the smaller RGB_565.
		Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
				.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;

	}

	/**
	 * Crops the centred square of the source and draws it into a circle of min(width,height). For
	 * 200x100, src is left 50, right 150.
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

		canvas.drawARGB(Color.TRANSPARENT, 0, 0, 0);
		final int col = 0xff424242;
		paint.setColor(col);
		// Radius is size/2-1 so the anti-aliased edge stays inside the bitmap.
		canvas.drawCircle(size / 2, size / 2, size / 2 - 1, paint);

		try {
			// SRC_IN keeps only the source pixels inside the circle drawn just before.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		} catch (NoSuchFieldError e) {
		}
		canvas.drawBitmap(bitmap, src, dst, paint);

		return circleBitmap;
	}

}
