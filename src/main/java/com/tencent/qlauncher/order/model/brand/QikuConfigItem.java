/*
 * Resolves folder names for this launcher type through a table built from the package's own
 * strings. Names starting with the package name plus ":string" are looked up by their full text in
 * mFolderTitleItem. Other names are returned unchanged, and empty input gives "folder". The first
 * lookup loads the package's resources into the inherited field and fills the table through
 * initTitleMap and addTitle, which depend on the packageName field that getFolderTitle sets first.
 */
package com.tencent.qlauncher.order.model.brand;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qlauncher.order.model.OrderConfigItem;
import com.tencent.qlauncher.order.util.OrderQubeApplicationDebugUtils;

import java.util.HashMap;

public class QikuConfigItem extends OrderConfigItem {

    /**
     * Maps the text of each title_* string to the text of its paired display string; it is built
     * once and then reused.
     */
    private HashMap<String, String> mFolderTitleItem;

    /**
     * Package whose resources addTitle reads; it is set on each matching call.
     */
    private String packageName;

    public QikuConfigItem(Context context) {
        super(context);
    }

    @Override
    protected String getFolderTitle(String packageName, String FolderNameStr) {
        String folderTitle = "folder";
        if (TextUtils.isEmpty(FolderNameStr)
                || TextUtils.isEmpty(packageName)) {
            return folderTitle;
        }
        // 奇酷是系统文件夹名字需要取得res资源的id
        if (FolderNameStr.startsWith(packageName+":string")) {
            // This must be set before initTitleMap so that addTitle resolves identifiers in the
            // right package.
            this.packageName = packageName;
            if (resources == null) {
                try {
                    resources = mPackageManager.getResourcesForApplication(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    OrderQubeApplicationDebugUtils.Loge(tag, Log.getStackTraceString(e));
                    // A missing package gives "folder" for these resource-style names.
                    return  "folder";
                }
            }
            if (null != resources) {
                // The table is filled only on first use and is not rebuilt if a later call passes
                // another package.
                if (mFolderTitleItem == null) {
                    initTitleMap();
                }
                try {
                    // The whole stored name is the key, so it must equal the text of one of the
                    // title_* strings. No entry or an empty value gives "folder", and any
                    // exception keeps the default "folder".
                    if (TextUtils.isEmpty(FolderNameStr) || TextUtils.isEmpty(mFolderTitleItem.get(FolderNameStr))) {
                        folderTitle = "folder";
                    } else {
                        folderTitle = mFolderTitleItem.get(FolderNameStr);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            folderTitle = FolderNameStr;
        }
        return folderTitle;
    }

    /**
     * Registers each title/display resource pair; a later pair whose key text repeats an earlier
     * one replaces it.
     */
    public void initTitleMap() {
        mFolderTitleItem = new HashMap<String, String>();

        addTitle("title_system_folder", "display_system_folder");
        addTitle("title_game_folder", "display_game_folder");
        addTitle("title_security_folder", "display_security_folder");
        addTitle("title_social_folder", "display_socical_folder");
        addTitle("title_audio_folder", "display_audio_folder");
        addTitle("title_news_folder", "display_news_folder");
        addTitle("title_life_folder", "display_life_folder");
        addTitle("title_navigation_folder", "display_navigation_folder");
        addTitle("title_shopping_folder", "display_shopping_folder");
        addTitle("title_photography_folder",
                "display_photography_folder");
        addTitle("title_sport_folder", "display_sport_folder");
        addTitle("title_education_folder", "display_education_folder");
        addTitle("title_wallpaper_folder", "display_wallpaper_folder");
        addTitle("title_finance_folder", "display_finance_folder");
        addTitle("title_business_folder", "display_business_folder");
        addTitle("title_children_folder", "display_children_folder");
        addTitle("title_internet_folder", "display_internet_folder");
        addTitle("title_other_folder", "display_other_folder");
        addTitle("title_other_app_folder", "display_other_app_folder");
        addTitle("title_normal_folder", "folder_name");
        addTitle("title_system_app_folder", "display_system_app_folder");
        addTitle("title_socical_chat_folder", "display_socical_chat_folder");
        addTitle("title_tool_folder", "display_tool_folder");
        addTitle("title_photo_movie_music_folder",
                "display_photo_movie_music_folder");
        addTitle("title_health_life_folder", "display_health_life_folder");
        addTitle("title_travel_map_folder", "display_travel_map_folder");
        addTitle("title_shoping_folder", "display_shoping_folder");
        addTitle("title_recreation_folder", "display_recreation_folder");
        addTitle("title_child_folder", "display_child_folder");
        addTitle("title_finance_money_folder",
                "display_finance_money_folder");
        // Shares its display string with title_wallpaper_folder, so both keys show the same title.
        addTitle("title_wallpaper_tools", "display_wallpaper_folder");
    }

    /**
     * Adds one entry, skipping the pair when the key string is absent, unreadable or empty.
     * Example: if title_game_folder exists but display_game_folder does not, the key's text maps
     * to "folder". Needs resources and packageName to be set beforehand.
     */
    private void addTitle(String key, String value) {
        int resId = resources.getIdentifier(key, "string", packageName);
        String folderKey;
        String folderValue;
        if (resId <= 0) {
            return;
        } else {
            try {
                folderKey = resources.getString(resId);
            } catch (Exception e) {
                return;
            }
        }

        resId = resources.getIdentifier(value, "string", packageName);
        if (resId <= 0) {
            folderValue = "folder";
        } else {
            try {
                folderValue = resources.getString(resId);
            } catch (Exception e) {
                folderValue = "folder";
            }

        }

        if (TextUtils.isEmpty(folderKey)
                || TextUtils.isEmpty(folderValue)) {
            return;
        }

        mFolderTitleItem.put(folderKey, folderValue);
    }
    
}
