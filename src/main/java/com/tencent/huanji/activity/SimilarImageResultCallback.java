/*
 * Handles finished similar-image scans. While the manager's enabled flag is on, it pre-selects one
 * random image in each group and then turns the flag off. It then posts SimilarImageUpdateTask to
 * the main thread with the groups and the flag value read before clearing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.similar.ImageItem;
import com.tencent.huanji.similar.ScanListener;
import com.tencent.huanji.similar.SimilarImageManager;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

class SimilarImageResultCallback implements ScanListener {

    final SimilarImageActivity activity;

    SimilarImageResultCallback(SimilarImageActivity similarImageActivity) {
        this.activity = similarImageActivity;
    }

    @Override
    public void onScanFinished(ArrayList<ArrayList<ImageItem>> arrayList) {
        if (arrayList != null) {
            // The flag is read once, so a scan that saw it on keeps that value even though it is
            // cleared below.
            boolean enabled = SimilarImageManager.getInstance().getEnabled();
            if (enabled) {
                Random random = new Random();
                Iterator<ArrayList<ImageItem>> it = arrayList.iterator();
                while (it.hasNext()) {
                    ArrayList<ImageItem> group = it.next();
                    Iterator<ImageItem> it2 = group.iterator();
                    // Clearing every item first leaves exactly one selected image per group after
                    // the pick below.
                    while (it2.hasNext()) {
                        it2.next().selected = false;
                    }
                    // mark one randomly chosen image of each group
                    group.get(random.nextInt(group.size())).selected = true;
                }
                // With the flag cleared, later scans skip the random pick, and the update task
                // applies the activity's selection mode instead.
                SimilarImageManager.getInstance().setEnabled(false);
            }
            // A null result posts nothing, so the progress view stays shown.
            HandlerUtils.getMainHandler().post(new SimilarImageUpdateTask(this, arrayList, enabled));
        }
    }
}
