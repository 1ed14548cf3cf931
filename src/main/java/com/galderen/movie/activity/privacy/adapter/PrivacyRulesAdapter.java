/*
 * Fills the privacy list with seven rows. Each row shows a permission title, a message drawn in
 * colour #FE4284 after its fourth character, and a label reflecting whether that permission is
 * currently granted. Rows are defined purely by position: titles, messages, the permission checks
 * in the switch and the activity's ruleUrls all use the same index. Clicks are not handled here
 * but forwarded through OnPrivacyRulesItemClickListener, which the activity registers after
 * creating the adapter; until then, taps do nothing.
 */
package com.galderen.movie.activity.privacy.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.vcinemalibrary.utils.PermissionManagerUtils;
import com.galderen.vcinemalibrary.utils.PkLog;

public class PrivacyRulesAdapter extends RecyclerView.Adapter<PrivacyRulesAdapter.PrivacyRulesViewHolder> {
    /**
     * Row titles, resolved once when the adapter is built. Their count sets getItemCount, so
     * adding a row means adding an entry here, an entry in messages, a switch case and a URL in
     * the activity.
     */
    private String[] titles = new String[]{
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.camera_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.album_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.call_phone_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.storage_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.sms_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.location_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.phone_rules)
    };

    /**
     * One message per row, in the same order as titles. Each must be at least four characters
     * long: onBindViewHolder starts the colour span at index 4, and setSpan throws if that start
     * exceeds the text length.
     */
    private String[] messages = new String[]{
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.camera_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.album_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.call_phone_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.storage_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.sms_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.location_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.phone_rules_msg)

    };


    /**
     * Used to inflate rows, read string resources and query permissions.
     */
    private Context context;


    /**
     * Callbacks for the two clickable parts of a row: the setting area, which carries no position,
     * and the message text, which passes the row position.
     */
    public interface OnPrivacyRulesItemClickListener {
        void onSetting();

        void onRules(int position);
    }

    private OnPrivacyRulesItemClickListener itemClickListener;

    /**
     * Can be called at any time. The click listeners made in onBindViewHolder read this field on
     * every tap, so a later call also affects rows that are already bound.
     */
    public void setOnPrivacyRulesItemClickListener(OnPrivacyRulesItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    public PrivacyRulesAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public PrivacyRulesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself; the parent is still passed
        // so the row's layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_privacy_rules, parent, false);
        return new PrivacyRulesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivacyRulesViewHolder holder, final int position) {
        holder.contentText.setText(titles[position]);
        // A new ColorStateList and span are built on every bind. The span's null family, NORMAL
        // style and size 0 leave the font as it is, so only the text colour changes.
        ColorStateList redColorStateList = ColorStateList.valueOf(Color.parseColor("#FE4284"));
        SpannableString spannableString = new SpannableString(messages[position]);
        // highlight the message text after its first four characters
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, redColorStateList, null);
        spannableString.setSpan(textAppearanceSpan, 4, messages[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.msgText.setText(spannableString);

        // Each position checks one permission and picks the label: open_rules when the check
        // returns true, rules_setting otherwise. The label reflects the permission state only when
        // the row is bound, and it changes only when that row is bound again.
        switch (position) {
            case 0:
                if (PermissionManagerUtils.isOpenCameraPermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
            case 1:
                if (PermissionManagerUtils.isOpenAlbumPermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
            case 2:
                if (PermissionManagerUtils.isOpenCallPhonePermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
            case 3:
                // Logs the storage check result; the same check then runs again to choose the
                // label.
                PkLog.d("Privacy isOpenStoragePermission ",String.valueOf(PermissionManagerUtils.isOpenStoragePermission(context)));
                if (PermissionManagerUtils.isOpenStoragePermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
            case 4:
                if (PermissionManagerUtils.isOpenSmsPermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;

            case 5:
                if (PermissionManagerUtils.isOpenLocationPermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;

            case 6:
                if (PermissionManagerUtils.isOpenContanctsPermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
        }

        // The setting area calls onSetting with no row information, whichever row is tapped. The
        // null check drops taps made before a listener is set.
        holder.settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onSetting();
                }
            }
        });


        // The listener captures this bind's position. setOnClickListener replaces any listener
        // from an earlier bind of a recycled holder, so a tap always reports the row currently
        // shown.
        holder.msgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onRules(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // titles is assigned at construction, so the count is its length, 7.
        return titles == null ? 0 : titles.length;
    }


    /**
     * Looks up the four views once per inflated row, so binding does not repeat findViewById.
     */
    class PrivacyRulesViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView settingText;
        TextView msgText;

        LinearLayout settingLayout;

        public PrivacyRulesViewHolder(View itemView) {
            super(itemView);
            settingLayout = itemView.findViewById(R.id.ll_setting_privacy_rule);
            contentText = itemView.findViewById(R.id.text_privacy_rule_content);
            settingText = itemView.findViewById(R.id.text_setting_rule);
            msgText = itemView.findViewById(R.id.text_privacy_rule_msg);

        }
    }

}
