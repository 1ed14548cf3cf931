/*
 * PagerAdapter that reuses page views. destroyItem detaches a page, resets its layout params and
 * pushes it onto the scrap list for its page type. instantiateItem pops a matching view or asks
 * the subclass to create one, then always binds it with setPage. Subclasses supply view creation,
 * binding, the current item and the page type.
 */
package com.galderen.movie.activity.main.fragment.home.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class RecyclePagerAdapter extends PagerAdapter {

    private int viewTypeCount;
    private ArrayList<View> activeScrapViews;
    /**
     * Holds one scrap list per page type, indexed by getPageType; activeScrapViews points at entry
     * 0, which is the only list when there is one type.
     */
    private ArrayList<View>[] scrapViews;
    private OnMoveToScrapListener scrapListener;
    protected Context mContext;

    public RecyclePagerAdapter(Context context, int viewTypeCount) {
        mContext = context;
        this.viewTypeCount = viewTypeCount;
        // This call also builds the scrap lists, so a count below 1 makes construction throw.
        setViewTypeCount(viewTypeCount);
    }

    public void setOnMoveToScrapListener(OnMoveToScrapListener scrapListener) {
        this.scrapListener = scrapListener;
    }

    /**
     * Replaces every scrap list, so views scrapped before the call are no longer reused.
     */
    public void setViewTypeCount(int type) {
        if (type < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        // noinspection unchecked
        ArrayList<View>[] scrap = new ArrayList[type];
        for (int i = 0; i < type; i++) {
            scrap[i] = new ArrayList<View>();
        }
        this.viewTypeCount = type;
        activeScrapViews = scrap[0];
        scrapViews = scrap;
    }

    private void addScrapView(View view, int position) {
        if (view == null) {
            return;
        }

        // The listener sees the view and its old position before the view is stored.
        if (scrapListener != null) {
            scrapListener.onMoveToScrap(view, position);
        }

        if (viewTypeCount == 1) {
            activeScrapViews.add(view);
        } else {
            // getPageType has to return 0 to viewTypeCount - 1 here, or the array index throws.
            int whichScrap = getPageType(position);
            scrapViews[whichScrap].add(view);
        }
    }

    private View getScrapView(int position, int pageType) {
        // if there is only one page type, then we can use the activeScrapView
        if (viewTypeCount == 1) {
            ArrayList<View> scrapView = activeScrapViews;
            int index = scrapView.size();
            if (index > 0) {
                // Taking the last entry reuses the most recently scrapped view first and needs no
                // shifting of the list.
                return scrapView.remove(index - 1);
            }
        } else if (pageType >= 0 && pageType < scrapViews.length) {
            ArrayList<View> scrapPageTypeViews = scrapViews[pageType];
            int index = scrapPageTypeViews.size();
            if (index > 0) {
                return scrapPageTypeViews.remove(index - 1);
            }
        }

        // Returning null makes instantiateItem create a fresh view.
        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int pageType = getPageType(position);
        View view = getScrapView(position, pageType);

        if (view == null) {
            view = createView(position, pageType);
        }

        // set the content of the view, such as text and clickListener
        setPage(view, position);

        try {
            // Pages before the current item are appended and all others are inserted at index 0.
            // Exceptions from addView are only printed, and the view is still returned.
            if (position < getCurrentItem()) {
                container.addView(view);
            } else {
                container.addView(view, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself.
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null) {
            return;
        }
        View view = (View) object;
        container.removeView(view);
        // Fresh ViewPager.LayoutParams discard the per-page state the pager stored, so a reused
        // view is measured as new when it is added again.
        view.setLayoutParams(new ViewPager.LayoutParams());
        addScrapView(view, position);
    }

    /**
     * Creates a new page view when no scrapped view of this type is available.
     */
    protected abstract View createView(int position, int type);

    protected abstract void setPage(View page, int position);

    protected abstract int getCurrentItem();

    /**
     * When recycling with multiple page types, returns the type of the page at this position.
     */
    public abstract int getPageType(int position);

    public interface OnMoveToScrapListener {

        /**
         * This method will be called when the view moves to scrap.
         */
        void onMoveToScrap(View view, int position);
    }
}
