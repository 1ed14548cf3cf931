package com.galderen.movie.activity.classify.view;

import com.galderen.movie.entity.common.MoviesResult;

public interface MovieClassifyView {
    void getMovieClassifyData(MoviesResult response);

    void loadError();
}
