/*
 * Rebinds every row of the popup list, then scrolls to the selected parser, so marks and colors
 * follow a cleared or changed selection.
 */
package app.detail.desc;

public class NotifyAndScrollRunnable implements Runnable {
    public final DialogSelectionListener listener;

    public NotifyAndScrollRunnable(DialogSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 刷新列表
        listener.lifecycleCallback.recyclerView.getAdapter().notifyDataSetChanged();
        // 找到已选择解析器的位置并滚动到该位置
        int selectedIndex = listener.lifecycleCallback.clickListener.item.getParsers().indexOf(listener.lifecycleCallback.clickListener.item.getSelectedParser());
        // indexOf gives -1 when nothing matches, such as a null selection in a list with no null
        // entry. In that case the scroll position is left as it is.
        if (selectedIndex != -1) {
            listener.lifecycleCallback.recyclerView.scrollToPosition(selectedIndex);
        }
    }
}
