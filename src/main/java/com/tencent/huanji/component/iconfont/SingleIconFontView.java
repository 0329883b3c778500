package com.tencent.huanji.component.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws its text (icon glyphs) in the app's icon font, assets/fonts/fontawesome.ttf.
 */
public class SingleIconFontView extends TextView {

    public SingleIconFontView(Context context) {
        super(context);
        init(context);
    }

    public SingleIconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Typeface typeface = TypefaceUtil.getTypeface(context, "fontawesome");
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
