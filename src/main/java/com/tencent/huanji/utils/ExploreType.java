package com.tencent.huanji.utils;

/**
 * What a list explores, for SeaLevelUtils' "load finished" text.
 */
public enum ExploreType {
    App, Others
}
