/*
 * One settings option, with its key, type, count and checked flag.
 */
package com.tencent.huanji.switchphone;

public class SettingsItem {
    public boolean checked = false;
    public int count = 0;
    public String key;
    public int type;
}
