package com.galderen.vcinemalibrary.notice.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galderen.vcinemalibrary.base.BaseActivity;
import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observed.MineObserved;
import com.galderen.vcinemalibrary.notice.observer.MineObserver;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import stubserver.StubServer;

/**
 * The red dot of the "mine" tab, as the main screen reads it (a MineObserver): the unread counts
 * come from the stand-in's remind list when the older version starts with a signed-in user, and a
 * screen that shows a kind of notice takes it out of the total. Notices name their page by a route.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeManagerTest {

    @Test
    public void theUnreadTotalComesWithTheStartAndDropsAsEachKindIsRead() throws Exception {
        StubServer.start();
        // User 1001 of the data set has an unread praise, an unread comment and a chat message from 1002.
        UserInfoGlobal.getInstance().setUserId(1001);
        int[] unread = {-1};
        MineObserver mainTab = new MineObserver() {
            @Override
            public void receiveMine(NoticeBean msg) {
                unread[0] = msg.getContent().getUnread_message_number();
            }
        };
        MineObserved.getInstance().add(mainTab);
        try {
            Robolectric.buildActivity(BaseActivity.class).setup();
            for (int i = 0; i < 500 && unread[0] != 3; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(3, unread[0]);

            NoticeManager.getInstance().setSupportMeMessageIsRead("1001");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, unread[0]);

            NoticeManager.getInstance().setP2PMessageIsRead("1001", "1002");
            NoticeManager.getInstance().setCommentMeMessageIsRead("1001");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, unread[0]);
        } finally {
            MineObserved.getInstance().remove(mainTab);
        }
    }

    @Test
    public void aRouteNamesItsPageAndParameters() {
        PumpkinRouterProtocolParser parser = new PumpkinRouterProtocolParser();
        assertEquals("30002", parser.parseProtocolString("app://30002?id=c9002"));
        assertEquals("30004", parser.parseProtocolString("30004"));
        assertEquals(PumpkinRouterProtocolParser.ERROR_PROTOCOL, parser.parseProtocolString(null));

        HashMap<String, String> params = parser.getProtocolParams("app://640003?id=1001&tab=2");
        assertEquals("1001", params.get("id"));
        assertEquals("2", params.get("tab"));
        assertNull(parser.getProtocolParams("app://61"));
    }
}
