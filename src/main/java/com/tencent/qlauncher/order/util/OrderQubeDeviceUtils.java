/*
 * Identifies the phone's ROM family and version from system properties and Build fields, and
 * compares version strings. Each isX detector reads one property on its first call and caches the
 * answer in a check flag plus a result flag; most also copy the value they found into the shared
 * mRomVersion. getRom calls the detectors in a fixed priority order and stops at the first match.
 * getPhoneBasicInfo calls getRom before it reads mRomVersion, so the version is filled in first.
 * This class never resets the cached flags, so the results hold for the life of the process.
 */
package com.tencent.qlauncher.order.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class OrderQubeDeviceUtils {

    /**
     * Lowercase labels; getRom returns the ROM names from here, and returns null when no detector
     * matches.
     */
    public static class ManufacturerStr {
        public static final String HUAWEI = "huawei";
        public static final String QIKU = "qiku";
        public static final String BBK = "bbk";
        public static final String OPPO = "oppo";
        public static final String MEIZU = "meizu";
        public static final String XIAOMI = "xiaomi";
        public static final String SAMSUNG = "samsung";
        public static final String LENOVO = "lenovo";
        public static final String DEFAULT = "default";
        public static final String VIVO = "vivo";
        public static final String COOLPAD = "coolpad";
        public static final String HTC = "htc";
        public static final String SONY = "sony";
        public static final String MIUI = "miui";
        public static final String COLOROS = "coloros";
        public static final String QLAUNCHER = "qlauncher";
        public static final String EMUI = "emui";
        public static final String FUNTOUCHOS = "funtouchos";
        public static final String FLYMEOS = "flymeos";
        public static final String VIBEUI = "vibeui";
        public static final String EUI = "eui";
        public static final String YULONG = "yulong";
        public static final String VIBEROM = "vibeui";
        public static final String NUBIA = "nubia";
        public static final String TOS = "tos";
    }

    public static boolean isColorOSROM = false;
    
    public static boolean isCheckColor = false;

    private static boolean isCheckEmui = false;
    public static boolean isEMUI = false;

    private static boolean isCheckFuntouchOS = false;
    private static boolean isCheckEUI = false;
    private static boolean isCheckQiku = false;
    private static boolean isFuntouchOS = false;
    private static boolean isEUI = false;
    private static boolean isQiku = false;
    private static boolean isMIUI = false;
    private static boolean isFlyOSROM = false;
    private static boolean isCheckFlyOSROM = false;
    private static boolean isCheckMIUI = false;
    
    private static boolean mIsCheckYulong = false;
    private static boolean mIsYulong = false;
    
    private static boolean mIsCheckNubia = false;
    private static boolean mIsNubia = false;
    
    private static boolean mIsCheckVibeUI = false;
    private static boolean mIsVibeUI = false;
    
    private static boolean mIsCheckVibeRom = false;
    private static boolean mIsVibeRom = false;
    
    /**
     * Shared by the detectors: the detector that matched most recently decides its value, and it
     * stays null until one matches. getRomVersion and getPhoneBasicInfo read it directly.
     */
    public static String mRomVersion ;
    
    public static boolean isEmuiSystem(Context context) {
        // The property is read only on the first call; later calls return the cached isEMUI, even
        // if the first read failed and gave null.
        if (!isCheckEmui) {
            String emuiVersion = OrderQubeApplicationDebugUtils.getSystemProperty("ro.build.version.emui");
            if (!TextUtils.isEmpty(emuiVersion)) {
                isEMUI = true;
                mRomVersion = emuiVersion;
            }
            isCheckEmui = true;
        }
        return isEMUI;
    }

    public static boolean isColorOS() {
        if (!isCheckColor) {
        	isCheckColor = true;
            String colorOsVersion = OrderQubeApplicationDebugUtils.getSystemProperty("ro.build.version.opporom");
            if (!TextUtils.isEmpty(colorOsVersion)) {
                isColorOSROM = true;
                mRomVersion = colorOsVersion;
            }
        }
        return isColorOSROM;
    }

    public static boolean isFlymeOS() {
        boolean flyme = true;
        boolean notFlyme = false;
        // isFlyOSROM is set only when ro.build.display.id is non-empty, and it is true when the
        // lowercased id contains flyme. Any non-empty id is stored in mRomVersion.
        if (!isCheckFlyOSROM) {
            isCheckFlyOSROM = true;
            String romVersion = OrderQubeApplicationDebugUtils.getSystemProperty("ro.build.display.id");
            if (!TextUtils.isEmpty(romVersion)) {
                String lowerCaseId = romVersion.toLowerCase(Locale.getDefault());
                if (!lowerCaseId.contains("flyme")) {
                    flyme = notFlyme;
                }
                isFlyOSROM = flyme;
				mRomVersion = romVersion;
            }
        }
        return isFlyOSROM;
    }
    
    public static boolean isEUI() {
    	if(!isCheckEUI){
    		String euiVersion = OrderQubeApplicationDebugUtils.getSystemProperty("ro.letv.eui");
        	isCheckEUI = true;
        	if(!TextUtils.isEmpty(euiVersion)){
        		isEUI = true;
        		mRomVersion = euiVersion;
        	}
        }
        return isEUI;
    }
    
	public static boolean isFuntouchOS(){
    	if (!isCheckFuntouchOS) {
    		String osName = OrderQubeApplicationDebugUtils.getSystemProperty("ro.vivo.os.name");
    		isCheckFuntouchOS = true;
    		if(!TextUtils.isEmpty(osName)){
    			isFuntouchOS = true;
    			mRomVersion = osName;
    		}
    	}
    	return isFuntouchOS;
    }
	
	public static boolean isQiku(){
    	if (!isCheckQiku) {
    		// Only the presence of this property matters, and unlike the other detectors this one
    		// leaves mRomVersion unchanged.
    		String intercept = OrderQubeApplicationDebugUtils.getSystemProperty("sys.qiku.input.intercept");
    		isCheckQiku = true;
    		if(!TextUtils.isEmpty(intercept)){
    			isQiku = true;
    		}
    	}
    	return isQiku;
    }
	
    public static boolean isMIUI(Context context) {
        if (!isCheckMIUI) {
            String miuiVersion = OrderQubeApplicationDebugUtils.getSystemProperty("ro.miui.ui.version.name");
            isCheckMIUI = true;
            if (!TextUtils.isEmpty(miuiVersion)) {
				isMIUI = true;
				mRomVersion = miuiVersion;            	
            }
        }
        return isMIUI;
    }
	
	public static boolean isYulong(){
		if (!mIsCheckYulong) {
			String softwareVersion = OrderQubeApplicationDebugUtils.getSystemProperty("ro.yulong.version.software");
			mIsCheckYulong = true;
			if(!TextUtils.isEmpty(softwareVersion)) {
				mIsYulong = true;
				mRomVersion = softwareVersion;
			}
		}
		return mIsYulong;
	}
	
	public static boolean isNubia(){
		if(!mIsCheckNubia) {
			String manufacturer = OrderQubeApplicationDebugUtils.getSystemProperty("ro.product.manufacturer");
			mIsCheckNubia = true;
			// This is an exact, case-sensitive match on the manufacturer property, so a value like
			// Nubia does not count; on a match, mRomVersion becomes the string nubia rather than a
			// version.
			if(TextUtils.equals(manufacturer, "nubia")) {
				mIsNubia = true;
				mRomVersion = manufacturer;
			}
		}
		
		return mIsNubia;
	}
	
	public static boolean isVibeUI(){
		if (!mIsCheckVibeUI) {
			String incremental = OrderQubeApplicationDebugUtils.getSystemProperty("ro.build.version.incremental");
			mIsCheckVibeUI = true;
			if(!TextUtils.isEmpty(incremental)) {
				// isVibeUI and isVibeRom read the same incremental property and differ only in the
				// lowercased substring they search for.
				if(incremental.toLowerCase(Locale.getDefault()).contains("vibeui")) {
					mIsVibeUI = true;
					mRomVersion = incremental;
				}
			}
		}
		return mIsVibeUI;
	}
	
	public static boolean isVibeRom(){
		if (!mIsCheckVibeRom) {
			String incremental = OrderQubeApplicationDebugUtils.getSystemProperty("ro.build.version.incremental");
			mIsCheckVibeRom = true;
			if(!TextUtils.isEmpty(incremental)) {
				if(incremental.toLowerCase(Locale.getDefault()).contains("viberom")) {
					mIsVibeRom = true;
					mRomVersion = incremental;
				}
			}
		}
		return mIsVibeRom;
	}
    
    /**
     * Orders two version strings: null sorts before any non-null value, and two nulls are equal.
     * Each string is split at runs of non-alphanumeric characters, and the parts are compared in
     * turn. Parts that don't parse as an int, such as letters or over-long digits, become
     * Integer.MAX_VALUE, so a numeric part sorts before a text part. The result is always -1, 0 or
     * 1; for example, 1.10 against 1.9 gives 1 because 10 > 9 at the second part.
     */
    public static int compare(String a, String b) {
        if (a == null && b == null) {
            return 0;
        } else if (a == null) {
            return -1; // a is less than b
        } else if (b == null) {
            return 1; // a is greater than b
        }
        // split into alphanumeric parts and compare them one by one
        String[] parts1 = a.split("[^a-zA-Z0-9]+");
        String[] parts2 = b.split("[^a-zA-Z0-9]+");

        // The loop runs to n inclusive so that, once all shared parts tie, the index reaches the
        // end of the shorter array; for example, 2.0 against 2.0.1 returns -1 at i = 2.
        for (int i = 0, n = Math.min(parts1.length, parts2.length); i <= n; i++) {
            if (i == parts1.length) {
                return i == parts2.length ? 0 : -1; // part1 is shorter
            } else if (i == parts2.length)
                return 1; // part2 is shorter
            int num1 = Integer.MAX_VALUE, num2 = Integer.MAX_VALUE;
            try {
                num1 = Integer.parseInt(parts1[i]);
            } catch (Exception ex) {
            }
            try {
                num2 = Integer.parseInt(parts2[i]);
            } catch (Exception ex) {
            }
            int result;
            // Parts contain only letters and digits, so the parsed values are non-negative and the
            // subtraction cannot overflow.
            if (num1 != num2) {
                if (num1 == num2) {
                    result = 0;
                } else {
                    result = num1 - num2 > 0 ? 1 : -1;
                }
                return result;
            } else {
                // Equal numbers, including two text parts that both became MAX_VALUE, fall back to
                // string order, so 01 against 1 gives -1 because '0' sorts before '1'.
                int result2 = parts1[i].compareTo(parts2[i]);
                if (result2 != 0) {
                    return result2 > 0 ? 1 : -1;
                }
            }
        }
        return 0;
    }

    /**
     * 返回手机型号
     * 
     * @return String 手机型号 
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        // The character class removes spaces, '|', '/', '_' and '&'; for example, A 9_SE becomes
        // A9SE.
        return model.replaceAll("[ |\\/|\\_|\\&|\\|]", ""); // 去除字符串中的空格等
    }

    /**
     * 返回设备制造商
     * 
     * @return String 设备制造商
     */
    public static String getDeviceManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer becomes an empty string; any other value is lowercased in the
        // default locale.
        String lowerCased = (manufacturer == null ? "" : manufacturer
                .toLowerCase(Locale.getDefault()));
        return lowerCased;
    }
    
    public static String getRomVersion(Context context){
    	// Returns whatever the detectors last stored, so it stays null until a detector has run
    	// and matched; call getRom first to fill it.
    	return mRomVersion;
    }

    public static String getRom(Context context){
        String rom = null;
        // The order sets the priority: on a device that exposes several of these properties the
        // first match wins, and the detectors after it are not called, so they never write
        // mRomVersion.
        if(isEmuiSystem(context)){
            rom = ManufacturerStr.EMUI;
        }else if(isColorOS()){
            rom = ManufacturerStr.COLOROS;
        }else if(isMIUI(context)){
            rom = ManufacturerStr.MIUI;
        }else if(isFuntouchOS()){
        	rom = ManufacturerStr.FUNTOUCHOS;
        }else if(isFlymeOS()){
            rom = ManufacturerStr.FLYMEOS;
        }else if(isEUI()){
        	rom = ManufacturerStr.EUI;
        }else if(isQiku()){
        	rom = ManufacturerStr.QIKU;
		}else if(isYulong()){
			rom = ManufacturerStr.YULONG;
		}else if(isNubia()){
			rom = ManufacturerStr.NUBIA;
		}else if(isVibeUI()){
			rom = ManufacturerStr.VIBEUI;
		}else if(isVibeRom()){
			rom = ManufacturerStr.VIBEROM;
		}
        return rom;
    }

    public static String getPhoneBasicInfo(Context context){
        // getRom must run first because it fills the mRomVersion used below; a null rom or version
        // appears as the text null in the result, and the fields are joined by a space, a newline
        // and a space.
        String rom = getRom(context);
        String manufacturer = getDeviceManufacturer().toLowerCase(Locale.getDefault());
        String deviceModel = getDeviceModel();
        String release = OrderQubeApplicationDebugUtils.getSystemProperty("ro.build.version.release");
        String info = "manufacturer:"+manufacturer+" \n model:"+deviceModel+" \n rom:"+rom+" \n romVersion:"+mRomVersion+" \n release:"+release;

        return info;
    }
}
