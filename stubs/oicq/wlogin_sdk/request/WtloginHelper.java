// Stand-in for oicq.wlogin_sdk.request.WtloginHelper from the maker's sign-in SDK (not available).
// Written from its callers (activity/QuickLoginClickListener, LoginActivity.loginHelper). It never
// signs anyone in: quick login is reported as unsupported.
package oicq.wlogin_sdk.request;

import android.content.Context;
import android.content.Intent;

public class WtloginHelper {

    public WtloginHelper(Context context) {
    }

    public void SetListener(WtloginListener listener) {
    }

    /** Intent of the quick-login app for the given app ids; null = quick login unsupported. */
    public Intent PrepareQloginIntent(long appId, long subAppId, String version) {
        return null;
    }
}
