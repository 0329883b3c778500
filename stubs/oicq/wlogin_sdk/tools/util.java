// Stand-in for oicq.wlogin_sdk.tools.util from the maker's sign-in SDK (not available).
// Written from its callers (activity/QuickLoginClickListener, login/model/A2Ticket).
package oicq.wlogin_sdk.tools;

import android.util.Log;

public class util {

    public static void LOGI(String msg) {
        Log.i("wlogin_sdk", msg);
    }

    /** Hex text of buf ("" for null). */
    public static String buf_to_string(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        if (buf != null) {
            for (byte b : buf) {
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
