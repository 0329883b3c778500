/*
 * Reads the package name and version code straight from an APK's binary AndroidManifest.xml
 * without installing it. parseApkInfo and readApkPackageName each build a fresh AssetManager
 * through reflection, add the APK path to it and open the manifest as an XmlResourceParser.
 * readManifestPackage then advances that parser to the root manifest tag and validates its package
 * attribute with checkPackageName, and readVersionCode reads versionCode from the same tag through
 * the platform's internal styleable arrays. The reflected constructor, method and fields are
 * looked up once and kept in static fields shared by all calls. The AssetManager is closed on both
 * the failure and the success path, and the parser in a finally block.
 */
package com.tencent.huanji.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ApkManifestReader {

    /**
     * Holds the parser most recently opened by either reading method; each call overwrites it,
     * then works on a local copy that it closes, so afterwards the field points at a closed
     * parser.
     */
    public static XmlResourceParser manifestParser = null;

    /**
     * These reflection handles are resolved on first use and reused by later calls; null means not
     * yet looked up.
     */
    public static Method addAssetPathMethod = null;

    public static Constructor<AssetManager> assetManagerConstructor = null;

    public static Class<?> styleableClass = null;

    public static Field manifestField = null;

    public static int[] manifestStyleable = null;

    public static Field versionCodeField = null;

    public static DisplayMetrics displayMetrics = null;

    /**
     * Keeps maps newest lastModifiedTime first by way of LastModifiedComparator; maps that the
     * comparator rates as equal are stored only once.
     */
    public static TreeSet<HashMap<String, String>> sortedApkInfos = new TreeSet<HashMap<String, String>>(
            new LastModifiedComparator());

    public static long cacheTimestamp = 0;

    public static boolean enabled = true;

    /**
     * Returns an ApkInfo2 that keeps its defaults, an empty name and version 0, when the path is
     * not an .apk path or the APK cannot be opened; readManifestPackage can also set packageName
     * to null.
     */
    public static ApkInfo2 parseApkInfo(String apkPath) throws IOException, XmlPullParserException {

        ApkInfo2 apkInfo = new ApkInfo2();

        if (!isApkPath(apkPath)) {
            return apkInfo;
        }

        AssetManager assetManager = null;
        Resources resources = null;
        boolean fail = false;

        try {
            if (assetManagerConstructor == null) {
                assetManagerConstructor = AssetManager.class.getDeclaredConstructor();
            }

            if (addAssetPathMethod == null) {
                addAssetPathMethod = AssetManager.class.getDeclaredMethod("addAssetPath",
                        String.class);
                addAssetPathMethod.setAccessible(true);
            }

            if (displayMetrics == null) {
                displayMetrics = new DisplayMetrics();
                displayMetrics.setToDefaults();
            }

            // addAssetPath returns a nonzero cookie for the added APK and 0 when it could not be
            // added, so 0 is treated as failure; the manifest is then opened by that cookie so it
            // comes from this APK.
            assetManager = assetManagerConstructor.newInstance();
            int cookie = 0;
            if (addAssetPathMethod != null) {
                cookie = (Integer) addAssetPathMethod.invoke(assetManager, apkPath);
            }
            if (cookie != 0 && assetManager != null) {
                // The Resources built over the same AssetManager are needed only by
                // readVersionCode, to resolve attribute values on the manifest tag.
                resources = new Resources(assetManager, displayMetrics, null);
                manifestParser = assetManager.openXmlResourceParser(cookie, "AndroidManifest.xml");
            } else {
                fail = true;
            }

        } catch (Exception e) {
            fail = true;
        }

        if (fail) {
            if (assetManager != null) {
                assetManager.close();
            }
        } else {
            final XmlResourceParser manifestParser2 = manifestParser;
            try {
                // Order matters: readManifestPackage moves the parser onto the manifest start tag,
                // and readVersionCode then reads the attributes of the tag the parser is on, using
                // the parser itself as the AttributeSet.
                apkInfo.packageName = readManifestPackage(manifestParser2, manifestParser2);
                apkInfo.versionCode = readVersionCode(resources, manifestParser2);
            } finally {
                if (manifestParser2 != null) {
                    manifestParser2.close();
                }
                if (assetManager != null) {
                    assetManager.close();
                }
            }
        }
        return apkInfo;
    }

    /**
     * Same open sequence as parseApkInfo but without building Resources. Returns null for a
     * non-.apk path, for an APK that cannot be opened, or when the package attribute is rejected.
     */
    public static String readApkPackageName(String apkPath) throws IOException,
            XmlPullParserException {

        if (!isApkPath(apkPath)) {
            return null;
        }
        AssetManager assetManager = null;
        boolean fail = false;

        try {
            if (assetManagerConstructor == null) {
                assetManagerConstructor = AssetManager.class.getDeclaredConstructor();
            }

            if (addAssetPathMethod == null) {
                addAssetPathMethod = AssetManager.class.getDeclaredMethod("addAssetPath",
                        String.class);
                addAssetPathMethod.setAccessible(true);
            }

            assetManager = assetManagerConstructor.newInstance();

            int cookie = 0;
            if (addAssetPathMethod != null) {
                cookie = (Integer) addAssetPathMethod.invoke(assetManager, apkPath);
            }
            if (cookie != 0 && assetManager != null) {
                manifestParser = assetManager.openXmlResourceParser(cookie, "AndroidManifest.xml");
            } else {
                fail = true;
            }

        } catch (Exception e) {
            fail = true;
        }

        String packageName = null;
        if (fail) {
            if (assetManager != null) {
                assetManager.close();
            }
        } else {
            final XmlResourceParser parser = manifestParser;
            try {
                packageName = readManifestPackage(parser, parser);
            } finally {
                if (parser != null) {
                    parser.close();
                }
                if (assetManager != null) {
                    assetManager.close();
                }
            }
        }
        return packageName;
    }

    /**
     * Looks up com.android.internal.R$styleable by reflection to get the AndroidManifest attribute
     * array and the versionCode index, then reads that attribute from attrs. Any lookup or read
     * failure is printed and yields 0, and so does a missing attribute.
     */
    public static int readVersionCode(Resources res, AttributeSet attrs) {

        int mVersionCode = 0;
        TypedArray v = null;

        try {
            if (styleableClass == null) {
                styleableClass = Class.forName("com.android.internal.R$styleable");
            }
            if (manifestField == null) {
                manifestField = styleableClass.getDeclaredField("AndroidManifest");
                manifestField.setAccessible(true);
            }
            if (manifestStyleable == null) {
                // The styleable fields are static, so the object passed to get is ignored.
                manifestStyleable = (int[]) manifestField.get(styleableClass);
            }

            if (versionCodeField == null) {
                versionCodeField = styleableClass.getDeclaredField("AndroidManifest_versionCode");
                versionCodeField.setAccessible(true);
            }

            v = res.obtainAttributes(attrs, manifestStyleable);
            mVersionCode = v.getInteger((Integer) versionCodeField.get(styleableClass), 0);
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The TypedArray is recycled even when reading fails.
            if (v != null) {
                v.recycle();
            }
        }

        return mVersionCode;
    }

    /**
     * Skips to the first start tag and returns its interned package attribute only when that tag
     * is manifest. Returns null when there is no start tag, when the root is another tag, when the
     * attribute is missing or empty, or when checkPackageName rejects it and it is not exactly
     * android.
     */
    public static String readManifestPackage(XmlPullParser parser, AttributeSet attrs)
            throws IOException, XmlPullParserException {

        String mPackageName = null;

        int type;
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            return mPackageName;
        }
        if (!parser.getName().equals("manifest")) {
            return mPackageName;
        }
        String pkgName = attrs.getAttributeValue(null, "package");
        if (pkgName != null && pkgName.length() != 0) {
            // checkPackageName returns null for a valid name and error text otherwise; android has
            // no dot and so fails the complete check, which is why it is let through here by name.
            if (checkPackageName(pkgName, true) != null) {
                if (!"android".equals(pkgName)) {
                    return mPackageName;
                }
            }
            mPackageName = pkgName.intern();
        }

        return mPackageName;
    }

    /**
     * Returns null when packageName is valid and a short error message otherwise. A digit or
     * underscore is accepted only after a letter in the same segment, with front true at the start
     * and after each dot. With complete set, at least one dot is also required. Examples:
     * com.example gives null; 1app gives bad character '1'; app gives the separator message when
     * complete is set and null when it is not.
     */
    public static String checkPackageName(String packageName, boolean complete) {
        final int N = packageName.length();
        boolean hasSep = false;
        boolean front = true;
        for (int i = 0; i < N; i++) {
            final char c = packageName.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                front = false;
            } else if (front || ((c < '0' || c > '9') && c != '_')) {
                if (c == '.') {
                    hasSep = true;
                    front = true;
                } else {
                    return "bad character '" + c + "'";
                }
            }
        }

        return hasSep || !complete ? null : "must have at least one '.' separator";
    }

    /**
     * True only for a non-empty path ending in .apk, compared case-sensitively.
     */
    public static final boolean isApkPath(String path) {
        return !(TextUtils.isEmpty(path) || !path.endsWith(".apk"));
    }

}
