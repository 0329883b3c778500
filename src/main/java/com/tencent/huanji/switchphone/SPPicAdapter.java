package com.tencent.huanji.switchphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.similar.ImageItem;

import java.util.ArrayList;

/**
 * The photos of one album in a grid; tapping a photo picks or drops it.
 */
public class SPPicAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<ImageItem> photos;
    SwitchPhoneCallback selectListener;

    public SPPicAdapter(Context context, ArrayList<ImageItem> photos, SwitchPhoneCallback listener) {
        this.context = context;
        this.photos = photos;
        this.selectListener = listener;
    }

    /** True when every photo is picked. */
    boolean getItemType() {
        for (ImageItem photo : this.photos) {
            if (!photo.selected) {
                return false;
            }
        }
        return !this.photos.isEmpty();
    }

    public void setChecked(boolean checked) {
        long size = 0;
        for (ImageItem photo : this.photos) {
            photo.selected = checked;
            size += checked ? photo.size : 0;
        }
        if (this.selectListener != null) {
            this.selectListener.onSelectionChanged(getItemType(), size,
                    "共" + this.photos.size() + "张照片,已选" + (checked ? this.photos.size() : 0) + "张");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sp_pic_item, parent, false);
            holder = new PicViewHolder(this);
            holder.container = convertView;
            holder.thumbnail = (TXImageView) convertView.findViewById(R.id.pic_thumb);
            holder.selectedMask = convertView.findViewById(R.id.pic_mask);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }
        ImageItem photo = this.photos.get(position);
        holder.thumbnail.updateImageView(photo.path, R.drawable.pic_default_pic,
                TXImageView.TXImageViewType.LOCAL_LARGER_IMAGE_THUMBNAIL);
        holder.checkIcon.setSelected(photo.selected);
        holder.selectedMask.setVisibility(photo.selected ? View.VISIBLE : View.GONE);
        holder.container.setOnClickListener(new PicSizeClickListener(this, holder, photo));
        holder.checkIcon.setOnClickListener(new PicCountClickListener(this, holder, photo));
        return convertView;
    }
}
