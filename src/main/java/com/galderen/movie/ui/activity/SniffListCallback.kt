package com.galderen.movie.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * Fills the dialog's RecyclerView with a vertical list built from the activity's sniff results.
 */
class SniffListCallback(
    private val recyclerView: RecyclerView,
    private val activity: WebBrowserActivity
) : OnBindView<CustomDialog>(recyclerView) {
    override fun onBind(dialog: CustomDialog, v: View?) {
        recyclerView.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        val adapter: WebBrowserActivity.SniffResultsWebAdapter = activity.SniffResultsWebAdapter()
        // The adapter is given the activity's own sniffResults.
        adapter.setList(activity.sniffResults)
        recyclerView.setAdapter(adapter)
    }
}
