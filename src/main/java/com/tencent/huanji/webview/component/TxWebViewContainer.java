/*
 * Hosts a TxWebView inside an inflated layout that also holds a progress bar and an error page,
 * and decides which of the web view and error page is visible. initWebSettings installs
 * ContainerChromeCallback and ContainerStateCallback on the web view. Those callbacks read and
 * update this container's public fields, so the fields act as shared state. Back navigation asks
 * the JsBridge first and falls back to the web view. The owning activity forwards onResume,
 * onPause and onDestory, and after onDetached the web view field is null.
 */
package com.tencent.huanji.webview.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.component.LoadingView;
import com.tencent.huanji.component.NormalErrorRecommendPage;
import com.tencent.huanji.intent.ExtraKeys;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.webview.cookie.JsBridge;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class TxWebViewContainer extends RelativeLayout {
    public static final String TAG = "TxWebViewContainer";
    /**
     * Holds the last URL accepted by loadUrl, which the error page's retry reloads. File URLs
     * never reach this field.
     */
    public String mUrl = "";

    public TxWebView mWebView;
    public FrameLayout mContainer;
    public ProgressBar mLoadingView;
    public JsBridge mJsBridge;
    public NormalErrorRecommendPage mErrorPage;
    public WebViewContainerListener mListener;
    public WebViewExtraSetting mExtraSetting;
    /**
     * In pop-up window mode the progress bar stays hidden when a page starts, and mNpcLoadingView
     * is hidden when it finishes.
     */
    public boolean isTransPopUpWindow = false;

    public LoadingView mNpcLoadingView;
    /**
     * Held weakly so the container does not keep the activity from being collected; getCurActivity
     * falls back to the view's own context.
     */
    public WeakReference<Activity> mActivityRef;
    
    /**
     * When true, the state callback calls mPageFinishedListener on every page finish, so that
     * listener needs to be set first.
     */
    public boolean isAtmosphereTabActivity = false;
    public PageFinishedListener mPageFinishedListener;

    public TxWebViewContainer(Context context) {
        this(context, null);
    }

    public TxWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivityRef = new WeakReference<Activity>((Activity) context);
        init();
    }

    public TxWebViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mActivityRef = new WeakReference<Activity>((Activity) context);
        init();
    }

    public void init() {
        // Inflates into this view itself, so the ids that initView looks up are found among the
        // container's children.
        LayoutInflater.from(getCurActivity()).inflate(R.layout.txwebview_layout, this);
        initView();
    }

    public void initView() {
        mContainer = (FrameLayout) findViewById(R.id.webview_container);
        // The web view is created before the JsBridge because the bridge is built with it and with
        // this container.
        mWebView = new TxWebView(getCurActivity());
        mContainer.addView(mWebView);

        mLoadingView = (ProgressBar) findViewById(R.id.tx_webview_loading_view);
        mJsBridge = new JsBridge(getCurActivity(), mWebView, this);
        initErrorPage();
    }

    public void initErrorPage() {
        mErrorPage = (NormalErrorRecommendPage) findViewById(R.id.error_page_view);
        mErrorPage.setButtonClickListener(new ErrorRetryClickListener(this));
        mErrorPage.setIsAutoLoading(true);
    }

    /**
     * Runs after construction and before loading. It hands the bridge and both callbacks to the
     * web view.
     */
    public void initWebSettings(WebViewExtraSetting settings) {
        mExtraSetting = settings;
        WebChromeListener chromeCallback = new ContainerChromeCallback(this);
        WebViewStateListener stateCallback = new ContainerStateCallback(this);
        if (mExtraSetting != null && mExtraSetting.hideLoadingView) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
        mWebView.initSetting(mJsBridge, chromeCallback, stateCallback, mExtraSetting);
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onNewResume();
            mWebView.resumeTimers();
        }
        if (mJsBridge != null) {
            mJsBridge.onResume();
        }
    }

    /**
     * pauseTimers acts on every WebView in the process, so pausing one container also stalls the
     * others until a resume.
     */
    public void onPause() {
        if (mWebView != null) {
            mWebView.onNewPause();
            mWebView.pauseTimers();
        }
        if (mJsBridge != null) {
            mJsBridge.onPause();
        }
    }

    public void onDestory() {
        if (mJsBridge != null) {
            mJsBridge.onDestroy();
            mJsBridge = null;
        }
        if (mErrorPage != null) {
            mErrorPage.destory();
        }
        if (mWebView != null) {
            // Only on API 19 is the web view taken out of its parent before it is destroyed.
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
                if (mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) (mWebView.getParent())).removeView(mWebView);
                }
            }
            mWebView.removeAllViews();
            // Passing false clears only the in-memory cache and keeps the disk files.
            mWebView.clearCache(false);
            mWebView.destroy();
        }
    }

    /**
     * Empties the frame and nulls mWebView. After this, only methods that check for null are
     * usable.
     */
    public void onDetached() {
        try {
            if (mWebView != null) {
                mContainer.removeAllViews();
                mWebView.stopLoading();
                mWebView.onNewDetachedFromWindow();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean canGoBack() {
        // A JsBridge that reports it can go back wins, even when the web view history is empty.
        if (mJsBridge != null && mJsBridge.canGoBack()) {
            return true;
        } else {
            return mWebView.canGoBack();
        }
    }

    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    public void goBack() {
        // The bridge's goBack reports whether it handled the step. Only when it did not is the web
        // view shown and moved back.
        if (mJsBridge == null || !mJsBridge.goBack()) {
            showWebView(true);
            mWebView.goBack();
        }
    }

    public void goForward() {
        showWebView(true);
        mWebView.goForward();
    }

    public void reload() {
        showWebView(true);
        mWebView.reload();
    }

    public void loadUrl(String url) {
        loadUrl(url, true);
    }

    public void loadUrl(String url, boolean showView) {
        if (showView) {
            showWebView(true);
        }
        try {
            if (TextUtils.isEmpty(url) || !url.trim().toLowerCase(Locale.ENGLISH).startsWith("file:")) {
                mUrl = url;
                mWebView.loadUrl(mUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ValueCallback<Uri> getUploadMessage() {
        return mWebView.getUploadMessage();
    }

    public void clearUploadMessage() {
        mWebView.clearUploadMessage();
    }

    public void setProgress(int progress) {
        mLoadingView.setProgress(progress);
    }

    public void clickCallback() {
        mJsBridge.clickCallback();
    }

    public void updateStartLoadTime() {
        if (mJsBridge != null) {
            mJsBridge.updateStartLoadTime();
        }
    }

    public void responseFileChooser(String username, String avatars) {
        mJsBridge.responseFileChooser(username, avatars);
    }

    /**
     * When error is true, the error type is picked by network state as the state callback does.
     * When false, the web view is simply revealed.
     */
    public void showErrorPage(boolean error) {
        if (error) {
            if (!NetworkManager.isNetworkActive()) {
                showErrorPage(30);
            } else {
                showErrorPage(20);
            }
        } else {
            showWebView(true);
        }
    }

    /**
     * Hides the web view first, then shows the error page with the given type.
     */
    public void showErrorPage(int errorType) {
        showWebView(false);
        mErrorPage.setErrorType(errorType);
        mErrorPage.setVisibility(View.VISIBLE);
    }

    /**
     * Always sets the two views opposite each other. true makes the web view VISIBLE and the error
     * page INVISIBLE, false does the reverse, and a null view is skipped.
     */
    public void showWebView(boolean show) {
    	int visibility = View.VISIBLE;
    	
    	if(mErrorPage != null){
    		visibility = show ? View.INVISIBLE : View.VISIBLE;
    		mErrorPage.setVisibility(visibility);
    	}
    	
    	if(mWebView != null){
    		visibility = show ? View.VISIBLE : View.INVISIBLE;
    		mWebView.setVisibility(visibility);
    	}
    }

	public void closeOverScroll() {
        try {
            // The method is looked up by reflection on the runtime class. Any lookup or call
            // failure is only printed, and over-scroll stays as it was.
            Method method = mWebView.getClass().getMethod("setOverScrollMode", Integer.TYPE);
            method.invoke(mWebView, View.OVER_SCROLL_NEVER);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public TxWebView getWebView() {
        return mWebView;
    }

    public void setWebViewContainerListener(WebViewContainerListener listener) {
        mListener = listener;
    }

    public void setWebViewBackgroundColor(int color) {
        if (mWebView != null) {
            mWebView.setBackgroundColor(color);
        }
    }

    public void setWebViewOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        // A null listener is ignored, so this cannot remove a listener that is already installed.
        if (mWebView != null && listener != null) {
            mWebView.setOnCustomScrollChangeListener(listener);
        }
    }

    public Activity getCurActivity() {
        // The weak reference may have been cleared. Then the view's own context is cast, which the
        // constructor required to be an Activity.
        Activity activity = mActivityRef.get();
        if(activity == null){
            activity = (Activity)getContext();
        }
        return activity;
    }

    public JsBridge getJSBridge() {
        return mJsBridge;
    }

    public boolean canDoBack() {
        // Returns true only when the bridge holds a non-empty back URL, regardless of the web
        // view's history.
        if (mJsBridge != null && !TextUtils.isEmpty(mJsBridge.getBackUrl())) {
            return true;
        }
        return false;
    }

    public void doBackAction() {
        // Opens the bridge's back URL as an ACTION_VIEW intent in a new task, marked with
        // isFromPushClick, then finishes the current activity. If the start throws, the exception
        // is swallowed and finish is skipped, so the activity stays open.
        if (mJsBridge != null && !TextUtils.isEmpty(mJsBridge.getBackUrl())) {
            String url = mJsBridge.getBackUrl();
            if (getCurActivity() == null) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.putExtra(ExtraKeys.isFromPushClick, true);
            try {
                AstApp.getInstance().startActivity(browserIntent);
                getCurActivity().finish();
            } catch (Exception e) {
            }
        }

    }

    public void hideWindowLoadingView() {
        mNpcLoadingView.setVisibility(View.GONE);
    }

    public void registerDownloadListener(DownloadListener listener) {
        if (mWebView != null) {
            mWebView.registerDownloadListener(listener);
        }
    }
    
    public void setPageFinishedListener(PageFinishedListener listener){
        mPageFinishedListener = listener;
    }
}
