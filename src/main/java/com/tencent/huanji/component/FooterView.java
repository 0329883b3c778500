/*
 * A footer bar inflated from footer_layout, whose setters change its text, enabled state, click
 * listener, backgrounds and divider. Its nested CustomBehavior, set on a CoordinatorLayout child,
 * follows any SnackbarLayout and lifts the footer above it. If setRelatedView was called first,
 * the behavior also shrinks that related view as the snackbar slides in and gives the snackbar's
 * height back when the snackbar is removed. The behavior keeps the last seen snackbar translation
 * in its own field between callbacks.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.CoordinatorLayout.Behavior;
import android.support.design.widget.Snackbar.SnackbarLayout;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.R;

public class FooterView extends RelativeLayout {
	private View footerView;
	private View divider;
	private View normalBg;
	private TextView titleView;
	private View mRelatedView = null;
	private Context context;

	public FooterView(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View view = inflater.inflate(R.layout.footer_layout, this);

		footerView = view.findViewById(R.id.footer);
		divider = view.findViewById(R.id.divider);
		normalBg = view.findViewById(R.id.normal_bg);
		titleView = (TextView) view.findViewById(R.id.footer_text);
	}

	public void updateContent (SpannableString content ) {
		titleView.setText(content);
	}
	
	public void updateContent (String content) {
		titleView.setText(content);
	}

	/**
	 * Enables the container and the text together, yet getFooterViewEnable reads only the
	 * container's state.
	 */
	public void setFooterViewEnable(boolean enable) {
		footerView.setEnabled(enable);
		titleView.setEnabled(enable);
	}

	public boolean getFooterViewEnable() {
		return footerView.isEnabled();
	}

	public void setFooterOnClickListener(OnClickListener l) {
		footerView.setOnClickListener(l);
	}

	public void setNormalBackgroundResource(int resId) {
		if (normalBg != null) {
			normalBg.setBackgroundResource(resId);
		}
	}

	public void setFootViewBgColor(int color) {
		if (footerView != null) {
			footerView.setBackgroundColor(color);
		}
	}

	public void setDividerShow(boolean show) {
		if (divider != null) {
			divider.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	// 随Snackbar出现和消失调整高度的关联视图
	public void setRelatedView(View relatedView) {
		mRelatedView = relatedView;
	}

	public View getRelatedView() {
		return mRelatedView;
	}

	public static class CustomBehavior extends
			Behavior<RelativeLayout> {

		/**
		 * Snackbar translationY from the previous onDependentViewChanged call; 0 means there is no
		 * earlier value, so the first call only records it.
		 */
		private float old_translationY = 0f;

		public CustomBehavior(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public boolean layoutDependsOn(CoordinatorLayout parent,
				RelativeLayout child, View dependency) {
			// Any SnackbarLayout sibling in the CoordinatorLayout triggers the callbacks below.
			return dependency instanceof SnackbarLayout;
		}

		@Override
		public boolean onDependentViewChanged(CoordinatorLayout parent,
				RelativeLayout child, View dependency) {
			if (Build.VERSION.SDK_INT >= 11) {
				if (child instanceof FooterView) {
					View mRelatedView = ((FooterView) child).getRelatedView();
					if (mRelatedView != null) {
						ViewGroup.LayoutParams lp = mRelatedView
								.getLayoutParams();
						// The height shrinks by how far the snackbar moved up since the last call:
						// with a previous 100 and a current 60, the related view loses 40 px from
						// its current height.
						if (old_translationY > 0f) {
							lp.height = (int) (mRelatedView.getHeight() - (old_translationY - dependency
									.getTranslationY()));
							mRelatedView.setLayoutParams(lp);
						}
						old_translationY = dependency.getTranslationY();

					}
				}
				// Offsets the footer by the visible part of the snackbar: a 120 px snackbar at
				// translationY 120 gives 0, and fully shown at 0 it gives -120, so the footer sits
				// just above it.
				child.setTranslationY(dependency.getTranslationY()
						- dependency.getHeight());
			}

			return true;
		}

		@Override
		public void onDependentViewRemoved(CoordinatorLayout parent,
				RelativeLayout child, View dependency) {
			if (Build.VERSION.SDK_INT >= 11) {
				if (child instanceof FooterView) {
					View mRelatedView = ((FooterView) child).getRelatedView();
					if (mRelatedView != null) {
						ViewGroup.LayoutParams lp = mRelatedView
								.getLayoutParams();
						// Adds the snackbar's full height back to the related view's layout height
						// when the snackbar leaves.
						lp.height = lp.height + dependency.getHeight();
						mRelatedView.setLayoutParams(lp);

					}
				}
				child.setTranslationY(dependency.getTranslationY()
						- dependency.getHeight());
			}
		}

	}
}
