package com.galderen.movie.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drakeet.multitype.MultiTypeAdapter;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppActivity;
import com.galderen.movie.common.data.PlaybackStore;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.PlayLine;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.ActivityDetailBinding;
import com.galderen.movie.mvp.presenter.MovieDetailPresenter;
import com.galderen.movie.provider.VideoDownloadStrategy;
import com.galderen.movie.ui.adapter.multitype.detail.DetailEpisodeSectionViewBinder;
import com.galderen.movie.ui.adapter.multitype.detail.EpisodeSectionModel;
import com.kongzue.dialogx.dialogs.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cast2.PlayerPresenter;
import app.contract.ErrorListView;
import app.detail.desc.BoundItem;
import app.detail.desc.DetailDescAdapter;
import app.detail.desc.ParserSectionBinder;
import app.detail.desc.ParserSelector;
import app.detail.desc.RecommendAdapter;
import app.detail.desc.VideoSection;
import app.model3.ItemListHolder;
import app.model3.ListingRequest;
import app.model3.OrientationThresholds;
import app.model3.Selection;
import app.movie.source.VideoSource;
import app.movie.vo.MovieInfo;
import app.notification.VideoPlayerPresenter;
import app.player.BasePlayerPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Movie detail and play screen: the player on top, then the description, the play lines with
 * their episodes, the parsers that resolve an episode and the related movies. The extras are the
 * ones MovieDetailPresenter.loadFromIntent reads ("startFrom", "smb", "movieUrl", "subscription");
 * "private" plays without writing history.
 */
public class DetailActivity extends BaseMvpAppActivity<ActivityDetailBinding, MovieDetailPresenter>
        implements ErrorListView, BoundItem.ItemActionListener, EpisodeSectionModel.SectionListener,
        EpisodeSectionModel.SectionSelection {

    public VideoPlayerPresenter player;
    public PlayerPresenter playerPresenter;
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    public final List<Object> items = new ArrayList<>();
    public boolean privateMode;
    public int lineIndex;
    public int episodeIndex = -1;
    public BoundItem desc;
    public ParserSelector parsers;

    public static void startFromSmb(Context context, SearchMovie searchMovie) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("startFrom", MovieDetailPresenter.FROM_SOURCE_BEAN);
        intent.putExtra("smb", searchMovie);
        context.startActivity(intent);
    }

    public static void startInPrivate(Context context, SearchMovie searchMovie) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("startFrom", MovieDetailPresenter.FROM_SOURCE_BEAN);
        intent.putExtra("smb", searchMovie);
        intent.putExtra("private", true);
        context.startActivity(intent);
    }

    /**
     * Opens a title from its play history.
     */
    public static void startFromSubscriptionPage(Context context, String movieUrl, Subscription subscription) {
        start(context, MovieDetailPresenter.FROM_HISTORY, movieUrl, subscription);
    }

    /**
     * Opens a title from its collect record.
     */
    public static void startFromSubscriptionUrl(Context context, String movieUrl, Subscription subscription) {
        start(context, MovieDetailPresenter.FROM_COLLECT, movieUrl, subscription);
    }

    private static void start(Context context, int startFrom, String movieUrl, Subscription subscription) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("startFrom", startFrom);
        intent.putExtra("movieUrl", movieUrl);
        intent.putExtra("subscription", subscription);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public MovieDetailPresenter createPresenter() {
        return new MovieDetailPresenter();
    }

    @Override
    public boolean isInsetsEnabled() {
        return false;
    }

    @Override
    public void initData() {
        privateMode = getIntent().getBooleanExtra("private", false);
        player = new VideoPlayerPresenter();
        player.attachTo(this, binding.detailVideoContainer);
        // Resolves each requested source (extractor, parser rules or the plain URL) before it plays.
        playerPresenter = new PlayerPresenter() {
            @Override
            @SuppressWarnings("unchecked")
            public <P extends BasePlayerPresenter<P>> P getPlayer() {
                return (P) player;
            }

            @Override
            public Activity getActivity() {
                return DetailActivity.this;
            }

            @Override
            public MovieShelf getRule() {
                return presenter.getMovieBean();
            }

            @Override
            public List<VideoSource> getVideoItems() {
                return getEpisodes(lineIndex);
            }
        };
        player.setOnProviderListener2(playerPresenter);

        adapter.register(BoundItem.class, new DetailDescAdapter());
        adapter.register(EpisodeSectionModel.class, new DetailEpisodeSectionViewBinder());
        adapter.register(ParserSelector.class, new ParserSectionBinder());
        adapter.register(VideoSection.class, new RecommendAdapter());
        adapter.setItems(items);
        binding.detailList.setLayoutManager(new LinearLayoutManager(this));
        binding.detailList.setAdapter(adapter);
        presenter.loadFromIntent(getIntent());
    }

    @Override
    public void onLoaded() {
        presenter.loadMovieDetail();
    }

    /**
     * The detail is loaded: show its sections and continue where the history left off.
     */
    @Override
    public void hideLoading() {
        MovieShelf movie = presenter.getMovieBean();
        setTitle(movie.getMovieInfoBean().getMovieName());
        lineIndex = PlaybackStore.getGroupIndex(movie);
        episodeIndex = PlaybackStore.getPlayIndex(movie);
        if (lineIndex >= size(movie.getLines())) {
            lineIndex = 0;
        }
        if (episodeIndex >= getEpisodes(lineIndex).size()) {
            episodeIndex = -1;
        }
        items.clear();
        items.add(desc = new BoundItem(movie, this));
        items.add(new EpisodeSectionModel(movie.getLines(), this, this));
        items.add(parsers = new ParserSelector(movie));
        // A parser picked in the section resolves the episode it was listed for.
        parsers.setOnSelectParserClickListener((source, parser) -> new Selection(source, parser, true).post());
        adapter.notifyDataSetChanged();
        presenter.loadRelatedMovies(movie);
    }

    /** PlayerPresenter lists the parsers for the episode it resolves, with the one it uses. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParsersListed(ListingRequest event) {
        if (parsers != null) {
            parsers.setItemClickListener(event.getFilter());
            parsers.setSelectedParser(event.getItem());
            adapter.notifyItemChanged(items.indexOf(parsers));
        }
    }

    /** The parse results so far: the description's results button shows while there are some. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParseResults(ItemListHolder event) {
        if (desc != null) {
            desc.setSelected(!event.hasNoItems());
            adapter.notifyItemChanged(items.indexOf(desc));
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void showError(Throwable t) {
        ToastUtils.show(t.getMessage());
    }

    @Override
    public void showItems(List<MovieInfo> content) {
        items.add(new VideoSection(content, new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MovieInfo movie = (MovieInfo) adapter.getItem(position);
                SearchActivity.start(DetailActivity.this, movie.getMovieName());
            }
        }));
        adapter.notifyItemInserted(items.size() - 1);
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public List<VideoSource> getEpisodes(int line) {
        List<PlayLine> lines = presenter.getMovieBean() == null ? null : presenter.getMovieBean().getLines();
        if (line < 0 || line >= size(lines) || lines.get(line).getVideos() == null) {
            return new ArrayList<>();
        }
        return lines.get(line).getVideos();
    }

    public void playEpisode(int position) {
        List<VideoSource> episodes = getEpisodes(lineIndex);
        if (position < 0 || position >= episodes.size()) {
            return;
        }
        episodeIndex = position;
        if (!privateMode) {
            // The episode the history holds keeps its position, from which PlayerPresenter resumes.
            MovieShelf movie = presenter.getMovieBean();
            boolean held = PlaybackStore.getGroupIndex(movie) == lineIndex && PlaybackStore.getPlayIndex(movie) == position;
            PlaybackStore.addToHistory(movie, lineIndex, position,
                    episodes.get(position).getTitle(), held ? PlaybackStore.getProgress(movie) : 0);
        }
        player.setPlayList(episodes);
        player.playIndex(position);
    }

    @Override
    public int getLineIndex() {
        return lineIndex;
    }

    @Override
    public int getEpisodeIndex() {
        return episodeIndex;
    }

    @Override
    public void onLineClick(int position) {
        if (position != lineIndex) {
            lineIndex = position;
            episodeIndex = -1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReverseClick(int position) {
        List<VideoSource> episodes = getEpisodes(position);
        Collections.reverse(episodes);
        if (episodeIndex != -1) {
            episodeIndex = episodes.size() - 1 - episodeIndex;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEpisodeClick(int position) {
        playEpisode(position);
    }

    @Override
    public void onViewAllClick(List<VideoSource> episodes) {
    }

    @Override
    public void collect(MovieShelf item) {
        MessageDialog.show(item.getMovieInfoBean().getMovieName(), item.getMovieInfoBean().getMovieDesc(), "确定");
    }

    @Override
    public void download(MovieShelf item) {
        VideoDownloadStrategy.getVideoDownloadStrategy(new VideoDownloadStrategy() {
            @Override
            public MovieShelf movieInfoProvider() {
                return item;
            }

            @Override
            public List<VideoSource> videoList() {
                return getEpisodes(lineIndex);
            }

            @Override
            public BasePlayerPresenter<?> playerPresenter2() {
                return player;
            }
        }, this).showDownloadMenu(null);
    }

    @Override
    public void parse(MovieShelf item) {
        new OrientationThresholds().post();
    }

    @Override
    public void share(MovieShelf item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, item.getMovieInfoBean().getMovieName() + " " + item.getMovieUrl());
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void onBackPressed() {
        if (player != null && player.isFullScreen()) {
            player.handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // The position is kept in the history, where PlayerPresenter resumes from on the next open.
            List<VideoSource> episodes = getEpisodes(lineIndex);
            if (!privateMode && episodeIndex >= 0 && episodeIndex < episodes.size() && player.getCurrentPosition() > 0) {
                PlaybackStore.updateHistory(presenter.getMovieBean(), lineIndex, episodeIndex,
                        episodes.get(episodeIndex).getTitle(), player.getCurrentPosition());
            }
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerPresenter != null) {
            playerPresenter.destroy();
        }
        if (player != null) {
            player.destroy();
        }
    }
}
