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
 * The music on the phone (type 1 of the audio/video loader), each with a check; the paths in
 * statusMap are picked once the list has loaded.
 */
public class SPMusicAdapter extends WifiTransferMediaAdapter<LocalAV> {
    /** Paths picked before the list was opened. */
    ArrayList<String> statusMap;

    public SPMusicAdapter(Context context, ArrayList<String> selected, SwitchPhoneCallback listener) {
        super(context);
        this.statusMap = selected;
        setSwitchPhoneListener(listener);
        setLoaderCallback(new MusicSelectionCallback(this));
        this.mediaLoader = LocalMediaManager.getInstance().getLoader(6);
        this.mediaLoader.registerListener(this);
        reloadMedia();
    }

    @Override
    public void onLocalMediaLoaderFinish(LocalMediaLoader<LocalAV> loader, ArrayList<LocalAV> list, boolean refresh) {
        ArrayList<LocalAV> music = new ArrayList<>();
        for (LocalAV av : list) {
            if (av.type == 1) {
                music.add(av);
            }
        }
        super.onLocalMediaLoaderFinish(loader, music, refresh);
    }

    public void setChecked(boolean checked) {
        selectAll(checked);
        this.statusMap = getSelected();
        new MusicSelectionCallback(this).onRefresh();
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
        MusicItemHolder holder = new MusicItemHolder(this);
        holder.rootView = view;
        holder.titleView = (TextView) view.findViewById(R.id.item_title);
        holder.sizeView = (TextView) view.findViewById(R.id.item_size);
        holder.checkView = (TextView) view.findViewById(R.id.check);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void updateStatusIcon(View view, int position) {
    }

    @Override
    protected void bindView(View view, LocalAV item, int position) {
        MusicItemHolder holder = (MusicItemHolder) view.getTag();
        holder.titleView.setText(item.name);
        holder.sizeView.setText(TrafficFormatter.format(item.size));
        holder.checkView.setSelected(isSelected(position));
        holder.rootView.setOnClickListener(new SelectMusicClickListener(this, position, holder));
    }
}
