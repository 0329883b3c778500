package com.tencent.huanji.localres;

import android.text.TextUtils;

import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups apk entries by integer type in cacheByType. Keys 1 and 2 hold entries that came in with
 * mInstall set and not set. Keys 3 and 4 are built from them by rebuildCache.
 */
public class LocalApkManager {
    /**
     * Single map calls are synchronized, but the lists stored in it are plain ArrayLists and are
     * not guarded.
     */
    Map<Integer, ArrayList<LocalApkInfo>> cacheByType = Collections.synchronizedMap(new LinkedHashMap<>());
    public boolean changed = false;
    ArrayList<LocalApkInfo> pendingList = new ArrayList<>();
    HashMap<String, LocalApkInfo> latestByPackage = new HashMap<>();

    public void addApkInfo(LocalApkInfo paramLocalApkInfo) {
        if (paramLocalApkInfo != null) {
            ArrayList<LocalApkInfo> localObject = cacheByType.get(Integer.valueOf(2));
            if (localObject == null) {
                localObject = new ArrayList<>();
                cacheByType.put(Integer.valueOf(2), localObject);
            }
            ArrayList<LocalApkInfo> localArrayList2 = cacheByType.get(Integer.valueOf(1));
            if (localArrayList2 == null) {
                localArrayList2 = new ArrayList<>();
                cacheByType.put(Integer.valueOf(1), localArrayList2);
            }
            if (paramLocalApkInfo.mInstall) {
                localArrayList2.add(paramLocalApkInfo);
            } else {
                localObject.add(paramLocalApkInfo);
            }
        }
    }

    public void sortCachedLists() {
        List<LocalApkInfo> localList = cacheByType.get(Integer.valueOf(2));
        if ((localList != null) && (!localList.isEmpty())) {
            // Entries are sorted before grouping, because grouping keeps the order in which each
            // package first appears.
            ApkSorter.sortByUsage(localList);
            ArrayList<LocalApkInfo> localArrayList = dedupeByPackage(localList, false);
            cacheByType.put(Integer.valueOf(2), localArrayList);
        } else {
            // Empty or missing lists are dropped, so later reads get null rather than an empty
            // list.
            cacheByType.remove(Integer.valueOf(2));
        }
        localList = cacheByType.get(Integer.valueOf(1));
        if ((localList != null) && (!localList.isEmpty())) {
            ApkSorter.sortByUsage(localList);
            ArrayList<LocalApkInfo> localObject = dedupeByPackage(localList, true);
            cacheByType.put(Integer.valueOf(1), localObject);
        } else {
            cacheByType.remove(Integer.valueOf(1));
        }
    }

    /**
     * Rebuilds key 3, the superseded entries, and key 4, the newest entry per package.
     * latestByPackage must start empty, and it is cleared again at the end.
     */
    public void rebuildCache() {
        ArrayList<LocalApkInfo> localObject2 = cacheByType.get(Integer.valueOf(3));
        if (localObject2 != null) {
            localObject2.clear();
        }
        localObject2 = cacheByType.get(Integer.valueOf(4));
        if (localObject2 != null) {
            localObject2.clear();
        }
        localObject2 = cacheByType.get(Integer.valueOf(1));
        if ((localObject2 != null) && (!localObject2.isEmpty())) {
            for (LocalApkInfo info : localObject2) {
                if (info.mIsUpdateApk) {
                    putLatestVersion(info);
                } else {
                    addToSortedList(info);
                }
            }
        }
        ArrayList<LocalApkInfo> localArrayList = null;
        if (cacheByType.get(Integer.valueOf(2)) != null) {
            // Works on a copy of the key-2 list, so changes to the cached list during the walk do
            // not affect it.
            localArrayList = new ArrayList<>(cacheByType.get(Integer.valueOf(2)));
        }
        if ((localArrayList != null) && (!localArrayList.isEmpty())) {
            long l = System.currentTimeMillis();
            for (LocalApkInfo info : localArrayList) {
                if (info != null) {
                    // Packages modified within the last 30 days
                    if (l - info.mLastModified < 2592000000L) {
                        putLatestVersion(info);
                    } else {
                        addToSortedList(info);
                    }
                }
            }
        }
        fillDisplayList();
        latestByPackage.clear();
    }

    /**
     * Appends the newest entries to key 4 in group order: update and internal, then internal only,
     * then update only, then the rest. Within a group the order follows HashMap iteration and is
     * not fixed.
     */
    public void fillDisplayList() {
        ArrayList<LocalApkInfo> localObject1 = cacheByType.get(Integer.valueOf(4));
        if (localObject1 == null) {
            localObject1 = new ArrayList<>();
            cacheByType.put(Integer.valueOf(4), localObject1);
        }
        ArrayList<LocalApkInfo> localArrayList2 = new ArrayList<>();
        ArrayList<LocalApkInfo> localArrayList3 = new ArrayList<>();
        ArrayList<LocalApkInfo> localArrayList4 = new ArrayList<>();
        ArrayList<LocalApkInfo> localArrayList5 = new ArrayList<>();
        Set<Map.Entry<String, LocalApkInfo>> localObject2 = latestByPackage.entrySet();
        if (localObject2 != null) {
            for (Map.Entry<String, LocalApkInfo> localEntry : localObject2) {
                LocalApkInfo localObject3 = localEntry.getValue();
                if (localObject3 != null) {
                    if ((localObject3.mIsUpdateApk) && (localObject3.mIsInternalDownload)) {
                        localArrayList2.add(localObject3);
                    } else if ((localObject3.mIsUpdateApk) && (!localObject3.mIsInternalDownload)) {
                        localArrayList4.add(localObject3);
                    } else if ((!localObject3.mIsUpdateApk) && (localObject3.mIsInternalDownload)) {
                        localArrayList3.add(localObject3);
                    } else {
                        localArrayList5.add(localObject3);
                    }
                }
            }
        }
        localObject1.addAll(localArrayList2);
        localObject1.addAll(localArrayList3);
        localObject1.addAll(localArrayList4);
        localObject1.addAll(localArrayList5);
    }

    // Keeps the newest version of each package; the older one goes to the sorted list
    public void putLatestVersion(LocalApkInfo paramLocalApkInfo) {
        if (paramLocalApkInfo != null) {
            Set<String> localObject1 = latestByPackage.keySet();
            if ((localObject1 != null) && (localObject1.contains(paramLocalApkInfo.mPackageName))) {
                LocalApkInfo localObject2 = latestByPackage.get(paramLocalApkInfo.mPackageName);
                if (localObject2 != null) {
                    boolean bool = false;
                    // The higher version code wins. On equal codes the higher mGrayVersionCode
                    // wins, and a full tie keeps the existing entry.
                    if (localObject2.mVersionCode <= paramLocalApkInfo.mVersionCode) {
                        if (localObject2.mVersionCode == paramLocalApkInfo.mVersionCode) {
                            if (localObject2.mGrayVersionCode < paramLocalApkInfo.mGrayVersionCode) {
                                bool = true;
                            }
                        } else {
                            bool = true;
                        }
                    }
                    if (bool) {
                        latestByPackage.put(paramLocalApkInfo.mPackageName, paramLocalApkInfo);
                        addToSortedList(localObject2);
                    } else {
                        addToSortedList(paramLocalApkInfo);
                    }
                }
            } else {
                latestByPackage.put(paramLocalApkInfo.mPackageName, paramLocalApkInfo);
            }
        }
    }

    /**
     * Inserts just before the first entry with the same package name, so one package's entries
     * stay together. When there is none, or the match is at index 0, the entry is appended.
     */
    public void addToSortedList(LocalApkInfo paramLocalApkInfo) {
        ArrayList<LocalApkInfo> localObject = cacheByType.get(Integer.valueOf(3));
        if (localObject == null) {
            localObject = new ArrayList<>();
            cacheByType.put(Integer.valueOf(3), localObject);
        }
        if ((localObject != null) && (paramLocalApkInfo != null)) {
            int k = localObject.size();
            int i;
            // Find the first entry of the same package
            for (i = 0; i < k && !localObject.get(i).mPackageName.equals(paramLocalApkInfo.mPackageName); i++) {
            }
            if (i == 0) {
                localObject.add(paramLocalApkInfo);
            } else {
                localObject.add(i, paramLocalApkInfo);
            }
        }
    }

    /**
     * Groups entries by package in order of first appearance, sorts each group with sortByName,
     * and flags selection by position. Null entries are dropped.
     */
    public ArrayList<LocalApkInfo> dedupeByPackage(List<LocalApkInfo> paramList, boolean paramBoolean) {
        ArrayList<LocalApkInfo> localArrayList2 = new ArrayList<>();
        if ((paramList != null) && (!paramList.isEmpty())) {
            LinkedHashMap<String, ArrayList<LocalApkInfo>> localObject2 = new LinkedHashMap<>();
            for (LocalApkInfo info : new ArrayList<>(paramList)) {
                if (info != null) {
                    ArrayList<LocalApkInfo> localArrayList1 = localObject2.get(info.mPackageName);
                    if (localArrayList1 == null) {
                        localArrayList1 = new ArrayList<>();
                        localObject2.put(info.mPackageName, localArrayList1);
                    }
                    localArrayList1.add(info);
                }
            }
            for (String packageName : localObject2.keySet()) {
                ArrayList<LocalApkInfo> group = localObject2.get(packageName);
                if (group != null) {
                    List<LocalApkInfo> sorted = ApkSorter.sortByName(new ArrayList<>(group));
                    // A null from sortByName would still reach addAll below and throw.
                    if (sorted != null) {
                        for (int i = 0; i < sorted.size(); i++) {
                            markSelection(sorted.get(i), i, paramBoolean);
                        }
                    }
                    localArrayList2.addAll(sorted);
                }
            }
        }
        return localArrayList2;
    }

    /**
     * Marks every entry after the first as selected and history. The first entry is marked
     * selected too when paramBoolean is true. changed ends false only for an unforced first entry
     * that was already selected.
     */
    public void markSelection(LocalApkInfo paramLocalApkInfo, int paramInt, boolean paramBoolean) {
        changed = true;
        if ((paramBoolean) || (paramInt != 0)) {
            paramLocalApkInfo.mIsSelect = true;
            paramLocalApkInfo.mIsSmartSlect = true;
            if (paramInt > 0) {
                paramLocalApkInfo.mIsHistory = true;
            }
        } else if (paramLocalApkInfo.mIsSelect) {
            changed = false;
        }
    }

    public boolean getChanged() {
        return changed;
    }

    public void addToCache(LocalApkInfo paramLocalApkInfo, boolean paramBoolean) {
        if (paramLocalApkInfo != null) {
            ArrayList<LocalApkInfo> localArrayList2;
            if (paramBoolean) {
                localArrayList2 = cacheByType.get(Integer.valueOf(1));
                if (localArrayList2 == null) {
                    localArrayList2 = new ArrayList<>();
                    cacheByType.put(Integer.valueOf(1), localArrayList2);
                }
            } else {
                localArrayList2 = cacheByType.get(Integer.valueOf(2));
                if (localArrayList2 == null) {
                    localArrayList2 = new ArrayList<>();
                    cacheByType.put(Integer.valueOf(2), localArrayList2);
                }
            }
            // New entries go to the front, ahead of the sorted order.
            localArrayList2.add(0, paramLocalApkInfo);
        }
    }

    /**
     * Removes the entry from every list it is in and drops lists left empty. The key set is
     * iterated from a copy, so removing entries from the map here is allowed.
     */
    public void removeFromCache(LocalApkInfo paramLocalApkInfo) {
        if (paramLocalApkInfo != null) {
            Iterator<Integer> localObject = new HashSet<>(cacheByType.keySet()).iterator();
            while (localObject.hasNext()) {
                Integer localObject2 = localObject.next();
                ArrayList<LocalApkInfo> localObject3 = cacheByType.get(localObject2);
                if (localObject3 != null) {
                    int i = localObject3.indexOf(paramLocalApkInfo);
                    if (i >= 0) {
                        // If a non-history entry is removed, the next one takes over as the head
                        // of its group, so its history flag is cleared.
                        if ((!paramLocalApkInfo.mIsHistory) && (localObject3 != null) && (localObject3.size() > i + 1)) {
                            i += 1;
                            LocalApkInfo next = localObject3.get(i);
                            if (next != null) {
                                next.mIsHistory = false;
                            }
                        }
                        removeByPath(localObject3, paramLocalApkInfo.mLocalFilePath);
                    }
                }
                if ((localObject3 == null) || (localObject3.isEmpty())) {
                    // The empty list is dropped from cacheByType.
                    cacheByType.remove(localObject2);
                }
            }
        }
    }

    /**
     * Moves the entry and every later key-2 entry of the same package into key 1, unless key 1
     * already holds an entry with the same key.
     */
    public void addToUpdateList(LocalApkInfo paramLocalApkInfo) {
        if (paramLocalApkInfo != null) {
            ArrayList<LocalApkInfo> localObject2 = cacheByType.get(Integer.valueOf(1));
            if (localObject2 == null) {
                localObject2 = new ArrayList<>();
                cacheByType.put(Integer.valueOf(1), localObject2);
            }
            for (int i = 0; i < localObject2.size(); i++) {
                LocalApkInfo localObject4 = localObject2.get(i);
                if ((localObject4 != null) && (localObject4.equals(paramLocalApkInfo))) {
                    return;
                }
            }
            ArrayList<Integer> localObject1 = new ArrayList<>();
            ArrayList<LocalApkInfo> localObject4 = cacheByType.get(Integer.valueOf(2));
            if (localObject4 != null) {
                int j = indexOfPath(localObject4, paramLocalApkInfo.mLocalFilePath);
                // Indices are collected from highest to lowest, so removing them in that order
                // does not shift the ones still to go.
                for (int i = localObject4.size() - 1; i > j; i--) {
                    LocalApkInfo localObject3 = localObject4.get(i);
                    if (localObject3.mPackageName.equals(paramLocalApkInfo.mPackageName)) {
                        localObject1.add(Integer.valueOf(i));
                        localObject2.add(0, localObject3);
                    }
                }
                // If the path is not found, j is -1. Then every same-package entry is moved, and
                // the -1 index is ignored on removal.
                localObject1.add(Integer.valueOf(j));
            }
            localObject2.add(0, paramLocalApkInfo);
            if (localObject2 != null) {
                removeAtIndices(localObject4, localObject1);
                if ((localObject4 != null) && (!localObject4.isEmpty())) {
                    return;
                }
                cacheByType.remove(Integer.valueOf(2));
            }
        }
    }

    public int indexOfPath(List<LocalApkInfo> paramList, String paramString) {
        if ((paramList != null) && (!TextUtils.isEmpty(paramString))) {
            for (int j = 0; j < paramList.size(); j++) {
                LocalApkInfo localLocalApkInfo = paramList.get(j);
                if ((localLocalApkInfo != null) && (localLocalApkInfo.mLocalFilePath.equals(paramString))) {
                    return j;
                }
            }
            return -1;
        }
        return -1;
    }

    public void removeByPath(List<LocalApkInfo> paramList, String paramString) {
        if ((paramList != null) && (!TextUtils.isEmpty(paramString))) {
            int i = indexOfPath(paramList, paramString);
            // If the path is not found, the index is -1, and the exception from remove is caught
            // and logged.
            try {
                paramList.remove(i);
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
            }
        }
    }

    /**
     * Removes by index in the given order. Callers must pass indices from highest to lowest,
     * because each removal shifts the later items.
     */
    public void removeAtIndices(List<LocalApkInfo> paramList, List<Integer> paramList1) {
        if ((paramList != null) && (paramList1 != null)) {
            int i = 0;
            while (i < paramList1.size()) {
                int j = paramList1.get(i).intValue();
                if ((j >= 0) && (j < paramList.size())) {
                    try {
                        paramList.remove(j);
                    } catch (Throwable localThrowable) {
                        localThrowable.printStackTrace();
                    }
                }
                i += 1;
            }
        }
    }
}
