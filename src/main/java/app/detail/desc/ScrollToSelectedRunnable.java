/*
 * Scrolls the popup list to the selected parser. MenuLifecycleCallback posts it once the menu is
 * shown so that the current choice is in view.
 */
package app.detail.desc;

public class ScrollToSelectedRunnable implements Runnable {
    public final MenuLifecycleCallback lifecycleCallback;

    public ScrollToSelectedRunnable(MenuLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void run() {
        // 找到已选择解析器的位置并滚动到该位置
        int selectedIndex = lifecycleCallback.clickListener.item.getParsers().indexOf(lifecycleCallback.clickListener.item.getSelectedParser());
        // -1 means the selection is absent from the list, so the list keeps its initial position.
        if (selectedIndex != -1) {
            lifecycleCallback.recyclerView.scrollToPosition(selectedIndex);
        }
    }
}
