/*
 * Singleton that turns download and install UI events into AppState changes and delivers them to
 * listeners registered per key. Listeners are held through weak references tied to refQueue. Each
 * addListener call first drains that queue, removes cleared references from every key's list and
 * drops keys left empty. handleUIEvent pulls a package name from the message and maps the event
 * code to a state. dispatchAppState then looks up the package's download task, suppresses some
 * states for silent downloads, and notifies the live listeners stored under that package name.
 */
package com.tencent.huanji.download.manager;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;
import com.tencent.huanji.event.listener.UIEventListener;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class AppStateDispatcher implements UIEventListener {
    /**
     * Created lazily by getInstance.
     */
    public static AppStateDispatcher instance = null;
    /**
     * Maps a key to weak references of its listeners. dispatchAppState looks keys up by package
     * name, so listeners must be registered under the package name to receive events.
     */
    public ConcurrentHashMap<String, ArrayList<WeakReference<AppStateListener>>> listeners = null;
    /**
     * The garbage collector enqueues cleared listener references here, and addListener purges them
     * from the map.
     */
    protected ReferenceQueue<AppStateListener> refQueue;
    public AstApp app = AstApp.getInstance();

    /**
     * Synchronized on the class, so concurrent first calls go through one creation check.
     */
    public static synchronized AppStateDispatcher getInstance() {
        if (instance == null) {
            instance = new AppStateDispatcher();
        }
        return instance;
    }

    /**
     * Registers this object for each event code the switch in handleUIEvent handles. A new case
     * also needs a registration here, or its event never arrives. Code 1022 is registered but has
     * no case, so it causes no dispatch.
     */
    public AppStateDispatcher() {
        app.getEventController().addUIEventListener(1002, this);
        app.getEventController().addUIEventListener(1003, this);
        app.getEventController().addUIEventListener(1005, this);
        app.getEventController().addUIEventListener(1007, this);
        app.getEventController().addUIEventListener(1006, this);
        app.getEventController().addUIEventListener(1008, this);
        app.getEventController().addUIEventListener(1010, this);
        app.getEventController().addUIEventListener(1013, this);
        app.getEventController().addUIEventListener(1012, this);
        app.getEventController().addUIEventListener(1022, this);

        app.getEventController().addUIEventListener(1001, this);

        app.getEventController().addUIEventListener(1032, this);
        app.getEventController().addUIEventListener(1033, this);
        app.getEventController().addUIEventListener(1034, this);
        app.getEventController().addUIEventListener(1035, this);
        app.getEventController().addUIEventListener(1036, this);
        app.getEventController().addUIEventListener(1037, this);
        app.getEventController().addUIEventListener(1071, this);
        // listeners stays null until this line, and dispatchAppState checks for null before
        // reading it.
        listeners = new ConcurrentHashMap<String, ArrayList<WeakReference<AppStateListener>>>();
        refQueue = new ReferenceQueue<AppStateListener>();
    }

    public void addListener(String key, AppStateListener listener) {

        // A null listener or an empty key is ignored.
        if (listener == null || TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (listeners) {
            Reference<? extends AppStateListener> cleared = null;
            Iterator<String> it = null;
            // poll returns null once no more cleared references are waiting, which ends the purge.
            while ((cleared = refQueue.poll()) != null) {
                // A fresh key iterator per polled reference, so every polled reference visits
                // every key.
                it = listeners.keySet().iterator();
                while (it.hasNext()) {
                    String listenerKey = it.next();
                    ArrayList<WeakReference<AppStateListener>> list = listeners.get(listenerKey);
                    // The loop walks a copy, so removing from the live list does not disturb
                    // iteration. Matching is by reference identity with the polled object.
                    ArrayList<WeakReference<AppStateListener>> list2 = new ArrayList<WeakReference<AppStateListener>>();
                    list2.addAll(list);
                    Iterator<WeakReference<AppStateListener>> it2 = list2.iterator();
                    while (it2.hasNext()) {
                        WeakReference<AppStateListener> ref = it2.next();
                        if (ref == cleared) {
                            list.remove(ref);
                        }
                    }
                    // Keys whose lists become empty are removed, so containsKey below means at
                    // least one registration remains.
                    if (list.size() == 0) {
                        listeners.remove(listenerKey);
                    }
                }

            }
            // Registration is checked by identity of the referent. The same listener under the
            // same key is added only once, but it may be registered under several keys.
            if (listeners.containsKey(key)) {
                Iterator<WeakReference<AppStateListener>> it2 = listeners.get(key).iterator();
                while (it2.hasNext()) {
                    WeakReference<AppStateListener> ref = it2.next();
                    AppStateListener registered = ref.get();
                    if (registered == listener) {
                        return;
                    }
                }
                WeakReference<AppStateListener> ref = new WeakReference<AppStateListener>(listener, refQueue);
                ArrayList<WeakReference<AppStateListener>> list = listeners.get(key);
                if (list != null) {
                    list.add(ref);
                } else {
                    list = new ArrayList<WeakReference<AppStateListener>>();
                    list.add(ref);
                    listeners.put(key, list);
                }

            } else {

                // A new key starts with a one-element list.
                WeakReference<AppStateListener> ref = new WeakReference<AppStateListener>(listener, refQueue);
                ArrayList<WeakReference<AppStateListener>> list = new ArrayList<WeakReference<AppStateListener>>();
                list.add(ref);
                listeners.put(key, list);
            }
        }
    }

    @Override
    public void handleUIEvent(Message msg) {

        // If obj is neither a String nor a task bean, pkgName stays empty and the event is
        // ignored.
        String pkgName = "";
        InstallUninstallTaskBean taskBean = null;
        if (msg.obj instanceof String) {
            pkgName = (String) msg.obj;
        } else if (msg.obj instanceof InstallUninstallTaskBean) {
            taskBean = (InstallUninstallTaskBean) msg.obj;
            // For install and uninstall beans, the package name is carried in extraData.
            pkgName = taskBean.extraData;
        }

        if (!TextUtils.isEmpty(pkgName)) {
            // Several codes share a state. 1002, 1003 and 1010 all mean DOWNLOADING, and 1012,
            // 1034, 1036 and 1037 mean ILLEGAL. Only 1032, 1033 and 1034 pass the task bean along.
            switch (msg.what) {
                case 1005:
                    dispatchAppState(pkgName, AppConst.AppState.PAUSED, null);
                    break;
                case 1002:
                case 1003:
                case 1010:
                    dispatchAppState(pkgName, AppConst.AppState.DOWNLOADING, null);
                    break;
                case 1006:
                    dispatchAppState(pkgName, AppConst.AppState.DOWNLOADED, null);
                    break;
                case 1071:
                case 1001:
                    dispatchAppState(pkgName, AppConst.AppState.DOWNLOAD, null);
                    break;
                case 1008:
                    dispatchAppState(pkgName, AppConst.AppState.QUEUING, null);
                    break;
                case 1007:
                    dispatchAppState(pkgName, AppConst.AppState.FAIL, null);
                    break;
                case 1013:
                    dispatchAppState(pkgName, AppConst.AppState.INSTALLED, null);
                    break;
                case 1032:
                    dispatchAppState(pkgName, AppConst.AppState.INSTALLING, taskBean);
                    break;
                case 1033:
                    dispatchAppState(pkgName, AppConst.AppState.INSTALLED, taskBean);
                    break;
                case 1034:
                    dispatchAppState(pkgName, AppConst.AppState.ILLEGAL, taskBean);
                    break;
                case 1035:
                    dispatchAppState(pkgName, AppConst.AppState.UNINSTALLING, null);
                    break;
                case 1037:
                case 1036:
                    dispatchAppState(pkgName, AppConst.AppState.ILLEGAL, null);
                    break;
                case 1012:
                    dispatchAppState(pkgName, AppConst.AppState.ILLEGAL, null);
                    break;
            }
        }
    }

    public void dispatchAppState(String pkgName, AppConst.AppState state, InstallUninstallTaskBean taskBean) {

        // The task may be null when DownloadProxy has nothing for the package. shouldSkipNotify
        // then returns false.
        DownloadTask task = DownloadProxy.getInstance().getTask(pkgName);
        if (shouldSkipNotify(task, state, taskBean)) {
            return;
        }
        if (listeners != null && listeners.size() > 0) {
            ArrayList<WeakReference<AppStateListener>> list = listeners.get(pkgName);
            if (list != null) {
                // Live listeners are copied before any callback runs. Changes to the registered
                // list made during a callback therefore do not affect this delivery.
                ArrayList<AppStateListener> list2 = new ArrayList<AppStateListener>();
                Iterator<WeakReference<AppStateListener>> it = list.iterator();
                while (it.hasNext()) {
                    WeakReference<AppStateListener> ref = it.next();
                    AppStateListener listener = ref.get();
                    list2.add(listener);
                }

                Iterator<AppStateListener> it2 = list2.iterator();
                while (it2.hasNext()) {
                    AppStateListener l = it2.next();
                    // A cleared reference produces null in the snapshot and is skipped.
                    if (l != null) {
                        l.onAppStateChange(pkgName, state);
                    }
                }
            }
        }

    }

    /**
     * Only tasks marked as silent downloads are filtered, and only for QUEUING, DOWNLOADING,
     * PAUSED and FAIL. DOWNLOADED, INSTALLED and the other states still reach listeners.
     */
    public boolean shouldSkipNotify(DownloadTask task, AppConst.AppState state, InstallUninstallTaskBean taskBean) {

        if (task != null && task.isSilentDownload()) {
            if (state == AppConst.AppState.QUEUING || state == AppConst.AppState.DOWNLOADING
                    || state == AppConst.AppState.PAUSED || state == AppConst.AppState.FAIL) {
                return true;
            }
        }
        return false;
    }

}
