package com.tencent.huanji.datatransfer;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Restore data of one type, held by RestoreController until the service connects.
 */
class PendingStructEntries
{
	final int key;
	final ArrayList<? extends JceStruct> values;

	PendingStructEntries(int key, ArrayList<? extends JceStruct> values)
	{
		this.key = key;
		this.values = values;
	}
}
