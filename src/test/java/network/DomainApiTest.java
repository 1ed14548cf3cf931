package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.util.List;

import app.network.DomainConfig;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Test;

/** The mirror choice at start: the first candidate that serves the global config wins. */
public class DomainApiTest {

    @After
    public void restore() {
        DomainConfig.instance = null;
        StubServer.start();
    }

    @Test
    public void firstMirrorServingTheConfigIsChosen() {
        String base = StubServer.start();
        String domain = DomainApi.getApi().fetchDomain(upstream -> upstream).blockingGet();
        assertEquals(base + "mirror-a.example/app-files/", domain);
    }

    @Test
    public void mirrorsThatFailAreSkippedAndNoneLeftIsAnError() throws Exception {
        String base = StubServer.start();
        List<String> domains = DomainConfig.getInstance().getDomains();
        // A mirror answering 404 for the config file is passed over for the next one.
        domains.add(0, "https://gone.example/nothing-here/");
        assertEquals(base + "mirror-a.example/app-files/",
                DomainApi.getApi().fetchDomain(upstream -> upstream).blockingGet());

        // No mirror reachable (the server is down): the single fails for the caller's fallback.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        try {
            DomainApi.getApi().fetchDomain(upstream -> upstream).blockingGet();
            fail("no mirror answered, yet a domain was chosen");
        } catch (IllegalStateException e) {
            assertEquals("No domain available", e.getMessage());
        }
    }
}
