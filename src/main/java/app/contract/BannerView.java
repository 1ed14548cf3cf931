/*
 * Callback contract letting a view receive expandable banner groups to display.
 */
package app.contract;

import com.galderen.movie.common.rule.bean.ExpandableGroup;

import java.util.List;

import app.base.BaseView;

public interface BannerView extends BaseView {
    void showBanners(List<ExpandableGroup> list);
}
