/*
 * Pairs a row's ButtonHolder with its ItemViewHolder; both fields start null.
 */
package com.tencent.huanji.adapter;

/**
 * 下载管理列表项的复合ViewHolder
 */
public class HolderPair {
    public ButtonHolder holder;
    public ItemViewHolder itemHolder;
}
