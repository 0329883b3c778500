package com.tencent.huanji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.R;
import com.tencent.huanji.component.DownloadButton;
import com.tencent.huanji.component.FPSProgressBar;
import com.tencent.huanji.component.iconfont.SingleIconFontView;
import com.tencent.huanji.component.invalidater.ViewInvalidateMessage;
import com.tencent.huanji.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadInfoWrapper;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.module.AppDetailManager;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.TrafficFormatter;
import com.tencent.huanji.component.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The download manager's list: group 0 the unfinished downloads, group 1 the finished ones, group 2
 * the APK files found in the APK folder that no task owns. Each group header carries its bulk
 * action (pause all / start all, install all, clear).
 */
public class DownloadInfoMultiAdapter extends BaseExpandableListAdapter {

    public enum CreatingTaskStatusEnum {
        NONE, CREATING, FAIL
    }

    public static final int GROUP_DOWNLOADING = 0;
    public static final int GROUP_DOWNLOADED = 1;
    public static final int GROUP_LOCAL = 2;

    final Context context;
    public final ExpandableListView listView;
    final Object lock = new Object();
    /** Unfinished tasks. */
    volatile List<DownloadInfoWrapper> downloadList = new ArrayList<DownloadInfoWrapper>();
    /** Finished tasks. */
    volatile List<DownloadInfoWrapper> downloadInfoList = new ArrayList<DownloadInfoWrapper>();
    /** Local APKs whose app is installed / not installed. */
    final List<DownloadInfoWrapper> installedApkList = new ArrayList<DownloadInfoWrapper>();
    final List<DownloadInfoWrapper> notInstalledApkList = new ArrayList<DownloadInfoWrapper>();
    /** Rows of the local group, as shown. */
    final List<DownloadInfoWrapper> items = new ArrayList<DownloadInfoWrapper>();
    final List<DownloadInfoWrapper> selectedItems = new ArrayList<DownloadInfoWrapper>();
    /** The APK folder must be scanned again on the next refreshList. */
    boolean notifyEnabled = true;
    AppDetailManager appDetailEngine = new AppDetailManager();
    int appDetailRequestId;
    int targetTaskCount;
    final DataChangedListener invalidateHandler = new DataChangedListener(this);
    private final List<List<DownloadInfoWrapper>> groups = new ArrayList<List<DownloadInfoWrapper>>();
    private final Set<String> handledPositions = new HashSet<String>();
    private CreatingTaskStatusEnum creatingTaskStatus = CreatingTaskStatusEnum.NONE;

    public DownloadInfoMultiAdapter(Context context, ExpandableListView listView) {
        this.context = context;
        this.listView = listView;
        appDetailEngine.register(new AppDetailCallback(this));
        rebuildGroups();
    }

    /** The handler that invalidation messages for this list go to. */
    public ViewInvalidateMessageHandler getInvalidateHandler() {
        return invalidateHandler;
    }

    // ---- lists

    /**
     * Reloads the tasks from DownloadProxy, rescans the APK folder when asked, and redraws. The
     * task lists are replaced, not changed, so a running scan (which holds the lock) never waits
     * for the UI thread nor the UI thread for it.
     */
    public void refreshList() {
        List<DownloadInfoWrapper> unfinished = new ArrayList<DownloadInfoWrapper>();
        List<DownloadInfoWrapper> finished = new ArrayList<DownloadInfoWrapper>();
        for (DownloadTask task : DownloadProxy.getInstance().getDownloadTaskList(SimpleDownloadInfo.DownloadType.APK, true)) {
            (task.isCompleted() || task.downloadState == SimpleDownloadInfo.DownloadState.INSTALLING
                    || task.downloadState == SimpleDownloadInfo.DownloadState.INSTALLED
                    ? finished : unfinished).add(new DownloadInfoWrapper(task));
        }
        sortByTime(unfinished);
        sortByTime(finished);
        downloadList = unfinished;
        downloadInfoList = finished;
        if (notifyEnabled) {
            notifyEnabled = false;
            TemporaryThreadManager.get().start(new LocalApkScanTask(this));
        }
        rebuildGroups();
        notifyDataSetChanged();
    }

    /** The local group leaves out the APKs of packages that have a task. */
    public void rebuildGroups() {
        Set<String> tasks = new HashSet<String>();
        for (DownloadInfoWrapper wrapper : downloadList) {
            tasks.add(wrapper.appInfo.packageName);
        }
        for (DownloadInfoWrapper wrapper : downloadInfoList) {
            tasks.add(wrapper.appInfo.packageName);
        }
        items.clear();
        for (List<DownloadInfoWrapper> list : new List[]{notInstalledApkList, installedApkList}) {
            for (DownloadInfoWrapper wrapper : new ArrayList<DownloadInfoWrapper>(list)) {
                if (wrapper != null && !tasks.contains(wrapper.appInfo.packageName)) {
                    items.add(wrapper);
                }
            }
        }
        groups.clear();
        groups.add(downloadList);
        groups.add(downloadInfoList);
        groups.add(items);
    }

    /** Redraws the rows with the tasks' current states. */
    public void refreshDownloadState() {
        notifyDataSetChanged();
    }

    void handleInvalidate(ViewInvalidateMessage message) {
        refreshList();
    }

    /** Forgets the row in every list (the task itself is not touched). */
    void removeItem(DownloadInfoWrapper wrapper) {
        synchronized (lock) {
            downloadList.remove(wrapper);
            downloadInfoList.remove(wrapper);
            installedApkList.remove(wrapper);
            notInstalledApkList.remove(wrapper);
            items.remove(wrapper);
            selectedItems.remove(wrapper);
        }
    }

    void resetState() {
        creatingTaskStatus = CreatingTaskStatusEnum.NONE;
        selectedItems.clear();
    }

    /** Paused or failed downloads that "start all" would start. */
    int getStartableCount() {
        int count = 0;
        for (DownloadInfoWrapper wrapper : downloadList) {
            AppConst.AppState state = AppModelFactory.getAppState(wrapper.appInfo, false, false);
            if (state == AppConst.AppState.PAUSED || state == AppConst.AppState.FAIL) {
                count++;
            }
        }
        return count;
    }

    /** True when this row already reported its click for this task (the first call records it). */
    boolean isPositionHandled(int position, DownloadTask task) {
        return !handledPositions.add(position + ":" + task.taskKey);
    }

    public void setCreatingTaskStatus(CreatingTaskStatusEnum status) {
        creatingTaskStatus = status;
    }

    public CreatingTaskStatusEnum getCreatingTaskStatus() {
        return creatingTaskStatus;
    }

    // ---- helpers of the scan and the app-detail callback

    /** A task for an APK file that no download owns: finished, or installed when the app is. */
    DownloadTask toLocalTask(LocalApkInfo apkInfo) {
        DownloadTask task = new DownloadTask();
        task.taskKey = apkInfo.mLocalFilePath;
        task.packageName = apkInfo.mPackageName;
        task.appName = apkInfo.mAppName;
        task.title = apkInfo.mAppName;
        task.versionCode = apkInfo.mVersionCode;
        task.versionName = apkInfo.mVersionName;
        task.filePath = apkInfo.mLocalFilePath;
        task.fileSize = apkInfo.occupySize;
        task.createTime = apkInfo.mLastModified;
        task.downloadState = apkInfo.mInstall ? SimpleDownloadInfo.DownloadState.INSTALLED : SimpleDownloadInfo.DownloadState.SUCC;
        return task;
    }

    /** Newest first. */
    void sortByTime(List<DownloadInfoWrapper> list) {
        Collections.sort(list, (a, b) -> Long.compare(b.appInfo.createTime, a.appInfo.createTime));
    }

    STInfoV2 buildStInfo(SimpleAppModel model) {
        return STInfoFactory.createInfoWithModel(context, model, "03_001", 200, null);
    }

    /**
     * A task made from an app-detail answer: started (or installed when already downloaded) when
     * start is set, then reported and redrawn on a worker thread.
     */
    void startCreatedTask(DownloadTask task, boolean start, STInfoV2 stInfo) {
        if (start) {
            if (task.isCompleted()) {
                DownloadEventHandler.getInstance().installApkIfNeeded(task);
            } else {
                DownloadProxy.getInstance().startDownload(task.taskKey);
            }
        }
        TemporaryThreadManager.get().start(new TaskStatusReporter(this, stInfo, start, task));
    }

    /** The auto-install mode setting ("1" installs when done, "2" only downloads). */
    boolean isInstallMode(String mode) {
        return mode.equals(ConfigManager.getInstance().getString("download_install_mode", "1"));
    }

    /**
     * The row's button: acts on the task by its state (pause, continue, install, open), then
     * shows the new state.
     */
    void updateButton(DownloadButton button, DownloadTask task) {
        SimpleAppModel model = toAppModel(task);
        button.onIconAndBtnClick(model, null, null, null);
        button.updateStateBtn(AppModelFactory.getAppState(DownloadProxy.getInstance().getTask(task.taskKey)));
    }

    static SimpleAppModel toAppModel(DownloadTask task) {
        SimpleAppModel model = new SimpleAppModel();
        model.packageName = task.packageName;
        model.appName = task.appName;
        model.versionCode = task.versionCode;
        model.grayVersionCode = task.grayVersionCode;
        model.appId = task.appId;
        return model;
    }

    // ---- BaseExpandableListAdapter

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public List<DownloadInfoWrapper> getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public DownloadInfoWrapper getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return groupPosition == GROUP_LOCAL ? 1 : 0;
    }

    public String getGroupTitle(int groupPosition) {
        int[] titles = {R.string.download_group_downloading, R.string.download_group_downloaded, R.string.download_group_local};
        return context.getString(titles[groupPosition], getChildrenCount(groupPosition));
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ButtonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.download_group_item, parent, false);
            holder = new ButtonHolder(this);
            holder.root = convertView;
            holder.titleView = (TextView) convertView.findViewById(R.id.group_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.group_subtitle);
            holder.actionButton = (Button) convertView.findViewById(R.id.group_btn);
            convertView.setTag(holder);
        } else {
            holder = (ButtonHolder) convertView.getTag();
        }
        holder.titleView.setText(getGroupTitle(groupPosition));
        holder.subtitleView.setVisibility(View.GONE);
        if (groupPosition == GROUP_DOWNLOADING && creatingTaskStatus != CreatingTaskStatusEnum.NONE) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(creatingTaskStatus == CreatingTaskStatusEnum.CREATING
                    ? R.string.download_creating_tasks : R.string.download_creating_fail);
        }
        holder.actionButton.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.GONE);
        if (groupPosition == GROUP_DOWNLOADING) {
            boolean running = getStartableCount() < getChildrenCount(groupPosition);
            holder.actionButton.setText(running ? R.string.download_pause_all : R.string.download_start_all);
            holder.actionButton.setOnClickListener(running ? new PauseAllClickHandler(this) : new DownloadAllClickListener(this));
        } else if (groupPosition == GROUP_DOWNLOADED) {
            holder.actionButton.setText(R.string.download_install_all);
            holder.actionButton.setOnClickListener(new SelectedInstallClickHandler(this));
        } else {
            holder.actionButton.setText(R.string.download_clear_all);
            holder.actionButton.setOnClickListener(new ClearAllClickListener(this));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DownloadInfoWrapper wrapper = getChild(groupPosition, childPosition);
        return groupPosition == GROUP_LOCAL ? getAppView(wrapper, convertView, parent)
                : getDownloadView(wrapper, childPosition, convertView, parent);
    }

    private View getDownloadView(DownloadInfoWrapper wrapper, int position, View convertView, ViewGroup parent) {
        DownloadItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.download_list_item, parent, false);
            holder = new DownloadItemHolder();
            holder.rootView = convertView;
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.iconView = (TXImageView) convertView.findViewById(R.id.item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.progressBar = (FPSProgressBar) convertView.findViewById(R.id.item_progress);
            holder.sizeView = (TextView) convertView.findViewById(R.id.item_size);
            holder.speedView = (TextView) convertView.findViewById(R.id.item_speed);
            holder.downloadButton = (DownloadButton) convertView.findViewById(R.id.item_btn);
            holder.iconFont = (SingleIconFontView) convertView.findViewById(R.id.item_delete);
            convertView.setTag(holder);
        } else {
            holder = (DownloadItemHolder) convertView.getTag();
        }
        DownloadTask task = wrapper.appInfo;
        holder.itemKey = task.taskKey;
        holder.nameView.setText(TextUtils.isEmpty(task.appName) ? task.packageName : task.appName);
        AppConst.AppState state = AppModelFactory.getAppState(task);
        boolean unfinished = state == AppConst.AppState.DOWNLOADING || state == AppConst.AppState.QUEUING
                || state == AppConst.AppState.PAUSED || state == AppConst.AppState.FAIL;
        holder.progressBar.setVisibility(unfinished ? View.VISIBLE : View.GONE);
        holder.progressBar.setProgress(SimpleDownloadInfo.getProgressPercent(task));
        long total = task.progress != null && task.progress.totalLength > 0 ? task.progress.totalLength : task.fileSize;
        long received = task.progress != null ? task.progress.receivedLength : 0;
        holder.sizeView.setText(unfinished ? TrafficFormatter.format(received) + "/" + TrafficFormatter.format(total)
                : TrafficFormatter.format(total));
        holder.speedView.setText(state == AppConst.AppState.DOWNLOADING && task.progress != null ? task.progress.speed : "");
        STInfoV2 stInfo = buildStInfo(toAppModel(task));
        holder.downloadButton.setDownloadModel(toAppModel(task));
        holder.downloadButton.setOnClickListener(new DownloadActionListener(this, task, holder, stInfo, position));
        holder.iconFont.setOnClickListener(new DeleteClickListener(this, task, stInfo));
        holder.rootView.setOnClickListener(state == AppConst.AppState.FAIL ? v -> showResumePrompt(task)
                : unfinished ? null : v -> showFinishedPrompt(task));
        return convertView;
    }

    /** A failed row: offers to continue the download. */
    private void showResumePrompt(DownloadTask task) {
        AppConst.OneBtnDialogInfo info = new ResumeDownloadDialogListener(this, task);
        info.titleRes = task.appName;
        info.contentRes = context.getString(R.string.download_failed_resume);
        info.btnTxtRes = context.getString(R.string.dialog_continue_download_lbtnres);
        DialogHelper.showDialog(info);
    }

    /** A finished row: offers to install it, or to download it again when its file is gone. */
    private void showFinishedPrompt(DownloadTask task) {
        AppConst.TwoBtnDialogInfo info = task.isFileExist() ? new ReAddDownloadDialogListener(this, true, task)
                : new InstallDetailDialogListener(this, task);
        info.titleRes = task.appName;
        info.contentRes = context.getString(task.isFileExist() ? R.string.download_install_confirm : R.string.download_file_missing);
        info.lBtnTxtRes = context.getString(R.string.cancel);
        info.rBtnTxtRes = context.getString(task.isFileExist() ? R.string.install : R.string.download_again);
        DialogHelper.showDialog(info);
    }

    private View getAppView(DownloadInfoWrapper wrapper, View convertView, ViewGroup parent) {
        AppItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.download_apk_item, parent, false);
            holder = new AppItemHolder(this);
            holder.root = convertView;
            holder.iconView = (ImageView) convertView.findViewById(R.id.apk_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.apk_title);
            holder.descView = (TextView) convertView.findViewById(R.id.apk_desc);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.apk_state);
            convertView.setTag(holder);
        } else {
            holder = (AppItemHolder) convertView.getTag();
        }
        DownloadTask task = wrapper.appInfo;
        holder.titleView.setText(TextUtils.isEmpty(task.appName) ? task.packageName : task.appName);
        holder.descView.setText(context.getString(task.downloadState == SimpleDownloadInfo.DownloadState.INSTALLED
                ? R.string.download_apk_installed : R.string.download_apk_not_installed, TrafficFormatter.format(task.fileSize)));
        return convertView;
    }
}
