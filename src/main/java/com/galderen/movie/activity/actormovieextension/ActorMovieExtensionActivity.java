/*
 * Shows a three-column staggered grid of works for the actor named in the
 * ACTOR_MOVIE_EXTENSION_NAME extra. onCreate asks the presenter for data, and the presenter
 * answers through onSuccessGetActorMovieExtension or onFail on this view interface. A null result,
 * an empty list or a failure shows an error toast and closes the page. Otherwise a new adapter is
 * set on the grid. In the title bar, the left button closes the page and the right one opens
 * search.
 */
package com.galderen.movie.activity.actormovieextension;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.actormovieextension.adapter.ActorMovieExtensionAdapter;
import com.galderen.movie.activity.actormovieextension.presenter.ActorMovieExtensionPresenter;
import com.galderen.movie.activity.actormovieextension.presenter.IActorMovieExtensionPresenter;
import com.galderen.movie.activity.actormovieextension.view.IActorMovieExtensionView;
import com.galderen.movie.activity.search.SearchActivity2;
import com.galderen.movie.entity.actormovieextensioninfo.ActorMovieExtensionEntity;
import com.galderen.movie.entity.actormovieextensioninfo.ActorMovieExtensionResult;
import com.galderen.movie.utils.ToastUtil;

import java.util.List;

/**
 * 演员影视扩展页面
 */

public class ActorMovieExtensionActivity extends AppCompatActivity implements View.OnClickListener, IActorMovieExtensionView {

    private RecyclerView recyclerView;
    private static final int spanCount = 3;
    private IActorMovieExtensionPresenter presenter;
    private ImageView leftButton, rightButton;
    private TextView titleView;
    private String actorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_movie_extension);
        // Null when the extra is absent; it is passed to the presenter unchanged.
        actorName = getIntent().getStringExtra("ACTOR_MOVIE_EXTENSION_NAME");
        presenter = new ActorMovieExtensionPresenter(this);
        // The result callbacks use recyclerView, which initViews sets, so they must be delivered
        // after initViews has run.
        presenter.getActorMovieExtensionData(actorName);
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_actor_movie_extension);
        // A spanCount of 3 gives three vertical columns whose items can differ in height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        titleView = (TextView) findViewById(R.id.top_title_content);
        // A null or empty name leaves the layout's default title in place.
        if (!TextUtils.isEmpty(actorName)) {
            titleView.setText(actorName);
        }

        leftButton = (ImageView) findViewById(R.id.left_button);
        leftButton.setOnClickListener(this);
        leftButton.setVisibility(View.VISIBLE);

        rightButton = (ImageView) findViewById(R.id.img_right);
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSuccessGetActorMovieExtension(ActorMovieExtensionResult actorMovieExtensionResult) {
        if (actorMovieExtensionResult == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            finish();
            return;
        }

        List<ActorMovieExtensionEntity> list = actorMovieExtensionResult.content;

        // A null or empty list is handled the same way as a failed request: a toast, then finish.
        if (list == null || list.size() == 0) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            finish();
            return;
        }

        ActorMovieExtensionAdapter adapter = new ActorMovieExtensionAdapter(ActorMovieExtensionActivity.this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnActorMovieExtensionItemClickListener(new ActorMovieExtensionAdapter.OnActorMovieExtensionItemClick() {
            @Override
            public void onActorMovieExtensionItemClickListener(int position) {

            }
        });
    }

    @Override
    public void onFail() {
        ToastUtil.showToast(R.string.text_wrong_data, 2000);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the two title-bar buttons register this listener.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.img_right:
                Intent intent = new Intent(ActorMovieExtensionActivity.this, SearchActivity2.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
