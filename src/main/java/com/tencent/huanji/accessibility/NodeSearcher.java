package com.tencent.huanji.accessibility;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Click and text helpers over an accessibility node tree. Methods that find something return true
 * only if at least one click succeeded.
 */
public abstract class NodeSearcher {

    private static final String logTag = "<" + NodeSearcher.class.getSimpleName() + "> ";

    /**
     * Shared result of the recursive class-name click. It is reset only at the outer call, so the
     * search must not run on two threads at once.
     */
    boolean matched = false;

    @TargetApi(16)
    private void collectText(AccessibilityNodeInfo info, Set<String> texts, boolean clickable) {
        if (info == null) {
            return;
        }
        int childCount = info.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; ++i) {
                collectText(info.getChild(i), texts, clickable);
            }
        } else if (isButton(info) || isTextView(info)) {
            // For example, a disabled Button still fails isButton, so it never reaches this check.
            if (clickable && (!info.isClickable() || !info.isEnabled() || !info.isVisibleToUser())) {
                return;
            }
            CharSequence txt = info.getText();
            if (!TextUtils.isEmpty(txt)) {
                texts.add(txt.toString().trim());
            }
        }
    }

    public Set<String> getAllTexts(AccessibilityNodeInfo nodeInfo) {
        HashSet<String> texts = new HashSet<String>();
        collectText(nodeInfo, texts, false);
        return texts;
    }

    public Set<String> getClickableTexts(AccessibilityNodeInfo nodeInfo) {
        HashSet<String> texts = new HashSet<String>();
        collectText(nodeInfo, texts, true);
        return texts;
    }

    @TargetApi(18)
    public synchronized boolean clickByViewId(String id_name, AccessibilityNodeInfo nodeInfo) {
        boolean clicked = false;
        if (nodeInfo != null) {
            List<AccessibilityNodeInfo> nodeList = nodeInfo.findAccessibilityNodeInfosByViewId(id_name);
            if (nodeList != null && !nodeList.isEmpty()) {
                for (AccessibilityNodeInfo n : nodeList) {
                    if (n.isClickable()) {
                        boolean ret = performClick(n);
                        clicked = clicked || ret;
                    }
                }
            }
        }
        return clicked;
    }

    @TargetApi(14)
    public synchronized boolean clickByText(String text, AccessibilityNodeInfo nodeInfo, boolean fullMatch) {
        boolean ret = false;
        if (nodeInfo == null || TextUtils.isEmpty(text))
            return false;

        try {
            List<AccessibilityNodeInfo> links = nodeInfo.findAccessibilityNodeInfosByText(text);
            if (links != null && !links.isEmpty()) {
                if (fullMatch) {
                    List<AccessibilityNodeInfo> tempLinks = new ArrayList<AccessibilityNodeInfo>();
                    for (AccessibilityNodeInfo aninfo : links) {
                        if (aninfo.getText().toString().trim().equals(text)) {
                            tempLinks.add(aninfo);
                        }
                    }
                    links = tempLinks;
                }
                for (int i = 0; i < links.size(); i++) {
                    AccessibilityNodeInfo one = links.get(i);
                    if (one != null) {
                        boolean subRet = performClick(one);
                        if (subRet) {
                            ret = true;
                        }
                        // Each matched node is recycled after its click attempt, so the list must
                        // not be used again.
                        one.recycle();
                    }
                }
            }
        } catch (Throwable e) {

        }
        return ret;
    }

    @TargetApi(14)
    private boolean clickByClassNameRecursive(String className, AccessibilityNodeInfo nodeInfo,
            boolean isCallFromOut) {
        if (isCallFromOut) {
            matched = false;
        }
        if (null == nodeInfo || TextUtils.isEmpty(className)) {
            return matched;
        }
        if (nodeInfo.getClassName().equals(className)) {
            boolean ret = performClick(nodeInfo);
            if (ret) {
                matched = true;
            }
        } else {
            int count = nodeInfo.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (clickByClassNameRecursive(className, nodeInfo.getChild(i), false)) {
                        matched = true;
                    }
                }
            }
        }

        return matched;
    }

    public boolean clickByClassName(String className, AccessibilityNodeInfo nodeInfo) {
        return clickByClassNameRecursive(className, nodeInfo, true);
    }

    /**
     * Tries the texts in order and stops after the first one that leads to a successful click.
     */
    public boolean clickByAnyText(String className, String[] anyTexts, AccessibilityNodeInfo nodeInfo) {
        if (null != anyTexts && anyTexts.length > 0) {
            for (String text : anyTexts) {
                if (clickByClassAndText(className, text, nodeInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @TargetApi(14)
    public boolean clickByClassAndText(String className, String text, AccessibilityNodeInfo nodeInfo) {
        boolean ret = false;
        if (nodeInfo == null || TextUtils.isEmpty(className))
            return false;

        if (nodeInfo.getClassName().equals(className)) {
            Set<String> texts = getAllTexts(nodeInfo);
            boolean textMatched = !texts.isEmpty() && texts.contains(text);
            if (textMatched) {
                ret = performClick(nodeInfo);
            }
        } else {
            int count = nodeInfo.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (clickByClassAndText(className, text, nodeInfo.getChild(i))) {
                        return true;
                    }
                }
            }
        }
        return ret;
    }

    @TargetApi(16)
    private boolean performClick(AccessibilityNodeInfo node) {
        if (performClickResult(node) == 0) {
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(16)
    private int performClickResult(AccessibilityNodeInfo node) {
        if (node == null) {
            return -6;
        }
        if (node.isClickable() && node.isVisibleToUser()) {
            if (!node.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                return -3;
            } else {
                return 0;
            }
        } else if (!node.isClickable()) {
            return -1;//noclickable
        } else if (!node.isVisibleToUser()) {
            return -2;//novisible
        } else {
            return -4;//other
        }
    }

    @TargetApi(14)
    public boolean isButton(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getClassName().equals("android.widget.Button") && nodeInfo.isEnabled();
    }

    @TargetApi(14)
    public boolean isTextView(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getClassName().equals("android.widget.TextView") && nodeInfo.isEnabled();
    }
}
