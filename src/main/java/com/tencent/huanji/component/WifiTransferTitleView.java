/*
 * Title bar that inflates R.layout.wifitransfer_title_view, wires its back, try-again and user
 * list controls to small listener classes, and switches among status modes. Each show...View
 * method sets the visibility of the connection state row, user list row and try-again button
 * together, and every one except showUserListView also closes the user list popup. updateUserList
 * feeds the shared online user adapter and picks the waiting or user list mode by list size, while
 * a click on the user list row opens a popup listing those users. Callers register a
 * WifiTransferTitleListener for close and retry events and forward onResume and onPause to the
 * download center button.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.adapter.WifiTransferOnlineUserListAdapter;
import com.tencent.huanji.component.download.DownloadCenterButton;
import com.tencent.huanji.component.iconfont.SingleIconFontView;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.util.ArrayList;

public class WifiTransferTitleView extends RelativeLayout
{

    private SingleIconFontView mBackFont;
    private TextView mBackImg;
    private LinearLayout mConnectionStateLayout;
    private TextView mConnectionStateTextView;
    private View mGoBackImage;
    /**
     * Set through setListener and read by the back and try-again listeners; while null, back still
     * closes the popup and try-again does nothing.
     */
    WifiTransferTitleListener mListener;
    /**
     * Created once in initView and kept across popups; each new popup list is bound to this same
     * adapter, so user data survives popup recreation.
     */
    WifiTransferOnlineUserListAdapter mOnlineUserAdapter;
    private TextView mTitleView;
    private Button mTryAgainButton;
    LinearLayout mUserListLayout;
    private TextView mUserListTextView;
    /**
     * Non-null from a user list click until closePopupWindow dismisses it; package-visible so
     * WifiTransferUserListListener can dismiss and replace it.
     */
    PopupWindow popupWindow;
    /**
     * List view inside the current popup; closePopupWindow clears it, so updateUserList re-binds
     * only while a popup list is live.
     */
    ListView mOnlinUserListView;
    private RelativeLayout rlContainer;
    private View vBottomLine;
    private Context mContext = null;
    public DownloadCenterButton showDownloadArea = null;
    public TextView skipBtn = null;

    public WifiTransferTitleView(Context context)
    {
        super(context);
        popupWindow = null;
        mOnlinUserListView = null;
        rlContainer = null;
        vBottomLine = null;
        mContext = context;
        // initView runs after mContext is set, so the child lookups and showResetView see the
        // inflated layout.
        initView(context);
    }

    /**
     * Constructor used for XML inflation; it builds the same children as the code-only
     * constructor.
     */
    public WifiTransferTitleView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        popupWindow = null;
        mOnlinUserListView = null;
        rlContainer = null;
        vBottomLine = null;
        mContext = context;
        initView(context);
    }

    /**
     * The back, try-again and user list ids must exist in the layout, because their click
     * listeners are set without null checks.
     */
    private void initView(Context context)
    {
        // The adapter is built before any popup exists, so updateUserList can store users even
        // while no list view is attached.
        mOnlineUserAdapter = new WifiTransferOnlineUserListAdapter(context);
        LayoutInflater.from(context).inflate(R.layout.wifitransfer_title_view, this);
        mTitleView = (TextView)findViewById(R.id.title_txt);
        mGoBackImage = findViewById(R.id.title_back);
        mBackImg = (TextView)findViewById(R.id.back_img);
        mBackFont = (SingleIconFontView)findViewById(R.id.back_font);
        mConnectionStateLayout = (LinearLayout)findViewById(R.id.wifitransfer_title_connstate);
        mConnectionStateTextView = (TextView)findViewById(R.id.wifitransfer_title_connstate_textview);
        mTryAgainButton = (Button)findViewById(R.id.wifitransfer_title_tryagainbtn);
        mUserListLayout = (LinearLayout)findViewById(R.id.wifitransfer_title_userlist_layout);
        mUserListTextView = (TextView)findViewById(R.id.wifitransfer_title_userlist_textview);
        rlContainer = (RelativeLayout)findViewById(R.id.rl_container);
        vBottomLine = findViewById(R.id.bottom_line);
        showDownloadArea = (DownloadCenterButton)findViewById(R.id.download_page_area);
        skipBtn = (TextView)findViewById(R.id.skipBtn);
        mGoBackImage.setOnClickListener(new WifiTransferCloseListener(this));
        mTryAgainButton.setOnClickListener(new WifiTransferCreateApListener(this));
        mUserListLayout.setOnClickListener(new WifiTransferUserListListener(this));
        // Starts in reset mode, with the connection state, user list and try-again views all
        // hidden.
        showResetView();
    }

    public void setTitle(String s)
    {
        if (mTitleView != null)
        {
            mTitleView.setText(s);
            // 0 is View.VISIBLE, so setting text also shows a title hidden earlier by
            // setTitleVisable.
            mTitleView.setVisibility(0);
        }
    }

    public void setBackBtnText(String s)
    {
        if (mBackImg != null)
        {
            mBackImg.setText(s);
        }
    }

    /**
     * Shows the icon font back control and hides the text one with View.GONE (8), so the text one
     * takes no space.
     */
    public void setBackFontShow()
    {
        if (mBackFont != null)
        {
            mBackFont.setVisibility(0);
        }
        if (mBackImg != null)
        {
            mBackImg.setVisibility(8);
        }
    }

    public void setBackFontColor(int i)
    {
        if (mBackFont != null)
        {
            mBackFont.setTextColor(i);
        }
    }

    /**
     * Unlike the other setters this has no null check, so the title_txt view must exist.
     */
    public void setTitleVisable(int i)
    {
        mTitleView.setVisibility(i);
    }

    public void showResetView()
    {
        mConnectionStateLayout.setVisibility(8);
        mConnectionStateTextView.setVisibility(8);
        mUserListLayout.setVisibility(8);
        closePopupWindow();
        mTryAgainButton.setVisibility(8);
    }

    /**
     * Shows only the connection state row with the wifi_connection_wifiap text.
     */
    public void showCreateAPWifiView()
    {
        mConnectionStateLayout.setVisibility(0);
        mConnectionStateTextView.setVisibility(0);
        mUserListLayout.setVisibility(8);
        closePopupWindow();
        mTryAgainButton.setVisibility(8);
        mConnectionStateTextView.setText(getContext().getString(R.string.wifi_connection_wifiap));
    }

    /**
     * Waiting mode, which updateUserList picks for an empty list.
     */
    public void showWaitClientConnView()
    {
        mConnectionStateLayout.setVisibility(0);
        mConnectionStateTextView.setVisibility(0);
        mUserListLayout.setVisibility(8);
        closePopupWindow();
        mTryAgainButton.setVisibility(8);
        mConnectionStateTextView.setText(getContext().getString(R.string.wifi_waiting_userconn));
    }

    public void showTryAgainView()
    {
        mConnectionStateLayout.setVisibility(8);
        mConnectionStateTextView.setVisibility(8);
        mUserListLayout.setVisibility(8);
        closePopupWindow();
        mTryAgainButton.setVisibility(0);
    }

    /**
     * Labels the user list row by adapter count: with 2 or more users the wifi_onlineuser_count
     * format gets the count, for example 3; with exactly 1 the first user's userName is used; with
     * 0 the previous label stays. The popup is not closed here, so an open list stays visible.
     */
    public void showUserListView()
    {
        mConnectionStateLayout.setVisibility(8);
        mConnectionStateTextView.setVisibility(8);
        mUserListLayout.setVisibility(0);
        if (mOnlineUserAdapter != null)
        {
            int i = mOnlineUserAdapter.getCount();
            if (i > 0)
            {
                if (i > 1)
                {
                    mUserListTextView.setText(getContext().getString(R.string.wifi_onlineuser_count, new Object[] {
                        Integer.valueOf(i)
                    }));
                } else
                {
                    // getItem(0) is cast to UserInfo, so the adapter must hold UserInfo items.
                    UserInfo userinfo = (UserInfo)mOnlineUserAdapter.getItem(0);
                    mUserListTextView.setText(getContext().getString(R.string.wifi_onlineser_info, new Object[] {
                        userinfo.userName
                    }));
                }
            }
        }
        mTryAgainButton.setVisibility(8);
    }

    /**
     * Private; reached only through setSendFileState(true).
     */
    private void showSendingFileView()
    {
        mConnectionStateLayout.setVisibility(0);
        mConnectionStateTextView.setVisibility(0);
        mUserListLayout.setVisibility(8);
        closePopupWindow();
        mTryAgainButton.setVisibility(8);
        mConnectionStateTextView.setText(getContext().getString(R.string.wifi_file_sending));
    }

    /**
     * A null list is ignored, leaving adapter and mode unchanged. Otherwise the users go into the
     * adapter, an open popup list is re-bound, and the mode follows size: 0 users gives the
     * waiting view, any more gives the user list view.
     */
    public void updateUserList(ArrayList<UserInfo> arraylist)
    {
        if (arraylist != null)
        {
            if (mOnlineUserAdapter != null)
            {
                mOnlineUserAdapter.setUsers(arraylist);
                if (mOnlinUserListView != null)
                {
                    mOnlinUserListView.setAdapter(mOnlineUserAdapter);
                }
            }
            if (arraylist.size() == 0)
            {
                showWaitClientConnView();
            } else
            {
                showUserListView();
            }
        }
    }

    public void setListener(WifiTransferTitleListener wifitransfertitlelistener)
    {
        mListener = wifitransfertitlelistener;
    }

    /**
     * Builds a new popup at 75% of this view's current width, so 400 px gives 300; it needs a
     * laid-out view, since width 0 gives a zero-width popup. -2 is WRAP_CONTENT height and true
     * makes the popup focusable.
     */
    protected void initPopuptWindow()
    {
        LinearLayout layout = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.wifitransfer_online_userlist_view, null, false);
        mOnlinUserListView = (ListView)layout.findViewById(R.id.wifitransfer_online_userlistview);
        mOnlinUserListView.setDivider(null);
        // No divider and a transparent ColorDrawable selector remove the list's row separators and
        // selection highlight.
        mOnlinUserListView.setSelector(new ColorDrawable(0));
        int i = (int)((float)getWidth() * 0.75F);
        popupWindow = new PopupWindow(layout, i, -2, true);
        layout.setOnTouchListener(new WifiTransferPopupTouchListener(this));
    }

    /**
     * The popup is dismissed and dropped only when it is showing; the list view reference is
     * cleared on every call.
     */
    public void closePopupWindow()
    {
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
        mOnlinUserListView = null;
    }

    /**
     * false returns to the user list view rather than the waiting view, even when the adapter
     * holds no users.
     */
    public void setSendFileState(boolean flag)
    {
        if (flag)
        {
            showSendingFileView();
        } else
        {
            showUserListView();
        }
    }

    /**
     * No null check; the back_img view must exist.
     */
    public void setBackImageColor(int i)
    {
        mBackImg.setTextColor(i);
    }

    public void setTitleTextColor(int i)
    {
        mTitleView.setTextColor(i);
    }

    /**
     * The host forwards onResume and onPause here so the download center button follows its
     * lifecycle.
     */
    public void onResume()
    {
        if (showDownloadArea != null)
        {
            showDownloadArea.onResume();
        }
    }

    public void onPause()
    {
        if (showDownloadArea != null)
        {
            showDownloadArea.onPause();
        }
    }

    /**
     * true shows the line with VISIBLE (0), false hides it with GONE (8); a missing bottom_line
     * view is ignored.
     */
    public void showBottomLine(boolean flag)
    {
        byte byte0 = 8;
        if (vBottomLine != null)
        {
            View view = vBottomLine;
            if (flag)
            {
                byte0 = 0;
            }
            view.setVisibility(byte0);
        }
    }

    public void setTitleBgColor(int i)
    {
        if (rlContainer != null)
        {
            rlContainer.setBackgroundColor(i);
        }
    }

    /**
     * From API 21 on, the background is mutated first so zero alpha applies only to this view's
     * drawable and not to others sharing its state; older versions set alpha on it directly.
     * Without a background nothing happens.
     */
    public void setTitleTransparent()
    {
        if (rlContainer != null && rlContainer.getBackground() != null)
        {
            if (Build.VERSION.SDK_INT >= 21)
            {
                rlContainer.getBackground().mutate().setAlpha(0);
            } else
            {
                rlContainer.getBackground().setAlpha(0);
            }
        }
    }

    public void showDownloadArea()
    {
        // Visibility is set only when the button is not already VISIBLE.
        if (showDownloadArea != null && showDownloadArea.getVisibility() != 0)
        {
            showDownloadArea.setVisibility(0);
        }
    }

    public void hideDownloadArea()
    {
        if (showDownloadArea != null)
        {
            showDownloadArea.setVisibility(8);
        }
    }

    public void showSkipBtn(android.view.View.OnClickListener onclicklistener)
    {
        // The listener is attached only when the button was hidden, so a second call while it is
        // shown keeps the first listener.
        if (skipBtn != null && skipBtn.getVisibility() != 0)
        {
            skipBtn.setVisibility(0);
            skipBtn.setOnClickListener(onclicklistener);
        }
    }

    public void setRightBtnText(String s)
    {
        if (skipBtn != null)
        {
            skipBtn.setText(s);
        }
    }

    public void hideSkipBtn()
    {
        if (skipBtn != null)
        {
            skipBtn.setVisibility(8);
        }
    }

    /**
     * Hiding the back control with GONE also means its close listener can no longer be clicked.
     */
    public void hideBackBtn()
    {
        if (mGoBackImage != null)
        {
            mGoBackImage.setVisibility(8);
        }
    }
}
