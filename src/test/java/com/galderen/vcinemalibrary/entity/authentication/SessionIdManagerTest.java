package com.galderen.vcinemalibrary.entity.authentication;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/**
 * The session id the older version keeps in its LitePal table: saved at start or login, read back
 * by every request, one row that a new login replaces.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionIdManagerTest {

    @Test
    public void theSessionIsOneRowThatTheNextLoginReplaces() {
        assertEquals("no row yet", "", SessionIdManager.getSessionId());

        SessionBean start = new SessionBean();
        start.setSessionId("s-start");
        SessionIdManager.saveOrUpdateSessionId(start);
        assertEquals("s-start", SessionIdManager.getSessionId());

        SessionBean login = new SessionBean();
        login.setSessionId("s-login");
        SessionIdManager.saveOrUpdateSessionId(login);
        assertEquals("s-login", SessionIdManager.getSessionId());
        assertEquals(1, LitePal.findAll(SessionBean.class).size());
    }
}
