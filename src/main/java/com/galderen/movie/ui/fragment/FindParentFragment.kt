/*
 * Hosts a discovery page and a navigation page in a ViewPager linked to a TabLayout, with one
 * shared toolbar menu item. The item is added hidden when the menu is created. The page-change
 * listener then relabels it, sets its icon and sets its click action for the page being scrolled:
 * a tinted menu icon that opens the navigation page's options menu, or a refresh icon that asks
 * the discovery page to confirm clearing its cache. The current tab index goes into the saved
 * state and is read back into savedTabIndex, which initView2 uses to choose the starting page.
 */
package com.galderen.movie.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ReflectUtils
import com.k.base.mvp.MvpBasePresenter
import com.galderen.movie.R
import com.galderen.movie.base.BaseMvpAppFragment
import com.galderen.movie.common.adapter.TabFragmentStatePagerAdapter
import com.galderen.movie.databinding.FragmentFindParentBinding
import app.base.BaseView

class FindParentFragment : BaseMvpAppFragment<FragmentFindParentBinding, MvpBasePresenter<BaseView>>() {
    /**
     * No presenter is created; this fragment only arranges its child pages.
     */
    override fun createPresenter(): MvpBasePresenter<BaseView>? {
        return null
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_find_parent
    }
    /**
     * Tab selected when the pager is set up; 0 selects the first page, and restored state can
     * replace it.
     */
    private var savedTabIndex = 0
    private var emptyMenuItem: MenuItem? = null

    override fun initView2(view: View) {
        val toolbar: Toolbar? = view.findViewById(R.id.toolbar)
        toolbar?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Group, id and order are all 0, and the item stays hidden until a page scroll
                // configures it.
                emptyMenuItem = menu.add(0, 0, 0, "空")
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                emptyMenuItem?.isVisible = false
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        })
        val titles: MutableList<String> = ArrayList()
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(FindMovieFragment())
        titles.add("发现")
        fragments.add(WebNavigationFragment())
        titles.add("导航")
        // 在此处设置 ViewPager 和 TabLayout
        val adapter = TabFragmentStatePagerAdapter(childFragmentManager, 0)
        adapter.fragments = fragments
        adapter.titles = titles
        binding.viewPager.isNoScroll = false
        binding.viewPager.adapter = adapter
        // With two pages the limit is 2, so both child pages stay in memory while switching tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // position is the page at the left edge during a scroll, and the item is
                // reconfigured on every callback. For example, dragging from page 1 back toward
                // page 0 reports position 0 and switches the item to refresh.
                val fragment = fragments[position]
                when (fragment) {
                    // 处理 WebNavigationFragment 特有的菜单项点击
                    is WebNavigationFragment -> {
                        emptyMenuItem?.apply {
                            isVisible = true
                            title = "菜单"
                            // mutate() gives this item its own drawable copy, so the tint does not
                            // change other users of ic_menu; the !! throws if the drawable cannot
                            // be loaded.
                            val icon =
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu)
                                    ?.mutate()!!.also { drawable ->
                                        DrawableCompat.setTint(
                                            drawable,
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.common_icon_inner_color
                                            )
                                        )
                                    }
                            setIcon(icon)
                            setOnMenuItemClickListener {
                                onToolbarMenuItemClick(toolbar, fragments, position, it)
                            }
                        }
                    }
                    // 处理 FindMovieFragment 特有的刷新菜单项点击
                    is FindMovieFragment -> {
                        emptyMenuItem?.apply {
                            isVisible = true
                            title = "刷新"
                            setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_refresh))
                            setOnMenuItemClickListener { onRefreshMenuItemClick(fragments, position, it) }
                        }
                    }
                    else -> {
                        emptyMenuItem?.isVisible = false
                    }
                }
            }

            // Finds an anchor view for the navigation page's popup by reading the toolbar's
            // private mMenuView field through reflection. If that read throws, the toolbar itself
            // is used. Returning true marks the click as handled.
            private fun onToolbarMenuItemClick(
                toolbar: Toolbar?,
                fragments: List<Fragment>,
                position: Int,
                menuItem: MenuItem,
            ): Boolean {
                // 反射获取 Toolbar 的菜单视图，失败时退回 Toolbar 本身
                val menuView: View? = try {
                    ReflectUtils.reflect(toolbar).field("mMenuView").get()
                } catch (ignored: Exception) {
                    toolbar!!
                }
                if (menuView != null) {
                    val fragment = fragments[position] as WebNavigationFragment
                    fragment.showOptionsMenu(menuView)
                }
                return true
            }
            private fun onRefreshMenuItemClick(
                fragments: List<Fragment>,
                position: Int,
                menuItem: MenuItem,
            ): Boolean {
                // The cast holds because this handler is only installed when the page at position
                // is a FindMovieFragment.
                val fragment = fragments[position] as FindMovieFragment
                fragment.confirmClearCache()
                return true
            }
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The index is used only when the adapter exists and the index is within its range: with
        // two pages, 0 and 1 pass and 2 is skipped. Passing false switches pages without the
        // scroll animation.
        if (savedTabIndex != -1 && ((binding.viewPager.adapter != null) and (savedTabIndex <= binding.viewPager.adapter!!.count - 1))) {
            binding.viewPager.setCurrentItem(savedTabIndex, false)
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under fragmentIndex, the same key that onViewStateRestored reads back.
        outState.putInt("fragmentIndex", binding.viewPager.currentItem)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            savedTabIndex = savedInstanceState.getInt("fragmentIndex")
        }
    }
}
