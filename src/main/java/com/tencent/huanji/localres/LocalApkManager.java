/*
 * Keeps scanned APK entries in lists held in cacheByType: key 1 gets installed entries, key 2 the
 * rest, key 3 the list built by addToSortedList and key 4 the one built by fillDisplayList.
 * Entries come in through addApkInfo or addToCache. sortCachedLists groups keys 1 and 2 by package
 * and sets selection flags, and rebuildCache derives keys 3 and 4 from them. During a rebuild,
 * latestByPackage holds one candidate per package, which ends up in key 4, and every other entry
 * ends up in key 3.
 */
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

public class LocalApkManager {
    /**
     * Only single map calls are synchronized; the ArrayList values are not. Methods here replace
     * or remove lists, so a list a caller holds may no longer be the mapped one.
     */
    Map<Integer, ArrayList<LocalApkInfo>> cacheByType = Collections.synchronizedMap(new LinkedHashMap<>());
    public boolean changed = false;
    ArrayList<LocalApkInfo> pendingList = new ArrayList<>();
    /**
     * Maps a package name to its newest candidate; filled only inside rebuildCache and cleared at
     * its end.
     */
    HashMap<String, LocalApkInfo> latestByPackage = new HashMap<>();

    public void addApkInfo(LocalApkInfo info) {
        if (info != null) {
            // Both lists are created even when only one receives the entry, so keys 1 and 2 both
            // exist afterwards.
            ArrayList<LocalApkInfo> notInstalledList = cacheByType.get(Integer.valueOf(2));
            if (notInstalledList == null) {
                notInstalledList = new ArrayList<>();
                cacheByType.put(Integer.valueOf(2), notInstalledList);
            }
            ArrayList<LocalApkInfo> installedList = cacheByType.get(Integer.valueOf(1));
            if (installedList == null) {
                installedList = new ArrayList<>();
                cacheByType.put(Integer.valueOf(1), installedList);
            }
            if (info.mInstall) {
                installedList.add(info);
            } else {
                notInstalledList.add(info);
            }
        }
    }

    public void sortCachedLists() {
        List<LocalApkInfo> list = cacheByType.get(Integer.valueOf(2));
        if ((list != null) && (!list.isEmpty())) {
            // Sorting comes first because dedupeByPackage keeps packages in first-appearance
            // order, so the order of the groups follows this sort.
            ApkSorter.sortByUsage(list);
            // The list is replaced by a new one. Here each package's first entry keeps its
            // selection, while key 1 below passes true, so all of its entries are marked selected.
            ArrayList<LocalApkInfo> deduped = dedupeByPackage(list, false);
            cacheByType.put(Integer.valueOf(2), deduped);
        } else {
            cacheByType.remove(Integer.valueOf(2));
        }
        list = cacheByType.get(Integer.valueOf(1));
        if ((list != null) && (!list.isEmpty())) {
            ApkSorter.sortByUsage(list);
            ArrayList<LocalApkInfo> deduped = dedupeByPackage(list, true);
            cacheByType.put(Integer.valueOf(1), deduped);
        } else {
            cacheByType.remove(Integer.valueOf(1));
        }
    }

    public void rebuildCache() {
        ArrayList<LocalApkInfo> list = cacheByType.get(Integer.valueOf(3));
        // Keys 3 and 4 are cleared in place, since addToSortedList and fillDisplayList append to
        // whatever list is mapped.
        if (list != null) {
            list.clear();
        }
        list = cacheByType.get(Integer.valueOf(4));
        if (list != null) {
            list.clear();
        }
        list = cacheByType.get(Integer.valueOf(1));
        if ((list != null) && (!list.isEmpty())) {
            for (LocalApkInfo info : list) {
                // Installed update APKs compete for the per-package candidate; other installed
                // entries go straight to key 3.
                if (info.mIsUpdateApk) {
                    putLatestVersion(info);
                } else {
                    addToSortedList(info);
                }
            }
        }
        ArrayList<LocalApkInfo> notInstalledCopy = null;
        if (cacheByType.get(Integer.valueOf(2)) != null) {
            notInstalledCopy = new ArrayList<>(cacheByType.get(Integer.valueOf(2)));
        }
        if ((notInstalledCopy != null) && (!notInstalledCopy.isEmpty())) {
            long now = System.currentTimeMillis();
            for (LocalApkInfo info : notInstalledCopy) {
                if (info != null) {
                    // Packages modified within the last 30 days
                    if (now - info.mLastModified < 2592000000L) {
                        // The threshold is 30 × 86,400,000 ms. E.g. a file modified 10 days ago
                        // gives 864,000,000 and competes as a candidate, while one 40 days old
                        // goes to key 3.
                        putLatestVersion(info);
                    } else {
                        addToSortedList(info);
                    }
                }
            }
        }
        // fillDisplayList reads the candidates, so it must run before the clear; clearing keeps
        // them out of the next rebuild.
        fillDisplayList();
        latestByPackage.clear();
    }

    public void fillDisplayList() {
        // Appends without clearing key 4; rebuildCache clears it beforehand.
        ArrayList<LocalApkInfo> displayList = cacheByType.get(Integer.valueOf(4));
        if (displayList == null) {
            displayList = new ArrayList<>();
            cacheByType.put(Integer.valueOf(4), displayList);
        }
        ArrayList<LocalApkInfo> updateInternal = new ArrayList<>();
        ArrayList<LocalApkInfo> internalOnly = new ArrayList<>();
        ArrayList<LocalApkInfo> updateOnly = new ArrayList<>();
        ArrayList<LocalApkInfo> others = new ArrayList<>();
        Set<Map.Entry<String, LocalApkInfo>> entries = latestByPackage.entrySet();
        if (entries != null) {
            // HashMap iteration order is unspecified, so the order within each bucket is not
            // stable.
            for (Map.Entry<String, LocalApkInfo> entry : entries) {
                LocalApkInfo latest = entry.getValue();
                if (latest != null) {
                    if ((latest.mIsUpdateApk) && (latest.mIsInternalDownload)) {
                        updateInternal.add(latest);
                    } else if ((latest.mIsUpdateApk) && (!latest.mIsInternalDownload)) {
                        updateOnly.add(latest);
                    } else if ((!latest.mIsUpdateApk) && (latest.mIsInternalDownload)) {
                        internalOnly.add(latest);
                    } else {
                        others.add(latest);
                    }
                }
            }
        }
        // E.g. a candidate with only mIsInternalDownload set lands after every update-and-internal
        // entry but before the update-only ones.
        displayList.addAll(updateInternal);
        displayList.addAll(internalOnly);
        displayList.addAll(updateOnly);
        displayList.addAll(others);
    }

    // Keeps the newest version of each package; the older one goes to the sorted list
    public void putLatestVersion(LocalApkInfo info) {
        if (info != null) {
            Set<String> packageNames = latestByPackage.keySet();
            if ((packageNames != null) && (packageNames.contains(info.mPackageName))) {
                LocalApkInfo existing = latestByPackage.get(info.mPackageName);
                if (existing != null) {
                    boolean isNewer = false;
                    // Newer means a higher mVersionCode, or equal codes and a higher
                    // mGrayVersionCode; e.g. existing 100/2 against incoming 100/3 makes the
                    // incoming entry the candidate. On a full tie the existing entry stays.
                    if (existing.mVersionCode <= info.mVersionCode) {
                        if (existing.mVersionCode == info.mVersionCode) {
                            if (existing.mGrayVersionCode < info.mGrayVersionCode) {
                                isNewer = true;
                            }
                        } else {
                            isNewer = true;
                        }
                    }
                    if (isNewer) {
                        latestByPackage.put(info.mPackageName, info);
                        addToSortedList(existing);
                    } else {
                        addToSortedList(info);
                    }
                }
            } else {
                latestByPackage.put(info.mPackageName, info);
            }
        }
    }

    public void addToSortedList(LocalApkInfo info) {
        ArrayList<LocalApkInfo> sortedList = cacheByType.get(Integer.valueOf(3));
        if (sortedList == null) {
            sortedList = new ArrayList<>();
            cacheByType.put(Integer.valueOf(3), sortedList);
        }
        if ((sortedList != null) && (info != null)) {
            int size = sortedList.size();
            int i;
            // Find the first entry of the same package
            for (i = 0; i < size && !sortedList.get(i).mPackageName.equals(info.mPackageName); i++) {
            }
            // Inserts before the first entry of the same package, or appends when there is none; a
            // match at index 0 also appends. E.g. [A1, B1] plus B2 gives [A1, B2, B1], and plus A2
            // gives [A1, B1, A2].
            if (i == 0) {
                sortedList.add(info);
            } else {
                sortedList.add(i, info);
            }
        }
    }

    public ArrayList<LocalApkInfo> dedupeByPackage(List<LocalApkInfo> list, boolean selectFirst) {
        ArrayList<LocalApkInfo> result = new ArrayList<>();
        if ((list != null) && (!list.isEmpty())) {
            LinkedHashMap<String, ArrayList<LocalApkInfo>> groups = new LinkedHashMap<>();
            for (LocalApkInfo info : new ArrayList<>(list)) {
                if (info != null) {
                    ArrayList<LocalApkInfo> entries = groups.get(info.mPackageName);
                    if (entries == null) {
                        entries = new ArrayList<>();
                        groups.put(info.mPackageName, entries);
                    }
                    entries.add(info);
                }
            }
            for (String packageName : groups.keySet()) {
                ArrayList<LocalApkInfo> group = groups.get(packageName);
                if (group != null) {
                    // Each group is reordered by ApkSorter.sortByName on a copy and marked by its
                    // index there. E.g. [A1, B1, A2] gives the A group followed by B1, which is
                    // index 0 of its group.
                    List<LocalApkInfo> sorted = ApkSorter.sortByName(new ArrayList<>(group));
                    if (sorted != null) {
                        for (int i = 0; i < sorted.size(); i++) {
                            markSelection(sorted.get(i), i, selectFirst);
                        }
                    }
                    result.addAll(sorted);
                }
            }
        }
        return result;
    }

    /**
     * Marks every entry after the first as selected and history. The first entry is marked
     * selected too when selectFirst is true. changed ends false only for an unforced first entry
     * that was already selected.
     */
    public void markSelection(LocalApkInfo info, int index, boolean selectFirst) {
        // changed is overwritten on every call, so after dedupeByPackage it reflects only the last
        // entry of the last group. No flag is ever cleared here.
        changed = true;
        if ((selectFirst) || (index != 0)) {
            info.mIsSelect = true;
            info.mIsSmartSlect = true;
            if (index > 0) {
                info.mIsHistory = true;
            }
        } else if (info.mIsSelect) {
            changed = false;
        }
    }

    public boolean getChanged() {
        return changed;
    }

    public void addToCache(LocalApkInfo info, boolean installed) {
        if (info != null) {
            ArrayList<LocalApkInfo> list;
            if (installed) {
                list = cacheByType.get(Integer.valueOf(1));
                if (list == null) {
                    list = new ArrayList<>();
                    cacheByType.put(Integer.valueOf(1), list);
                }
            } else {
                list = cacheByType.get(Integer.valueOf(2));
                if (list == null) {
                    list = new ArrayList<>();
                    cacheByType.put(Integer.valueOf(2), list);
                }
            }
            list.add(0, info);
        }
    }

    public void removeFromCache(LocalApkInfo info) {
        if (info != null) {
            // Keys are copied because emptied lists are removed from cacheByType inside the loop,
            // which would break iteration over the live key set.
            Iterator<Integer> keys = new HashSet<>(cacheByType.keySet()).iterator();
            while (keys.hasNext()) {
                Integer key = keys.next();
                ArrayList<LocalApkInfo> list = cacheByType.get(key);
                if (list != null) {
                    int i = list.indexOf(info);
                    if (i >= 0) {
                        // If the removed entry is not history, the entry right after it loses
                        // mIsHistory; e.g. removing A1 from [A1, A2] clears A2's flag.
                        if ((!info.mIsHistory) && (list != null) && (list.size() > i + 1)) {
                            i += 1;
                            LocalApkInfo next = list.get(i);
                            if (next != null) {
                                next.mIsHistory = false;
                            }
                        }
                        removeByPath(list, info.mLocalFilePath);
                    }
                }
                // This check runs for every key, so empty lists the entry was never in are dropped
                // too.
                if ((list == null) || (list.isEmpty())) {
                    // The empty list is dropped from cacheByType.
                    cacheByType.remove(key);
                }
            }
        }
    }

    public void addToUpdateList(LocalApkInfo info) {
        if (info != null) {
            ArrayList<LocalApkInfo> installedList = cacheByType.get(Integer.valueOf(1));
            if (installedList == null) {
                installedList = new ArrayList<>();
                cacheByType.put(Integer.valueOf(1), installedList);
            }
            for (int i = 0; i < installedList.size(); i++) {
                LocalApkInfo existing = installedList.get(i);
                if ((existing != null) && (existing.equals(info))) {
                    return;
                }
            }
            ArrayList<Integer> removeIndices = new ArrayList<>();
            ArrayList<LocalApkInfo> notInstalledList = cacheByType.get(Integer.valueOf(2));
            if (notInstalledList != null) {
                // j is the index of the not-installed entry with info's path, or -1, in which case
                // the scan below covers the whole list.
                int j = indexOfPath(notInstalledList, info.mLocalFilePath);
                // Scanning from the end collects indices in descending order, and j is added last
                // as the smallest. That lets removeAtIndices delete them one by one without
                // shifting those still pending. Matching entries are pushed to the front of key 1.
                for (int i = notInstalledList.size() - 1; i > j; i--) {
                    LocalApkInfo candidate = notInstalledList.get(i);
                    if (candidate.mPackageName.equals(info.mPackageName)) {
                        removeIndices.add(Integer.valueOf(i));
                        installedList.add(0, candidate);
                    }
                }
                removeIndices.add(Integer.valueOf(j));
            }
            // E.g. key 2 [X with info's path, A2, B, A3], with A2 and A3 sharing info's package,
            // gives indices [3, 1, 0], key 1 starting [info, A2, A3] and key 2 left as [B].
            installedList.add(0, info);
            if (installedList != null) {
                removeAtIndices(notInstalledList, removeIndices);
                if ((notInstalledList != null) && (!notInstalledList.isEmpty())) {
                    return;
                }
                cacheByType.remove(Integer.valueOf(2));
            }
        }
    }

    /**
     * Returns the first index whose mLocalFilePath equals path, or -1 for a null list, an empty or
     * null path, or no match.
     */
    public int indexOfPath(List<LocalApkInfo> list, String path) {
        if ((list != null) && (!TextUtils.isEmpty(path))) {
            for (int j = 0; j < list.size(); j++) {
                LocalApkInfo info = list.get(j);
                if ((info != null) && (info.mLocalFilePath.equals(path))) {
                    return j;
                }
            }
            return -1;
        }
        return -1;
    }

    public void removeByPath(List<LocalApkInfo> list, String path) {
        if ((list != null) && (!TextUtils.isEmpty(path))) {
            int i = indexOfPath(list, path);
            // With no match, i is -1 and List.remove throws IndexOutOfBoundsException, which is
            // caught, so the list stays unchanged.
            try {
                list.remove(i);
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
            }
        }
    }

    public void removeAtIndices(List<LocalApkInfo> list, List<Integer> indices) {
        if ((list != null) && (indices != null)) {
            int i = 0;
            while (i < indices.size()) {
                // Indices are applied in the given order against the shrinking list, so callers
                // pass them in descending order; values out of range for the current size, such as
                // -1, are skipped.
                int j = indices.get(i).intValue();
                if ((j >= 0) && (j < list.size())) {
                    try {
                        list.remove(j);
                    } catch (Throwable localThrowable) {
                        localThrowable.printStackTrace();
                    }
                }
                i += 1;
            }
        }
    }
}
