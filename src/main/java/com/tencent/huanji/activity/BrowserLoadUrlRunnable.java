/*
 * Task that loads the activity's url into its web view. Login cookies for the url are set first,
 * and the load start time is stamped first. A pending package name is added to the url as a query
 * parameter.
 */
package com.tencent.huanji.activity;

import android.text.TextUtils;

import com.tencent.huanji.webview.cookie.CookieHelper;

class BrowserLoadUrlRunnable implements Runnable {
    final BrowserActivity activity;

    BrowserLoadUrlRunnable(BrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(activity.url)) {
            // Cookies are set even when webView is null, so the next load of this url carries
            // them.
            CookieHelper.setLoginCookies(activity, activity.url, activity.cookieValue);
            if (activity.webView != null) {
                activity.webView.updateStartLoadTime();
            }
            if (activity.webView != null) {
                if (activity.pkgName != null && !TextUtils.isEmpty(activity.pkgName)) {
                    // The parameter is joined with '&', so this assumes url already has a query
                    // part; url is changed in place on the activity.
                    activity.url = activity.url + "&pkgName=" + activity.pkgName;
                }
                activity.webView.loadUrl(activity.url);
                // Clearing pkgName after the load stops a later run from adding the parameter to
                // url a second time.
                activity.pkgName = "";
            }
        }
    }
}
