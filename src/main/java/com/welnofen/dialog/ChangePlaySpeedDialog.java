/*
 * Builds a DialogX custom dialog that lists fixed playback speeds in a RecyclerView, highlights
 * the current one and reports the speed the user taps. createDialog wraps a CustomView. CustomView
 * keeps the speed strings and the selected index, and its inner adapter and view holder share
 * both. A tap stores the row's index, passes the parsed float to the listener, then redraws every
 * row so the highlight moves.
 */
package com.welnofen.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.welnofen.R;

import java.util.ArrayList;
import java.util.List;

public class ChangePlaySpeedDialog {
    public interface OnSpeedSelectedListener {
        void onSpeedSelected(float speed);
    }

    /**
     * Returns the built dialog without showing it, so the caller decides when to show it.
     */
    public static CustomDialog createDialog(float playSpeed, OnSpeedSelectedListener listener) {
        return CustomDialog.build().setCustomView(new CustomView(playSpeed, listener));
    }

    /**
     * Turns off automatic unsafe-area padding, aligns the dialog to the right edge and shows it at
     * once; the returned dialog is already visible.
     */
    public static CustomDialog createRightDialog(float playSpeed, OnSpeedSelectedListener listener) {
        return createDialog(playSpeed, listener).setAutoUnsafePlacePadding(false)
                .setAlign(CustomDialog.ALIGN.RIGHT)
                .show();


    }


    public static class CustomView extends OnBindView<CustomDialog> {

        /**
         * Listed fastest to slowest; a row's position is its index here.
         */
        public List<String> speeds;
        /**
         * Index of the highlighted row, or -1 when the given speed matches no entry.
         */
        public int selectedIndex = 0;
        public OnSpeedSelectedListener listener;
        public RecyclerView recyclerView;


        public CustomView(float playSpeed, OnSpeedSelectedListener listener) {
            // Runs the no-argument constructor first so the layout resource reaches the superclass
            // before the list is filled.
            this();
            speeds = new ArrayList<>();
            speeds.add("2.0");
            speeds.add("1.75");
            speeds.add("1.5");
            speeds.add("1.25");
            speeds.add("1.0");
            speeds.add("0.75");
            speeds.add("0.5");
            // Matching is by string, so the float must print exactly as listed: 1.5f gives "1.5"
            // (index 2) and 1.0f gives "1.0" (index 4), while 1.1f gives -1 and no row is
            // highlighted.
            selectedIndex = speeds.indexOf(String.valueOf(playSpeed));
            this.listener = listener;
        }

        public CustomView() {
            super(R.layout.dialog_pb_change_play_speed);
        }

        @Override
        public void onBind(CustomDialog boxCustom, View v) {

            // Each bind creates a new adapter over the same speeds list, so the selection state
            // lives in CustomView, not in the adapter.
            recyclerView = v.findViewById(R.id.rv_speed_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
            recyclerView.setAdapter(new PlaySpeedAdapter(speeds));
            
        }

        public class PlaySpeedAdapter extends RecyclerView.Adapter<PlaySpeedAdapter.ViewHolder> {

            public final List<String> speeds;


            public PlaySpeedAdapter(List<String> speeds) {
                this.speeds = speeds;
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_speed, parent, false);
                return new ViewHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                Context context = holder.itemView.getContext();

                // Only the row at selectedIndex gets the accent color; every other row is reset to
                // white, because recycled rows may still carry the old color.
                if (selectedIndex == position) {
                    holder.speedButton.setTextColor(ContextCompat.getColor(context, R.color.color_accent));
                } else {
                    holder.speedButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
                // Shows the stored string with an "x" suffix, for example "1.25x".
                holder.speedButton.setText(speeds.get(position) + "x");
            }



            @Override
            public int getItemCount() {
                return speeds.size();
            }


            public class ViewHolder extends RecyclerView.ViewHolder {

                public Button speedButton;

                public ViewHolder(View itemView) {
                    super(itemView);
                    speedButton = itemView.findViewById(R.id.btn_speed);

                    speedButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener set, a tap does nothing at all, and the highlight
                            // does not move either.
                            if (listener != null) {
                                selectedIndex = getAbsoluteAdapterPosition();
                                // The row string is parsed back to a float, for example "0.75"
                                // becomes 0.75f.
                                listener.onSpeedSelected(Float.parseFloat(speeds.get(selectedIndex)));
                                // A full refresh recolors both the row that was highlighted before
                                // and the new one.
                                PlaySpeedAdapter.this.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }
    }
}
