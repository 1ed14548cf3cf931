/*
 * Minimal view contract that exposes a single no-argument refresh hook.
 */
package app.contract;

import app.base.BaseView;

public interface RefreshView extends BaseView {
    void refresh();
}
