/*
 * Title-and-list screen whose data setup only runs the inherited base behavior.
 */
package com.galderen.movie.activity.category;

import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;

public class CategoryScreenActivity extends BaseTitleRecyclerViewActivity {

    @Override
    public void initData() {
        super.initData();


    }
}
