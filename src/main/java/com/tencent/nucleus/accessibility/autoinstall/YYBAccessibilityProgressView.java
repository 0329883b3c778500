/*
 * A LinearLayout that shows auto-install progress. It inflates its own layout and registers for
 * seven UI event codes on the app's EventController and for home events. It then updates its text,
 * spinner and visibility as the events arrive. handleUIEvent tracks mStage, and the stage gates
 * later events: 1026 keeps the view hidden after an error, 1028 leaves it alone once finished,
 * 1029 is ignored after an error, and 1030 applies only during install. Event 1024 shows a
 * one-button error dialog behind a static flag and clears InstallTaskManager's tasks. The
 * constructor's registrations are undone only by unregisterListener.
 */
package com.tencent.nucleus.accessibility.autoinstall;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.component.dialog.DialogUtils;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;
import com.tencent.huanji.event.EventController;
import com.tencent.huanji.event.EventDispatcherEnum;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.manager.ErrorHandler;
import com.tencent.huanji.utils.XLog;
import com.tencent.huanji.utils.install.InstallTaskManager;
import com.tencent.nucleus.accessibility.HomeEventManager;
import com.tencent.nucleus.accessibility.HomeEventReceiver;
import com.tencent.nucleus.accessibility.autoset.YYBProgressbarView;

/**
 * 自动安装进度框
 */
public class YYBAccessibilityProgressView extends LinearLayout implements
		UIEventListener {

	public static final String TAG = "Accessibility";
	public TextView mTxt = null;
    public TextView mSubTxt = null;
	public YYBProgressbarView mProgressV = null;
	/**
	 * One dialog info is reused for every 1024 event, and its contentRes is overwritten each time.
	 */
	private AppConst.OneBtnDialogInfo errMsgDialog = new ErrorDialogInfo(this);
	public HomeEventReceiver mHomeEventReceiver = new ProgressHomeEventReceiver(
			this);
	private String mJumpFromWhere = null;
	public Context mContext = null;
	/**
	 * Static, so the guard is shared by all instances; it is set true when the dialog shows, and
	 * this class never sets it back.
	 */
	public static boolean isErrMsgDialogShow = false;

	public static final int STAGE_INSTALL = 1;
	public static final int STAGE_FINISH = 2;
	public static final int STAGE_ERROR = 3;

	/**
	 * Starts at 0, which matches none of the stage constants. On a new view, 1029 shows it, 1028
	 * hides it and 1030 is ignored.
	 */
	public int mStage = 0;

	public YYBAccessibilityProgressView(Context context) {
		super(context);
		this.mContext = context;
		// Inflation runs before registration, so events only arrive once the child views have been
		// looked up.
		initView(context);
		registerListener(context);
	}

	public void initView(Context context) {
		try {
			LayoutInflater.from(context).inflate(
					R.layout.accessibility_install_progress, this);
		} catch (Throwable e) {
			ErrorHandler.getInstance().handleError();
			// On failure the child view fields stay null; the 1025 and 1026 cases check mTxt
			// before using it.
			return;
		}

		mProgressV = (YYBProgressbarView) this.findViewById(R.id.loadingImg);
		mTxt = (TextView) this.findViewById(R.id.txt);
        mSubTxt = (TextView) this.findViewById(R.id.subtxt);
	}

	public void registerListener(Context context) {
		registerUIListener();
		HomeEventManager.getInstance(context).registerReceiver(
				mHomeEventReceiver);
	}

	public void unregisterListener(Context context) {
		unregisterUIListener();
		HomeEventManager.getInstance(context).unregisterReceiver(
				mHomeEventReceiver);
	}

	public void registerUIListener() {
		EventController ec = AstApp.getInstance().getEventController();
		// The same seven codes are removed in unregisterUIListener, so a code added here needs the
		// matching removal there.
		ec.addUIEventListener(1025,
				this);
		ec.addUIEventListener(1026, this);
		ec.addUIEventListener(1027, this);
		ec.addUIEventListener(1024, this);
        ec.addUIEventListener(1028, this);
        ec.addUIEventListener(1029, this);
        ec.addUIEventListener(1030,this);

	}

	public void unregisterUIListener() {
		EventController ec = AstApp.getInstance().getEventController();
		ec.removeUIEventListener(
				1025, this);
		ec.removeUIEventListener(1026,
				this);
		ec.removeUIEventListener(1027,
				this);
		ec.removeUIEventListener(1024,
				this);
		ec.removeUIEventListener(1028, this);
        ec.removeUIEventListener(1029, this);
        ec.removeUIEventListener(1030,this);
	}

	public void hide() {
        this.clearAnimation();
        // Leaves mStage unchanged, so later events are still gated by the stage this view had
        // reached.
        this.setVisibility(View.INVISIBLE);
	}

	public void setJumpFromWhere(String fromWhere) {
		this.mJumpFromWhere = fromWhere;
	}

	@Override
	public void handleUIEvent(Message msg) {
		XLog.i(TAG,
				"<view> handleUIEvent event : "
						+ EventDispatcherEnum.eventTypeToString(msg.what));

		switch (msg.what) {
		case 1025: {
			InstallUninstallTaskBean taskbean = (InstallUninstallTaskBean) msg.obj;
			// A null task moves the stage to install without showing anything.
			if (taskbean == null) {
				mStage = STAGE_INSTALL;
				break;
			}

            String name = "";
            // The name is cut only when longer than 12 characters, and then to 10 plus "...". A
            // 15-character name shows as 13 characters; a 12-character name shows whole.
            if (taskbean.h.length() > 12) {
                name = taskbean.h.substring(0, 10) + "...";
            } else {
                name = taskbean.h;
            }

            if (mTxt == null) {
                break;
            }
            mTxt.setText(String.format(mContext
                            .getString(R.string.accessibility_install_installing),
                    name));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTxt.getLayoutParams();
            // With arg1 equal to 0 only the main line shows, with a 20px top margin. Any other
            // arg1 is formatted into the subtext, and the top margin drops to 5px.
            if (msg.arg1 == 0){
                lp.setMargins(0,20,0,0);
                mTxt.setLayoutParams(lp);
                mSubTxt.setVisibility(GONE);
            }else{
                lp.setMargins(0,5,0,0);
                mTxt.setLayoutParams(lp);
                mSubTxt.setVisibility(VISIBLE);
                mSubTxt.setText(String.format(mContext.getString(R.string.accessibility_install_installing_subtext),msg.arg1));
            }

			// An animation failure is logged and reported, but the view is still shown and the
			// stage still set.
			try {
				mProgressV.startAnim();
			} catch (Throwable e) {
				XLog.e(TAG, "handleUIEvent progress", e);
				ErrorHandler.getInstance().handleError();
			}
			this.setVisibility(View.VISIBLE);
			mStage = STAGE_INSTALL;
		}
			break;
		case 1026: {
			try {
				mProgressV.stopAnim();
			} catch (Throwable e) {
				XLog.e(TAG, "handleUIEvent finish", e);
			}

            if (mTxt != null) {
                // arg1 fills the success line and arg2 fills the subline.
                mTxt.setText(String.format(mContext.getString(R.string.accessibility_install_suc), msg.arg1));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTxt.getLayoutParams();
                lp.setMargins(0, 12, 0, 0);
                mTxt.setLayoutParams(lp);
                mTxt.setVisibility(VISIBLE);
                mSubTxt.setText(String.format(mContext.getString(R.string.accessibility_install_suc_sub),msg.arg2));
                lp = (LinearLayout.LayoutParams) mSubTxt.getLayoutParams();
                lp.setMargins(0, 12, 0, 0);
                mSubTxt.setLayoutParams(lp);
                mSubTxt.setVisibility(VISIBLE);
                this.clearAnimation();
                // After an error the texts are still updated but the view stays hidden; the stage
                // becomes finish either way.
                if (mStage != STAGE_ERROR){
                    this.setVisibility(View.VISIBLE);
                }

                mStage = STAGE_FINISH;

                // Only when the view was opened from "appinstall" does success open the
                // app-restore link, with an empty bundle.
                if ("appinstall".equals(mJumpFromWhere)) {
                    Bundle bundle = new Bundle();
                    LinkHandler.openLink(mContext, "tsp://sp_apprestore", bundle);
                }
            }
		}
			break;
		case 1024: {
			// This case does not change mStage, so later events still see the previous stage.
			clearAnimation();
			this.setVisibility(View.INVISIBLE);
			this.setVisibility(View.GONE);
			InstallUninstallTaskBean taskbean = (InstallUninstallTaskBean) msg.obj;

			// The dialog's content resource is taken from the task's m field.
			errMsgDialog.contentRes = taskbean.m;

			if (!isErrMsgDialogShow) {
				isErrMsgDialogShow = true;
				DialogUtils.show1BtnDialog(errMsgDialog);
			}
			// 清除安装任务
			InstallTaskManager.getInstance().clearTasks();
		}
			break;
		case 1027: {
			clearAnimation();
			this.setVisibility(View.INVISIBLE);
			this.setVisibility(View.GONE);
			// Recording the error stage makes later 1026 events keep the view hidden and makes
			// 1029 events do nothing.
			mStage = STAGE_ERROR;
		}
			break;
        case 1028: {
            // Once the stage is finish, this event neither hides the view nor clears tasks, so the
            // success message stays up.
            if (mStage != STAGE_FINISH) {
                clearAnimation();
                this.setVisibility(View.INVISIBLE);
                this.setVisibility(View.GONE);

                // 清除安装任务
                InstallTaskManager.getInstance().clearTasks();
            }
        }
            break;
        case 1029: {
            // Re-shows the view and restarts the spinner in any stage except error.
            if (mStage != STAGE_ERROR) {
                try {
                    mProgressV.startAnim();
                } catch (Throwable e) {
                    XLog.e(TAG, "handleUIEvent show", e);
                    ErrorHandler.getInstance().handleError();
                }
                this.setVisibility(View.VISIBLE);
            }
        }
            break;
        case 1030:
        {
            if (mStage == STAGE_INSTALL) {
                String name = (String)msg.obj;
                // The threshold here is 7 characters, with a cut to 6 plus "...". An 8-character
                // name becomes 9 characters; a 7-character name shows whole.
                if (name.length() > 7) {
                    String subStr = name.substring(0, 6);
                    name = subStr + "...";
                }

                mTxt.setText(String.format(mContext.getString(R.string.accessibility_install_installing), name));
                // Requests a redraw after the text update.
                invalidate();
            }
        }
            break;
        default:
            break;
        }
    }
	
}
