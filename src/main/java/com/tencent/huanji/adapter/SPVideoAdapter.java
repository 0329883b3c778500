package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.localres.LocalMediaLoader;
import com.tencent.huanji.localres.LocalMediaManager;
import com.tencent.huanji.localres.model.LocalAV;
import com.tencent.huanji.switchphone.SwitchPhoneCallback;
import com.tencent.huanji.utils.TrafficFormatter;

import java.util.ArrayList;

/**
 * The videos on the phone (type 2 of the audio/video loader), each with a check; the paths in
 * statusMap are picked once the list has loaded.
 */
public class SPVideoAdapter extends WifiTransferMediaAdapter<LocalAV> {
    /** Paths picked before the list was opened. */
    ArrayList<String> statusMap;

    public SPVideoAdapter(Context context, ArrayList<String> selected, SwitchPhoneCallback listener) {
        super(context);
        this.statusMap = selected;
        setSwitchPhoneListener(listener);
        setLoaderCallback(new VideoSelectionCallback(this));
        this.mediaLoader = LocalMediaManager.getInstance().getLoader(6);
        this.mediaLoader.registerListener(this);
        reloadMedia();
    }

    @Override
    public void onLocalMediaLoaderFinish(LocalMediaLoader<LocalAV> loader, ArrayList<LocalAV> list, boolean refresh) {
        ArrayList<LocalAV> videos = new ArrayList<>();
        for (LocalAV av : list) {
            if (av.type == 2) {
                videos.add(av);
            }
        }
        super.onLocalMediaLoaderFinish(loader, videos, refresh);
    }

    public void setChecked(boolean checked) {
        selectAll(checked);
        this.statusMap = getSelected();
        new VideoSelectionCallback(this).onRefresh();
    }

    public ArrayList<String> getSelected() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; this.selection != null && i < this.selection.size(); i++) {
            if (this.selection.get(i)) {
                paths.add(this.items.get(i).path);
            }
        }
        return paths;
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.sp_media_item, null);
        VideoItemHolder holder = new VideoItemHolder(this);
        holder.selectView = view;
        holder.nameText = (TextView) view.findViewById(R.id.item_title);
        holder.sizeText = (TextView) view.findViewById(R.id.item_size);
        holder.statusText = (TextView) view.findViewById(R.id.check);
        holder.checkView = view.findViewById(R.id.item_mask);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void updateStatusIcon(View view, int position) {
    }

    @Override
    protected void bindView(View view, LocalAV item, int position) {
        VideoItemHolder holder = (VideoItemHolder) view.getTag();
        holder.nameText.setText(item.name);
        holder.sizeText.setText(TrafficFormatter.format(item.size));
        holder.statusText.setSelected(isSelected(position));
        holder.checkView.setVisibility(isSelected(position) ? View.VISIBLE : View.GONE);
        holder.selectView.setOnClickListener(new SelectVideoClickListener(this, position, holder));
    }
}
