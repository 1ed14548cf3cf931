// Stand-in for the device manager of the DLNA cast library (com.android.cast.dlna.core, not served; it ran Cling's UPnP service): SSDP search, device descriptions and renderer controllers, in process.
package device;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDN;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import media.control.MainThreadKt;
import media.control.RendererController;
import media.control.RendererListener;

/**
 * Finds UPnP devices on the local network with an SSDP M-SEARCH and keeps the ones found until the last
 * unbind. Listeners hear of devices on the main thread; a listener that registers late first hears of every
 * device already known. When the network has no device (or no multicast route), searches simply find nothing.
 */
public final class DeviceManager {
    public static final DeviceManager INSTANCE = new DeviceManager();

    private static final String SSDP_ADDRESS = "239.255.255.250";
    private static final int SSDP_PORT = 1900;
    private static final int SEARCH_SECONDS = 3;

    private final ControlPoint controlPoint = new ControlPoint() {
    };
    private final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<UDN, RemoteDevice> devices = new ConcurrentHashMap<>();
    private final Map<Device<?, ?, ?>, RendererController> controllers = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "dlna-search");
        t.setDaemon(true);
        return t;
    });
    private int bindCount;
    private WifiManager.MulticastLock multicastLock;

    private DeviceManager() {
    }

    /** Starts the control point on the first bind and searches for every device. */
    public synchronized void bindService(Context context) {
        bindCount++;
        if (bindCount == 1) {
            try {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    multicastLock = wifi.createMulticastLock("dlna-search");
                    multicastLock.setReferenceCounted(false);
                    multicastLock.acquire();
                }
            } catch (RuntimeException e) {
                multicastLock = null;
            }
            search(null);
        }
    }

    /** Stops the control point on the last unbind: known devices are forgotten and controllers dropped. */
    public synchronized void unbindService(Context context) {
        if (bindCount == 0) {
            return;
        }
        bindCount--;
        if (bindCount == 0) {
            if (multicastLock != null && multicastLock.isHeld()) {
                multicastLock.release();
            }
            multicastLock = null;
            for (RendererController controller : controllers.values()) {
                controller.setSuspended(true);
            }
            controllers.clear();
            devices.clear();
        }
    }

    /** Sends an M-SEARCH for the given device type, or for all devices when type is null. */
    public void search(DeviceType type) {
        final String target = type == null ? "ssdp:all"
                : "urn:" + type.getNamespace() + ":device:" + type.getType() + ":" + type.getVersion();
        executor.execute(() -> {
            for (String location : sendSearch(target)) {
                try {
                    RemoteDevice device = readDescription(new URL(location));
                    if (device != null && devices.putIfAbsent(device.getIdentity().getUdn(), device) == null) {
                        MainThreadKt.runOnMainThread(() -> {
                            for (DeviceListener listener : listeners) {
                                listener.deviceAdded(device);
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // A device whose description can't be read is skipped.
                }
            }
        });
    }

    public void registerDeviceListener(DeviceListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        final List<RemoteDevice> known = new ArrayList<>(devices.values());
        MainThreadKt.runOnMainThread(() -> {
            for (RemoteDevice device : known) {
                listener.deviceAdded(device);
            }
        });
    }

    public void unregisterListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    /** A controller for the renderer; it reports onDeviceAdded once its AVTransport subscription is made. */
    public RendererController createController(Device<?, ?, ?> device, RendererListener listener) {
        RendererController controller = new RendererController(controlPoint, device, listener);
        RendererController old = controllers.put(device, controller);
        if (old != null) {
            old.setSuspended(true);
        }
        return controller;
    }

    /** Drops the device's controller; it sends no more callbacks. */
    public void releaseController(Device<?, ?, ?> device) {
        RendererController controller = controllers.remove(device);
        if (controller != null) {
            controller.setSuspended(true);
        }
    }

    /** The LOCATION of every answer that arrives within the search time, each once. */
    private static Set<String> sendSearch(String target) {
        Set<String> locations = new LinkedHashSet<>();
        String request = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + SSDP_ADDRESS + ":" + SSDP_PORT + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: " + SEARCH_SECONDS + "\r\n"
                + "ST: " + target + "\r\n\r\n";
        try (MulticastSocket socket = new MulticastSocket()) {
            socket.setTimeToLive(4);
            byte[] bytes = request.getBytes(StandardCharsets.US_ASCII);
            // The system property "app.ssdp.address" (set by the tests to 127.0.0.1) sends the search there instead.
            InetAddress to = InetAddress.getByName(System.getProperty("app.ssdp.address", SSDP_ADDRESS));
            socket.send(new DatagramPacket(bytes, bytes.length, to, SSDP_PORT));
            long end = System.currentTimeMillis() + (SEARCH_SECONDS + 1) * 1000L;
            byte[] buf = new byte[2048];
            while (true) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String response = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                for (String line : response.split("\r?\n")) {
                    int colon = line.indexOf(':');
                    if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("LOCATION")) {
                        locations.add(line.substring(colon + 1).trim());
                    }
                }
            }
        } catch (IOException e) {
            // No network or no multicast route: nothing is found.
        }
        return locations;
    }

    /** Reads a device description: the root device with the services of the whole device tree. */
    private static RemoteDevice readDescription(URL location) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) location.openConnection();
        byte[] xml;
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try (InputStream in = conn.getInputStream()) {
                xml = in.readAllBytes();
            }
        } finally {
            conn.disconnect();
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        Element root = doc.getDocumentElement();
        String urlBase = text(root, "URLBase");
        URL base = urlBase != null && !urlBase.isEmpty() ? new URL(urlBase) : location;
        Element device = child(root, "device");
        if (device == null) {
            return null;
        }
        String udn = text(device, "UDN");
        if (udn == null || udn.isEmpty()) {
            return null;
        }
        if (udn.toLowerCase(Locale.ROOT).startsWith("uuid:")) {
            udn = udn.substring(5);
        }
        List<RemoteService> services = new ArrayList<>();
        NodeList serviceNodes = device.getElementsByTagNameNS("*", "service");
        for (int i = 0; i < serviceNodes.getLength(); i++) {
            Element s = (Element) serviceNodes.item(i);
            ServiceType serviceType = ServiceType.valueOf(text(s, "serviceType"));
            String control = text(s, "controlURL");
            if (serviceType == null || control == null) {
                continue;
            }
            String event = text(s, "eventSubURL");
            services.add(new RemoteService(serviceType, new URL(base, control),
                    event != null && !event.isEmpty() ? new URL(base, event) : null));
        }
        DeviceType deviceType = parseDeviceType(text(device, "deviceType"));
        String friendlyName = text(device, "friendlyName");
        DeviceDetails details = new DeviceDetails(friendlyName != null ? friendlyName : location.getHost(),
                new ManufacturerDetails(text(device, "manufacturer")));
        return new RemoteDevice(new RemoteDeviceIdentity(new UDN(udn), location), deviceType, details,
                services.toArray(new RemoteService[0]));
    }

    private static DeviceType parseDeviceType(String s) {
        if (s != null) {
            String[] parts = s.trim().split(":");
            if (parts.length == 5 && "device".equals(parts[2])) {
                try {
                    return new DeviceType(parts[1], parts[3], Integer.parseInt(parts[4]));
                } catch (NumberFormatException ignored) {
                    // falls through to the unknown type
                }
            }
        }
        return new DeviceType("schemas-upnp-org", "Unknown", 1);
    }

    private static Element child(Element parent, String name) {
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && name.equals(c.getLocalName() != null ? c.getLocalName() : c.getNodeName())) {
                return (Element) c;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e != null ? e.getTextContent().trim() : null;
    }
}
