// Stand-in for the service-controller core of the DLNA cast library (com.android.cast.dlna.core, not served): UPnP actions sent as SOAP over HTTP; no GENA event server.
package media.control;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.lastchange.LastChangeParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Sends the actions of one UPnP service of a device. Results and failures reach the callback on the main
 * thread. A null service (the device does not offer it) fails every action.
 */
abstract class UpnpServiceController {
    interface ResultMapper<T> {
        T map(Map<String, String> out);
    }

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "upnp-action");
        t.setDaemon(true);
        return t;
    });

    protected final ControlPoint controlPoint;
    protected final Service<?, ?> service;
    private final List<LastChangeListener> listeners = new CopyOnWriteArrayList<>();

    UpnpServiceController(ControlPoint controlPoint, Service<?, ?> service) {
        this.controlPoint = controlPoint;
        this.service = service;
    }

    /**
     * Subscribes the listener to the service's LastChange events. Without an event server the subscription
     * counts as made when asked for: the listener hears subscribed on the main thread after this call has
     * returned (as after a subscription request), and no events follow.
     */
    public void addListener(LastChangeListener listener, LastChangeParser parser) {
        if (listener == null || service == null) {
            return;
        }
        listeners.add(listener);
        final String subscriptionId = "uuid:" + UUID.randomUUID();
        EXECUTOR.execute(() -> MainThreadKt.runOnMainThread(() -> listener.subscribed(subscriptionId)));
    }

    protected <T> void execute(final String action, final String[] args, final ResultMapper<T> mapper,
                               final ResultCallback<T> callback) {
        if (!(service instanceof RemoteService) || ((RemoteService) service).getControlURL() == null) {
            fail(callback, action + ": the device has no such service");
            return;
        }
        final RemoteService remote = (RemoteService) service;
        EXECUTOR.execute(() -> {
            try {
                Map<String, String> out = invoke(remote, action, args);
                final T result = mapper.map(out);
                if (callback != null) {
                    MainThreadKt.runOnMainThread(() -> callback.onSuccess(result));
                }
            } catch (Exception e) {
                fail(callback, action + " failed: " + e.getMessage());
            }
        });
    }

    private static void fail(final ResultCallback<?> callback, final String msg) {
        if (callback != null) {
            MainThreadKt.runOnMainThread(() -> callback.onFailure(msg));
        }
    }

    /** Posts the SOAP envelope and returns the output arguments by name. */
    static Map<String, String> invoke(RemoteService remote, String action, String[] args) throws Exception {
        String serviceType = remote.getServiceType().toString();
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" ")
                .append("s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
                .append("<u:").append(action).append(" xmlns:u=\"").append(serviceType).append("\">");
        for (int i = 0; i + 1 < args.length; i += 2) {
            body.append('<').append(args[i]).append('>').append(escape(args[i + 1]))
                    .append("</").append(args[i]).append('>');
        }
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection conn = (HttpURLConnection) remote.getControlURL().openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            conn.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(bytes);
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            byte[] response = in != null ? readAll(in) : new byte[0];
            Map<String, String> out = parseOut(response, action + "Response");
            if (code >= 400) {
                String description = out.get("errorDescription");
                throw new IOException("HTTP " + code + (description != null ? " " + description : ""));
            }
            return out;
        } finally {
            conn.disconnect();
        }
    }

    /** Leaf elements under the response element (or under the UPnPError of a fault), by local name. */
    private static Map<String, String> parseOut(byte[] xml, String responseName) throws Exception {
        Map<String, String> out = new HashMap<>();
        if (xml.length == 0) {
            return out;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        NodeList all = doc.getElementsByTagNameNS("*", "*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            String name = e.getLocalName() != null ? e.getLocalName() : e.getTagName();
            if (name.equals(responseName) || name.equals("UPnPError")) {
                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element) {
                        String n = c.getLocalName() != null ? c.getLocalName() : ((Element) c).getTagName();
                        out.put(n, c.getTextContent());
                    }
                }
            }
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        }
    }

    static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
