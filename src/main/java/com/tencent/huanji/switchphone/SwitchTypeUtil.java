/*
 * Converts between type path strings and the numeric type codes used across the switch-phone code.
 * For the nine known types, the two methods are inverses of each other.
 */
package com.tencent.huanji.switchphone;

import android.text.TextUtils;

public class SwitchTypeUtil {

	
    public static int getTypeCode(String type) {
	int iType = 0;
		// Null, empty and unknown strings all give 0.
		if (TextUtils.isEmpty(type)) {
		} else {
			// Each code is a distinct power of two, for example apk 16 and settings 4096.
			if(type.equals("switchphone/apk")) iType = 16;
			else if(type.equals("switchphone/contacts")) iType = 1;
			else if(type.equals("switchphone/calllog")) iType = 1024;
			else if(type.equals("switchphone/browserMask")) iType = 512;
			else if(type.equals("switchphone/sms")) iType = 2;
			else if(type.equals("switchphone/music")) iType = 128;
			else if(type.equals("switchphone/video")) iType = 2048;
			else if(type.equals("switchphone/picture")) iType = 32;
			else if(type.equals("switchphone/setting")) iType = 4096;
		}
		return iType;
	}
    
    public static String getTypePath(int type) {
        String strType = "";
        // Unknown codes, including 0, give an empty string, so an unknown path that goes through
        // both methods comes back empty.
        switch (type) {
            case 16: //应用
                strType = "switchphone/apk";
                break;
            case 1: //通讯录
            	strType = "switchphone/contacts";
            	break;
			case 1024: //通话记录
				strType = "switchphone/calllog";
				break;
			case 512: //浏览器
				strType = "switchphone/browserMask";
				break;
			case 2: //短信
				strType = "switchphone/sms";
				break;
			case 128: //音乐
				strType = "switchphone/music";
				break;
			case 32: //图片
				strType = "switchphone/picture";
				break;
			case 2048: //视频
				strType = "switchphone/video";
				break;
			case 4096: //设置
				strType = "switchphone/setting";
				break;
			default:
				break;
        }
        return strType;
    }
    

 

}
