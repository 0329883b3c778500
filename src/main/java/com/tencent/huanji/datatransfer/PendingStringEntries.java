package com.tencent.huanji.datatransfer;

import java.util.ArrayList;

/**
 * Received file paths of one type, held by RestoreController until the service connects.
 */
class PendingStringEntries
{
	final int key;
	final ArrayList<String> values;

	PendingStringEntries(int key, ArrayList<String> values)
	{
		this.key = key;
		this.values = values;
	}
}
