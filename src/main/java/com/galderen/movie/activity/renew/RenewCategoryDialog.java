/*
 * Builds a dialog in the renew_category_dialog style that holds a vertical RecyclerView for the
 * RenewCategoryType list passed to the constructor. A tap callback can be set through
 * setOnRenewCategoryItemClick.
 */
package com.galderen.movie.activity.renew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.entity.renew.RenewCategoryType;

import java.util.List;

public class RenewCategoryDialog extends Dialog {

    private List<RenewCategoryType> categories;
    private Context context;
    private RecyclerView recyclerView;
    private OnRenewCategoryItemClick itemClickListener;

    public RenewCategoryDialog(@NonNull Context context, List<RenewCategoryType> categories) {
        super(context, R.style.renew_category_dialog);
        this.context = context;
        this.categories = categories;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_renew_category_dialog);
        recyclerView = findViewById(R.id.recycler_category);
        // Set in onCreate because the RecyclerView only exists once setContentView has inflated
        // the layout; rows are stacked vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnRenewCategoryItemClick(OnRenewCategoryItemClick listener) {
        this.itemClickListener = listener;
    }

    /**
     * Reports the index of a tapped category row.
     */
    public interface OnRenewCategoryItemClick {
        void onItemClick(int position);
    }
}
