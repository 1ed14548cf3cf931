// Stands in for a WebDav backup server (e.g. dav.jianguoyun.com): a localhost folder served over PROPFIND, MKCOL, PUT, GET and DELETE with basic authentication.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import fi.iki.elonen.NanoHTTPD;

/**
 * Use: {@code String url = WebDavServer.start("user", "pass");} serves a new temporary folder on
 * 127.0.0.1 (a free port) and returns its WebDav address ("http://127.0.0.1:PORT/dav/"), to be
 * entered as the app's WebDav server with that account and password. {@code main} does the same
 * for a separate process (arguments: account, password, optional folder) and prints the address.
 */
public class WebDavServer extends NanoHTTPD {

    private static WebDavServer running;

    private final File root;
    private final String authorization;
    public String base;

    private WebDavServer(File root, String account, String password) {
        super("127.0.0.1", 0);
        this.root = root;
        this.authorization = "Basic " + Base64.getEncoder()
                .encodeToString((account + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    public static synchronized String start(String account, String password) {
        try {
            return start(Files.createTempDirectory("webdav").toFile(), account, password);
        } catch (IOException e) {
            throw new IllegalStateException("webdav folder not created", e);
        }
    }

    /** Starts the shared server once on the given folder; later calls return the same address. */
    public static synchronized String start(File root, String account, String password) {
        if (running == null) {
            try {
                WebDavServer server = new WebDavServer(root, account, password);
                server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                server.base = "http://127.0.0.1:" + server.getListeningPort() + "/dav/";
                running = server;
            } catch (IOException e) {
                throw new IllegalStateException("webdav server did not start", e);
            }
        }
        return running.base;
    }

    /** The folder the running server serves, or null. */
    public static synchronized File root() {
        return running == null ? null : running.root;
    }

    public static synchronized void shutdown() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        String account = args.length > 0 ? args[0] : "user";
        String password = args.length > 1 ? args[1] : "pass";
        System.out.println(args.length > 2 ? start(new File(args[2]), account, password) : start(account, password));
        Thread.currentThread().join();
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!authorization.equals(session.getHeaders().get("authorization"))) {
            Response r = newFixedLengthResponse(Response.Status.UNAUTHORIZED, MIME_PLAINTEXT, "unauthorized");
            r.addHeader("WWW-Authenticate", "Basic realm=\"webdav\"");
            return r;
        }
        String path;
        try {
            path = URLDecoder.decode(session.getUri(), "UTF-8");
        } catch (IOException e) {
            return status(400);
        }
        if (!path.startsWith("/dav")) {
            return status(404);
        }
        String relative = path.substring(4).replaceAll("^/+", "").replaceAll("/+$", "");
        if (relative.contains("..")) {
            return status(403);
        }
        File file = relative.isEmpty() ? root : new File(root, relative);
        try {
            switch (session.getMethod()) {
                case PROPFIND:
                    body(session);
                    return propfind(file, relative, "0".equals(session.getHeaders().get("depth")));
                case MKCOL:
                    if (file.exists()) return status(405);
                    if (!file.getParentFile().isDirectory()) return status(409);
                    return status(file.mkdir() ? 201 : 500);
                case PUT: {
                    byte[] data = body(session);
                    if (file.isDirectory()) return status(405);
                    if (!file.getParentFile().isDirectory()) return status(409);
                    boolean existed = file.exists();
                    Files.write(file.toPath(), data);
                    return status(existed ? 204 : 201);
                }
                case GET:
                    if (!file.isFile()) return status(404);
                    return newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                            new FileInputStream(file), file.length());
                case DELETE:
                    if (!file.exists()) return status(404);
                    return status(delete(file) ? 204 : 500);
                default:
                    return status(405);
            }
        } catch (IOException e) {
            return status(500);
        }
    }

    private Response propfind(File file, String relative, boolean depthZero) {
        if (!file.exists()) {
            return status(404);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><d:multistatus xmlns:d=\"DAV:\">");
        String href = "/dav/" + (relative.isEmpty() ? "" : encode(relative) + (file.isDirectory() ? "/" : ""));
        entry(xml, href, file);
        File[] children = file.listFiles();
        if (!depthZero && file.isDirectory() && children != null) {
            for (File child : children) {
                entry(xml, href + encode(child.getName()) + (child.isDirectory() ? "/" : ""), child);
            }
        }
        xml.append("</d:multistatus>");
        return newFixedLengthResponse(new MultiStatus(), "application/xml; charset=utf-8", xml.toString());
    }

    private static void entry(StringBuilder xml, String href, File file) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        xml.append("<d:response><d:href>").append(href).append("</d:href><d:propstat><d:prop>")
                .append("<d:displayname>").append(escape(file.getName())).append("</d:displayname>")
                .append("<d:getlastmodified>").append(format.format(new Date(file.lastModified()))).append("</d:getlastmodified>")
                .append(file.isDirectory() ? "<d:resourcetype><d:collection/></d:resourcetype>" : "<d:resourcetype/>")
                .append(file.isFile() ? "<d:getcontentlength>" + file.length() + "</d:getcontentlength>" : "")
                .append("</d:prop><d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>");
    }

    /** The request body, read up to its Content-Length (empty without one). */
    private static byte[] body(IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        int remaining = length == null ? 0 : Integer.parseInt(length.trim());
        InputStream in = session.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(remaining, 0));
        byte[] buffer = new byte[8192];
        while (remaining > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0) break;
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    private static String encode(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (out.length() > 0) out.append('/');
            try {
                out.append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            } catch (IOException e) {
                out.append(part);
            }
        }
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Response status(final int code) {
        return newFixedLengthResponse(new Response.IStatus() {
            @Override
            public String getDescription() {
                return code + " " + (code < 300 ? "OK" : "Error");
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        }, MIME_PLAINTEXT, "");
    }

    private static final class MultiStatus implements Response.IStatus {
        @Override
        public String getDescription() {
            return "207 Multi-Status";
        }

        @Override
        public int getRequestStatus() {
            return 207;
        }
    }
}
