package com.galderen.movie.activity.base;

import android.view.View;

import com.galderen.vcinemalibrary.base.BaseFragment;

/**
 * Base of the older version's main-screen fragments: mView is the root view a fragment inflates in
 * onCreateView and later looks its views up in.
 */
public class PumpkinBaseFragment extends BaseFragment {
    protected View mView;
}
