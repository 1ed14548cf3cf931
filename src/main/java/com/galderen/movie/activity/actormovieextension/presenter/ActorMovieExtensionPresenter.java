/*
 * Connects the actor film screen to its data source. The view asks for an actor name's films, and
 * the presenter hands the request to its own model with itself as the callback. It then passes
 * either outcome to the view unchanged.
 */
package com.galderen.movie.activity.actormovieextension.presenter;

import com.galderen.movie.activity.actormovieextension.model.ActorMovieExtensionModel;
import com.galderen.movie.activity.actormovieextension.model.IActorMovieExtensionModel;
import com.galderen.movie.activity.actormovieextension.model.OnActorMovieExtensionCallBack;
import com.galderen.movie.activity.actormovieextension.view.IActorMovieExtensionView;
import com.galderen.movie.entity.actormovieextensioninfo.ActorMovieExtensionResult;

/**
 * 功能：影人参演电影的展示层
 */

public class ActorMovieExtensionPresenter implements OnActorMovieExtensionCallBack,IActorMovieExtensionPresenter{

    private IActorMovieExtensionModel model;
    private IActorMovieExtensionView view;

    public ActorMovieExtensionPresenter(IActorMovieExtensionView view){
        this.view = view;
        // The model is created here rather than passed in, so each presenter has its own model
        // instance.
        model = new ActorMovieExtensionModel();
    }

    @Override
    public void onSuccessGetActorMovieExtension(ActorMovieExtensionResult actorMovieExtensionResult) {
        // Nothing is checked or transformed; whatever the model delivers reaches the view as is.
        view.onSuccessGetActorMovieExtension(actorMovieExtensionResult);
    }

    @Override
    public void onFail() {
        view.onFail();
    }

    @Override
    public void getActorMovieExtensionData(String actor_name) {
        model.getActorMovieExtensionData(actor_name, this);
    }
}
