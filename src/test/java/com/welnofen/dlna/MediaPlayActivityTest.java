package com.welnofen.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.App;
import com.welnofen.R;
import com.welnofen.dlna.adapter.DeviceAdapter;

import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cast.CastDispatcher;
import app.movie.source.VideoSource;
import fi.iki.elonen.NanoHTTPD;
import kotlin.Unit;

/** The cast screen: the renderer picked in its device list is sent the episode's address and told to play it, and the screen shows what it plays. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {

    @Test
    public void pickedRendererIsSentTheEpisodeAddress() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // A renderer that keeps the address it is given and reports it back.
        NanoHTTPD renderer = new NanoHTTPD("127.0.0.1", 0) {
            String current = "";

            @Override
            public Response serve(IHTTPSession session) {
                Map<String, String> body = new HashMap<>();
                try {
                    session.parseBody(body);
                } catch (Exception e) {
                    return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "");
                }
                String action = session.getHeaders().get("soapaction").replaceAll(".*#|\"", "");
                String xml = body.get("postData");
                requests.add(action + " " + xml);
                String out = "";
                if (action.equals("SetAVTransportURI")) {
                    current = xml.replaceAll("(?s).*<CurrentURI>(.*)</CurrentURI>.*", "$1");
                } else if (action.equals("GetMediaInfo")) {
                    out = "<CurrentURI>" + current + "</CurrentURI><MediaDuration>00:45:00</MediaDuration>";
                }
                return newFixedLengthResponse(Response.Status.OK, "text/xml", "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                        + "<u:" + action + "Response xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">" + out
                        + "</u:" + action + "Response></s:Body></s:Envelope>");
            }
        };
        renderer.start();
        System.setProperty("app.ssdp.address", "127.0.0.1");
        try {
            String base = "http://127.0.0.1:" + renderer.getListeningPort() + "/";
            RemoteDevice tv = new RemoteDevice(new RemoteDeviceIdentity(new UDN("living-room-tv"), new URL(base + "description.xml")),
                    new DeviceType("schemas-upnp-org", "MediaRenderer", 1), new DeviceDetails("客厅电视", new ManufacturerDetails("Test")),
                    new RemoteService[]{new RemoteService(new UDAServiceType("AVTransport"), new URL(base + "AVTransport/control"), null),
                            new RemoteService(new UDAServiceType("RenderingControl"), new URL(base + "RenderingControl/control"), null)});

            Context app = RuntimeEnvironment.getApplication();
            ((App) app).initComponents();
            ArrayList<VideoSource> episodes = new ArrayList<>();
            episodes.add(new VideoSource(base + "video/1.m3u8", "第1集"));
            episodes.add(new VideoSource(base + "video/2.m3u8", "第2集"));
            // The player's cast button on a screen with no cast handler of its own, on Wi-Fi.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            Activity player = Robolectric.buildActivity(Activity.class).setup().get();
            CastDispatcher.dispatch("DetailActivity", episodes);
            Intent intent = shadowOf(player).getNextStartedActivity();
            MediaPlayActivity activity = Robolectric.buildActivity(MediaPlayActivity.class, intent).setup().get();

            // No renderer yet: play opens the device list; the renderer found is picked there.
            activity.playButton.performClick();
            idle(200);
            RecyclerView list = MediaPlayActivity.getDevicePicker(activity).getDialogImpl().boxCustom.findViewById(R.id.rv_device_list);
            DeviceAdapter devices = (DeviceAdapter) list.getAdapter();
            // The device search reports the renderer to the list (as the device manager does on an answer).
            devices.deviceAdded(tv);
            idle(200);
            list.findViewHolderForAdapterPosition(devices.devices.indexOf(tv)).itemView.performClick();
            idle(200);
            assertEquals(tv, MediaPlayActivity.getSelectedDevice(activity));

            activity.playButton.performClick();
            for (int i = 0; i < 100 && !(activity.urlText.getText().toString().equals(base + "video/1.m3u8")
                    && requests.stream().anyMatch(r -> r.startsWith("Play "))); i++) {
                idle(50);
            }
            String set = requests.get(0);
            assertTrue(set, set.startsWith("SetAVTransportURI ") && set.contains("<CurrentURI>" + base + "video/1.m3u8</CurrentURI>"));
            assertTrue(set, set.contains("第1集"));
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("Play ")));
            assertEquals(base + "video/1.m3u8", activity.urlText.getText().toString());
            assertEquals("00:45:00", activity.totalTimeText.getText().toString());
            assertTrue(activity.playButton.isSelected());
        } finally {
            System.clearProperty("app.ssdp.address");
            renderer.stop();
        }
    }

    @Test
    public void renderPollsEndWhenTheScreenTurns() {
        Context app = RuntimeEnvironment.getApplication();
        ((App) app).initComponents();
        ArrayList<VideoSource> episodes = new ArrayList<>();
        episodes.add(new VideoSource("http://127.0.0.1/video/1.m3u8", "第1集"));
        ActivityController<MediaPlayActivity> screen = Robolectric.buildActivity(MediaPlayActivity.class,
                new Intent(app, MediaPlayActivity.class).putExtra("list", episodes)).setup();
        MediaPlayActivity activity = screen.get();
        // The renderer took the episode: the screen polls its volume, media info and position.
        activity.castResultListener.onSuccess(Unit.INSTANCE);
        assertTrue(activity.positionTimer.isScheduled());

        // The screen turns while casting: the old screen is destroyed and polls no more.
        screen.recreate();
        assertFalse(activity.volumeTimer.isScheduled());
        assertFalse(activity.mediaInfoTimer.isScheduled());
        assertFalse(activity.positionTimer.isScheduled());
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
