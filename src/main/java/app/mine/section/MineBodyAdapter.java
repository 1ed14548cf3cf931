/*
 * Binds a MineSection to the "mine" page body. The holder looks up twelve SettingBar rows once per
 * view; each bind removes the feedback row and gives every row a click handler. Seven handlers log
 * an analytics event through MobclickAgent before acting. Rows either start an activity directly
 * or, for share and update check, call the MineBodyListener held by the bound item.
 * applyTintToBars runs apart from binding: it walks a view tree and gives each SettingBar a dark
 * left-icon tint from a palette, advancing the shared tintIndex.
 */
package app.mine.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.k.util.ColorUtils;
import com.k.widget.layout.SettingBar;
import com.galderen.movie.R;
import com.galderen.movie.ui.activity.AllDownloadActivity;
import com.galderen.movie.ui.activity.BackupRestoreActivity;
import com.galderen.movie.ui.activity.MovieSourceActivity;
import com.galderen.movie.ui.activity.ParserManageActivity;
import com.galderen.movie.ui.activity.RecordActivity;
import com.galderen.movie.ui.activity.ReplaceRuleManageActivity;
import com.galderen.movie.ui.activity.SettingsActivity;
import com.galderen.movie.ui.activity.SubscriptionManageActivity;
import com.galderen.movie.ui.activity.WebBrowserActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import com.amulyakhare.textdrawable.util.ColorGenerator;

import app.movie.core.MaterialColors;

import com.drakeet.multitype.ItemViewBinder;

public class MineBodyAdapter extends ItemViewBinder<MineSection, MineBodyAdapter.MineBodyViewHolder> {

	@NonNull
	@Override
	public MineBodyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View rootView = inflater.inflate(R.layout.item_mine_body_section, parent, false);
		return new MineBodyViewHolder(rootView);
	}

	/**
	 * Implemented by the host and carried by MineSection; only the share and check-update rows
	 * call it.
	 */
	public interface MineBodyListener {
			void onShareClick();
			void onCheckUpdateClick();
	}

	/**
	 * Shared by every applyTintToBars call on this adapter and only ever grows, so a second call
	 * continues the color sequence instead of restarting it.
	 */
	public int tintIndex = 0;

	/** Recursively tints the left drawable of every SettingBar under root, skipping colors that are not dark. */
	public void applyTintToBars(ViewGroup root) {
		if (root == null) return;
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof SettingBar) {
				SettingBar bar = (SettingBar) child;
				// Rebuilt for each bar from the MaterialColors.colorsByName values, in that map's
				// iteration order.
				List<Integer> palette = Arrays.asList(MaterialColors.colorsByName.values().toArray(new Integer[0]));
				// Maps the counter to a palette key: 0 gives 900 and any other n gives n*300, e.g.
				// 1 gives 300 and 2 gives 600.
				int index = (tintIndex == 0) ? (tintIndex + 900) : (tintIndex * 300);
				int color = ColorGenerator.create(palette).getColor(index);

				// For a light color the counter advances and i steps back one, so the loop's i++
				// lands on the same bar and retries with the next key until a dark color is found.
				if (!com.k.util.ColorUtils.isColorDark(color)) {
					tintIndex++;
					i -= 1;
					continue;
				} else {
					bar.setLeftDrawableTint(ColorGenerator.create(palette).getColor(index));
				}
				// Moves past the key just used, so neighbouring bars take different keys.
				tintIndex++;
			} else if (child instanceof ViewGroup) {
				// Nested groups are walked with the same counter, so bars in sub-layouts continue
				// the sequence.
				applyTintToBars((ViewGroup) child);
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull MineBodyViewHolder holder, @NonNull MineSection item) {
		final Context context = holder.itemView.getContext();


		// The feedback row is hidden and detached on every bind; the null-parent check makes a
		// repeat bind of the same holder skip the removal.
		holder.feedbackBar.setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) holder.feedbackBar.getParent();
		if (parent != null) {
			parent.removeView(holder.feedbackBar);
		}

		// The history and collect rows open the same RecordActivity, with 1 and 2 respectively as
		// the argument.
		holder.historyBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "click_mine_history");
				RecordActivity.start(context, 1);
			}
		});

		holder.collectBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "click_mine_collect");
				RecordActivity.start(context, 2);
			}
		});

		holder.downloadBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "click_mine_download");
				AllDownloadActivity.start(context);
			}
		});

		// The source, parser and replace-rule rows start their screens from the clicked view's
		// context and log no event.
		holder.movieSourceBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MovieSourceActivity.start(v.getContext());
			}
		});

		holder.parserBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ParserManageActivity.start(v.getContext());
			}
		});

		holder.replaceRuleBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReplaceRuleManageActivity.start(v.getContext());
			}
		});

		holder.subscriptionBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SubscriptionManageActivity.start(context);
			}
		});

		holder.shareBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "click_mine_share_app");
				// The listener is read from the item at click time; when it is null, only the
				// event is logged.
				if (item.getListener() != null) {
					item.getListener().onShareClick();
				}
			}
		});

		holder.checkUpdateBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "click_mine_check_update");
				if (item.getListener() != null) {
					item.getListener().onCheckUpdateClick();
				}
			}
		});

		holder.backupRestoreBar.setOnClickListener(v -> {
			MobclickAgent.onEvent(context, "click_mine_backup_restore");
			BackupRestoreActivity.start(context);
		});

		holder.feedbackBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String postUrl = "https://txc.qq.com/products/YOUR_PRODUCT_ID";

				WebBrowserActivity.startWithSniffFlag(context, postUrl, true);
			}
		});

		holder.settingsBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "click_mine_app_settings");
				SettingsActivity.launch(context);
			}
		});
	}

	/**
	 * Looks up all twelve rows by id once per inflated view, so every bind reuses the same
	 * references.
	 */
	public static class MineBodyViewHolder extends RecyclerView.ViewHolder{

		public SettingBar historyBar;
		public SettingBar collectBar;
		public SettingBar downloadBar;
		public SettingBar movieSourceBar;
		public SettingBar parserBar;
		public SettingBar replaceRuleBar;

		public SettingBar subscriptionBar;

		public SettingBar shareBar;
		public SettingBar feedbackBar;
		public SettingBar checkUpdateBar;
		public SettingBar backupRestoreBar;
		public SettingBar settingsBar;



		public MineBodyViewHolder(@NonNull View itemView) {
			super(itemView);
			historyBar = itemView.findViewById(R.id.sb_mine_history);
			collectBar = itemView.findViewById(R.id.sb_mine_collect);
			downloadBar = itemView.findViewById(R.id.sb_mine_download);
			movieSourceBar = itemView.findViewById(R.id.sb_mine_movie_source_manage);
			parserBar = itemView.findViewById(R.id.sb_mine_parser_manage);
			replaceRuleBar = itemView.findViewById(R.id.sb_mine_replace_rule_manage);
			subscriptionBar = itemView.findViewById(R.id.sb_mine_subscription_manage);
			shareBar = itemView.findViewById(R.id.sb_mine_share);
			feedbackBar = itemView.findViewById(R.id.sb_mine_feedback);
			checkUpdateBar = itemView.findViewById(R.id.sb_mine_check_update);
			backupRestoreBar = itemView.findViewById(R.id.sb_mine_backup_restore);
			settingsBar = itemView.findViewById(R.id.sb_mine_settings);
		}
	}
}
