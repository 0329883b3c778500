package com.tencent.huanji.datatransfer;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * What RestoreService's binder offers RestoreController.
 */
public interface RestoreListener
{
	void startRestore();

	void setCallback(RestoreCallback callback);

	void addEntries(int key, ArrayList<String> values);

	void addRestoreData(int key, ArrayList<? extends JceStruct> values);
}
