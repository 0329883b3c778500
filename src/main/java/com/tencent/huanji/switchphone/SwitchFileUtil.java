/*
 * Maps an incoming file's type and name to the local path where it should be saved, and checks
 * whether a peer host is reachable. Each save path is built from a per-type directory and then
 * checked, using canonical paths, to lie inside that directory; a name that escapes it yields
 * null. Contacts and call log only delete an old local file and return null, as do unknown types.
 */
package com.tencent.huanji.switchphone;

import android.text.TextUtils;

import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class SwitchFileUtil 
{
	
    public static String getLocalFilePath(String realType, String fileName, long nTotalSize) {
	    String reviceFileSavePath = null;
        if (realType.equals("switchphone/contacts") 
    			|| realType.equals("switchphone/calllog")) 
        {
        	// 通讯录和通话记录只删除本地旧文件，不返回路径
        	String localDir = StorageUtils.getLocalDir(realType) + File.separator;
        	String localFilePath = localDir + fileName;

        	LogUtil.debug("BussinessEngine", "getLocalFileExistPath, realType : " 
        			+ realType + ", reviceFileSavePath : " + localFilePath);
        	
        	// The old file is deleted only if its canonical path stays inside the type directory.
        	if (!TextUtils.isEmpty(localFilePath) && isInsideDir(localDir, localFilePath)) {
    		    StorageUtils.deleteFile(localFilePath);
        	}
		}
        else if (realType.equals("switchphone/browserMask")
            || realType.equals("switchphone/sms")
            || realType.equals("switchphone/music")) 
	    {
		    String realSavePath = StorageUtils.getTypeDir(realType);
		    reviceFileSavePath = realSavePath + "/" + fileName;
		    if (!isInsideDir(realSavePath + "/", reviceFileSavePath)) {
		    	reviceFileSavePath = null;
		    }
		} 
        else if (realType.equals("switchphone/video")) 
		{
			String ext = StorageUtils.getFileExtension(fileName);
			String newName = fileName;
			// A missing extension, or one containing wmv, flv or mov, gets .mp4 appended: clip.mov
			// becomes clip.mov.mp4, while clip.mp4 keeps its name.
			if (ext == null || (ext.toLowerCase().contains("wmv")||ext.toLowerCase().contains("flv")||ext.toLowerCase().contains("mov"))) {
				newName = fileName + ".mp4";
			}
			String realSavePath = StorageUtils.getStorageDir("switchphone/video");
			reviceFileSavePath = realSavePath + "/" + newName;
			if (!isInsideDir(realSavePath + "/", reviceFileSavePath)) {
				reviceFileSavePath = null;
			}
		} 
        else if (realType.equals("switchphone/picture")) 
    	{
    		String realSavePath = StorageUtils.getStorageDir("switchphone");
    		reviceFileSavePath = realSavePath + "/" + fileName;
    		if (!isInsideDir(realSavePath + "/", reviceFileSavePath)) {
    			reviceFileSavePath = null;
    		}
    	} 
	    else if (realType.equals("switchphone/apk")) 
	    {
	    	String apkDir = StorageUtils.getApkDir() + "/";
	    	reviceFileSavePath = apkDir + fileName;
	    	if (!isInsideDir(apkDir, reviceFileSavePath)) {
	    		reviceFileSavePath = null;
	    	}
		}
	    return reviceFileSavePath;
	}

    /**
     * Both paths are made canonical, so .. segments and links are resolved before the comparison.
     * The base gets a trailing separator, so /data/music2/x does not pass as inside /data/music.
     * Any IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPrefix, String filePath) {
        try {
            String base = new File(dirPrefix).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return new File(filePath).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
    
    
    public static boolean isHostReachable(String hostAddress) {
        boolean result = false;
        
        if (!TextUtils.isEmpty(hostAddress)) {
            try {
                InetAddress ia = InetAddress.getByName(hostAddress);
                // Waits up to one second. An unknown host or an IO error is logged and gives
                // false, as does an empty address.
                result = ia.isReachable(1000);
            } catch (UnknownHostException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }
    
 
}
