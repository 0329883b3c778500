package com.tencent.huanji.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.st.model.STCommonInfo;

/**
 * One recommended app of the finish list: icon, name, size or download progress, description and
 * a download button.
 */
public class SPFinishCommonCardView extends LinearLayout {
    final TXAppIconView iconView;
    final TextView titleView;
    final ListItemInfoView infoView;
    final TextView descView;
    final DownloadButton downloadButton;
    private final View spaceLine;

    public SPFinishCommonCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.sp_finish_app_list_item, this, true);
        this.iconView = (TXAppIconView) findViewById(R.id.app_icon_img);
        this.titleView = (TextView) findViewById(R.id.title);
        this.infoView = (ListItemInfoView) findViewById(R.id.download_info);
        this.descView = (TextView) findViewById(R.id.tv_desc);
        this.downloadButton = (DownloadButton) findViewById(R.id.state_app_btn);
        this.spaceLine = findViewById(R.id.space_line);
    }

    public void setCardModel(SimpleAppModel model, STCommonInfo stInfo, DownloadButtonListener listener) {
        this.iconView.updateImageView(model.iconUrl, R.drawable.pic_defaule, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        this.titleView.setText(model.appName);
        this.infoView.setDownloadModel(model);
        this.infoView.setInfoType(ListItemInfoView.InfoType.SIZE);
        this.descView.setText(model.shortDescription);
        this.downloadButton.setDownloadModel(model);
        this.downloadButton.setDefaultClickListener(stInfo, listener, null, this.downloadButton, this.infoView);
    }

    public void showSpaceLine(boolean show) {
        this.spaceLine.setVisibility(show ? VISIBLE : GONE);
    }
}
