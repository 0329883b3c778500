/*
 * Shows a number in a TextView and moves it toward a target in steps posted through a Handler,
 * with an optional companion TextView that shows a percent sign. setValue sets a target and a
 * per-step increment before posting MSG_ROLL. setValueDirect sets the current value and the target
 * together before posting.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class RollTextView extends TextView {
	private DecimalFormat df1 = new DecimalFormat("0");
	private DecimalFormat df0 = new DecimalFormat("0");
	private TextView unitView = null;
	double mCurrentValue;
	double mDestValue;
	double mRate;
	private Typeface mTextFont;
	private float scareValue = 1;
	private int mColorType = COLOR_BLUE;
	private static final int MSG_ROLL = 100000;
	private Context mContext;
	public static final int COLOR_BLUE = 1;
	public static final int COLOR_BLACK = 2;
	Handler mHandler = new RollTextHandler(this);

	public RollTextView(Context context) {
		super(context);
		mContext = context;
		mCurrentValue = 0;
	}

	public RollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mCurrentValue = 0;
	}

	public void setScareValue(float value) {
		this.scareValue = value;
		setText(valueToString(getSizeValue(mCurrentValue)));
		setUnit(mDestValue);
	}

	public void setColorType(int colorType) {
		mColorType = colorType;
		if (mColorType == COLOR_BLUE) {
			setTextColor(Color.argb(255, 0, 163, 224));
		} else {
			setTextColor(Color.argb(255, 52, 52, 52));
		}
	}

	public int getColorType() {
		return mColorType;
	}

	public long getDestValue() {
		return (long) mDestValue;
	}

	/**
	 * Both branches use the pattern "0", so 12.6 shows as "13" and 512.4 as "512".
	 */
	final String valueToString(double size) {
		String realSize = String.valueOf(size);
		if (size < 100) {
			return df1.format(size);
		} else {
			return df0.format(size);
		}
	}

	public void setValue(double expectValue) {
		mHandler.removeMessages(MSG_ROLL);
		// The pending roll was already removed above, so an ignored call also stops any roll in
		// progress. A non-zero target whose whole-number text matches the current value is
		// ignored, while a target of 0 always proceeds.
		if ((expectValue != 0.0) && df1.format(expectValue).equals(df1.format(mCurrentValue))) {
			return;
		}
		mDestValue = expectValue;
		// The distance is split into twenty steps and rounded half-up to two decimals, so going
		// from 0 to 50 gives a step of 2.5.
		mRate = (mDestValue - mCurrentValue) / 20.0;
		mRate = new BigDecimal(mRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		mHandler.sendEmptyMessage(MSG_ROLL);
	}

	public void setValueDirect(double expectValue) {
		mHandler.removeMessages(MSG_ROLL);
		// Negative targets clamp to 0, and the current value and the target become equal, so no
		// distance is left.
		if (expectValue < 0) {
			expectValue = 0;
		}
		this.mDestValue = expectValue;
		mCurrentValue = expectValue;
		mHandler.sendEmptyMessage(MSG_ROLL);
		return;
	}

	public void setUnitView(TextView unitView) {
		this.unitView = unitView;
		this.unitView.setTypeface(mTextFont);
		this.unitView.setTextSize(20);
	}

	/**
	 * For example, 1048576 becomes 1024 after one division and 1 after the second.
	 */
	final double getSizeValue(double size) {
		if (size < 0) {
			size = 0;
		}

		while (size >= 1000) {
			size = size / 1024;
		}

		return size;
	}

	final void setUnit(double size) {
		if (unitView != null) {
			unitView.setText("%");
			if (mColorType == COLOR_BLUE) {
				unitView.setTextColor(Color.argb(255, 0, 163, 224));
			} else {
				unitView.setTextColor(Color.argb(255, 52, 52, 52));
			}
		}
	}

}
