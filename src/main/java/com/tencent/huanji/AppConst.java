/*
 * Gathers shared constants and UI description types: string keys, login-type and entry-source
 * integer codes, enums for app states, switches and identities, and abstract dialog descriptions
 * whose callbacks subclasses supply. Interface fields are implicitly public static final and the
 * nested types are implicitly static, so they are used without an implementing class or an
 * enclosing instance.
 */
package com.tencent.huanji;

import android.view.View;

import java.util.ArrayList;

public abstract interface AppConst
{
  /**
   * A different key from KEY_ERROR_MSG below; the two strings are not interchangeable.
   */
  public static final String KEY_ERRMSG = "ERRMSG";
  public static final String KEY_RET = "quicklogin_ret";
  public static final String KEY_QUICKLOGIN_UIN = "quicklogin_uin";
  public static final String KEY_QUICKLOGIN_BUFFER = "quicklogin_buff";
  public static final String KEY_QUICKLOGIN_BUFFER_STR = "quicklogin_buff_str";
  public static final String KEY_OPENID = "openId";
  public static final String KEY_ACCESSTOKEN = "accessToken";
  public static final String KEY_ERROR_MSG = "error_msg";
  public static final int LOGIN_TYPE_Q_QUICKLOGIN_DIRECT = 1;
  public static final int LOGIN_TYPE_Q_QUICKLOGIN_SELECT = 2;
  public static final int LOGIN_TYPE_Q_NO_WX = 4;
  public static final String KEY_LOGIN_TYPE = "login_type";
  public static final String KEY_LOGIN_ANIM = "login_anim";
  /**
   * Entry-source codes run from 0 to 19 without gaps, with KEY_FROM_TYPE declared among them.
   */
  public static final int FROM_DEFAULT = 0;
  public static final String KEY_FROM_TYPE = "from";
  public static final int FROM_SHARE = 1;
  public static final int FROM_COLLECTION = 2;
  public static final int FROM_TAKE_NO = 3;
  public static final int FROM_ALPHA = 4;
  public static final int FROM_QQ = 5;
  public static final int FROM_APPBAR = 6;
  public static final int FROM_CONNECTOR = 7;
  public static final int FROM_ACCOUNT = 8;
  public static final int FROM_GUESS_FAVOR = 9;
  public static final int FROM_APP_BACKUP = 10;
  public static final int FROM_APPDETAIL_SEND_TOPIC = 11;
  public static final int FROM_APPDETAIL_SEND_TOPIC_SHOW_INFO = 12;
  public static final int FROM_RANK_FRIENDS = 13;
  public static final int FROM_PLUGIN = 14;
  public static final int FROM_PRIVACY_PROTECTION = 15;
  public static final int FROM_GUIDE = 16;
  public static final int FROM_FREEWIFI = 17;
  public static final int FROM_RECOVER_OLD_APPS = 18;
  public static final int FROM_COMMENT_WANT_COMMENT = 19;
  public static final String KEY_OPEN_APPID = "openAppId";
  /**
   * A meta-data key name, not a bundle key like the ones above.
   */
  public static final String KEY_META_DATA_GRAY_CODE = "com.tencent.android.qqdownloader.GRAY_CODE";
  
  /** State of an app's download/install button. */
  public static enum AppState
  {
    DOWNLOAD,  DOWNLOADING,  PAUSED,  DOWNLOADED,  INSTALLED,  UPDATE,  FAIL,  QUEUING,  INSTALLING,  UNINSTALLING,  ILLEGAL,  SDKUNSUPPORT;
  }

  /** The two smart-download switches: updates and new downloads. */
  public static enum WISE_DOWNLOAD_SWITCH_TYPE
  {
    UPDATE,  NEW_DOWNLOAD;
  }

  public static enum IdentityType
  {
    /**
     * The fourth constant is named IdentityType, the same as its enum.
     */
    NONE,  MOBILEQ,  WX,  IdentityType,  WXCODE;
  }

  /**
   * Holds the settings shared by every dialog description. The class is abstract without any
   * abstract method, so only subclasses are created. By default a dialog is cancelable, also by a
   * touch outside it, has page id 2000 and follows the system width.
   */
  public abstract class DialogInfo
  {
    public int pageId = 2000;
    public String contentRes;
    public String titleRes;
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    public boolean blockCaller;
    public boolean widthFollowSystem = true;

    public DialogInfo() {}
  }

  /**
   * Adds one button and a title flag that is on by default. Subclasses must implement the click
   * and cancel callbacks.
   */
  public abstract class OneBtnDialogInfo
    extends AppConst.DialogInfo
  {
    public boolean hasTitle = true;
    public String btnTxtRes;

    public OneBtnDialogInfo()
    {
      super();
    }

    public abstract void onBtnClick();

    public abstract void onCancell();
  }

  public abstract class TwoBtnDialogInfo
    extends AppConst.DialogInfo
  {
    /**
     * Unlike the one-button and radio-group variants, this one shows no title by default.
     */
    public boolean hasTitle = false;
    public View extraMsgView = null;
    public String lBtnTxtRes;
    public String rBtnTxtRes;
    public String rBtnTailTxtRes;
    public int rBtnTextColorResId;
    public int rBtnBackgroundResId;

    public TwoBtnDialogInfo()
    {
      super();
    }

    public abstract void onLeftBtnClick();

    public abstract void onRightBtnClick();

    public abstract void onCancell();
  }

  public abstract class RadioGroupDialogInfo
    extends AppConst.DialogInfo
  {
    public boolean hasTitle = true;
    public String lBtnTxtRes;
    public String rBtnTxtRes;
    public int rBtnTextColorResId;
    public int rBtnBackgroundResId;
    /**
     * onItemSelected receives a plain int index, and each item also carries its own index field.
     */
    public ArrayList<AppConst.RadioGroupDialogItemInfo> itemInfos;

    public RadioGroupDialogInfo()
    {
      super();
    }

    public abstract void onLeftBtnClick();

    public abstract void onRightBtnClick();

    public abstract void onCancel();

    public abstract void onItemSelected(int index);
  }

  /**
   * Not abstract, so it is created directly. Every field starts as null or 0.
   */
  public class RadioGroupDialogItemInfo
  {
    public String itemTitle;
    public String itemDes;
    public int index;

    public RadioGroupDialogItemInfo() {}
  }
}
