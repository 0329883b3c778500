package com.tencent.huanji.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.R;
import com.tencent.huanji.adapter.UserCenterAdapter;
import com.tencent.huanji.adapter.UserCenterItem;
import com.tencent.huanji.component.FooterView;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;

/**
 * Main screen: the user picks old or new phone and the footer starts that flow; the home icon
 * opens the drawer with settings, old-phone recycling and about; a Snackbar offers to restore apps
 * while downloads or uninstalled backup packages remain.
 */
public class SwitchPhoneActivity extends BaseActivity {

    /** Recycling page of the old phone, the one the finish screens open by default. */
    private static final String RECYCLING_LINK = "tsp://webview?url=http%3a%2f%2fmobile.huishoubao.com%2fmobile%2fgetBrands.html%3fpid%3dYOUR_PARTNER_ID%26mode%3d0%26goback%3d1";

    View content;
    DrawerLayout drawerLayout;
    View hj_setting;
    View rlUserIcon;
    private View redDot;
    FooterView mFooterView;
    View mNewPhoneCheckBox;
    View mOldPhoneCheckBox;
    Snackbar mSnackbar;
    boolean isOldPhoneSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_phone);
        content = findViewById(R.id.content_layout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        hj_setting = findViewById(R.id.hj_setting);
        rlUserIcon = findViewById(R.id.rl_user_icon);
        redDot = findViewById(R.id.iv_home_red_dot);
        mOldPhoneCheckBox = findViewById(R.id.old_phone);
        mNewPhoneCheckBox = findViewById(R.id.new_phone);
        mFooterView = (FooterView) findViewById(R.id.footerviewContent);

        ArrayList<UserCenterItem> items = new ArrayList<>();
        items.add(userCenterItem(R.string.uc_setting, "tsp://settings", false));
        items.add(userCenterItem(R.string.uc_recycling_old_phone, RECYCLING_LINK, getPreferences("uc_has_recovery_prompt")));
        items.add(userCenterItem(R.string.uc_about, "tsp://about", false));
        UserCenterAdapter adapter = new UserCenterAdapter(this);
        adapter.setItems(items);
        ((ListView) findViewById(R.id.uc_list)).setAdapter(adapter);

        rlUserIcon.setOnClickListener(new HomeClickListener(this));
        drawerLayout.addDrawerListener(new DrawerListener(this));
        mOldPhoneCheckBox.setOnClickListener(new OldPhoneSelectListener(this));
        mNewPhoneCheckBox.setOnClickListener(new NewPhoneSelectListener(this));
        mFooterView.updateContent(getString(R.string.main_start));
        mFooterView.setFooterViewEnable(false);
        mFooterView.setFooterOnClickListener(new StartSwitchClickListener(this));
        showRedDot(getPreferences("has_home_prompt"));
        TemporaryThreadManager.get().start(new SwitchPhoneWarmupRunnable(this));
        TemporaryThreadManager.get().start(new Wifi5GHzCheckRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        content.post(new SnackbarRunnable(this));
    }

    private UserCenterItem userCenterItem(int title, String link, boolean redDot) {
        UserCenterItem item = new UserCenterItem();
        item.title = getString(title);
        item.link = link;
        item.redDot = redDot;
        return item;
    }

    @Override
    public int getActivityPageId() {
        return 2001;
    }

    void setPhoneTypePreference(String key, int type) {
        ConfigManager.getInstance().put(key, type);
    }

    public static void setPreferences(String key, boolean value) {
        ConfigManager.getInstance().put(key, value);
    }

    /** Prompt flags are on until the user has seen what they point at. */
    public static boolean getPreferences(String key) {
        return ConfigManager.getInstance().getBoolean(key, true);
    }

    void showRedDot(boolean show) {
        redDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    Snackbar snackBarCreateAndShow(int viewId, int textRes, int duration, int actionRes, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(findViewById(viewId), textRes, duration).setAction(actionRes, listener);
        snackbar.show();
        return snackbar;
    }

    static void stReport(SwitchPhoneActivity activity, String slot, int actionId, String extra) {
        STInfoV2 info = new STInfoV2(activity.getActivityPageId(), slot + "_001", activity.getActivityPrePageId(), "-1", actionId);
        info.extraData = extra;
        STReporter.reportPage(info);
    }
}
