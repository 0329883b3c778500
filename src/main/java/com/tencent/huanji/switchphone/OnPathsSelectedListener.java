/*
 * Callback taking a bucket name and the file paths selected in that bucket.
 */
package com.tencent.huanji.switchphone;

import java.util.ArrayList;

public interface OnPathsSelectedListener {
    void onPathsSelected(String str, ArrayList<String> arrayList);
}
