/*
 * An error and empty-state page. setErrorType maps a state constant to an image, message, text
 * color, button label and the visibility of the recommendation area, and sends a page exposure
 * report when entering certain states. The view registers itself as a connectivity listener in
 * initView and stays registered until destory is called. When the network returns while the page
 * shows a no-network or failure state, it either invokes the listener given to
 * setButtonClickListener, if auto loading is on and the page is visible, or switches to the
 * network-recovered state. Screens narrower than 800 px never show the recommendation area.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.manager.NetworkManager;
import com.tencent.huanji.manager.NetworkMonitor.ConnectivityChangeListener;
import com.tencent.huanji.module.SyncRequestManager;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.protocol.jce.RecommendAppInfo;
import com.tencent.huanji.protocol.jce.SimpleAppInfo;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class NormalErrorRecommendPage extends RelativeLayout implements ConnectivityChangeListener {
    /**
     * State codes matched by the switch in setErrorType; any other value changes no text and
     * reuses the previous image id.
     */
    public static final int ERROR_TYPE_BASE = 0;
    public static final int ERROR_TYPE_FAIL = 0 + 20;
    public static final int ERROR_TYPE_NO_NETWORK = 0 + 30;
    public static final int ERROR_TYPE_NETWORK_OK = 0 + 40;
    public static final int ERROR_TYPE_EMPTY_TO_HOME = 0 + 50;
    public static final int ERROR_TYPE_EMPTY_TO_RECOMMEND = 0 + 60;
    public static final int ERROR_TYPE_DETAIL_EMPTY_TO_HOME = 0 + 70;
    public static final int ERROR_TYPE_DETAIL_EMPTY_TO_NO = 0 + 80;
    public static final int ERROR_TYPE_SEARCH_RESULT_EMPTY = 0 + 110;
    
    public static final String TMA_ST_SLOT_TAG_SINGLE_CLICK = "03";
    public static final String TMA_ST_SLOT_TAG_MULTI_CLICK = "04_001";
    public int currentResId = 0;
    public int currentState = ERROR_TYPE_FAIL;
	/**
	 * Page id for exposure reports; 2000 is the default that pageExposureReport replaces with the
	 * hosting activity's page id.
	 */
	public int activityPageId = 2000;
	/**
	 * Set once an exposure report is sent, and cleared by pageNeedExposureReport when the state
	 * changes.
	 */
	public boolean pageHasExposureReport = false;
	public boolean recommendShow = true;

	public ImageView errorImg;
	public TextView errorText;
	public RelativeLayout errorHintLayout;
	public Button freshBtn;
	public Context context;
	public LayoutInflater inflater;
	public RelativeLayout recommendLayout;
	public View.OnClickListener listener;
	public static final int RECOMMEND_APPLIST_MAX_SUM = 4;
	public static final int RECOMMEND_APPLIST_MIN_SUM = 3;
	// errorScene
	public static final byte ERRORSCENE_APP_DETAIL = 1;
	public static final byte ERRORSCENE_DOWNLOAD_MANAGER = 2;
	public static final byte ERRORSCENE_NORMAL_ERROR = 3;
	public static final byte ERRORSCENE_FRIENDS_ERROR = 4;
	public SyncRequestManager recommendAppEngine = new SyncRequestManager();
	public SparseIntArray mEngineMap = new SparseIntArray();
	public boolean isAutoLoading = false;

	public NormalErrorRecommendPage(Context context) {
		super(context);
		initView(context);
	}

	public NormalErrorRecommendPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NormalErrorRecommendPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void initView(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// A failed inflate frees memory and retries once; a second failure propagates out of the
		// constructor.
		try {
			inflater.inflate(R.layout.normal_error_recommend_page, this);
		} catch (Throwable e) {
			NetworkManager.getInstance().releaseMemory();
			inflater.inflate(R.layout.normal_error_recommend_page, this);
		}
		errorImg = (ImageView) findViewById(R.id.no_wifi_image);
		errorText = (TextView) findViewById(R.id.no_wifi_text);
		errorHintLayout  = (RelativeLayout) findViewById(R.id.layout_no_wifi_tips);
		freshBtn = (Button) findViewById(R.id.setting_network);
		// defaultListener is already assigned here because field initialisers run before the
		// constructor body calls initView.
		freshBtn.setOnClickListener(defaultListener);
		recommendLayout = (RelativeLayout) findViewById(R.id.layout_recommend);
		
		// Pairs with destory, which removes this listener again.
		NetworkManager.getInstance().addConnectivityListener(this);
		
		 //屏幕宽度小于800的手机不显示相关的推荐信息
        if (DensityUtils.getScreenWidth() < 800) {
            recommendShow = false;
        }
	}


	public void setIsAutoLoading(boolean isAutoLoading) {
		this.isAutoLoading = isAutoLoading;
	}
	
	public void setErrorType(int state) {
	    // Runs before currentState is updated, because pageNeedExposureReport compares the new
	    // state with the old one.
	    if (pageNeedExposureReport(state)) {
	        pageExposureReport();
	        pageHasExposureReport = true;
	    }
	    
	    //网络已恢复时不退回到失败状态
	    if (currentState == ERROR_TYPE_NETWORK_OK && state == ERROR_TYPE_FAIL) {
	        state = ERROR_TYPE_NETWORK_OK ;
	    }
	    currentState = state;
	    // The three ints passed to refreshView are View visibility values: 8 GONE, 4 INVISIBLE, 0
	    // VISIBLE. The first sets the recommendation area; refreshView takes the button's
	    // visibility from its label and always makes the hint layout INVISIBLE.
	    switch(state){
        case ERROR_TYPE_FAIL:
            currentResId = R.drawable.icon_empty_nodata;
            refreshView(getResources().getString(R.string.empty_content), R.color.common_topbar_text_color, getResources().getString(R.string.get_content_fail_btn_txt), 8, 8, 8);
            break;
        case ERROR_TYPE_NO_NETWORK:
            currentResId = R.drawable.network_disconnected;
            refreshView(getResources().getString(R.string.disconnected_tips), R.color.common_topbar_text_color, getResources().getString(R.string.disconnected_setting), 8, 0, 0);
            break;
        case ERROR_TYPE_NETWORK_OK :
            currentResId = R.drawable.icon_network_recovery;
            refreshView(getResources().getString(R.string.network_recovery_tips), R.color.common_topbar_text_color, getResources().getString(R.string.get_content_fail_btn_txt), 8, 8, 8);
            break;
        case ERROR_TYPE_EMPTY_TO_HOME:
            currentResId = R.drawable.icon_empty_nodata;
            refreshView(getResources().getString(R.string.empty_content), R.color.common_listiteminfo, getResources().getString(R.string.to_home_btn_text), 8, 8, 8);
            break;
        case ERROR_TYPE_EMPTY_TO_RECOMMEND:
            currentResId = R.drawable.icon_empty_nodata;
            refreshView(getResources().getString(R.string.empty_content), R.color.common_listiteminfo, null, 4, 4, 4);
            break;
        case ERROR_TYPE_DETAIL_EMPTY_TO_HOME:
            currentResId = R.drawable.icon_empty_fromaction;
            refreshView(getResources().getString(R.string.empty_content_fromaction), R.color.common_topbar_text_color, getResources().getString(R.string.to_home_btn_text), 8, 8, 8);
            break;
        case ERROR_TYPE_DETAIL_EMPTY_TO_NO:
            currentResId = R.drawable.icon_empty_yyb;
            refreshView(getResources().getString(R.string.empty_content_yyb), R.color.common_topbar_text_color, null, 8, 8, 8);
            break;
        case ERROR_TYPE_SEARCH_RESULT_EMPTY:
            currentResId = R.drawable.icon_empty_nodata;
            refreshView(getResources().getString(R.string.empty_content), R.color.common_listiteminfo, getResources().getString(R.string.get_content_fail_btn_txt), 8, 8, 8);
            break;
        default :
            break;
        }
	    
	    // Loads the image after the switch, so unknown states reuse the last image id; a load that
	    // throws frees memory instead of crashing.
	    try {
	        errorImg.setImageResource(currentResId);
	    } catch (Throwable e) {
	        NetworkManager.getInstance().releaseMemory();
	    }
	    // On narrow screens the recommendation area is hidden whatever the state asked for.
	    if (recommendShow) {
	        refreshPageLayout(currentState);
	    } else {
	        recommendLayout.setVisibility(View.GONE);
	    }
	}
	
	/**
	 * An empty message hides the text view, and an empty or null label hides the button;
	 * errorTextColor is a color resource id, not a color value.
	 */
	public void refreshView(String errorTextString, int errorTextColor, String btntext, int recomendLayoutVisible, int freshBtnVisble, int errorHintLayoutVisble) {
        if(!TextUtils.isEmpty(errorTextString)){
            errorText.setText(errorTextString);
            errorText.setTextColor(getResources().getColor(errorTextColor));
            errorText.setVisibility(View.VISIBLE);
        }else{
            errorText.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(btntext)) {
            freshBtn.setText(btntext);
            freshBtn.setVisibility(View.VISIBLE);
        } else {
            freshBtn.setVisibility(View.GONE);
        }
	    recommendLayout.setVisibility(recomendLayoutVisible);
	    errorHintLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Only the no-network state is handled; since checkNoNetworkExistInstallApps returns false,
	 * that state always hides the recommendation area.
	 */
	public void refreshPageLayout(int state){
		switch(state){
    		case ERROR_TYPE_NO_NETWORK :
    			if (!checkNoNetworkExistInstallApps()){
    				recommendLayout.setVisibility(View.GONE);
    			}
        }
	}

	public void setErrorImage (int errImgId) {
		// Ids of 0 or below are ignored, so the current image stays.
		if (errImgId > 0) {
			try {
				errorImg.setImageResource(errImgId);
			} catch (Throwable e) {
				NetworkManager.getInstance().releaseMemory();
			}
		}
	}

	public void setErrorText (String errText) {
		errorText.setText(errText);
		errorText.setVisibility(View.VISIBLE);
	}
	
	public void setErrorText (String errText, int textColorId) {
		errorText.setText(errText);
		// A color id of 0 keeps the current text color.
		if (textColorId != 0) {
			errorText.setTextColor(getResources().getColor(textColorId));
		}
		errorText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置网络失败时，设置网络项Layout
	 * @param settingLayout 网络设置Layout
	 */
	public void setErrorTextSetting (View settingLayout) {

		if (settingLayout != null) {
			// Removing it first lets a view already inside errorHintLayout be re-added without the
			// parent conflict addView would raise.
			errorHintLayout.removeView(settingLayout);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Margins of 7 dp on the left, right and bottom, converted to pixels for this device.
			int margin7dp = DensityUtils.dipToPx(context, 7.0F);
			layoutParams.setMargins(margin7dp, 0, margin7dp, margin7dp);

			settingLayout.setLayoutParams(layoutParams);

			// On screens under 800 px, where the recommendation area is hidden, the hint layout is
			// pinned to the bottom and made visible.
			if (DensityUtils.getScreenWidth() < 800) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) errorHintLayout
						.getLayoutParams();
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				errorHintLayout.setLayoutParams(params);
				errorHintLayout.setVisibility(View.VISIBLE);
			}

			errorHintLayout.addView(settingLayout);
		}
	}

	public void setRefreshBtnVisibility(int visibility) {
		if (freshBtn != null) {
			freshBtn.setVisibility(visibility);
		}
	}

	public boolean checkNoNetworkExistInstallApps () {
		return false;
	}

	public void setButtonClickListener( View.OnClickListener listener){
		this.listener=listener;
	}
	
    public View.OnClickListener defaultListener = new NormalErrorClickListener(this);

	@Override
	public void onConnected(APN apn) {
		// Only the no-network and failure states react to a new connection; other states stay as
		// they are.
		if(currentState == ERROR_TYPE_NO_NETWORK || currentState == ERROR_TYPE_FAIL){
			if (isAutoLoading && getVisibility() == View.VISIBLE) {
				// Auto loading calls the host's listener with a null view, so
				// setButtonClickListener must have been called before the page is visible with
				// auto loading on.
				listener.onClick(null);
			} else {
				setErrorType(ERROR_TYPE_NETWORK_OK);
			}
		}

	}
	@Override
	public void onDisconnected(APN apn) {
	}

	@Override
	public void onConnectivityChanged(APN oldAPN, APN newAPN) {
	}
	
	/**
	 * Unregisters the listener added in initView; call it when the page is discarded.
	 */
	public void destory() {
		NetworkManager.getInstance().removeConnectivityListener(this);
	}
	
    /**
     * Joins package names, each followed by a comma: packages a and b give "a,b,".
     */
    public String getTestMsg(ArrayList<RecommendAppInfo> recommendList) {
        String retString = "";
        for (RecommendAppInfo appInfo : recommendList) {
            retString += appInfo.packageName + ",";
        }
        
        return retString;
    }
    
    /**
     * Keeps, in input order, only the apps for which ApkManager returns no local apk info.
     */
    public ArrayList<RecommendAppInfo> filterRecommendAppInfoListByInstalledList(List<RecommendAppInfo> fullList) {
        ArrayList<RecommendAppInfo> filterList = new ArrayList<RecommendAppInfo>();
        for (RecommendAppInfo appInfo : fullList) {
            if (ApkManager.getInstance().getLocalApkInfo(appInfo.appId) == null) {
                filterList.add(appInfo);
            }
        }
        
        return filterList;
    }

    /**
     * Same filter as above for SimpleAppInfo, keyed by its id field.
     */
    public ArrayList<SimpleAppInfo> filterSimpleAppInfoListByInstalledList(List<SimpleAppInfo> fullList) {
        ArrayList<SimpleAppInfo> filterList = new ArrayList<SimpleAppInfo>();
        for (SimpleAppInfo appInfo : fullList) {
            if (ApkManager.getInstance().getLocalApkInfo(appInfo.id) == null) {
                filterList.add(appInfo);
            }
        }
        
        return filterList;
    }

    public void setActivityPageId(int pageId) {
        activityPageId  = pageId;
    }
    
    public int getActivityPageId() {
        return activityPageId;
    }
    
    /**
     * Only the empty-to-recommend, no-network and empty-to-home states report. Entering one of
     * them from a different state clears the sent flag. So NO_NETWORK reports once, a repeated
     * NO_NETWORK does not, and a following EMPTY_TO_HOME reports again.
     */
    public boolean pageNeedExposureReport(int state) {
        boolean needSend = false;
        if (state == ERROR_TYPE_EMPTY_TO_RECOMMEND
                || state==ERROR_TYPE_NO_NETWORK
                || state==ERROR_TYPE_EMPTY_TO_HOME) {
            if (currentState != state) {
                pageHasExposureReport = false;
            }
            
            if (!pageHasExposureReport) {
                needSend = true;
            }
        }
        
        return needSend;
    }
    
    public void pageExposureReport() {
        // Inside a BaseActivity, the default page id 2000 is swapped for the activity's own id and
        // the previous page id is taken from the activity; elsewhere both ids stay 2000.
        int currPageId = getActivityPageId();
        int prePageId = 2000;

        if(context instanceof BaseActivity ){
            BaseActivity activity = ((BaseActivity) context);
            currPageId = (currPageId == 2000)?activity.getActivityPageId() : currPageId;
            prePageId = activity.getActivityPrePageId();
        }
        
        STReporter.reportPage(new STInfoV2(currPageId, "-1", prePageId, "-1", 100));
    }
    
    @Override
    public void setVisibility(int visibility) {
        // Hiding the page drops the image to release its drawable, and the next setErrorType sets
        // it again. The null check covers calls made before initView has found errorImg.
        if (errorImg != null && visibility != View.VISIBLE) {
            errorImg.setImageResource(0);
        }
        super.setVisibility(visibility);
    }
}
