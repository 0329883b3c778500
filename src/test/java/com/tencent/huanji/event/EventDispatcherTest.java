package com.tencent.huanji.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.tencent.huanji.event.listener.UIEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventDispatcherTest {

    @Test
    public void deliversEventsToListenersOfThatIdUntilRemoved() {
        EventDispatcher dispatcher = EventDispatcher.getInstance(null);
        dispatcher.setListener(EventController.getInstance());
        final List<Integer> got = new ArrayList<>();
        UIEventListener listener = new UIEventListener() {
            @Override
            public void handleUIEvent(Message msg) {
                got.add(msg.what);
            }
        };
        dispatcher.addUIEventListener(1009, listener);
        dispatcher.addUIEventListener(1009, listener);
        dispatcher.sendMessage(dispatcher.obtainMessage(1009));
        dispatcher.sendMessage(dispatcher.obtainMessage(1010));
        shadowOf(Looper.getMainLooper()).idle();
        dispatcher.removeUIEventListener(1009, listener);
        dispatcher.sendMessage(dispatcher.obtainMessage(1009));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals(1009, (int) got.get(0));
    }
}
