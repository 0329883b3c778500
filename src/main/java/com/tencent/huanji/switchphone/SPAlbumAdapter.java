package com.tencent.huanji.switchphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.similar.ImageBucket;
import com.tencent.huanji.similar.ImageItem;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;

/**
 * Photo albums (MediaStore buckets in the scanned folders): the check picks a whole album, the row
 * opens the album's photos (pathsListener).
 */
public class SPAlbumAdapter extends BaseAdapter {
    final Context context;
    ArrayList<ImageBucket> buckets;
    boolean loading;
    OnEmptyListener emptyListener;
    OnPathsSelectedListener pathsListener;
    SwitchPhoneCallback selectionListener;

    public SPAlbumAdapter(Context context, OnEmptyListener emptyListener, OnPathsSelectedListener pathsListener,
                          SwitchPhoneCallback selectionListener) {
        this.context = context;
        this.emptyListener = emptyListener;
        this.pathsListener = pathsListener;
        this.selectionListener = selectionListener;
    }

    /** Loads the albums off the main thread, then picks the given paths. */
    public void load(ArrayList<String> selected) {
        this.loading = true;
        TemporaryThreadManager.get().start(new AlbumLoadTask(this, selected));
    }

    void updateAlbums(ArrayList<String> selected) {
        updateSelection(selected);
    }

    public ImageBucket getBucket(String name) {
        if (this.buckets != null) {
            for (ImageBucket bucket : this.buckets) {
                if (bucket.bucketName != null && bucket.bucketName.equals(name)) {
                    return bucket;
                }
            }
        }
        return null;
    }

    /** True when every album is picked whole. */
    public boolean getCheckedState() {
        if (this.buckets == null || this.buckets.isEmpty()) {
            return false;
        }
        for (ImageBucket bucket : this.buckets) {
            if (!bucket.selected) {
                return false;
            }
        }
        return true;
    }

    public void setChecked(boolean checked) {
        if (this.buckets != null) {
            for (ImageBucket bucket : this.buckets) {
                if (checked) {
                    bucket.select();
                } else {
                    bucket.deselect();
                }
            }
        }
        updateSelection(getSelected());
    }

    /** Paths of every picked photo. */
    public ArrayList<String> getSelected() {
        ArrayList<String> paths = new ArrayList<>();
        if (this.buckets != null) {
            for (ImageBucket bucket : this.buckets) {
                for (ImageItem item : bucket.items) {
                    if (item.selected) {
                        paths.add(item.path);
                    }
                }
            }
        }
        return paths;
    }

    /** Picks exactly the given photos and tells the selection listener. */
    public void updateSelection(ArrayList<String> paths) {
        long size = 0;
        int total = 0;
        int checked = 0;
        if (this.buckets != null) {
            for (ImageBucket bucket : this.buckets) {
                bucket.selectedImages = new ArrayList<>();
                for (ImageItem item : bucket.items) {
                    item.selected = paths != null && paths.contains(item.path);
                    if (item.selected) {
                        bucket.selectedImages.add(item);
                        size += item.size;
                    }
                }
                bucket.selected = !bucket.items.isEmpty() && bucket.selectedImages.size() == bucket.items.size();
                total += bucket.items.size();
                checked += bucket.selectedImages.size();
            }
        }
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(getCheckedState(), size, "共" + total + "张照片,已选" + checked + "张");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.buckets == null ? 0 : this.buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return this.buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sp_album_item, parent, false);
            holder = new AlbumViewHolder();
            holder.container = convertView;
            holder.checkView = convertView.findViewById(R.id.check);
            holder.iconImage = (TXImageView) convertView.findViewById(R.id.album_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.album_title);
            holder.countText = (TextView) convertView.findViewById(R.id.album_count);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        ImageBucket bucket = this.buckets.get(position);
        holder.titleText.setText(bucket.bucketName);
        holder.countText.setText(bucket.selectedImages.size() + "/" + bucket.items.size());
        holder.checkView.setSelected(bucket.selected);
        if (!bucket.items.isEmpty()) {
            holder.iconImage.updateImageView(bucket.items.get(0).path, R.drawable.pic_default_pic,
                    TXImageView.TXImageViewType.LOCAL_LARGER_IMAGE_THUMBNAIL);
        }
        holder.checkView.setOnClickListener(new AlbumCheckClickListener(this, bucket));
        holder.container.setOnClickListener(new AlbumSelectClickListener(this, bucket));
        return convertView;
    }
}
