/*
 * Writes login and device cookies into the app-wide WebView CookieManager for pages whose host is
 * trusted, then asks the sync manager to persist them. Both setters parse the URL, lowercase its
 * host and check it with isTrustedDomain. Hosts ending in .qq.com get cookies scoped to .qq.com
 * with path /, while other trusted hosts get bare name=value cookies from buildCookieString. The
 * setters are synchronized on the class, so their writes do not interleave.
 */
package com.tencent.huanji.webview.cookie;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.Global;
import com.tencent.huanji.st.STDeviceInfo;
import com.tencent.huanji.utils.DeviceUtils2;

public class CookieHelper {
    public static int cookieVersion = 1;
    
    /**
     * Writes logintype NONE and empty values for the session cookies, plus device id, guid,
     * caller, via and isforeground=1; an empty URL, a URL without host or an untrusted host writes
     * nothing.
     */
    public static synchronized void setLoginCookies(Context context, String url, String openid) {
        if (!TextUtils.isEmpty(url)) {
            // createInstance has to run before the CookieSyncManager.getInstance() call at the
            // end.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = null;
            try {
                // If the cookie manager cannot be obtained, nothing is written.
                cookieManager = CookieManager.getInstance();
            } catch (Exception e) {
                return;
            }
            cookieManager.setAcceptCookie(true);
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getHost() != null) {
                // Lowercased because isTrustedDomain compares case-sensitively.
                String domain = uri.getHost().toLowerCase();
                if (isTrustedDomain(domain)) {
                    String host = null;
                    if (CookieHelper.isQqDomain(domain)) {
                        host = ".qq.com";
                    }
                    cookieManager.setCookie(url, CookieHelper
                            .buildCookieString("logintype", AppConst.IdentityType.NONE.name(), host));
                    cookieManager.setCookie(url, CookieHelper
                            .buildCookieString("skey", "", host));
                    cookieManager.setCookie(url, CookieHelper
                            .buildCookieString("skey_datetime", "", host));
                    cookieManager.setCookie(
                            url,
                            CookieHelper.buildCookieString("uin",
                                    "", host));
                    cookieManager.setCookie(
                            url,
                            CookieHelper.buildCookieString("openid",
                                    "", host));
                    cookieManager.setCookie(
                            url,
                            CookieHelper.buildCookieString("accesstoken",
                                    "", host));
                    cookieManager.setCookie(
                            url,
                            CookieHelper.buildCookieString("sid",
                                    "", host));
                    cookieManager.setCookie(
                            url,
                            CookieHelper.buildCookieString("vkey",
                                    "", host));
                    cookieManager.setCookie(
                            url,
                            CookieHelper.buildCookieString("imei", DeviceUtils2.getDeviceId2(), host));
                    cookieManager.setCookie(url, CookieHelper.buildCookieString("guid", Global.getGuid(), host));
                    cookieManager.setCookie(url, CookieHelper.buildCookieString("caller", "" + (int) STDeviceInfo.platform, host));
                    cookieManager.setCookie(url, CookieHelper.buildCookieString("via", STDeviceInfo.sessionId, host));
                    cookieManager.setCookie(url, CookieHelper.buildCookieString("isforeground", "1", host));
                    CookieSyncManager.getInstance().sync();
                }
            }
        }
    }
    
    /**
     * Writes qopenid, qaccesstoken and openappid from loginInfo under the same host rules as
     * setLoginCookies; loginInfo must not be null. Only AndroidRuntimeException from getInstance
     * is caught here.
     */
    public static synchronized void setOpenIdCookies(Context context, String url, LoginInfo loginInfo) {
        if (!TextUtils.isEmpty(url)) {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = null;
            try {
                cookieManager = CookieManager.getInstance();
            } catch (AndroidRuntimeException e) {
                e.printStackTrace();
                return;
            }
            cookieManager.setAcceptCookie(true);
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getHost() != null) {
                String domain = uri.getHost().toLowerCase();
                if (isTrustedDomain(domain)) {
                    String host = null;
                    if (CookieHelper.isQqDomain(domain)) {
                        host = ".qq.com";
                    }
                    cookieManager.setCookie(url, CookieHelper
                            .buildCookieString("qopenid", loginInfo.openId,
                                    host));
                    cookieManager.setCookie(
                            url,
                            CookieHelper.buildCookieString("qaccesstoken", loginInfo.accessToken,
                                    host));
                    cookieManager.setCookie(url,
                            CookieHelper.buildCookieString("openappid", "" + loginInfo.appId, host));
                    CookieSyncManager.getInstance().sync();
                }
            }
        }
    }

    /**
     * Values are appended as given, without escaping. Example: uin with an empty value and .qq.com
     * gives uin=; path=/; domain=.qq.com, and with a null domain just uin=.
     */
    public static String buildCookieString(String cookie, String value,
            String domain) {
        StringBuilder sb = new StringBuilder();
        sb.append(cookie).append("=").append(value);
        if (domain != null) {
            sb.append("; path=/");
            sb.append("; domain=").append(domain);
        }
        return sb.toString();
    }

    /** The device data script (agentData) goes only to pages of trusted hosts. */
    public static boolean shouldInjectAgentData(String urlHost) {
        // The host is checked as given, not lowercased, so a mixed-case host fails.
        return isTrustedDomain(urlHost);
    }

    /**
     * Lowercases before matching and needs the leading dot: a.QQ.com is true, while qq.com and
     * null are false.
     */
    public static boolean isQqDomain(String urlHost) {
        if (urlHost != null) {
            urlHost = urlHost.toLowerCase();
            if (urlHost.endsWith(".qq.com")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Case-sensitive suffix check against four domains, each with a leading dot, so a bare qq.com
     * is rejected; null or empty is false.
     */
    public static boolean isTrustedDomain(String urlHost) {
        if (TextUtils.isEmpty(urlHost)) {
            return false;
        } else if (urlHost.endsWith(".qq.com") || urlHost.endsWith(".myapp.com") || urlHost.endsWith(".3gqq.com") || urlHost.endsWith(".qzone.com")) {
            return true;
        }
        return false;
    }
}
