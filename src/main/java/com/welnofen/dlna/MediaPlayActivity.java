/*
 * Drives a casting screen that sends an episode, taken from a serialized list, to a DLNA renderer
 * picked in a dialog, and mirrors the renderer's state in the play, volume and progress controls.
 * Episode clicks and the play button go through playEpisode. It either hands the item to an
 * optional provider, looked up by id in a static map, or builds a CastRequest and calls
 * connectAndBrowse; a provider reports back through sessionCallback's listener. A successful
 * browse starts playback and three main-looper timers that poll volume, media info and position,
 * and a STOPPED event or clearing the device cancels them. Views are bound in onCreate, and
 * finishing the activity resets the controller and drops the provider entry.
 */
package com.welnofen.dlna;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.welnofen.R;
import com.welnofen.dlna.adapter.DeviceAdapter;
import com.welnofen.dlna.adapter.DlnaEpisodeListAdapter;
import com.galderen.movie.common.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cast.DeviceDialogs;
import app.cast.StringTripleListener;
import app.cast.DeviceSelectListener;

import app.cast.control.CastRequest;
import app.cast.control.MediaRendererController;

import app.playlist.PlaylistRegistry;

import app.device2.TimeFormatter;

import app.movie.source.DlnaItem;

import kotlin.Unit;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.model.TransportState;

public class MediaPlayActivity extends AppCompatActivity implements View.OnClickListener, DeviceSelectListener, StringTripleListener {
    /**
     * Static registry shared by every instance and keyed by provider id. A later put with the same
     * id replaces the earlier provider, and entries are removed when a finishing activity pauses.
     */
    public static final Map<String, DlnaController> castProviders = new HashMap<>();

    public static void registerCastProvider(DlnaController item) {
        if (item == null) {
            return;
        }
        // A null item is ignored; otherwise its id becomes the key that startPlaybackWithProvider
        // puts in the intent.
        castProviders.put(item.getId(), item);
    }

    public static void unregisterCastProvider(DlnaController item) {
        if (item == null) {
            return;
        }
        removeCastProvider(item.getId());
    }

    /**
     * A null or empty id is a no-op, so onPause can call this even when the activity was started
     * without a provider.
     */
    public static void removeCastProvider(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        castProviders.remove(id);
    }

    public static void startPlayback(Context context, List<? extends DlnaItem> episodes) {
        Intent intent = new Intent(context, MediaPlayActivity.class);
        // The list must be Serializable at runtime or this cast throws ClassCastException;
        // onCreate reads it back under the same "list" key.
        intent.putExtra("list", (Serializable) episodes);
        context.startActivity(intent);
    }

    public static void startPlaybackWithProvider(Context context, List<? extends DlnaItem> episodes, DlnaController castProvider) {
        Intent intent = new Intent(context, MediaPlayActivity.class);
        intent.putExtra("list", (Serializable) episodes);
        // The provider is registered before the activity starts, so onCreate can find it again
        // through the "castProviderId" extra.
        if (castProvider != null) {
            intent.putExtra("castProviderId", castProvider.getId());
            registerCastProvider(castProvider);
        }
        context.startActivity(intent);
    }

    public DlnaController castProvider;
    public String castProviderId;
    public ImageView playButton;
    public TextView muteLabel;
    public SeekBar volumeSeekBar;
    public SeekBar progressSeekBar;
    public RecyclerView recyclerView;
    public DlnaEpisodeListAdapter<?> episodeAdapter;
    public List<? extends DlnaItem> episodes;
    public ImageView thumbnailView;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public TextView titleText;
    public TextView urlText;
    /**
     * Static, so it outlives a single instance until onPause clears it on finish. Its id holds the
     * episode index as a decimal string, which is parsed back with Integer.parseInt.
     */
    public static CastRequest currentMedia;
    /**
     * The last volume reported by the renderer. toggleMute uses it to restore the bar on unmute,
     * and VolumeCallback compares against it to skip repeated readings.
     */
    public int volume = 0;
    public boolean muted = false;
    /**
     * Set by PositionCallback as seconds × 1000. Seeking with the progress bar is ignored while it
     * is 0.
     */
    public long trackDurationMs;
    /**
     * Decides what the play button does. Renderer events update it, and a failed browse resets it
     * to NO_MEDIA_PRESENT.
     */
    public TransportState transportState = TransportState.NO_MEDIA_PRESENT;
    /**
     * Null means no renderer is chosen; the poll methods, startCasting and the play button all
     * check it first.
     */
    public Device<?, ?, ?> selectedDevice;
    public final MediaRendererController castController = new MediaRendererController();
    public MessageDialog devicePickerDialog;
    public final RepeatingTask volumeTimer;
    public final RepeatingTask mediaInfoTimer;
    public final RepeatingTask positionTimer;
    /**
     * Links the activity to the optional castProvider: canHandle and release forward to the
     * provider when one exists, and its listener applies the requests the provider resolves.
     */
    public final DlnaController sessionCallback = new AbstractDlnaController(0) {

        @Override
        public DlnaController.DlnaEventListener getListener() {
            return new DlnaController.DlnaEventListener() {


                @Override
                public void onEvent(CastRequest castRequest, int index) {
                    // The title is set from the index before the null check, so the provider must
                    // pass an index that is within the episode list.
                    titleText.setText(PlaylistRegistry.getDisplayTitle(episodes.get(index)));
                    if (castRequest != null) {
                        currentMedia = castRequest;
                        // The request id is read back as an episode index; an id that is not
                        // numeric throws NumberFormatException.
                        int clickIndex = Integer.parseInt(castRequest.getId());
                        episodeAdapter.setSelectedPosition(clickIndex);
                        if (selectedDevice != null) {
                            // 如果投屏设备已连接
                            castController.connectAndBrowse(selectedDevice, castRequest);
                        }
                    }
                }

            };
        }

        @Override
        public boolean canHandle(List<? extends DlnaItem> items, int index) {
            // Without a provider this returns false, so playEpisode builds its own CastRequest. A
            // true result makes playEpisode return and wait for the listener.
            if (getCastProvider(MediaPlayActivity.this) != null) {
                return MediaPlayActivity.this.castProvider.canHandle(items, index);
            }
            return false;
        }

        @Override
        public void release() {
            if (getCastProvider(MediaPlayActivity.this) != null) {
                MediaPlayActivity.this.castProvider.release();
            }
        }
    };

    @Override
    public void onInfo(String url, String id, String title) {
        // Without a selected device the info is dropped and currentMedia stays unchanged.
        if (selectedDevice != null) {
            // 如果投屏设备已连接
            currentMedia = CastRequest.newInstance(url, title, id);
            castController.connectAndBrowse(selectedDevice, currentMedia);
        }
    }

    @NonNull
    public final Runnable volumePollTask = this::pollVolume;

    /**
     * Skipped until a device is chosen and the controller has a renderer controller; each tick
     * creates a fresh callback bound to this activity.
     */
    public final void pollVolume() {
        if (selectedDevice == null) {
            return;
        }
        if (castController.getRendererController() == null) {
            return;
        }
        castController.getRendererController().getVolume(new MediaPlayActivity$VolumeCallback(this));
    }

    @NonNull
    public final Runnable positionPollTask = this::pollPosition;

    /**
     * Uses the same guards as pollVolume; the reply drives the progress bar and the time text
     * through PositionCallback.
     */
    public final void pollPosition() {
        if (selectedDevice == null) {
            return;
        }
        if (castController.getRendererController() == null) {
            return;
        }
        castController.getRendererController().getPositionInfo(new MediaPlayActivity$PositionCallback(this));
    }

    @NonNull
    public final Runnable mediaInfoPollTask = this::pollMediaInfo;

    /**
     * Uses the same guards as pollVolume; the reply fills the duration and URL texts through
     * MediaInfoCallback.
     */
    public final void pollMediaInfo() {
        if (selectedDevice == null) {
            return;
        }
        if (castController.getRendererController() == null) {
            return;
        }
        castController.getRendererController().getMediaInfo(new MediaPlayActivity$MediaInfoCallback(this));
    }

    public MediaPlayActivity() {
        super();
        // 音量每 3 秒刷新，媒体信息和进度每秒刷新
        this.volumeTimer = new RepeatingTask(3000L, volumePollTask);
        this.mediaInfoTimer = new RepeatingTask(1000L, mediaInfoPollTask);
        this.positionTimer = new RepeatingTask(1000L, positionPollTask);
        this.castResultListener = new MediaRendererController.BrowseResultListener() {

            @Override
            public void onSuccess(Unit response) {
                // The renderer has the media now: it is told to play it.
                if (castController.getRendererController() != null) {
                    // The play call is sent only after the renderer has accepted the media,
                    // because browse success is the signal that loading finished.
                    castController.getRendererController().play("1", null);
                }
                volumeSeekBar.setEnabled(true);
                progressSeekBar.setEnabled(true);
                playButton.setSelected(true);


                // 更新音量
                if (!volumeTimer.isScheduled()) {
                    // A timer is started only if it has no pending tick, so a repeated success
                    // does not add an extra immediate poll; scheduleTicks(0) runs the first poll
                    // at once.
                    volumeTimer.scheduleTicks(0);
                }
                // 更新媒体信息
                if (!mediaInfoTimer.isScheduled()) {
                    mediaInfoTimer.scheduleTicks(0);
                }
                // 更新进度条
                if (!positionTimer.isScheduled()) {
                    positionTimer.scheduleTicks(0);
                }

            }

            @Override
            public void onFailure(@NonNull String error) {
                // After a failure the next play press counts as "no media" and rebuilds the
                // request through playEpisode.
                transportState = TransportState.NO_MEDIA_PRESENT;
            }
        };
        this.castStateListener = new MediaRendererController.DeviceEventListener() {
            @Override
            public void onEventReceived(@NonNull EventedValue<?> event) {
                // Only TransportState values are handled. STOPPED resets the UI and stops polling,
                // PLAYING re-enables the controls and restarts polling, and any other state, such
                // as PAUSED_PLAYBACK, only updates the field.
                if (event.getValue() instanceof TransportState) {
                    TransportState transportState = (TransportState) event.getValue();
                    MediaPlayActivity.this.transportState = transportState;
                    if (transportState == TransportState.STOPPED) {
                        volumeSeekBar.setProgress(0);
                        progressSeekBar.setProgress(0);
                        volumeSeekBar.setEnabled(false);
                        progressSeekBar.setEnabled(false);
                        currentTimeText.setText("00:00:00");
                        totalTimeText.setText("00:00:00");
                        playButton.setSelected(false);

                        volumeTimer.cancelTicks();
                        mediaInfoTimer.cancelTicks();
                        positionTimer.cancelTicks();
                    } else if (transportState == TransportState.PLAYING) {
                        volumeSeekBar.setEnabled(true);
                        progressSeekBar.setEnabled(true);
                        playButton.setSelected(true);
                        // 更新音量
                        if (!volumeTimer.isScheduled()) {
                            volumeTimer.scheduleTicks(0);
                        }
                        // 更新媒体信息
                        if (!mediaInfoTimer.isScheduled()) {
                            mediaInfoTimer.scheduleTicks(0);
                        }
                        // 更新进度条
                        if (!positionTimer.isScheduled()) {
                            positionTimer.scheduleTicks(0);
                        }
                    }
                }
            }

            @Override
            public void onDeviceRemoved(@NonNull Device<?, ?, ?> device) {
                // 刷新投屏连接状态
                playButton.setSelected(false);
                ToastUtils.show("投屏设备已断开");
            }
        };
        this.seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SuppressLint("NonConstantResourceId")
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One listener serves both bars and dispatches on the view id. It acts only when
                // the touch ends, not on every progress change, so the renderer gets a single
                // command per drag.
                int id = seekBar.getId();
                if (id == R.id.seek_bar_volume) {
                    if (castController.getRendererController() != null) {
                        // Scales the bar to 0–100: progress 40 with a max of 200 sends volume 20.
                        int volume = (int) (seekBar.getProgress() * 100f / seekBar.getMax());
                        castController.getRendererController().setVolume(volume, null);
                    }
                } else if (id == R.id.seek_bar_progress && getTrackDurationMs(MediaPlayActivity.this) > 0) {
                    // Example: progress 25 of 100 with trackDurationMs 7,200,000 gives percent
                    // 0.25 and a target of 1,800,000 ms, which is shown and then sent to seek.
                    float percent = seekBar.getProgress() * 1.0f / seekBar.getMax();
                    int progress = (int) (percent * trackDurationMs);
                    currentTimeText.setText(TimeFormatter.format(progress));
                    if (castController.getRendererController() != null) {
                        castController.getRendererController().seek(progress, null);
                        ToastUtils.showLong("跳转至: " + TimeFormatter.format(progress));
                    }
                }
            }
        };
    }

    /**
     * Reads the episode list and the provider id from the intent, binds the views and registers
     * the browse and device listeners. Casting starts from play or an episode click.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_play);
        // The cast is unchecked. A missing extra leaves episodes null, and then playEpisode
        // returns early and no title is set.
        setEpisodes((List<? extends DlnaItem>) getIntent().getSerializableExtra("list"));
        castProviderId = getIntent().getStringExtra("castProviderId");
        // Null when the activity was started by startPlayback or when the id is not registered.
        castProvider = findCastProvider(castProviderId);
        if (castProvider != null) {
            // The provider reports resolved requests through the session listener.
            castProvider.setListener(sessionCallback.getListener());
        }

        thumbnailView = findViewById(R.id.iv_media_thumbnail);
        titleText = findViewById(R.id.tv_media_title);
        urlText = findViewById(R.id.tv_media_url);
        currentTimeText = findViewById(R.id.tv_media_current_time);
        totalTimeText = findViewById(R.id.tv_media_total_time);
        muteLabel = findViewById(R.id.tv_media_mute);
        playButton = findViewById(R.id.img_play);
        volumeSeekBar = findViewById(R.id.seek_bar_volume);
        progressSeekBar = findViewById(R.id.seek_bar_progress);
        recyclerView = findViewById(R.id.rv_media_episodes);

        playButton.setOnClickListener(this);
        findViewById(R.id.img_stop).setOnClickListener(this);
        findViewById(R.id.img_volume).setOnClickListener(this);
        urlText.setOnClickListener(new MediaPlayActivity$CopyUrlClickListener(this));
        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // Enabled once a cast succeeds or the renderer reports PLAYING.
        volumeSeekBar.setEnabled(false);
        progressSeekBar.setEnabled(false);

        // The adapter gets the same list instance, so the indices stored in CastRequest ids refer
        // to positions in this list.
        DlnaEpisodeListAdapter<DlnaItem> adapter = new DlnaEpisodeListAdapter<>(this, (List<DlnaItem>) episodes);
        adapter.setOnItemClickListener(new MediaPlayActivity$EpisodeClickListener(this));
        episodeAdapter = adapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        if (episodes != null && !episodes.isEmpty()) {
            titleText.setText(PlaylistRegistry.getDisplayTitle(episodes.get(0)));
        }

        // The listeners are registered once here; the service binding itself follows the
        // activity's start/stop cycle.
        castController.addBrowseCallback(castResultListener);
        castController.addEventListener(castStateListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_volume) {
            toggleMute();
        } else if (id == R.id.img_stop) {
            // Stopping disconnects and then finishes; the timers, static state and provider are
            // cleaned up in onPause, where isFinishing is true.
            castController.refresh();
            castController.disconnect();
            finish();
        }

        // 判断投屏设备是否已选择
        if (id == R.id.img_play) {
            // Without a device, startCasting only asks for one and opens the picker.
            if (selectedDevice == null) {
                startCasting();
                return;
            }

            // 如果投屏设备已连接
            if (castController.isConnected()) {
                // Connected but with no renderer controller yet: the press is ignored.
                if (castController.getRendererController() == null) {
                    return;
                }
                // From a stopped or empty state, playback restarts at the episode in currentMedia,
                // or at episode 0 when nothing has been chosen.
                if (transportState == TransportState.STOPPED || transportState == TransportState.NO_MEDIA_PRESENT) {
                    // 直接从选中的集数开始播放
                    if (currentMedia != null) {
                        int clickIndex = Integer.parseInt(currentMedia.getId());
                        playEpisode(clickIndex);
                    } else {
                        playEpisode(0);
                    }
                } else if (transportState == TransportState.PLAYING || transportState == TransportState.PAUSED_PLAYBACK) {
                    // 从当前进度播放或暂停
                    if (v.isSelected()) {
                        castController.getRendererController().pause(null);
                        playButton.setSelected(false);
                    } else {
                        castController.getRendererController().play("1", null);
                        playButton.setSelected(true);
                    }
                }
            } else {
                // 如果投屏设备未连接，直接播放默认集视频
                if (transportState == TransportState.STOPPED || transportState == TransportState.NO_MEDIA_PRESENT) {
                    // 从选中的集数开始播放，未选中时从第一集开始
                    if (currentMedia != null) {
                        int clickIndex = Integer.parseInt(currentMedia.getId());
                        playEpisode(clickIndex);
                    } else {
                        playEpisode(0);
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timers post to the main looper, so they would keep polling after destroy unless
        // cancelled here.
        volumeTimer.cancelTicks();
        mediaInfoTimer.cancelTicks();
        positionTimer.cancelTicks();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup happens only when finishing; a paused or rotating activity keeps its timers and
        // connection.
        if (isFinishing()) {
            // remove tasks
            volumeTimer.cancelTicks();
            mediaInfoTimer.cancelTicks();
            positionTimer.cancelTicks();

            castController.reset();
            // currentMedia is static, so without this reset the next instance would start from the
            // old episode index.
            currentMedia = null;

            sessionCallback.release();
            // Removes the entry added by startPlaybackWithProvider; a null id is a no-op.
            removeCastProvider(castProviderId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unbindService in onStop, so the controller is bound only while the activity
        // is visible.
        castController.bindService(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        castController.unbindService(this);
    }

    public void setEpisodes(List<? extends DlnaItem> episodes) {
        this.episodes = episodes;
    }

    @Override
    public void onDeviceSelected(Device<?, ?, ?> highlightedDevice) {
        // A non-null device is only stored, and casting waits for the next play press or episode
        // click. Null disables the bars and stops polling.
        selectedDevice = highlightedDevice;
        if (highlightedDevice == null) {
            volumeSeekBar.setProgress(0);
            progressSeekBar.setProgress(0);
            volumeSeekBar.setEnabled(false);
            progressSeekBar.setEnabled(false);
            volumeTimer.cancelTicks();
            mediaInfoTimer.cancelTicks();
            positionTimer.cancelTicks();
        }
    }

    /**
     * Flips the flag and tells the renderer if a controller exists. While muted the bar shows 0,
     * and unmuting restores the stored volume.
     */
    public final void toggleMute() {
        muted = !muted;
        if (castController.getRendererController() != null) {
            castController.getRendererController().setMute(muted, null);
        }
        if (muted) {
            volumeSeekBar.setProgress(0);
        } else {
            volumeSeekBar.setProgress(volume);
        }
        if (muted) {
            muteLabel.setText("声音");
        } else {
            muteLabel.setText("静音");
        }
    }

    public final void showDevicePicker() {
        // Any open picker is dismissed first, so at most one dialog is tracked in the field.
        if (devicePickerDialog != null) {
            devicePickerDialog.dismiss();
            devicePickerDialog = null;
        }
        devicePickerDialog = DeviceDialogs.createDeviceDialog(selectedDevice, new DeviceAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Device<?, ?, ?> device, boolean selected) {
                // Picking a device closes the dialog, stores the device and shows its friendly
                // name; the device passed in must be non-null for that lookup.
                devicePickerDialog.dismiss();
                onDeviceSelected(device);
                ToastUtils.show(device.getDetails().getFriendlyName());
            }
        });
        devicePickerDialog.show();
    }

    public final void startCasting() {
        if (selectedDevice != null) {
            // When reached from playEpisode, currentMedia has just been set; from the play button
            // this branch is only reached once a device exists.
            castController.connectAndBrowse(selectedDevice, currentMedia);
        } else {
            ToastUtils.show("请选择投屏设备");
            showDevicePicker();
        }
    }

    /**
     * Builds the request for one episode and casts it, unless a provider claims the episode.
     */
    public void playEpisode(int index) {
        if (episodes == null) {
            return;
        }
        if (episodes.isEmpty()) {
            return;
        }
        final int count = episodes.size();
        final int actualIndex;
        // Only indices past the end are clamped: with 5 episodes, index 7 becomes 4.
        if (index > count - 1) {
            actualIndex = count - 1;
        } else {
            actualIndex = index;
        }
        // When the provider claims the episode, title, currentMedia and selection are left to its
        // listener.
        if (sessionCallback.canHandle(episodes, actualIndex)) {
            return;
        }
        // 更新当前播放媒体信息
        titleText.setText(PlaylistRegistry.getDisplayTitle(episodes.get(actualIndex)));
        // The id stores the index as a decimal string, which the click and selection code parse
        // back.
        currentMedia = CastRequest.newInstance(episodes.get(actualIndex).getUrl(), PlaylistRegistry.getDisplayTitle(episodes.get(actualIndex)), String.valueOf(actualIndex));
        episodeAdapter.setSelectedPosition(Integer.parseInt(currentMedia.getId()));
        // 开始投屏
        startCasting();
    }

    /**
     * Final, and assigned in the constructor, so they exist before onCreate registers them with
     * the controller and the seek bars.
     */
    public final MediaRendererController.BrowseResultListener castResultListener;
    public final MediaRendererController.DeviceEventListener castStateListener;
    public final SeekBar.OnSeekBarChangeListener seekBarListener;


    /**
     * These static accessors let the separate callback and listener classes read and write the
     * activity's fields.
     */
    public static long getTrackDurationMs(MediaPlayActivity activity) {
        return activity.trackDurationMs;
    }

    public static boolean isMuted(MediaPlayActivity activity) {
        return activity.muted;
    }

    public static int getVolume(MediaPlayActivity activity) {
        return activity.volume;
    }

    public static void setVolume(MediaPlayActivity activity, int volume) {
        activity.volume = volume;
    }

    /**
     * Main-looper handler that reruns a task at a fixed interval. Each tick runs the task and then
     * posts the next tick, so the interval counts from the end of each run, and a cancelTicks made
     * inside the task is undone by that repost.
     */
    public static class RepeatingTask extends Handler {

        public final long intervalMs;
        @NonNull
        public final Runnable task;
        /**
         * The single message code that isScheduled, scheduleTicks and cancelTicks all use to find
         * the pending tick.
         */
        public static final int TICK_WHAT = 101;

        public RepeatingTask(long intervalMs, @NonNull Runnable task) {
            super(Looper.getMainLooper());
            this.intervalMs = intervalMs;
            this.task = task;
        }

        public boolean isScheduled() {
            return hasMessages(TICK_WHAT);
        }

        public void scheduleTicks(long delayMs) {
            // Cancels first, so there is at most one pending tick even when called while the task
            // is running.
            cancelTicks();
            sendEmptyMessageDelayed(TICK_WHAT, delayMs);
        }

        public void cancelTicks() {
            removeMessages(TICK_WHAT);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            task.run();
            sendEmptyMessageDelayed(TICK_WHAT, intervalMs);
        }
    }

    public static DlnaController getCastProvider(MediaPlayActivity activity) {
        return activity.castProvider;
    }

    public final DlnaController findCastProvider(String castProviderId) {
        // Both a null or empty id and an id that is not registered give null.
        if (TextUtils.isEmpty(castProviderId)) {
            return null;
        }
        return castProviders.get(castProviderId);
    }

    public static TextView getCurrentTimeText(MediaPlayActivity activity) {
        return activity.currentTimeText;
    }

    public static RepeatingTask getVolumeTimer(MediaPlayActivity activity) {
        return activity.volumeTimer;
    }

    public static MediaRendererController getCastController(MediaPlayActivity activity) {
        return activity.castController;
    }

    public static ImageView getPlayButton(MediaPlayActivity activity) {
        return activity.playButton;
    }

    public static TextView getDurationText(MediaPlayActivity activity) {
        return activity.totalTimeText;
    }

    public static TextView getUrlText(MediaPlayActivity activity) {
        return activity.urlText;
    }

    public static List getEpisodes(MediaPlayActivity activity) {
        return activity.episodes;
    }

    public static TextView getTitleText(MediaPlayActivity activity) {
        return activity.titleText;
    }

    public static TextView getMuteLabel(MediaPlayActivity activity) {
        return activity.muteLabel;
    }

    public static SeekBar getVolumeSeekBar(MediaPlayActivity activity) {
        return activity.volumeSeekBar;
    }

    public static SeekBar getProgressSeekBar(MediaPlayActivity activity) {
        return activity.progressSeekBar;
    }

    public static void setTrackDurationMs(MediaPlayActivity activity, long trackDurationMs) {
        activity.trackDurationMs = trackDurationMs;
    }

    public static void openDevicePicker(MediaPlayActivity activity) {
        activity.showDevicePicker();
    }

    public static RepeatingTask getMediaInfoTimer(MediaPlayActivity activity) {
        return activity.mediaInfoTimer;
    }

    public static Device getSelectedDevice(MediaPlayActivity activity) {
        return activity.selectedDevice;
    }

    public static void setTransportState(MediaPlayActivity activity, TransportState transportState) {
        activity.transportState = transportState;
    }

    public static MessageDialog getDevicePicker(MediaPlayActivity activity) {
        return activity.devicePickerDialog;
    }

    public static DlnaEpisodeListAdapter getEpisodeAdapter(MediaPlayActivity activity) {
        return activity.episodeAdapter;
    }

    public static RepeatingTask getPositionTimer(MediaPlayActivity activity) {
        return activity.positionTimer;
    }
}
