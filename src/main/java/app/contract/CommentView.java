/*
 * Item-list view contract that can also show keyword-section details or hide them.
 */
package app.contract;

import java.util.List;

import app.movie.vo.KeywordSection;

public interface CommentView extends ItemListView {
    void hideDetails();

    void showDetails(List<KeywordSection> content);
}
