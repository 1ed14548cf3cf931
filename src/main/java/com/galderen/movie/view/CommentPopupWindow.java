package com.galderen.movie.view;

/**
 * The comment page's bottom choice (delete or report, and cancel): the same dialog as
 * AddBlackListPopupWindow, with its choiceItem and OnItemClickListener.
 */
public class CommentPopupWindow extends AddBlackListPopupWindow {
}
