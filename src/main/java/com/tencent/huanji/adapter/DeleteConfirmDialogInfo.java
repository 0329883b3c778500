/*
 * Supplies the callbacks for the delete confirmation dialog. The left button only reports
 * "13_001", the right button starts DeleteTask on a worker thread, and cancel does nothing.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.TemporaryThreadManager;

// 对话框：删除确认
class DeleteConfirmDialogInfo extends AppConst.TwoBtnDialogInfo {

    final DeleteClickListener parent;

    DeleteConfirmDialogInfo(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLeftBtnClick() {
        STInfoV2 info = new STInfoV2(2024, "13_001", 0, "-1", 200);
        STReporter.reportPage(info);
    }

    @Override
    public void onRightBtnClick() {
        // Runs off the main thread because DeleteTask removes files.
        DeleteTask task = new DeleteTask(this);
        TemporaryThreadManager.get().start(task);
    }

    @Override
    public void onCancell() {
    }

}
