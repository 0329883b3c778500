package com.tencent.huanji.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AstApp.class)
public class Dp2PixTest {

    /** The debug screen opens on its layout and closes when AstApp.exit broadcasts EXIT_APP. */
    @Test
    public void opensAndFinishesOnAppExit() {
        Dp2Pix screen = Robolectric.buildActivity(Dp2Pix.class).setup().get();
        assertNotNull(screen.findViewById(R.id.dp2px));
        assertFalse(screen.isFinishing());
        AstApp.getInstance().exit(AstApp.getInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** Converting with an empty field leaves the screen running and the field empty. */
    @Test
    public void convertingAnEmptyFieldDoesNotCrash() {
        Dp2Pix screen = Robolectric.buildActivity(Dp2Pix.class).setup().get();
        EditText input = (EditText) screen.findViewById(R.id.input);
        input.setText("");
        screen.findViewById(R.id.px2dp).performClick();
        assertEquals("", input.getText().toString());
    }
}
