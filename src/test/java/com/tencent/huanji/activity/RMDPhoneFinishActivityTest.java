package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.server.AppServer;
import com.tencent.huanji.server.LocalServer;
import com.tencent.huanji.server.ServerData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The finish page: the result and the catalogue's recommendations on the new phone, the recycling offer on the old one. */
@RunWith(RobolectricTestRunner.class)
public class RMDPhoneFinishActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder();
        Files.write(new File(data, "catalogue.txt").toPath(), ("com.example.notes\tNotes\t7\t1.7\t10\t0123456789abcdef0123456789abcdef\tTools\tnotes.apk\n"
                + "com.example.chess\tChess\t3\t3.0\t5\tfedcba9876543210fedcba9876543210\tGames\tchess.apk\n").getBytes("UTF-8"));
        Files.write(new File(data, "offers.txt").toPath(), "Pixel 9\t1200\tTrade in\tUp to 1200\tFor your old phone\thttps://offers.invalid/p9\n".getBytes("UTF-8"));
        server = new LocalServer(tmp.newFile(), ServerData.load(data));
        AppServer.start(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void linkOpensFinishPageWithResultAndRecommendations() throws Exception {
        Global.setPhoneStatus(Global.PhoneStatus.NEW_PHONE);
        LinkHandler.handleLink(RuntimeEnvironment.getApplication(), "tsp://sp_finish");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RMDPhoneFinishActivityV2.class.getName(), intent.getComponent().getClassName());
        final RMDPhoneFinishActivityV2 page = Robolectric.buildActivity(RMDPhoneFinishActivityV2.class, intent).setup().get();
        TestWait.until(() -> page.adapter.getCount() > 2);
        List<String> apps = new ArrayList<>();
        for (int i = 0; i < page.adapter.getCount(); i++) {
            if (page.adapter.getItem(i) instanceof SimpleAppModel) {
                apps.add(((SimpleAppModel) page.adapter.getItem(i)).appName);
            }
        }
        assertTrue(apps.toString(), apps.contains("Notes") && apps.contains("Chess"));
        assertEquals(page.getString(R.string.switch_phone_finish), ((TextView) page.headerView.findViewById(R.id.finished_tip)).getText().toString());
    }

    @Test
    public void oldPhoneShowsRecyclingOffer() throws Exception {
        Global.setPhoneStatus(Global.PhoneStatus.OLD_PHONE);
        ShadowBuild.setModel("Pixel 9");
        final RMDPhoneFinishActivityV2 page = Robolectric.buildActivity(RMDPhoneFinishActivityV2.class).setup().get();
        TestWait.until(() -> page.recyclingInfo != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_bottom_layout).getVisibility());
        assertEquals(page.getString(R.string.sp_old_phone_format, "Up to 1200"), ((TextView) page.findViewById(R.id.tv_recycling_info)).getText().toString());
    }
}
