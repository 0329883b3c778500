package com.tencent.huanji.component.iconfont;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Process-wide cache of typefaces loaded from assets, keyed by font name.
 */
public class TypefaceUtil {
    public static final String FONT_NAME_COMMON = "fontawesome.ttf";
    public static final int RETRY_COUNT = 3;
    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    public TypefaceUtil() {
        super();
    }

    /**
     * fontName is inserted into "fonts/%s.ttf", unless it already ends in ".ttf", such as
     * FONT_NAME_COMMON, in which case it is used as is. If
     * all three attempts fail, nothing is cached, null is returned, and the load is tried again on
     * the next call.
     */
    public static Typeface getTypeface(Context context, String fontName) {
        // The whole lookup and load runs under the cache lock, so two threads never load the same
        // font twice.
        synchronized(TypefaceUtil.typefaceCache) {
            if(!TypefaceUtil.typefaceCache.containsKey(fontName)) {
                int attempts = 0;
                System.currentTimeMillis();
                // Loading from assets may fail transiently, so retry a few times
                while(attempts < RETRY_COUNT) {
                    try {
                        TypefaceUtil.typefaceCache.put(fontName, Typeface.createFromAsset(context.getAssets(), fontName.endsWith(".ttf") ? "fonts/" + fontName : String.format("fonts/%s.ttf", fontName)));
                        break;
                    }
                    catch(Throwable t) {
                        ++attempts;
                        if(attempts >= RETRY_COUNT) {
                        }
                    }
                }

                System.currentTimeMillis();
            }

            return TypefaceUtil.typefaceCache.get(fontName);
        }
    }
}
