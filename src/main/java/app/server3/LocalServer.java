package app.server3;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.server2.FileServer;
import app.server2.M3u8Handler;
import fi.iki.elonen.NanoHTTPD;
import logging.Logger;

/**
 * The app's local HTTP server: each request goes to the first ParseRule that accepts it
 * (M3u8Handler for /m3u8?url=..., FileServer for /file?path=...). Started once by CoreSetup on a
 * free port, which is kept in AppConfig.serverPort.
 */
public class LocalServer extends NanoHTTPD {

    private static LocalServer instance;

    private final List<ParseRule> rules = new ArrayList<>();

    public LocalServer(int port) {
        super(port);
        rules.add(new M3u8Handler());
        rules.add(new FileServer());
    }

    /**
     * Starts the server once; a failure is logged and the proxy addresses then lead nowhere.
     */
    public static synchronized void startServer() {
        if (instance != null) return;
        try {
            LocalServer server = new LocalServer(0);
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            AppConfig.serverPort = server.getListeningPort();
            instance = server;
        } catch (IOException e) {
            Logger.e(e, "local server failed to start");
        }
    }

    /**
     * "http://host:port/" + path. local: 127.0.0.1 for this device's player; otherwise the Wi-Fi
     * address, so a cast receiver on the network can reach it ("0.0.0.0" without Wi-Fi, which the
     * cast presenters replace).
     */
    public static String buildUrl(boolean local, String path) {
        String host = local ? "127.0.0.1" : NetworkUtils.getIpAddressByWifi();
        return "http://" + host + ":" + AppConfig.getServerPort() + "/" + path;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        for (ParseRule rule : rules) {
            if (rule.canHandle(session, uri)) {
                return rule.serve(session, uri);
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found: " + uri);
    }
}
