package com.galderen.movie.vclog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import cn.vcinema.log.model.terminal.ActionLog;

import com.galderen.movie.vclog.logCollect.CommonLogCollect;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.OtherVersionLog;
import stubserver.StubServer;

/**
 * A user action collected as the screens collect it is kept in the log database, then a forced pass
 * uploads it, zipped and encrypted, to the stand-in log server and removes what was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class VCLogGlobalTest {

    @Test
    public void collectedActionIsStoredThenUploadedAndRemoved() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        VCLogGlobal log = VCLogGlobal.getInstance();
        // As PumpkinGlobal.initLogs starts logging: the defaults, then the common record of this device.
        log.init(context, 30, 10 * 60 * 1000, System.currentTimeMillis());
        new CommonLogCollect(context, "3", "official", "13800000001", "3", "1.0.0", "dev1", "1001").save(true);
        String tag = VCLogGlobal.commonLogCollect.get_tag();

        log.setActionLog("T4", "503");
        List<ActionLog> stored = log.userActionLogOperator.getAllLogByTag(tag);
        assertEquals(1, stored.size());
        assertEquals("T4|503", stored.get(0).getA_1());

        // Tags are server times: the next common record (the forced pass makes one) gets a later one.
        SystemClock.sleep(1000);
        JsonObject upload = awaitUpload(log, "dev1");
        assertEquals("push_info", upload.get("route").getAsString());
        JsonElement action = upload.getAsJsonObject("log").getAsJsonArray("a").get(0);
        assertEquals("T4|503", action.getAsJsonObject().get("a_1").getAsString());
        for (int i = 0; i < 50 && !log.userActionLogOperator.getAllLogByTag(tag).isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(log.userActionLogOperator.getAllLogByTag(tag).isEmpty());
    }

    /**
     * Fifty records without actions wait, as after fifty starts in which nothing was logged: a new
     * action is still sent.
     */
    @Test
    public void actionIsUploadedWhileFiftyRecordsWait() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        VCLogGlobal log = VCLogGlobal.getInstance();
        log.init(context, 30, 10 * 60 * 1000, System.currentTimeMillis());
        for (int i = 0; i < 50; i++) {
            new CommonLogCollect(context, "3", "official", "13800000001", "3", "1.0.0", "idle" + i, "1001").save(true);
            SystemClock.sleep(10);
        }
        new CommonLogCollect(context, "3", "official", "13800000001", "3", "1.0.0", "dev2", "1001").save(true);
        log.setActionLog("T4", "504");

        SystemClock.sleep(1000);
        JsonObject upload = awaitUpload(log, "dev2");
        assertEquals("T4|504", upload.getAsJsonObject("log").getAsJsonArray("a").get(0).getAsJsonObject().get("a_1").getAsString());
    }

    /** Forces send passes until the common record of the given device reaches the log server. */
    private static JsonObject awaitUpload(VCLogGlobal log, String device) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            if (!VCLogGlobal.IS_SENDING) {
                log.checkAndSend(true);
            }
            Thread.sleep(200);
            for (JsonObject u : OtherVersionLog.received()) {
                if (u.getAsJsonObject("log").getAsJsonObject("t").get("t_6").getAsString().equals(device)) {
                    return u;
                }
            }
        }
        throw new AssertionError("no upload reached the log server");
    }
}
