package app.network;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import stubserver.StubServer;

/** Where the app's fixed addresses go: unchanged, or to the local server the setting names. */
public class DomainConfigTest {

    @After
    public void restore() {
        StubServer.start();
    }

    @Test
    public void resolveSendsFixedAddressesToTheConfiguredServerOnly() {
        System.clearProperty(StubServer.PROPERTY);
        assertEquals("https://frodo.example/api/v2/x?q=1", DomainConfig.resolve("https://frodo.example/api/v2/x?q=1"));

        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/frodo.example/api/v2/x?q=1", DomainConfig.resolve("https://frodo.example/api/v2/x?q=1"));
        assertEquals("http://127.0.0.1:9/mirror-a.example/app-files/", new DomainConfig().getDefaultDomain());
    }
}
