package com.tencent.huanji.utils;

import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.tencent.huanji.AstApp;

/**
 * The alerts played when a transfer finishes.
 */
public class VibrationUtils {

    /** Vibrates once with the on/off pattern (ms). */
    public static void vibrate(Activity activity, long[] pattern) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(pattern, -1);
        }
    }

    /** Plays the default notification sound. */
    public static void playRingtone() {
        Ringtone ringtone = RingtoneManager.getRingtone(AstApp.getInstance(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
