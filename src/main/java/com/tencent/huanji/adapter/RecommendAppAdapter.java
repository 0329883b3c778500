package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.huanji.R;
import com.tencent.huanji.component.DownloadButtonForAppDetail;
import com.tencent.huanji.component.EmptyDownloadButtonListener;
import com.tencent.huanji.component.TXDwonloadProcessBar;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.utils.TrafficFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * List of recommended apps (one card each): icon, name, size, download progress and button. A row
 * click shows the app's permissions.
 */
public class RecommendAppAdapter extends BaseAdapter {
    final Context context;
    List<SimpleAppModel> models = new ArrayList<SimpleAppModel>();

    public RecommendAppAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<CardItem> cards) {
        models.clear();
        for (CardItem card : cards) {
            models.add(AppModelFactory.fromCardItem(card));
        }
        notifyDataSetChanged();
    }

    void onItemClick(SimpleAppModel model, View view, int position) {
        Toast.makeText(context, model.permissionText, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendAppHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_app_item, parent, false);
            holder = new RecommendAppHolder(this);
            holder.iconView = (TXImageView) convertView.findViewById(R.id.recommend_app_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.recommend_app_title);
            holder.sizeView = (TextView) convertView.findViewById(R.id.recommend_app_size);
            holder.progressBar = (TXDwonloadProcessBar) convertView.findViewById(R.id.recommend_app_progress);
            holder.downloadButton = (DownloadButtonForAppDetail) convertView.findViewById(R.id.recommend_app_button);
            convertView.setTag(holder);
        } else {
            holder = (RecommendAppHolder) convertView.getTag();
        }
        SimpleAppModel model = models.get(position);
        holder.iconView.updateImageView(model.iconUrl, R.drawable.apk_icon, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        holder.titleView.setText(model.appName);
        holder.sizeView.setText(TrafficFormatter.formatSize(model.fileSize));
        holder.progressBar.setDownloadModel(model);
        holder.downloadButton.setDownloadModel(model);
        holder.downloadButton.setDefaultClickListener(null, new EmptyDownloadButtonListener(), null, holder.progressBar);
        convertView.setOnClickListener(new RecommendItemClickListener(this, position));
        return convertView;
    }
}
