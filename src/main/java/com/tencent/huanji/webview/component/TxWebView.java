/*
 * A WebView subclass that callers set up through initSetting. That method fixes the user agent,
 * storage, zoom and layer settings, picks a chrome client by SDK level and device model, and
 * installs the page client and download listener. Model lists filled in the static block steer
 * some of those choices by exact Build.MODEL match. The lifecycle hooks onNewPause, onNewResume
 * and onNewDetachedFromWindow reach platform methods, mostly through reflection, and print or
 * ignore failures. Touch dispatch remembers what it last told the parent about intercepting, so a
 * scrolling container can be kept from taking over gestures.
 */
package com.tencent.huanji.webview.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.manager.NetworkMonitor;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.SystemUtils;
import com.tencent.huanji.webview.BaseWebChromeClient;
import com.tencent.huanji.webview.BaseWebViewClient;
import com.tencent.huanji.webview.FullscreenChromeClient;
import com.tencent.huanji.webview.bootstrap.WebViewBootstrap;
import com.tencent.huanji.webview.cookie.JsBridge;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TxWebView extends WebView implements NetworkMonitor.ConnectivityChangeListener
{
  /**
   * Inserted between the default user agent and the SDK level when initSetting builds the agent
   * string.
   */
  public static final String UA_APILEVEL_PREFIX = "/apiLevel/";
  public static final String UA_PREFIX = "huanji/";
  public static final String TAG = "TxWebView";
  /**
   * Read once at class load; the version checks in initSetting and initClient use it, while other
   * checks read Build.VERSION.SDK_INT directly.
   */
  public static final int sdkVersion = SystemUtils.getSdkVersion();
  /**
   * Exact Build.MODEL values for which supportWebViewFullScreen returns false; filled in the
   * static block.
   */
  public static ArrayList<String> specialModel = new ArrayList();
  /**
   * Exact Build.MODEL values for which isSupportTencentVideoFullScreenPlay returns false, which
   * can make initClient choose BaseWebChromeClient.
   */
  public static ArrayList<String> noSupportTencentVideoFullScreen = new ArrayList();
  public final String mUserAgent = "/huanji/1";
  /**
   * Set only by initClient; getUploadMessage and clearUploadMessage cast it to one of the two
   * client types.
   */
  public WebChromeClient mChromeClient;
  public Context mContext;
  public JsBridge mJsBridge;
  /**
   * Null until initSetting runs, which is why onConnected checks it before use.
   */
  public WebSettings mSettings = null;
  public WebChromeListener mChromeClientListener;
  public WebViewStateListener mWebViewClientListener;
  /**
   * True asks the parent to stop intercepting touches for the gesture; dispatchTouchEvent sends it
   * on DOWN, UP and CANCEL.
   */
  public boolean disableParentHorizontalScroll = false;
  public DownloadListener mDownloadListener = null;
  public OnCustomScrollChangeListener mScrollInterface;
  public int mExtraTop = 0;
  /**
   * Last value sent to the parent's requestDisallowInterceptTouchEvent: 1 for true, 0 for false,
   * -1 before anything was sent, so the first comparison always differs.
   */
  public byte requestDisallowInterceptTouchEventValue = -1;
  /**
   * Set when the flag is turned off, so that the next UP or CANCEL turns the flag back on.
   */
  public boolean wantResetDisallowParentHorizontalScroll = false;
  public static final String PARAMS_PRE_ACTIVITY_TAG_NAME = "preActivityTagName";

  public TxWebView(Context context)
  {
    this(context, null);
  }

  public TxWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
    // Runs in the constructor, before any page can be loaded into the view.
    fixSecurityhole();
    // Color 0 is fully transparent, so whatever lies behind the view shows until content draws.
    setBackgroundColor(0);
  }

  /**
   * Looks the method up on the runtime class and removes three named JavaScript interfaces in
   * order; the first lookup or invoke failure ends the method quietly, leaving the remaining names
   * in place.
   */
  public void fixSecurityhole() {
    Method method = null;
    try {
      method = getClass().getMethod("removeJavascriptInterface", new Class[] { String.class });
      if (method != null)
      {
        method.invoke(this, new Object[] { "searchBoxJavaBridge_" });
        method.invoke(this, new Object[] { "accessibility" });
        method.invoke(this, new Object[] { "accessibilityTraversal" });
      }
    }
    catch (Exception ex)
    {
      return;
    }
    return;
  }

  /**
   * Stores the bridge and listeners first because initClient hands them to the clients it creates.
   * A null extraSetting skips zoom, cache mode and client setup and uses type 0 for hardware
   * acceleration.
   */
  @SuppressLint({"SetJavaScriptEnabled"})
  public void initSetting(JsBridge jsBridge, WebChromeListener webViewListener, WebViewStateListener stateListener, WebViewExtraSetting extraSetting)
  {
    this.mJsBridge = jsBridge;
    this.mChromeClientListener = webViewListener;
    this.mWebViewClientListener = stateListener;
    requestFocus();
    setFocusable(true);
    setFocusableInTouchMode(true);
    if (sdkVersion >= 19) {
      // Remote content debugging follows the app's debuggable flag, and is only set from API 19,
      // where the static setter exists.
      setWebContentsDebuggingEnabled((this.mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
    setScrollbarFadingEnabled(true);
    setScrollBarStyle(0);
    this.mSettings = getSettings();
    String userAgent = "";
    try {
      // Reads the default agent from a throwaway WebView rather than from mSettings, so calling
      // initSetting again does not stack suffixes; if that fails the agent is just the suffix.
      WebView webView = new WebView(this.mContext);
      userAgent = webView.getSettings().getUserAgentString();
      webView.destroy();
    }
    catch (Exception e)
    {
    }
    // With a tag the /huanji/1 part is left out: on SDK 28 with tag X the agent ends in
    // /apiLevel/28X, without a tag it ends in /huanji/1/apiLevel/28.
    if (extraSetting != null && !TextUtils.isEmpty(extraSetting.tag)) {
      userAgent = userAgent + UA_APILEVEL_PREFIX + Build.VERSION.SDK_INT + extraSetting.tag;
      this.mSettings.setUserAgentString(userAgent);
    } else {
      userAgent = userAgent + "/huanji/1" + UA_APILEVEL_PREFIX + Build.VERSION.SDK_INT;
      this.mSettings.setUserAgentString(userAgent);
    }
    if (extraSetting != null) {
      // The transparent flag of the extra setting decides whether built-in zoom is on.
      this.mSettings.setBuiltInZoomControls(extraSetting.transparent);
    }
    this.mSettings.setJavaScriptEnabled(true);
    if (extraSetting != null) {
      // errorCode is passed straight through as a WebSettings cache mode; onConnected later
      // replaces it with -1.
      this.mSettings.setCacheMode(extraSetting.errorCode);
    }
    this.mSettings.setSavePassword(false);
    // Plugins are switched on only from API 8 through 17.
    if ((Build.VERSION.SDK_INT >= 8) && (Build.VERSION.SDK_INT < 18)) {
      this.mSettings.setPluginState(WebSettings.PluginState.ON);
    }
    this.mSettings.setDomStorageEnabled(true);
    this.mSettings.setDatabaseEnabled(true);
    // Database and geolocation storage share the one cache directory from StorageUtils.
    this.mSettings.setDatabasePath(StorageUtils.getWebViewCacheDir());
    this.mSettings.setGeolocationEnabled(true);
    this.mSettings.setGeolocationDatabasePath(StorageUtils.getWebViewCacheDir());
    // Without extra settings, type 0 defers to the stored configuration value; see
    // hardwareAccelerateProcess.
    hardwareAccelerateProcess(extraSetting == null ? 0 : extraSetting.type);
    if (supportWebViewFullScreen()) {
      if (sdkVersion >= 7) {
        try
        {
          // Called through reflection, so a missing method only skips this step.
          Method method = this.mSettings.getClass().getMethod("setLoadWithOverviewMode", new Class[] { Boolean.TYPE });
          method.invoke(this.mSettings, new Object[] { Boolean.valueOf(true) });
        }
        catch (Exception e)
        {
        }
      }
      if (DeviceUtils2.advancedModeEnabled) {
        // Below API 11 the private zoom controller field is swapped for one whose controls are
        // hidden; from 11 on the public setDisplayZoomControls hides them.
        if (sdkVersion < 11) {
          try {
            Field zoomControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
            zoomControllerField.setAccessible(true);
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(this);
            zoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
              zoomControllerField.set(this, zoomButtonsController);
            }
            catch (Exception e)
            {
            }
          }
          catch (Exception e)
          {
          }
        }
        else {
          try {
            Method method = this.mSettings.getClass().getMethod("setDisplayZoomControls", new Class[] { Boolean.TYPE });
            method.invoke(this.mSettings, new Object[] { Boolean.valueOf(false) });
          }
          catch (Exception e)
          {
          }
        }
      }
    }
    if (extraSetting != null) {
      try {
        // Client setup errors are caught here so WebViewBootstrap.init below still runs.
        initClient(extraSetting);
      }
      catch (Throwable th) {
        th.getStackTrace();
      }
    }
    // Runs on every call, with or without extra settings.
    WebViewBootstrap.init();
  }

  /**
   * Tears the view down for good; after destroy it must not be used again. The download listener
   * and child views are dropped outside the try, so they go even if a later step throws; 8 is
   * View.GONE.
   */
  public void onNewDetachedFromWindow()
  {
    setDownloadListener(null);
    removeAllViews();
    try {
      setVisibility(8);
      stopLoading();
      clearHistory();
      destroy();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Disables platform notifications through a static reflective call with a null receiver, then
   * pauses this instance; each failure is printed or ignored rather than thrown.
   */
  public void onNewPause()
  {
    try {
      Method method = WebView.class.getMethod(new StringBuilder().append("disable").append("PlatformNotifications").toString(), new Class[0]);
      if (method != null)
        method.invoke(null, new Object[0]);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (Throwable t) {
      t.printStackTrace();
    }
    callHiddenWebViewMethod("onPause");
  }

  /**
   * Counterpart of onNewPause: enables platform notifications, then resumes this instance.
   */
  public void onNewResume()
  {
    try {
      Method m = WebView.class.getMethod(new StringBuilder().append("enable").append("PlatformNotifications").toString(), new Class[0]);
      if (m != null)
        m.invoke(null, new Object[0]);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (Throwable t) {
      t.printStackTrace();
    }
    callHiddenWebViewMethod("onResume");
  }

  /**
   * Looks up a public no-argument WebView method by name and invokes it on this view; a missing
   * method or an exception thrown inside it is ignored.
   */
  public void callHiddenWebViewMethod(String name)
  {
    try
    {
      Method method = WebView.class.getMethod(name, new Class[0]);
      if (method != null)
        method.invoke(this, new Object[0]);
    }
    catch (NoSuchMethodException e) {
    }
    catch (IllegalAccessException e) {
    }
    catch (InvocationTargetException e)
    {
    }
  }

  /**
   * Picks BaseWebChromeClient below API 14, or when hideLoadingView is set and the model is on the
   * noSupportTencentVideoFullScreen list, else FullscreenChromeClient. Example: API 21 with
   * hideLoadingView true gives the base client on a listed model and the fullscreen client on any
   * other; with hideLoadingView false it is always fullscreen from 14 on.
   */
  public void initClient(WebViewExtraSetting extraSetting) {
    try {
      if ((sdkVersion < 14) || ((extraSetting.hideLoadingView) && (!isSupportTencentVideoFullScreenPlay())))
        setWebChromeClient(this.mChromeClient = new BaseWebChromeClient(this.mContext, this.mJsBridge, this.mWebViewClientListener, this.mChromeClientListener));
      else {
        setWebChromeClient(this.mChromeClient = new FullscreenChromeClient(this.mContext, this.mJsBridge, this.mWebViewClientListener, this.mChromeClientListener));
      }
      setWebViewClient(new BaseWebViewClient(this.mContext, this.mJsBridge, this.mWebViewClientListener, extraSetting));
    } catch (Throwable th) {
      th.getStackTrace();
    }
    // Installed outside the try, so a download listener is set even if client creation failed.
    setDownloadListener(new WebViewDownloadListener(this));
  }

  /**
   * Needs initClient to have run; anything that is not a BaseWebChromeClient is treated as a
   * FullscreenChromeClient.
   */
  public ValueCallback<Uri> getUploadMessage() {
    return this.mChromeClient instanceof BaseWebChromeClient ? ((BaseWebChromeClient) this.mChromeClient).getUploadCallback() : ((FullscreenChromeClient) this.mChromeClient).getUploadCallback();
  }

  public void clearUploadMessage()
  {
    if ((this.mChromeClient instanceof BaseWebChromeClient))
      ((BaseWebChromeClient) this.mChromeClient).clearUploadCallback();
    else
      ((FullscreenChromeClient) this.mChromeClient).clearUploadCallback();
  }

  /**
   * Calls View.setLayerType through reflection with a null Paint, only above API 10; failures are
   * printed.
   */
  public void setLayerType(View view, int layerType)
  {
    if ((view != null) && (Build.VERSION.SDK_INT > 10))
      try {
        view.getClass().getMethod("setLayerType", new Class[] { Integer.TYPE, Paint.class }).invoke(view, new Object[] { Integer.valueOf(layerType), null });
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  public void openHardware()
  {
  }

  public void closeHardWare() {
    // Layer type 1 is the software layer.
    setLayerType(this, 1);
  }

  /**
   * False when the model name contains the fixed lowercase substring checked here or exactly
   * matches a specialModel entry; initSetting then skips overview mode and zoom-control hiding.
   */
  public boolean supportWebViewFullScreen() {
    String mode = Build.MODEL;
    return (!mode.contains("vivo")) && (!specialModel.contains(mode));
  }

  public boolean isSupportTencentVideoFullScreenPlay() {
    String mode = Build.MODEL;
    return !noSupportTencentVideoFullScreen.contains(mode);
  }

  /**
   * A positive type wins: 1 calls openHardware, 2 switches to a software layer. Otherwise the
   * stored key_webview_hardware_accelerate value, default 0, is read with the same meaning; any
   * other value leaves the layer unchanged.
   */
  public void hardwareAccelerateProcess(int type)
  {
    String mode = Build.MANUFACTURER + "_" + Build.MODEL;

    if (type > 0)
    {
      if (type == 1)
        openHardware();
      else if (type == 2)
        closeHardWare();
    }
    else
    {
      int status = ConfigManager.getInstance().getInt("key_webview_hardware_accelerate", 0);
      if (status == 1)
        openHardware();
      else if (status == 2) {
        closeHardWare();
      }
    }
  }

  /**
   * Exact match among |-separated entries, skipping empty ones. Example: list a||b with condition
   * b gives true; an empty list or an empty condition gives false.
   */
  public boolean isListContain(String list, String condition)
  {
    boolean ret = false;
    if (!TextUtils.isEmpty(list)) {
      String[] data = list.split("\\|");
      if (data != null) {
        for (String value : data) {
          if ((!TextUtils.isEmpty(value)) && 
            (value.equals(condition))) {
            ret = true;
            break;
          }
        }
      }
    }

    return ret;
  }

  @Override
  public void onConnected(APN apn)
  {
    // -1 is the default cache mode, replacing the errorCode mode chosen in initSetting; before
    // initSetting there are no settings to change.
    if (this.mSettings != null)
      this.mSettings.setCacheMode(-1);
  }

  @Override
  public void onDisconnected(APN apn)
  {
  }

  @Override
  public void onConnectivityChanged(APN oldAPN, APN newAPN)
  {
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    // The platform handles the scroll first, then the optional custom listener gets the same
    // offsets.
    super.onScrollChanged(l, t, oldl, oldt);
    if (this.mScrollInterface != null)
      this.mScrollInterface.onScrollChanged(l, t, oldl, oldt);
  }

  public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener)
  {
    this.mScrollInterface = listener;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // DOWN always sends the current flag, so each gesture starts with the parent told afresh.
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      getParent().requestDisallowInterceptTouchEvent(this.disableParentHorizontalScroll);
      this.requestDisallowInterceptTouchEventValue = ((byte) (this.disableParentHorizontalScroll ? 1 : 0));
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // A pending reset makes the flag true again as the gesture ends, so turning it off lasts
      // only until the next UP or CANCEL.
      if (this.wantResetDisallowParentHorizontalScroll) {
        this.wantResetDisallowParentHorizontalScroll = false;
        this.disableParentHorizontalScroll = true;
      }
      getParent().requestDisallowInterceptTouchEvent(this.disableParentHorizontalScroll);
      this.requestDisallowInterceptTouchEventValue = ((byte) (this.disableParentHorizontalScroll ? 1 : 0));
      break;

    case MotionEvent.ACTION_MOVE:
      // MOVE sends only when the value differs from the one last sent.
      requestParentDisallowInterceptTouchEvent(this.disableParentHorizontalScroll);
      break;
    }

    boolean isConsume = false;
    try
    {
      // A NullPointerException from the platform dispatch is printed and the event is reported as
      // not consumed.
      isConsume = super.dispatchTouchEvent(event);
    }
    catch (NullPointerException e)
    {
      e.printStackTrace();
    }
    return isConsume;
  }

  public void setDisableParentHorizontalScroll(boolean disableParentHorizontalScroll) {
    this.disableParentHorizontalScroll = disableParentHorizontalScroll;
    if (!this.disableParentHorizontalScroll)
      this.wantResetDisallowParentHorizontalScroll = true;
  }

  public void requestParentDisallowInterceptTouchEvent(boolean disable)
  {
    // Compares with the cached value so the same request is not repeated on every move.
    byte disableByte = disable ? (byte) 1 : 0;
    if (this.requestDisallowInterceptTouchEventValue != disableByte) {
      getParent().requestDisallowInterceptTouchEvent(disable);
      this.requestDisallowInterceptTouchEventValue = disableByte;
    }
  }

  /**
   * Only stores the listener; initClient installs a WebViewDownloadListener, not this one, as the
   * view's download listener.
   */
  public void registerDownloadListener(DownloadListener listener)
  {
    this.mDownloadListener = listener;
  }

  /**
   * Entries are matched exactly against Build.MODEL.
   */
  static
  {
    specialModel.add("MT870");
    specialModel.add("XT910");
    specialModel.add("XT928");
    specialModel.add("MT917");
    specialModel.add("Lenovo A60");

    noSupportTencentVideoFullScreen.add("GT-N7100");
    noSupportTencentVideoFullScreen.add("GT-N7102");
    noSupportTencentVideoFullScreen.add("GT-N7105");
    noSupportTencentVideoFullScreen.add("GT-N7108");
    noSupportTencentVideoFullScreen.add("GT-N7108D");
    noSupportTencentVideoFullScreen.add("GT-N7109");
  }
}
