package com.tencent.huanji.adapter;

/**
 * One row of the drawer's user-center list: a click opens its link through LinkHandler.
 */
public class UserCenterItem {
    public String title;
    public String description;
    public String link;
    public String extra;
    public boolean redDot;
}
