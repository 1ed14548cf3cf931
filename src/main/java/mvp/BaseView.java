package mvp;

/**
 * View type of the presenter-less MVP screens written in Kotlin (FindParentFragment,
 * WebBrowserActivity); the same contract as app.base.BaseView.
 */
public interface BaseView extends app.base.BaseView {
}
