package com.tencent.huanji.download.model;

/**
 * Card layout kind; NORMAL is the default for SimpleAppModel.
 */
public enum SimpleAppModel$CARD_TYPE {
    NORMAL,QUALITY,SIMPLE,UNKNOWN;
	
	private SimpleAppModel$CARD_TYPE() {}
}
