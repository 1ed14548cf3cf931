/*
 * Builds a DialogX custom dialog for switching the video, audio and subtitle tracks of the player
 * behind a playerbase RelationAssist. The same code serves an IJK, an ExoPlayer or an Aliyun core,
 * which it reaches through private fields by reflection. CustomView collects TrackItem rows once,
 * when it is constructed. When the dialog binds, onBind splits those rows into one fragment per
 * track type inside a ViewPager with tabs. A tapped row travels from adapter to listener to
 * applySelectionForHost, and the dialog is dismissed only when the core accepts the change. A
 * separate path loads an external subtitle file after a storage permission request and rebuilds
 * the data source.
 */
package com.welnofen.track;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.TrackNameProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.nativeclass.TrackInfo;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.kk.taurus.aliyunplayer.AliyunPlayer;
import com.kk.taurus.myijkplayer.MyIjkPlayer;
import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.util.DialogXCompat;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.welnofen.PlayApp;
import com.welnofen.R;
import com.welnofen.exoplayer.ExoMediaPlayer;
import com.galderen.movie.common.util.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import permission.PermissionCallback;
import permission.PermissionRequest;

import permission.PermissionGroups;

import permission.PermissionChecker;

import permission.Permission;

import media.DataSource;
import com.kk.taurus.playerbase.entity.TimedTextSource;

import com.kk.taurus.playerbase.assist.RelationAssist;

import com.kongzue.filedialog.FileDialog;
import com.kongzue.filedialog.interfaces.FileSelectCallBack;

import app.device2.DecoderSelector;

import trackmodel.SubtitleFormats;
import trackmodel.TrackItem;

import logging.Logger;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * Static entry points only. Every factory builds a CustomView, which reads the current tracks at
 * construction time, and wraps it in a CustomDialog.
 */
public class TrackSelectionDialog {


    /**
     * Returns a dialog that has been built but not shown, listing every track type. The caller
     * must call show() itself.
     */
    public static CustomDialog create(@NonNull RelationAssist host) {
        CustomView customView = new CustomView(host);
        return CustomDialog.build().setCustomView(customView);
    }

    /**
     * Like create, but with trackType 0 keeping every track and 1, 2 or 3 keeping only that type.
     * onBind still creates all three tabs, so the tabs of the other types stay empty.
     */
    public static CustomDialog createForType(@NonNull RelationAssist host, int trackType) {
        CustomView customView = new CustomView(host, trackType);
        return CustomDialog.build().setCustomView(customView);
    }

    /**
     * Shows the dialog at once, docked to the right edge, without the automatic padding for unsafe
     * screen areas.
     */
    public static CustomDialog createAlignedRight(@NonNull RelationAssist host) {
        return create(host).setAutoUnsafePlacePadding(false)
                .setAlign(CustomDialog.ALIGN.RIGHT).show();
    }

    public static CustomDialog createAlignedRightForType(@NonNull RelationAssist host, int trackType) {
        return createForType(host, trackType).setAutoUnsafePlacePadding(false)
                .setAlign(CustomDialog.ALIGN.RIGHT).show();
    }

    /**
     * Binds R.layout.dialog_track_selection and owns the shared state. That state is the host, the
     * collected tracks, the single selection listener, and the per-type fragments created in
     * onBind. Tracks are read only in the constructor, so the lists do not refresh while the
     * dialog is open.
     */
    public static class CustomView extends OnBindView<CustomDialog> {

        /**
         * Turns the active core's own track model into TrackItem rows, with trackType 1 for video,
         * 2 for audio and 3 for subtitles. The meaning of trackIndex depends on the core: IJK and
         * Aliyun use the position in their track list, and ExoPlayer uses the position inside a
         * group plus groupIndex. An unknown core, a null host or a missing inner field gives an
         * empty list.
         */
        public final List<TrackItem> collectTracks(AVPlayer host) {
            List<TrackItem> tracks = new ArrayList<>();
            // The first declared field of the AVPlayer whose type is a BaseInternalPlayer picks
            // which of the three branches below runs.
            BaseInternalPlayer baseInternalPlayer = findFieldOfType(host, BaseInternalPlayer.class);
            if (baseInternalPlayer instanceof MyIjkPlayer) {
                IjkMediaPlayer ijkMediaPlayer = findFieldOfType((MyIjkPlayer) baseInternalPlayer, IjkMediaPlayer.class);
                if (ijkMediaPlayer != null) {
                    IjkTrackInfo[] trackInfo = ijkMediaPlayer.getTrackInfo();
                    for (int i = 0; i < trackInfo.length; i++) {
                        IjkTrackInfo ijkTrackInfo = trackInfo[i];
                        // IJK reports one selected index per track type. A row is marked when that
                        // index equals its own position i in the full track array.
                        boolean selected = ijkMediaPlayer.getSelectedTrack(ijkTrackInfo.getTrackType()) == i;
                        if (ijkTrackInfo.getTrackType() == 1) {
                            Logger.tag("ijktrack").log("video: " + ijkTrackInfo.getInfoInline() + ":" + ijkTrackInfo.getLanguage() + ":" + ijkTrackInfo.getFormat());
                            TrackItem item = new TrackItem();
                            String resolution = ijkTrackInfo.getFormat().getString("ijk-resolution-ui");
                            String trackBitrateUi = ijkTrackInfo.getFormat().getString("ijk-bit-rate-ui");
                            // The video label is the resolution alone when IJK reports the bitrate
                            // as "N/A", otherwise "<resolution>, <bitrate>". Audio and subtitle
                            // items get no name, only a language.
                            if ("N/A".equals(trackBitrateUi))
                                item.name = resolution;
                            else
                                item.name = resolution + ", " + trackBitrateUi;
                            item.language = ijkTrackInfo.getLanguage();
                            item.trackType = 1;
                            item.trackIndex = i;
                            item.selected = selected;
                            tracks.add(item);
                        } else if (ijkTrackInfo.getTrackType() == 2) {
                            Logger.tag("ijktrack").log("audio: " + ijkTrackInfo.getInfoInline() + ":" + ijkTrackInfo.getLanguage() + ":" + ijkTrackInfo.getFormat());
                            TrackItem item = new TrackItem();
                            item.language = ijkTrackInfo.getLanguage();
                            item.trackType = 2;
                            item.trackIndex = i;
                            item.selected = selected;
                            tracks.add(item);
                        } else if (ijkTrackInfo.getTrackType() == 3) {
                            Logger.tag("ijktrack").log("subtitle: " + ijkTrackInfo.getInfoInline() + ":" + ijkTrackInfo.getLanguage() + ":" + ijkTrackInfo.getFormat());
                            TrackItem item = new TrackItem();
                            item.language = ijkTrackInfo.getLanguage();
                            item.trackType = 3;
                            item.trackIndex = i;
                            item.selected = selected;
                            tracks.add(item);
                        }
                    }
                }
            } else if (baseInternalPlayer instanceof ExoMediaPlayer) {
                ExoPlayer exoPlayer = findFieldOfType((ExoMediaPlayer) baseInternalPlayer, ExoPlayer.class);
                if (exoPlayer != null) {
                    TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters();
                    // ExoPlayer's stock name provider builds labels such as language, channel
                    // count or resolution from each Format.
                    TrackNameProvider trackNameProvider = new DefaultTrackNameProvider(getCustomView().getResources());
                    List<Tracks.Group> trackGroups = exoPlayer.getCurrentTracks().getGroups();
                    for (int i = 0; i < trackGroups.size(); i++) {
                        Tracks.Group trackGroup = trackGroups.get(i);
                        if (trackGroup.getType() == C.TRACK_TYPE_VIDEO) {
                            for (int j = 0; j < trackGroup.length; j++) {
                                if (trackGroup.isTrackSupported(j)) {
                                    Format format = trackGroup.getTrackFormat(j);
                                    // Unsupported tracks and tracks flagged as forced never become
                                    // rows, so the row count can be smaller than
                                    // trackGroup.length.
                                    if ((format.selectionFlags & C.SELECTION_FLAG_FORCED) == 0) {
                                        String trackName = trackNameProvider.getTrackName(format);
                                        boolean b = trackGroup.isTrackSelected(j);
                                        // A track counts as selected only when its group has an
                                        // override and the track itself is playing. While ExoPlayer
                                        // chooses on its own, no item is selected and the adapters
                                        // check the auto or none row instead.
                                        boolean trackIsSelected = parameters.overrides.get(trackGroup.getMediaTrackGroup()) != null && b;
                                        try {
                                            Logger.tag("exotrack").log("####### video: format: " + format + "trackIsSelected: " + trackIsSelected + " #######");
                                            TrackItem item = new TrackItem();
                                            item.name = trackName;
                                            item.trackGroup = trackGroup.getMediaTrackGroup();
                                            // groupIndex and trackGroup locate the track for
                                            // ExoPlayer, and applySelection later builds its
                                            // override from trackGroup and trackIndex.
                                            item.groupIndex = i;
                                            item.trackIndex = j;
                                            item.language = format.language;
                                            item.trackType = 1;
                                            item.selected = trackIsSelected;
                                            tracks.add(item);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else if (trackGroup.getType() == C.TRACK_TYPE_AUDIO) {
                            for (int j = 0; j < trackGroup.length; j++) {
                                if (trackGroup.isTrackSupported(j)) {
                                    Format format = trackGroup.getTrackFormat(j);
                                    if ((format.selectionFlags & C.SELECTION_FLAG_FORCED) == 0) {
                                        String trackName = trackNameProvider.getTrackName(format);
                                        boolean b = trackGroup.isTrackSelected(j);
                                        // Same selection rule as the video branch: the group needs
                                        // an override and the track must be playing.
                                        boolean trackIsSelected = parameters.overrides.get(trackGroup.getMediaTrackGroup()) != null && b;
                                        try {
                                            Logger.tag("exotrack").log("####### audio: format: " + format + "trackIsSelected: " + trackIsSelected + " #######");
                                            TrackItem item = new TrackItem();
                                            item.name = trackName;
                                            item.trackGroup = trackGroup.getMediaTrackGroup();
                                            item.groupIndex = i;
                                            item.trackIndex = j;
                                            item.language = format.language;
                                            item.trackType = 2;
                                            item.selected = trackIsSelected;
                                            tracks.add(item);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else if (trackGroup.getType() == C.TRACK_TYPE_TEXT) {
                            for (int j = 0; j < trackGroup.length; j++) {
                                if (trackGroup.isTrackSupported(j)) {
                                    Format format = trackGroup.getTrackFormat(j);
                                    if ((format.selectionFlags & C.SELECTION_FLAG_FORCED) == 0) {
                                        String trackName = trackNameProvider.getTrackName(format);
                                        boolean b = trackGroup.isTrackSelected(j);
                                        // Same selection rule applied to text groups.
                                        boolean trackIsSelected = parameters.overrides.get(trackGroup.getMediaTrackGroup()) != null && b;
                                        try {
                                            Logger.tag("exotrack").log("####### subtitle: format: " + format + "trackIsSelected: " + trackIsSelected + " #######");
                                            TrackItem item = new TrackItem();
                                            item.name = trackName;
                                            item.trackGroup = trackGroup.getMediaTrackGroup();
                                            item.groupIndex = i;
                                            item.trackIndex = j;
                                            item.language = format.language;
                                            item.trackType = 3;
                                            item.selected = trackIsSelected;
                                            tracks.add(item);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            } else if (baseInternalPlayer instanceof AliyunPlayer) {
                com.aliyun.player.AliPlayer aliPlayer = findFieldOfType((AliyunPlayer) baseInternalPlayer, com.aliyun.player.AliPlayer.class);
                if (aliPlayer != null) {
                    // Aliyun exposes one flat list, so i is both the row's trackIndex and the
                    // index later passed to selectTrack.
                    List<TrackInfo> trackInfos = aliPlayer.getMediaInfo().getTrackInfos();
                    for (int i = 0; i < trackInfos.size(); i++) {
                        TrackInfo trackInfo = trackInfos.get(i);
                        if (trackInfo.getType() == TrackInfo.Type.TYPE_VIDEO) {
                            Logger.tag("alytrack").log("video: " + trackInfo.getDescription() + ":" + trackInfo.getAudioLang() + ":" + trackInfo.getAudioSampleFormat());
                            TrackItem item = new TrackItem();
                            String resolution = trackInfo.getVideoWidth() + "×" + trackInfo.getVideoHeight();
                            String trackBitrateUI = "";
                            // A bitrate of -1 leaves the label at resolution only. Otherwise bits
                            // per second are shown in Mbps with two decimals in the default
                            // locale, for example 2,500,000 becoming "2.50 Mbps".
                            if (trackInfo.getVideoBitrate() != -1) {
                                trackBitrateUI = String.format(Locale.getDefault(), "%1$.2f Mbps", trackInfo.getVideoBitrate() / 1_000_000.0f);
                            }
                            if (TextUtils.isEmpty(trackBitrateUI))
                                item.name = resolution;
                            else
                                item.name = resolution + ", " + trackBitrateUI;
                            item.trackType = 1;
                            item.trackIndex = i;
                            TrackInfo currentTrack = aliPlayer.currentTrack(trackInfo.getType());
                            // currentTrack may be null when nothing of this type is playing. The
                            // row is marked only when the current track's index equals the list
                            // position i.
                            item.selected = currentTrack != null && currentTrack.getIndex() == i;
                            tracks.add(item);
                        } else if (trackInfo.getType() == TrackInfo.Type.TYPE_AUDIO) {
                            Logger.tag("alytrack").log("audio: " + trackInfo.getDescription() + ":" + trackInfo.getAudioLang() + ":" + trackInfo.getAudioSampleFormat());
                            TrackItem item = new TrackItem();
                            item.language = trackInfo.getAudioLang();
                            item.trackType = 2;
                            item.trackIndex = i;
                            TrackInfo currentTrack = aliPlayer.currentTrack(trackInfo.getType());
                            item.selected = currentTrack != null && currentTrack.getIndex() == i;
                            tracks.add(item);
                        } else if (trackInfo.getType() == TrackInfo.Type.TYPE_SUBTITLE) {
                            Logger.tag("alytrack").log("subtitle: " + trackInfo.getDescription() + ":" + trackInfo.getSubtitleLang());
                            TrackItem item = new TrackItem();
                            item.language = trackInfo.getSubtitleLang();
                            item.trackType = 3;
                            item.trackIndex = i;
                            TrackInfo currentTrack = aliPlayer.currentTrack(trackInfo.getType());
                            item.selected = currentTrack != null && currentTrack.getIndex() == i;
                            tracks.add(item);
                        }
                    }
                }
            }
            return tracks;
        }

        /**
         * Scans only the fields declared by the object's runtime class, not those of its
         * superclasses. It returns the value of the first field whose declared type can be
         * assigned to whichSuperClass. A field that throws IllegalAccessException is skipped and
         * the scan goes on. It returns null for null arguments or when nothing matches, and the
         * cast to T is unchecked, so a wrong target type fails only where the result is used.
         */
        public final <T> T findFieldOfType(Object internalPlayer, Class<?> whichSuperClass) {
            if (internalPlayer != null && whichSuperClass != null) {
                Field[] fields = internalPlayer.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if (whichSuperClass.isAssignableFrom(field.getType())) {
                        try {
                            field.setAccessible(true);
                            T value = (T) field.get(internalPlayer);
                            return value;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Reaches the AVPlayer held in a field of the RelationAssist, then collects from it. When
         * no such field exists, the result is an empty list.
         */
        public List<TrackItem> collectTracksFromHost(RelationAssist host) {
            AVPlayer aVPlayer = findFieldOfType(host, AVPlayer.class);
            return collectTracks(aVPlayer);
        }

        /**
         * Reports the decoder plan id currently chosen for this host. onBind compares it to decide
         * whether the subtitle-file button is shown.
         */
        public int getPlayerCoreType(RelationAssist host) {
            return DecoderSelector.getCurrentPlanId(host);
        }

        /**
         * Applies one row choice to the active core and returns true once the request has been
         * handed over. A null item means the auto or none row, which only the ExoPlayer branch
         * handles. For IJK and Aliyun, getTrackIndex on a null item throws inside the try, the
         * exception is printed and the method returns false, so the dialog stays open. trackType
         * is read only by the ExoPlayer branch.
         */
        public final boolean applySelection(AVPlayer host, int trackType, TrackItem item) {
            BaseInternalPlayer baseInternalPlayer = findFieldOfType(host, BaseInternalPlayer.class);
            if (baseInternalPlayer instanceof MyIjkPlayer) {
                IjkMediaPlayer ijkMediaPlayer = findFieldOfType((MyIjkPlayer) baseInternalPlayer, IjkMediaPlayer.class);
                if (ijkMediaPlayer != null) {
                    try {
                        int trackIndex = item.getTrackIndex();
                        // Nothing is done when IJK already plays this index. Otherwise playback
                        // pauses and the switch runs 500 ms later on the view's handler.
                        if (ijkMediaPlayer.getSelectedTrack(item.getTrackType()) != trackIndex) {
                            host.pause();
                            getCustomView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The position is read only after the delay, just before
                                    // selectTrack. Seeking back to it afterwards keeps playback at
                                    // the same point once the track has changed.
                                    int currentPosition = host.getCurrentPosition();
                                    ijkMediaPlayer.selectTrack(trackIndex);
                                    host.seekTo(currentPosition);
                                    host.resume();
                                }
                            }, 500);
                        }
                        // True is returned before the delayed switch runs, so a failure inside the
                        // Runnable is not reported to the caller.
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (baseInternalPlayer instanceof ExoMediaPlayer) {
                ExoPlayer exoPlayer = findFieldOfType((ExoMediaPlayer) baseInternalPlayer, ExoPlayer.class);
                if (exoPlayer != null) {
                    TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters();
                    try {
                        // Starts from the player's current parameters, so settings for the other
                        // track types carry over unchanged.
                        TrackSelectionParameters.Builder diff = parameters.buildUpon();
                        if (item != null) {
                            // setOverrideForType replaces any override of the same track type with
                            // this single track. Enabling the type undoes a previous disable, so
                            // the choice can take effect.
                            diff.setOverrideForType(new TrackSelectionOverride(item.getTrackGroup(), ImmutableList.of(item.getTrackIndex())))
                                    .setTrackTypeDisabled(item.getTrackGroup().type, false);
                        } else {
                            if (trackType == 3) {
                                // Clearing text overrides returns subtitles to automatic choice.
                                // Ignoring every selection flag except forced stops flags such as
                                // default from picking a subtitle on their own.
                                diff.clearOverridesOfType(C.TRACK_TYPE_TEXT).setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED);
                            } else if (trackType == 1) {
                                // For video and audio the auto row just clears the overrides and
                                // enables the type, leaving the choice to ExoPlayer.
                                diff.clearOverridesOfType(C.TRACK_TYPE_VIDEO).setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false);
                            } else if (trackType == 2) {
                                diff.clearOverridesOfType(C.TRACK_TYPE_AUDIO).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);
                            }
                        }
                        exoPlayer.setTrackSelectionParameters(diff.build());
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (baseInternalPlayer instanceof AliyunPlayer) {
                com.aliyun.player.AliPlayer aliPlayer = findFieldOfType((AliyunPlayer) baseInternalPlayer, com.aliyun.player.AliPlayer.class);
                if (aliPlayer != null) {
                    try {
                        // Unlike IJK, Aliyun pauses and re-selects even when the chosen track is
                        // already current. It uses the same 500 ms delay and the same pattern of
                        // reading the position, selecting, seeking and resuming.
                        int trackIndex = item.getTrackIndex();
                        host.pause();
                        getCustomView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int currentPosition = host.getCurrentPosition();
                                aliPlayer.selectTrack(trackIndex);
                                host.seekTo(currentPosition);
                                host.resume();
                            }
                        }, 500);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }

        public boolean applySelectionForHost(RelationAssist host, int trackType, TrackItem item) {
            AVPlayer aVPlayer = findFieldOfType(host, AVPlayer.class);
            return applySelection(aVPlayer, trackType, item);
        }

        /**
         * Keeps the input order, and returns a new list that may be empty when no track matches.
         */
        public final List<TrackItem> filterTracksByType(int trackType, List<TrackItem> tracks) {
            List<TrackItem> result = new ArrayList<>();
            for (TrackItem track : tracks) {
                if (track.getTrackType() == trackType) {
                    result.add(track);
                }
            }
            return result;
        }

        /**
         * dialog is set in onBind and stays null until then, which is why the listeners check it
         * before dismissing. fragments and trackTypes are also created in onBind, and both are
         * indexed by tab position.
         */
        public CustomDialog dialog;
        public List<TrackItem> tracks;
        public SparseArray<TrackSelectionFragment> fragments;
        public TrackSelectionListener selectionListener;
        public ArrayList<Integer> trackTypes;
        public RelationAssist host;

        /**
         * Shows a file picker limited by extension and, on a pick, attaches the file as an
         * external timed-text source. The current media is then reloaded at the same position.
         */
        public final void chooseSubtitleFile() {
            int coreType = DecoderSelector.getCurrentPlanId(host);
            String[] extensions;
            // The list includes ttml for every decoder plan except PLAN_ID_ALY.
            if (coreType != PlayApp.DecoderPlanId.PLAN_ID_ALY) {
                extensions = new String[]{"ass", "ssa", "srt", "vtt", "ttml",};
            } else {
                extensions = new String[]{"ass", "ssa", "srt", "vtt",};
            }
            FileDialog.build().setSuffixArray(extensions).selectFile(new FileSelectCallBack() {
                @Override
                public void onSelect(File which, String path) {
                    if (host == null)
                        return;
                    try {
                        if (which != null) {
                            int currentPosition = host.getCurrentPosition();
                            // The current DataSource is read from the host's private mDataSource
                            // field. It is then changed in place and passed back, so every other
                            // setting of the source is kept.
                            DataSource dataSource = ((DataSource) ReflectUtils.reflect(host).field("mDataSource").get());
                            File file = new File(path);
                            String mimeType = SubtitleFormats.getMimeType(file.getAbsolutePath());
                            dataSource.setTimedTextSource(new TimedTextSource(file.getAbsolutePath(), mimeType, 1));
                            // setDataSource restarts loading. play(false) is called before the
                            // seek to the position saved above. Any exception on this path,
                            // including a failed reflection, only shows a toast.
                            host.setDataSource(dataSource);
                            host.play(false);
                            host.seekTo(currentPosition);
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        ToastUtils.show("设置字幕失败");
                    }
                }
            });
        }

        /**
         * Static accessors expose the view's fields and private actions to callers that hold only
         * the CustomView instance.
         */
        static public RelationAssist getHost(CustomView customView) {
            return customView.host;
        }

        static public CustomDialog getDialog(CustomView customView) {
            return customView.dialog;
        }

        static public SparseArray getFragments(CustomView customView) {
            return customView.fragments;
        }

        static public ArrayList getTrackTypes(CustomView customView) {
            return customView.trackTypes;
        }

        static public void invokeChooseSubtitleFile(CustomView customView) {
            customView.chooseSubtitleFile();
        }

        /**
         * Delegates to getTitleForType, so it throws for any track type other than 1, 2 or 3.
         */
        static public String getTitle(Resources source, int trackType) {
            return getTitleForType(source, trackType);
        }

        /**
         * Every constructor chains here so the dialog layout is always the one bound.
         */
        public CustomView() {
            super(R.layout.dialog_track_selection);
        }

        /**
         * Collects all tracks first and then keeps only those of trackType, where 0 keeps
         * everything. For example, trackType 3 on a file with one video, two audio and one
         * subtitle track keeps one row.
         */
        public CustomView(RelationAssist host, int trackType) {
            this();
            this.host = host;
            List<TrackItem> allTracks = collectTracksFromHost(host);
            tracks = new ArrayList<>();
            if (trackType == 0) {
                tracks.addAll(allTracks);
            } else {
                for (int i = 0; i < allTracks.size(); i++) {
                    TrackItem trackItem = allTracks.get(i);
                    Logger.debug("trackInfo: " + trackItem.getDisplayName());
                    if (trackItem.getTrackType() == trackType) {
                        tracks.add(trackItem);
                    }
                }
            }
            // Adapters always pass isClick as false, so every row tap reaches
            // applySelectionForHost. The dialog closes only when the core accepted the request and
            // onBind has already stored the dialog.
            selectionListener = new TrackSelectionListener() {
                @Override
                public void onTrackSelected(boolean isClick, int trackType, TrackItem item) {
                    if (!isClick) {
                        boolean applied = applySelectionForHost(host, trackType, item);
                        if (applied && dialog != null) {
                            dialog.dismiss();
                        }
                    }

                }
            };
        }

        /**
         * Same as the filtered constructor with every track kept.
         */
        public CustomView(RelationAssist host) {
            this();
            this.host = host;
            tracks = collectTracksFromHost(host);
            selectionListener = new TrackSelectionListener() {
                @Override
                public void onTrackSelected(boolean isClick, int trackType, TrackItem item) {
                    if (!isClick) {
                        boolean applied = applySelectionForHost(host, trackType, item);
                        if (applied && dialog != null) {
                            dialog.dismiss();
                        }
                    }

                }
            };
        }

        /**
         * Wraps the platform single-choice row, whose CheckedTextView has the id text1. It
         * recolors the text and check mark with the white85 color.
         */
        static public class TrackViewHolder extends RecyclerView.ViewHolder {
            public final CheckedTextView textView;

            public TrackViewHolder(View itemView) {
                super(itemView);
                // On API levels below 26 the row is made focusable explicitly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    itemView.setFocusable(true);
                }
                textView = itemView.findViewById(android.R.id.text1);
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white85));
                textView.setCheckMarkTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.white85)));
            }
        }

        /**
         * Shared list logic for the three tab types. Position 0 is a special row drawn by
         * bindSpecialItem, and track k is shown at position k + 1.
         */
        public static abstract class TrackSelectionAdapter extends RecyclerView.Adapter<TrackViewHolder> {

            public List<TrackItem> tracks;

            /**
             * The row size seen when a row was first hidden. A value of 0 means not yet known, and
             * restoring then keeps the current layout size.
             */
            public int itemHeight;
            public int itemWidth;

            public TrackSelectionAdapter() {
                tracks = new ArrayList<>();
            }

            public abstract void setTracks(List<TrackItem> tracks, TrackSelectionListener selectionListener);

            public abstract void bindSpecialItem(TrackViewHolder holder);

            public abstract void onTrackSelected(TrackItem item);

            // Hides the item by collapsing it to zero size, remembering its size to restore it later
            public void setItemVisible(@NonNull TrackViewHolder holder, boolean isVisible) {
                // The cast assumes the row sits in a RecyclerView, so its layout params are
                // RecyclerView.LayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (isVisible) {
                    if (itemWidth > 0) {
                        layoutParams.width = itemWidth;
                    }
                    if (itemHeight > 0) {
                        layoutParams.height = itemHeight;
                    }
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.GONE);

                    // The size is captured only once. A row hidden before its first layout reads 0
                    // × 0, and a later restore then leaves the zero size in place.
                    if (itemWidth <= 0) {
                        itemWidth = holder.itemView.getWidth();
                    }
                    if (itemHeight <= 0) {
                        itemHeight = holder.itemView.getHeight();
                    }
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                }
                holder.itemView.setLayoutParams(layoutParams);
            }

            @Override
            public void onBindViewHolder(@NonNull TrackViewHolder holder, final int position) {
                // Only the special row takes the bindSpecialItem path, and every other position
                // maps back one place in tracks.
                if (position == 0) {
                    bindSpecialItem(holder);
                } else {
                    final TrackItem item = tracks.get(position - 1);
                    holder.textView.setText(item.getDisplayName());
                    holder.textView.setChecked(item.isSelected());
                    // The listener captures the bound item, so a tap reports that exact TrackItem
                    // even after the holder is rebound.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onTrackSelected(item);
                        }
                    });
                }
            }

            @NonNull
            @Override
            public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a platform single-choice list item with the app's selector drawable
                // as its background.
                View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
                view.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.selector_item_track_selection_bg));
                return new TrackViewHolder(view);
            }

            /**
             * Swaps in an immutable empty list, so getItemCount becomes 0. setTracks must run
             * before the adapter is filled again.
             */
            public void clear() {
                tracks = Collections.emptyList();
            }

            @Override
            public int getItemCount() {
                // An empty list shows nothing, not even the special row. Three tracks give four
                // rows.
                return tracks.isEmpty() ? 0 : tracks.size() + 1;
            }
        }


        /**
         * Video tab adapter. The special row reads "auto", and track rows show the raw track name
         * or a placeholder instead of the display name.
         */
        public static class AutoTrackAdapter extends TrackSelectionAdapter {

            public TrackSelectionListener listener;
            public int trackType;

            @Override
            public void setTracks(List<TrackItem> tracks, TrackSelectionListener selectionListener) {
                this.tracks = tracks;
                this.listener = selectionListener;
                if (tracks != null && !tracks.isEmpty()) {
                    // The track type comes from the first item. An empty list leaves it at 0, but
                    // then getItemCount is 0 and no row can be tapped.
                    this.trackType = tracks.get(0).getTrackType();
                }
            }

            @Override
            public void bindSpecialItem(TrackViewHolder holder) {
                holder.textView.setText(R.string.pb_track_selection_auto);
                // The auto row is checked exactly when no track is marked selected. For ExoPlayer
                // this is when no override is set.
                boolean isUnselected = true;
                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.get(i).isSelected()) {
                        isUnselected = false;
                        break;
                    }
                }
                holder.textView.setChecked(isUnselected);
                boolean hasLabel = false;
                for (int i = 0; i < tracks.size(); i++) {
                    // The auto row stays visible only when some track has a non-empty name
                    // together with a group or a language. Aliyun video rows have a name but
                    // neither of the other two, so they hide the row.
                    if (!TextUtils.isEmpty(tracks.get(i).getName()) && (tracks.get(i).getTrackGroup() != null || tracks.get(i).getLanguage() != null)) {
                        hasLabel = true;
                        break;
                    }
                }
                setItemVisible(holder, hasLabel);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null item tells applySelection to clear the override for this type.
                        onTrackSelected(null);
                    }
                });
            }

            @Override
            public void onBindViewHolder(@NonNull TrackViewHolder holder, int index) {
                // Runs after the base binding and replaces its display name with getName, or with
                // the unknown-track string when the name is empty. The checked state and tap
                // listener from the base class stay.
                super.onBindViewHolder(holder, index);
                if (index > 0) {
                    String label = tracks.get(index - 1).getName();
                    if (!TextUtils.isEmpty(label)) {
                        holder.textView.setText(label);
                    } else {
                        holder.textView.setText(holder.itemView.getResources().getString(R.string.pb_track_unknown));
                    }
                }
            }

            @Override
            public void onTrackSelected(TrackItem item) {
                if (listener != null) {
                    listener.onTrackSelected(false, trackType, item);
                }
            }
        }

        /**
         * Audio tab adapter. It uses the same auto row and visibility rule as AutoTrackAdapter but
         * keeps the base display name on track rows.
         */
        public static class AutoOptionTrackAdapter extends TrackSelectionAdapter {

            public TrackSelectionListener listener;
            public int trackType;

            @Override
            public void setTracks(List<TrackItem> tracks, TrackSelectionListener selectionListener) {
                this.tracks = tracks;
                this.listener = selectionListener;
                if (tracks != null && !tracks.isEmpty()) {
                    this.trackType = tracks.get(0).getTrackType();
                }
            }

            @Override
            public void bindSpecialItem(TrackViewHolder holder) {
                holder.textView.setText(R.string.pb_track_selection_auto);
                boolean isUnselected = true;
                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.get(i).isSelected()) {
                        isUnselected = false;
                        break;
                    }
                }
                holder.textView.setChecked(isUnselected);
                boolean hasLabel = false;
                for (int i = 0; i < tracks.size(); i++) {
                    if (!TextUtils.isEmpty(tracks.get(i).getName()) && (tracks.get(i).getTrackGroup() != null || tracks.get(i).getLanguage() != null)) {
                        hasLabel = true;
                        break;
                    }
                }
                setItemVisible(holder, hasLabel);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTrackSelected(null);
                    }
                });
            }

            @Override
            public void onTrackSelected(TrackItem item) {
                if (listener != null) {
                    listener.onTrackSelected(false, trackType, item);
                }
            }
        }

        /**
         * Subtitle tab adapter. Its special row reads "none", is always visible, and is checked
         * when no subtitle row is selected.
         */
        public static class NoneTrackAdapter extends TrackSelectionAdapter {

            public TrackSelectionListener listener;
            public int trackType;

            @Override
            public void setTracks(List<TrackItem> tracks, TrackSelectionListener selectionListener) {
                this.tracks = tracks;
                this.listener = selectionListener;
                if (tracks != null && !tracks.isEmpty()) {
                    this.trackType = tracks.get(0).getTrackType();
                }
            }

            @Override
            public void bindSpecialItem(TrackViewHolder holder) {
                holder.textView.setText(R.string.pb_track_selection_none);
                boolean isUnselected = true;
                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.get(i).isSelected()) {
                        isUnselected = false;
                        break;
                    }
                }
                holder.textView.setChecked(isUnselected);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTrackSelected(null);
                    }
                });
            }

            @Override
            public void onBindViewHolder(@NonNull TrackViewHolder holder, int index) {
                // Repeats the checked state the base binding already set from the same item.
                super.onBindViewHolder(holder, index);
                if (index > 0) {
                    TrackItem item = tracks.get(index - 1);
                    holder.textView.setChecked(item.isSelected());
                }
            }

            @Override
            public void onTrackSelected(TrackItem item) {
                if (listener != null) {
                    listener.onTrackSelected(false, trackType, item);
                }
            }
        }

        /**
         * Maps track types 1, 2 and 3 to the video, audio and text titles. Any other value throws
         * IllegalArgumentException.
         */
        public static String getTitleForType(Resources source, int trackType) {
            int id;
            switch (trackType) {
                case 1:
                    id = R.string.pb_track_selection_title_video;
                    break;
                case 2:
                    id = R.string.pb_track_selection_title_audio;
                    break;
                case 3:
                    id = R.string.pb_track_selection_title_text;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return source.getString(id);
        }

        /**
         * Pages over the fragments made in onBind. Tab titles come from trackTypes at the same
         * position, so both lists must stay in step.
         */
        public final class TrackPagerAdapter extends FragmentPagerAdapter {
            public TrackPagerAdapter(FragmentManager fm) {
                // Only the visible page's fragment is moved to the resumed state.
                super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                // Fragments are stored with keys 0 to n−1 in insertion order, so valueAt(position)
                // is the fragment of that tab.
                return fragments.valueAt(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTitleForType(getCustomView().getResources(), trackTypes.get(position));
            }
        }

        /**
         * One tab's list. setup must be called before the view is created, because the fields are
         * plain instance fields and are not stored in arguments.
         */
        public static class TrackSelectionFragment extends Fragment {
            public List<TrackItem> tracks;
            public int trackType;
            public TrackSelectionListener listener;

            public static List getTracks(TrackSelectionFragment fragment) {
                return fragment.tracks;
            }

            public void setup(List<TrackItem> tracks, int trackType, TrackSelectionListener listener) {
                this.tracks = tracks;
                this.trackType = trackType;
                this.listener = listener;
            }

            @Override
            @Nullable
            public View onCreateView(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
                View view = inflater.inflate(R.layout.fragment_track_selection, container, false);
                final RecyclerView recyclerView = view.findViewById(R.id.rv_track_selection);
                recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
                // The adapter is chosen by type: auto for video, auto for audio, and none for
                // subtitles. Any other type leaves the list without an adapter.
                if (trackType == 1) {
                    AutoTrackAdapter adapter = new AutoTrackAdapter();
                    adapter.setTracks(tracks, listener);
                    recyclerView.setAdapter(adapter);
                } else if (trackType == 2) {
                    AutoOptionTrackAdapter adapter = new AutoOptionTrackAdapter();
                    adapter.setTracks(tracks, listener);
                    recyclerView.setAdapter(adapter);
                } else if (trackType == 3) {
                    NoneTrackAdapter adapter = new NoneTrackAdapter();
                    adapter.setTracks(tracks, listener);
                    recyclerView.setAdapter(adapter);
                }
                // Posted so it runs after layout. The list scrolls to the first selected row, or
                // to the special row when none is selected, and any exception here is swallowed.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Position 0 is the special item, so track i sits at i + 1
                            int selectedIndex = 0;
                            for (int i = 0; i < tracks.size(); i++) {
                                TrackItem trackItem = tracks.get(i);
                                if (trackItem.isSelected()) {
                                    selectedIndex = i + 1;
                                    break;
                                }
                            }
                            recyclerView.scrollToPosition(selectedIndex);

                        } catch (Exception e) {
                        }
                    }
                });
                return view;
            }
        }

        /**
         * Runs when the dialog view is bound. It keeps the dialog, creates one fragment for each
         * of the three types, attaches the pager and tabs, and removes the fragments again on
         * dismiss.
         */
        @Override
        public void onBind(CustomDialog baseDialog, View v) {
            dialog = baseDialog;
            fragments = new SparseArray<>();
            trackTypes = new ArrayList<>();
            // The order here sets the tab order, and page positions map back to types through this
            // list.
            trackTypes.add(1);
            trackTypes.add(2);
            trackTypes.add(3);

            final TabLayout tabLayout = (v.findViewById(R.id.popup_track_selection_tab_layout));
            final ViewPager viewPager = v.findViewById(R.id.popup_track_selection_view_pager);
            final Button chooseSubtitleButton = v.findViewById(R.id.popup_track_selection_button_choose_subtitle_file);
            final Button cancelButton = v.findViewById(R.id.popup_track_selection_button_cancel);
            final Button okButton = v.findViewById(R.id.popup_track_selection_button_ok);

            // Both buttons start hidden. The page listener below shows the subtitle-file button
            // again when it applies.
            chooseSubtitleButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);

            chooseSubtitleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for the storage group first. The file picker opens only when nothing
                    // came back as permanently denied.
                    Activity activity = baseDialog.getOwnActivity();
                    new PermissionRequest(activity)
                            .permission(PermissionGroups.storage())
                            .request(new PermissionCallback() {
                                @Override
                                public void onResult(@NonNull List<Permission> allGranted, @NonNull List<Permission> deniedForever) {
                                    // When permission is permanently denied, the user sees a toast
                                    // and, if the checker confirms it, is sent to the app's
                                    // settings screen.
                                    if (!deniedForever.isEmpty()) {
                                        ToastUtils.show("请授予存储权限。");
                                        if (PermissionChecker.isPermanentlyDenied(baseDialog.getOwnActivity(), deniedForever)) {
                                            PermissionRequest.openSettings(baseDialog.getOwnActivity(), deniedForever);
                                        }
                                    } else {
                                        chooseSubtitleFile();
                                    }
                                }
                            });

                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.dismiss();
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Each fragment gets its own filtered view of the shared track list and the shared
            // listener. Keys match the tab index.
            for (int i = 0; i < trackTypes.size(); i++) {
                int trackType = trackTypes.get(i);
                List<TrackItem> tracks = filterTracksByType(trackType, this.tracks);
                TrackSelectionFragment fragment = new TrackSelectionFragment();
                fragment.setup(tracks, trackType, selectionListener);
                fragments.put(i, fragment);
            }

            // The cast assumes the dialog's activity is a FragmentActivity, whose support
            // FragmentManager hosts the pages.
            FragmentActivity activity = (FragmentActivity) baseDialog.getOwnActivity();
            viewPager.setAdapter(new TrackPagerAdapter(activity.getSupportFragmentManager()));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    int trackType = trackTypes.get(position);
                    int playerCoreType = getPlayerCoreType(host);
                    if (trackType == 3) {
                        // The subtitle-file button shows only on the subtitle tab and only when
                        // the host exists and its plan id is 200 or 300. The listener does not
                        // fire for the first page, which is video, so the button stays hidden
                        // there.
                        if (host != null && (playerCoreType == 200 || playerCoreType == 300)) {
                            chooseSubtitleButton.setVisibility(View.VISIBLE);
                        } else {
                            chooseSubtitleButton.setVisibility(View.GONE);
                        }
                    } else {
                        chooseSubtitleButton.setVisibility(View.GONE);
                    }
                }
            });
            tabLayout.setupWithViewPager(viewPager);

            // The pager's fragments belong to the activity's FragmentManager, so they are removed
            // when the dialog closes.
            DialogXCompat.onDismiss(baseDialog, new com.kongzue.dialogx.interfaces.DialogXRunnable<CustomDialog>() {
                @Override
                public void run(CustomDialog dialog) {
                    if (dialog.getOwnActivity() instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) dialog.getOwnActivity();
                        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
                        for (int i = 0; i < fragments.size(); i++) {
                            Fragment fragment = fragments.get(i);
                            if (fragment != null) {
                                transaction.remove(fragment);
                            }
                        }
                        // State loss is allowed because dismissal may happen after the activity
                        // has saved its state. The map is then cleared so the removed fragments
                        // are not reused.
                        transaction.commitAllowingStateLoss();
                        fragments.clear();
                    }
                }
            });

        }

    }

    /**
     * The callback from adapters to CustomView. isClick is always false from the shown adapters,
     * and a null item stands for the auto or none row.
     */
    public interface TrackSelectionListener {
        void onTrackSelected(boolean isClick, int trackType, TrackItem item);
    }
}
