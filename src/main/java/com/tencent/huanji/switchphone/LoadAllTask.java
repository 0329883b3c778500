/*
 * Queries image, audio and video paths and posts them together to the main handler as a
 * PostResultsTask. It then queries document paths and posts them separately as a PostMediaTask.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.datatransfer.modules.AudioFileComposer;
import com.tencent.huanji.datatransfer.modules.DocumentFileComposer;
import com.tencent.huanji.datatransfer.modules.ImageFileComposer;
import com.tencent.huanji.datatransfer.modules.VideoFileComposer;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.ArrayList;

class LoadAllTask implements Runnable {
    final SelectAdapter adapter;

    LoadAllTask(SelectAdapter selectAdapter) {
        this.adapter = selectAdapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        ArrayList<String> arrayList = new ImageFileComposer(this.adapter.context).queryImagePaths();
        ArrayList<String> arrayListQueryAudioPaths = new AudioFileComposer(this.adapter.context).queryAudioPaths();
        ArrayList<String> videoPaths = new VideoFileComposer(this.adapter.context).queryVideoPaths();
        // Posting before the document query lets the image, audio and video rows update without
        // waiting for documents.
        HandlerUtils.getMainHandler().post(new PostResultsTask(this, arrayList, arrayListQueryAudioPaths, videoPaths));
        ArrayList<String> arrayListQueryDocumentPaths = new DocumentFileComposer(this.adapter.context).queryDocumentPaths();
        // Posted after PostResultsTask to the same main handler, so it runs after that task.
        HandlerUtils.getMainHandler().post(new PostMediaTask(this, arrayListQueryDocumentPaths));
    }
}
