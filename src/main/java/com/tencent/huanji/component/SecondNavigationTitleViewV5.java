/*
 * Builds a title bar from the second_navigation_layout_v5 layout, with back, home, search, edit,
 * delete, share, more and download-centre controls exposed as public fields. If inflation throws,
 * init reports through ErrorHandler and returns, leaving the view fields null, which is why most
 * setters null-check first. setFromActionTitle swaps the title row for a single text and the
 * search button for home, and recoverFromActionTitle swaps them back. setTitleTransparency
 * switches the whole icon set between dark and white versions at alpha 200. onResume and onPause
 * forward to the two download buttons.
 */
package com.tencent.huanji.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.download.DownloadCenterButton;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.manager.ErrorHandler;
import com.tencent.huanji.st.page.STInfoBuilder;
import com.tencent.huanji.st.page.STInfoUtils;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.DisplayUtils;

import java.util.ArrayList;

public class SecondNavigationTitleViewV5 extends LinearLayout {
	public ImageView backImg;
	public ImageView rightImg;
	public TextView actionTxt;
	public TextView titleTxt;
	public ImageView iv_red_dot;
	public TextView titleNumTxt;
	public TextView otherTxt;
	public RelativeLayout actionLayout;
	public RelativeLayout backLayout;
	public LinearLayout titleLayout;
	public ImageView iv_more;
	public LinearLayout homeLayout;
	public ImageView iv_home;
	public LinearLayout rightLayout;
	public LinearLayout appcollEditLayout;
	public ImageView editImg;
	public ImageView deleteImg;
	public LinearLayout appcollDeleteLayout;
	public ImageView mainIcon;
	public LinearLayout showShare, showMore;
	public DownloadProgressButton downLayout;
	public DownloadCenterButton showDownloadArea;
	public STInfoV2 stInfo;
	public View bottomLine = null;
	/**
	 * Holds the last alpha passed to setTitleTransparency and starts fully opaque; getTilteAlpha
	 * returns it.
	 */
	public int alpha = 0xff;
	public boolean firstShowFloatFlag = true;

	public static final String NAV_BAR_BACK_COLUMN_ID = "00";
	public static final String NAV_BAR_SEARCH_COLUMN_ID = "01";
	/**
	 * This id is joined with "001" in init through STInfoUtils.getSlotId to give the
	 * download-centre button its slot id.
	 */
	public static final String NAV_BAR_DOWNLOAD_COLUMN_ID = "02";
	public static final String NAV_BAR_HOME_COLUMN_ID = "10";

	public static final String NAV_BAR_FILTER_COLUMN_ID = "05";

	public static final String TMA_ST_NAVBAR_HOME_TAG = "10_001";
	public static final String TMA_ST_NAVBAR_SEARCH_TAG = "01_001";
	public static final String TMA_ST_NAVBAR_SHARE_TAG = "03_001";

	public static final ArrayList<String> SPECIAL_MODEL = new ArrayList<String>();
	static {
		SPECIAL_MODEL.add("MI-ONE Plus");
	}

	public RelativeLayout containerLayout;
	public Context context;
	public Activity hostActivity = null;

	public SecondNavigationTitleViewV5(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public SecondNavigationTitleViewV5(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public SecondNavigationTitleViewV5(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view;
		// It is created before inflation, so it exists even when inflation fails and init returns
		// early.
		mBackClickView = new View(context);
		try {
			// With a non-null root, the inflated layout is attached to this view and the root is
			// returned, so view is this and the later findViewById calls on this search the same
			// tree.
			view = inflater.inflate(R.layout.second_navigation_layout_v5, this);
		} catch (Throwable e) {
			// After this return every view field stays null, so methods without null checks, such
			// as setGuanJiaStyle, need init to have succeeded.
			ErrorHandler.getInstance().handleError();
			return;
		}
		containerLayout = (RelativeLayout) view
				.findViewById(R.id.title_container_layout);
		backLayout = (RelativeLayout) view.findViewById(R.id.back_layout_all);
		// backDefaultClickListener is already set at this point, because field initializers run
		// after super() and before the constructor body calls init.
		backLayout.setOnClickListener(backDefaultClickListener);
		backImg = (ImageView) view.findViewById(R.id.back_Img);
		rightImg = (ImageView) view.findViewById(R.id.right_img);

		editImg = (ImageView) view.findViewById(R.id.appcoll_edit_img);
		deleteImg = (ImageView) view.findViewById(R.id.appcoll_delete_img);

		titleTxt = (TextView) view.findViewById(R.id.title_txt);
		titleNumTxt = (TextView) view.findViewById(R.id.title_num_txt);
		titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
		iv_more = (ImageView) view.findViewById(R.id.iv_more);
		otherTxt = (TextView) view.findViewById(R.id.other_title_txt);
		actionLayout = (RelativeLayout) view.findViewById(R.id.action_layout);
		actionTxt = (TextView) view.findViewById(R.id.action_txt);
		rightLayout = (LinearLayout) findViewById(R.id.right_layout);
		// The search area starts visible with its default listener; showHomeLayout and the appcoll
		// methods hide it again.
		rightLayout.setVisibility(View.VISIBLE);
		rightLayout.setOnClickListener(rightDefaultListener);

		appcollEditLayout = (LinearLayout) findViewById(R.id.app_coll_edit_layout);
		// The edit and delete areas start hidden until showAppcollEditLayout or
		// showAppcollDeleteLayout shows them.
		appcollEditLayout.setVisibility(View.GONE);
		appcollDeleteLayout = (LinearLayout) findViewById(R.id.app_coll_delete_layout);
		appcollDeleteLayout.setVisibility(View.GONE);

		mainIcon = (ImageView) findViewById(R.id.main_icon);

		homeLayout = (LinearLayout) findViewById(R.id.home_layout);
		homeLayout.setOnClickListener(homeLayoutDefailtListener);

		iv_home = (ImageView) findViewById(R.id.iv_home);

		downLayout = (DownloadProgressButton) findViewById(R.id.down_layout);
		iv_red_dot = (ImageView) findViewById(R.id.iv_red_dot);

		showShare = (LinearLayout) findViewById(R.id.show_share);
		showMore = (LinearLayout) findViewById(R.id.show_more);

		showDownloadArea = (DownloadCenterButton) findViewById(R.id.download_page_area);
		(showDownloadArea).setSlotId(STInfoUtils.getSlotId(
				NAV_BAR_DOWNLOAD_COLUMN_ID, "001"));

		bottomLine = (View) findViewById(R.id.bottom_line);
	}

	public void firstFloatingShow() {

	}

	/**
	 * 调整成专门被手机管家显示的样式
	 */
	public void setGuanJiaStyle() {
		// No field is null-checked here, so this depends on a successful init.
		containerLayout
				.setBackgroundColor(getResources().getColor(R.color.guanjia_title_background)); // 底色
		backImg.setImageResource(R.drawable.guanjia_style_back); // 返回按钮
		iv_home.setImageResource(R.drawable.guanjia_style_logo); // logo
		otherTxt.setTextColor(getResources().getColor(R.color.white)); // 标题文字颜色
		showDownloadArea.setGuanJiaStyle();
	}

	/**
	 * 调整成普通样式的标题栏
	 */
	public void setNormalStyle() {
		// Only containerLayout is checked before the other views are used. recoverFromActionTitle
		// then brings back the title row and the search button and hides home.
		if (null != containerLayout) {
			containerLayout.setBackgroundResource(R.drawable.common_titlebg); 
			backImg.setImageResource(R.drawable.common_icon_back_black); 
			iv_home.setImageResource(R.drawable.common_icon_myapplogo); 
			otherTxt.setTextColor(getResources()
					.getColor(R.color.common_topbar_text_color)); 
			showDownloadArea.setNormalStyle();
			recoverFromActionTitle();
		}
	}

	/**
	 * 隐藏搜索按钮
	 */
	public void hiddeSearch() {
		if (null != rightLayout) {
			rightLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示修改布局
	 */
	public void showAppcollEditLayout() {
		if (null != rightLayout) {
			// The search area and the edit area are shown one at a time, and
			// showAppcollDeleteLayout does the same for the delete area.
			rightLayout.setVisibility(View.GONE);
		}
		if (null != appcollEditLayout) {
			appcollEditLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示删除布局
	 */
	public void showAppcollDeleteLayout() {
		if (null != rightLayout) {
			rightLayout.setVisibility(View.GONE);
		}
		if (null != appcollDeleteLayout) {
			appcollDeleteLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示更多
	 */
	public void showMoreLayout() {
		if (null != showMore) {
			showMore.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 是否可见
	 * 
	 * @param isVisiable
	 */
	public void setButtonVisiable(boolean isVisiable) {
		if (showShare != null) {
			showShare.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 是否可用
	 * 
	 * @param isEnable
	 */
	public void setButtonEnable(boolean isEnable) {
		if (showShare != null) {
			showShare.setEnabled(isEnable);
		}
	}

	public void disableShareArea() {
	}

	public void setHomeSrc(int resid) {
		if (iv_home != null) {
			iv_home.setImageResource(resid);
			ViewGroup.LayoutParams params = iv_home.getLayoutParams();
			// Forces the home icon to a 52dp square, converted to pixels for the screen, while
			// setHomeSrcWithoutResize keeps the current size and scales the image inside it.
			params.height = DisplayUtils.dip2px(context, 52);
			params.width = DisplayUtils.dip2px(context, 52);
			iv_home.setLayoutParams(params);
		}
	}

	public void setHomeSrcWithoutResize(int resid) {
		if (iv_home != null) {
			iv_home.setImageResource(resid);
			iv_home.setScaleType(ScaleType.CENTER_INSIDE);
		}
	}

	public void setAppCollEditClickListener(OnClickListener listener) {
		if (null != appcollEditLayout) {
			appcollEditLayout.setOnClickListener(listener);
		}
	}

	public void setAppCollDelClickListener(OnClickListener listener) {
		if (null != appcollDeleteLayout) {
			appcollDeleteLayout.setOnClickListener(listener);
		}
	}

	public void setButtonOnClickListener(OnClickListener listener) {
		if (showShare != null) {
			showShare.setOnClickListener(listener);
		}
	}

	public void setHomeClickListener(OnClickListener listener) {
		if (homeLayout != null) {
			homeLayout.setOnClickListener(listener);
		}
	}

	public void setHomeLayoutVisibleWithAnimation(boolean isVisible, int animId) {
		if (homeLayout != null) {
			// Only a positive id loads an animation, and with 0 the visibility changes without
			// one. In either case the visibility is set right after any animation starts.
			if (animId > 0) {
				Animation aniRun = AnimationUtils.loadAnimation(context, animId);
				homeLayout.startAnimation(aniRun);
			}
			homeLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	public void showHomeLayout() {
		if (null != homeLayout) {
			// Home and search are shown one at a time. rightLayout is not checked because init
			// finds it before homeLayout, so it is set whenever homeLayout is.
			homeLayout.setVisibility(View.VISIBLE);
			rightLayout.setVisibility(View.GONE);
		}
	}

	public void hideHomeLayout() {
		if (homeLayout != null) {
			homeLayout.setVisibility(View.GONE);
			rightLayout.setVisibility(View.VISIBLE);
		}
	}

	public void showDownloadArea() {
		// Visibility is changed only when the area is not already visible.
		if ((showDownloadArea != null) && (showDownloadArea.getVisibility() != View.VISIBLE)) {
			showDownloadArea.setVisibility(View.VISIBLE);
		}
	}

	public void hideDownloadArea() {
		if (showDownloadArea != null) {
			showDownloadArea.setVisibility(View.GONE);
		}
	}

	public void showActionLayout() {
		if (actionLayout != null) {
			actionLayout.setVisibility(View.VISIBLE);
		}
	}

	public void onResume() {
		// The progress button is resumed only while visible but paused in every case, while the
		// download-centre button gets both calls whenever it exists.
		if (downLayout != null && downLayout.getVisibility() == View.VISIBLE) {
			downLayout.onResume();
		}
		if (showDownloadArea != null) {
			showDownloadArea.onResume();
		}
	}

	public void onPause() {
		if (downLayout != null) {
			downLayout.onPause();
		}
		if (showDownloadArea != null) {
			showDownloadArea.onPause();
		}
	}

	public void setFromActionTitle(String text) {
		if (titleLayout != null) {
			// The title row is hidden and the single text shown in its place, then home replaces
			// search; recoverFromActionTitle undoes all three changes.
			titleLayout.setVisibility(View.GONE);
		}
		if (otherTxt != null) {
			otherTxt.setText(text);
			otherTxt.setVisibility(View.VISIBLE);
		}
		showHomeLayout();
	}

	public void recoverFromActionTitle() {
		if (titleLayout != null) {
			titleLayout.setVisibility(View.VISIBLE);
		}
		if (otherTxt != null) {
			otherTxt.setVisibility(View.GONE);
		}
		hideHomeLayout();
	}

	public void setTitle(String text) {
		// Null or empty text keeps the current title, while the maxEms overload below sets the
		// text without that check.
		if (titleTxt != null && !TextUtils.isEmpty(text)) {
			titleTxt.setText(text);
		}
	}

	public void setTitle(String text, TruncateAt atpe) {
		if (titleTxt != null && !TextUtils.isEmpty(text)) {
			titleTxt.setEllipsize(atpe);
			titleTxt.setText(text);
		}
	}

	public void setTitle(String text, int maxEms) {
		if (titleTxt != null) {
			titleTxt.setText(text);
			titleTxt.setMaxEms(maxEms);
		}
	}

	public void setTitleInvisiable() {
		// This and the two methods below use their view without a null check, so they also need
		// init to have succeeded.
		titleTxt.setVisibility(View.GONE);
	}

	public void setTitleVisiable() {
		titleTxt.setVisibility(View.VISIBLE);
	}

	public void setFromTitleInvisiable() {
		otherTxt.setVisibility(View.INVISIBLE);
	}

	public void setTitleTransparency(int alpha) {
		if (null != containerLayout) {
			// mutate() gives this view its own drawable state, so the alpha change does not reach
			// other views that share the same background resource.
			containerLayout.getBackground().mutate().setAlpha(alpha);
		}
		this.alpha = alpha;
		if (titleTxt != null) {
			// The title colour is reset to the same dark grey on every call, whatever the alpha.
			titleTxt.setTextColor(Color.parseColor("#FF343434"));

		}

		// At 200 or more the bar is treated as opaque and gets dark icons with the title shown.
		// Below 200 it gets white icons and a title that is hidden but still takes space. For
		// example, 200 picks dark and 199 picks white.
		if (alpha >= 200) {
			if (backImg != null) {
				try {
					backImg.setImageResource(R.drawable.common_icon_back_black);
					setDownloadImageRes(R.drawable.download_centrer_up);
					setDownloadingViewAreaBackground(R.drawable.download_centrer_down);
					setRightButtonImg(getResources().getDrawable(
							R.drawable.icon_search_black));

					setEditButtonImg(getResources().getDrawable(
							R.drawable.app_coll_edit));
					setDeleteButtonImg(getResources().getDrawable(
							R.drawable.app_coll_delete));

					iv_home.setImageResource(R.drawable.common_icon_myapplogo);
					iv_more.setImageResource(R.drawable.icon_more_black);
					if (null != titleTxt) {
						titleTxt.setVisibility(View.VISIBLE);
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					ErrorHandler.getInstance().handleError();
				}
			} else {
				// Without a back image, only the download icons and the search icon change, and
				// the search icon is the blue one.
				setDownloadImageRes(R.drawable.download_centrer_up_white);
				setDownloadingViewAreaBackground(R.drawable.download_centrer_down_white);
				setRightButtonImg(getResources().getDrawable(R.drawable.icon_search_blue));
			}
		} else {
			if (backImg != null) {
				try {
					backImg.setImageResource(R.drawable.common_icon_back_white);
					setDownloadImageRes(R.drawable.download_centrer_up_white);
					setDownloadingViewAreaBackground(R.drawable.download_centrer_down_white);
					setRightButtonImg(getResources().getDrawable(
							R.drawable.icon_search_white));
					setEditButtonImg(getResources().getDrawable(
							R.drawable.app_coll_edit_white));
					setDeleteButtonImg(getResources().getDrawable(
							R.drawable.app_coll_delete_white));

					iv_more.setImageResource(R.drawable.icon_more_white);
					iv_home.setImageResource(R.drawable.common_icon_myapplogo_white);
					if (null != titleTxt) {
						titleTxt.setVisibility(View.INVISIBLE);
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					ErrorHandler.getInstance().handleError();
				}
			}
		}
	}

	public void setBottomLineShow(boolean isShow) {
		if (bottomLine != null) {
			bottomLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	public void setBottomShadowShow(boolean isShow) {
		// The shadow version hides the bottom line and uses the shadow background and the taller
		// height with 4dp of bottom padding. The plain version restores a white background, the
		// normal height and no padding. Only the plain branch checks containerLayout.
		if (isShow) {
			if (null != bottomLine) {
				bottomLine.setVisibility(View.GONE);
			}
			containerLayout.setBackgroundResource(R.drawable.common_titlebg);
			containerLayout.getLayoutParams().height = getResources()
					.getDimensionPixelSize(
							R.dimen.common_title_bar_height_with_shadow);
			containerLayout.setPadding(0, 0, 0,
					DisplayUtils.dip2px(context, 4));
		} else {
			if (null != containerLayout) {
				containerLayout.setBackgroundColor(Color.WHITE);
				containerLayout.getLayoutParams().height = getResources()
						.getDimensionPixelSize(R.dimen.common_title_bar_height);
				containerLayout.setPadding(0, 0, 0, 0);
			}
		}
	}

	public void setNumTitleInTitle(String text) {
		if (titleTxt != null) {
			// The text is appended, not replaced: a title "Apps" with "(3)" gives "Apps(3)", and a
			// second call gives "Apps(3)(3)".
			String temp = titleTxt.getText().toString() + text;
			titleTxt.setText(temp);
		}
	}

	public void setNumTitle(String text) {
		if (titleNumTxt != null) {
			// Null or empty text hides the number view rather than clearing it.
			if (!TextUtils.isEmpty(text)) {
				titleNumTxt.setText(text);
				titleNumTxt.setVisibility(View.VISIBLE);
			} else {
				titleNumTxt.setVisibility(View.GONE);
			}

		}

	}

	public void setActionTitle(String title) {
		if (actionTxt != null) {
			actionTxt.setText(title);
		}
	}

	public void setLeftButtonImg(Drawable backgroundImg) {
		if (backImg != null && backgroundImg != null) {
			// This sets the back button's background, not its image. As in the setters below, a
			// null drawable is ignored.
			backImg.setBackgroundDrawable(backgroundImg);
		}
	}

	public void setRightButtonImg(Drawable resImge) {
		if (rightImg != null && resImge != null) {
			rightImg.setImageDrawable(resImge);
		}
	}

	public void setEditButtonImg(Drawable resImge) {
		if (editImg != null && resImge != null) {
			editImg.setImageDrawable(resImge);
		}
	}

	public void setDeleteButtonImg(Drawable resImge) {
		if (deleteImg != null && resImge != null) {
			deleteImg.setImageDrawable(resImge);
		}
	}

	public void setRightButtonClickListener(OnClickListener listener) {
		if (rightLayout != null) {
			rightLayout.setOnClickListener(listener);
		}
	}

	public void setLeftButtonClickListener(OnClickListener listener) {
		if (backLayout != null) {
			backLayout.setOnClickListener(listener);
		}
	}

	public void setActionClickListener(OnClickListener listener) {
		if (actionLayout != null) {
			actionLayout.setOnClickListener(listener);
		}
	}

	public void setActivityContext(Activity act) {
		this.hostActivity = act;
	}

	public int getTilteAlpha() {
		return alpha;
	}

	public STInfoV2 buildStatInfo(String sourceSlotId) {
		// The info is built once with action id 200 and then reused. Each call overwrites slotId
		// and sets actionId back to 200, and if the builder gives null, null is returned.
		if (stInfo == null) {
			stInfo = STInfoBuilder.buildSTInfo(getContext(), 200);

		}
		if (stInfo != null) {
			stInfo.slotId = sourceSlotId;
			stInfo.actionId = (200);
		}
		return stInfo;
	}

	/**
	 * Each default listener is handed this view. backDefaultClickListener is the one init attaches
	 * and isFirstLevelNavigation restores.
	 */
	public OnClickListener backDefaultClickListener = new NavBackClickListener(
			this);
	public OnClickListener rightDefaultListener = new NavRightClickListener(
			this);
	/**
	 * It has no initializer, so it keeps the view that init creates.
	 */
	public View mBackClickView;
	public OnClickListener defaultClickListener = new NavDefaultClickListener(
			this);
	public OnClickListener homeLayoutDefailtListener = new NavHomeClickListener(
			this);

	public OnClickListener feedbackDefaultListener = new NavFeedbackClickListener(this);

	/**
	 * 设置是否为主级入口：主级入口时返回区域不可点击，否则恢复默认返回点击事件
	 * 
	 * @param isFirst
	 */
	public void isFirstLevelNavigation(boolean isFirst) {

		// The first-level branch uses mainIcon, backImg and backLayout without null checks, while
		// the other branch checks each one. Both branches set the same upward download icon.
		if (isFirst) { // 主级入口
			mainIcon.setVisibility(View.VISIBLE);
			backImg.setVisibility(View.GONE);
			// Removing the listener and clearing clickable makes the back area ignore taps until
			// the other branch puts back the default listener.
			backLayout.setOnClickListener(null);
			backLayout.setClickable(false);
			// 设置下载为向上箭头
			setDownloadImageRes(R.drawable.download_centrer_up);

			this.showDownloadArea();
		} else {
			setDownloadImageRes(R.drawable.download_centrer_up);
			if (mainIcon != null) {
				mainIcon.setVisibility(View.GONE);
			}
			if (backLayout != null) {
				backLayout.setVisibility(View.VISIBLE);
				backLayout.setOnClickListener(backDefaultClickListener);
				backLayout.setClickable(true);
			}
			if (backImg != null) {
				backImg.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * 自定义返回点击事件
	 */
	public void setCustomLeftDefaultListener(OnClickListener customListener) {
		if (backLayout != null) {
			backLayout.setOnClickListener(customListener);
		}
	}

	public boolean checkSimpleModel(SimpleAppModel simpleAppModel) {
		boolean useless = false;
		// The result is true only for a non-null model with a package name, a download URL and a
		// file size of at least 0, so a size of 0 passes.
		if (null != simpleAppModel && !TextUtils.isEmpty(simpleAppModel.packageName)
				&& !TextUtils.isEmpty(simpleAppModel.downloadUrl)
				&& simpleAppModel.fileSize >= 0) {
			useless = true;
		}
		return useless;
	}

	public SimpleAppModel simpleAppModel;

	public LinearLayout getShareLayout() {
		return showShare;
	}

	/*****************************************
	 * 下载中心按钮
	 ***************************************/

	/**
	 * 设置下载图标资源
	 */
	public void setDownloadImageRes(int resId) {
		// When the download-centre button is missing, this and setDownloadingViewAreaBackground do
		// nothing.
		if (showDownloadArea != null) {
			showDownloadArea.setDownloadImageRes(resId);
		}
	}

	/**
	 * 设置下载区域背景
	 */
	public void setDownloadingViewAreaBackground(int resId) {
		if (showDownloadArea != null) {
			showDownloadArea.setDownloadingViewAreaBackground(resId);
		}
	}

}
