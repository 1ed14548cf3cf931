package com.galderen.movie.notice.activity;

import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;

/**
 * Titled list page of the message screens (chat, message list, black list). Their lists are paged
 * from 1: each of them treats page 1 as the first page, which replaces the list, and resets to 1
 * on refresh.
 */
public abstract class BaseMessageRecyclerViewTitleActivity extends BaseTitleRecyclerViewActivity {

    {
        page = 1;
    }
}
