/*
 * Plain data holder for drawing icon-font glyphs: a size in pixels, lists of texts and colors, an
 * alignment and a typeface.
 */
package com.tencent.huanji.component.iconfont;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class IconFontItem {
    public int sizeInPx;
    public List<String> textList;
    public Paint.Align textAlign;
    public List<Integer> colorList;
    public Typeface typeface;

    /**
     * Both lists start empty and alignment starts as CENTER; typeface stays null and sizeInPx
     * stays 0 until set.
     */
    public IconFontItem() {
        super();
        this.textList = new ArrayList<>();
        this.colorList = new ArrayList<>();
        this.textAlign = Paint.Align.CENTER;
    }
}
