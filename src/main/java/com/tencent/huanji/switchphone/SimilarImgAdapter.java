package com.tencent.huanji.switchphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.similar.ImageItem;

import java.util.ArrayList;

/**
 * Groups of similar photos, one photo a row, the first row of each group titled with the group;
 * tapping a photo picks or drops it.
 */
public class SimilarImgAdapter extends BaseAdapter {
    /** Selection modes: pick nothing, or pick all but the first (oldest) photo of each group. */
    public static final int MODE_NONE = 0;
    public static final int MODE_KEEP_FIRST = 1;
    final Context context;
    private ArrayList<ArrayList<ImageItem>> groups = new ArrayList<>();

    public SimilarImgAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(ArrayList<ArrayList<ImageItem>> groups) {
        this.groups = groups;
    }

    public void applySelectionMode(int mode) {
        for (ArrayList<ImageItem> group : this.groups) {
            for (int i = 0; i < group.size(); i++) {
                group.get(i).selected = mode == MODE_KEEP_FIRST && i > 0;
            }
        }
    }

    /** Group and index of a position, e.g. {1, 0} for the first photo of the second group. */
    int[] locate(int position) {
        int group = 0;
        while (position >= this.groups.get(group).size()) {
            position -= this.groups.get(group).size();
            group++;
        }
        return new int[]{group, position};
    }

    /** Stat slot of a position: "03_" group "_" index, counted from 1. */
    String getItemKey(int position) {
        int[] at = locate(position);
        return "03_" + (at[0] + 1) + "_" + (at[1] + 1);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ArrayList<ImageItem> group : this.groups) {
            count += group.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return this.groups.get(at[0]).get(at[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sp_pic_item, parent, false);
            holder = new ImageViewHolder(this);
            holder.itemView = convertView;
            holder.thumb = (TXImageView) convertView.findViewById(R.id.pic_thumb);
            holder.selectedMask = convertView.findViewById(R.id.pic_mask);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        int[] at = locate(position);
        ImageItem item = this.groups.get(at[0]).get(at[1]);
        TextView label = (TextView) convertView.findViewById(R.id.pic_label);
        label.setVisibility(at[1] == 0 ? View.VISIBLE : View.GONE);
        label.setText(this.context.getString(R.string.similar_group, at[0] + 1));
        holder.thumb.updateImageView(item.path, R.drawable.pic_default_pic, TXImageView.TXImageViewType.LOCAL_LARGER_IMAGE_THUMBNAIL);
        holder.checkIcon.setSelected(item.selected);
        holder.selectedMask.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new PhotoSelectListener(this, holder, item, position));
        return convertView;
    }
}
