package com.galderen.movie.ui.activity;

import static com.galderen.movie.ui.activity.ImportAndShareTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ReplaceRuleManager;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** 净化管理: the stored rules listed; add, edit, switch, disable all and delete from the screen. */
@RunWith(RobolectricTestRunner.class)
public class ReplaceRuleManageActivityTest {

    @Before
    public void newDatabase() {
        DialogX.init(RuntimeEnvironment.getApplication());
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
    }

    @Test
    public void rulesAreAddedEditedSwitchedAndDeleted() throws Exception {
        ReplaceRule stored = new ReplaceRule();
        stored.setName("去广告");
        stored.setPatterns(Arrays.asList("ad\\."));
        stored.setEnable(true);
        ReplaceRuleManager.addReplaceRule(stored);
        ReplaceRuleManageActivity activity = Robolectric.buildActivity(ReplaceRuleManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_replace_rule);
        idle(300);
        assertEquals(1, list.getAdapter().getItemCount());

        // Add: a name and one pattern, saved.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_add_replace_rule));
        View form = editor();
        ((EditText) form.findViewById(R.id.et_rule_name)).setText("去片头");
        patternField(form, 0).setText("intro");
        form.findViewById(R.id.btn_save).performClick();
        idle(500);
        assertEquals(2, list.getAdapter().getItemCount());
        ReplaceRule added = rule("去片头");
        assertEquals(Arrays.asList("intro"), added.getPatterns());
        assertTrue(added.getEnable());

        // Edit the first row: its name and a second pattern.
        TextView edit = row(list, 0).findViewById(R.id.tv_edit);
        assertEquals("编辑", edit.getText().toString());
        assertEquals("启用", ((TextView) row(list, 0).findViewById(R.id.sc_switch)).getText().toString());
        edit.performClick();
        form = editor();
        assertEquals("去广告", ((EditText) form.findViewById(R.id.et_rule_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_rule_name)).setText("去广告2");
        form.findViewById(R.id.tv_rule_add).performClick();
        patternField(form, 1).setText("ads/");
        form.findViewById(R.id.btn_save).performClick();
        idle(500);
        assertEquals(Arrays.asList("ad\\.", "ads/"), rule("去广告2").getPatterns());
        assertEquals(2, ReplaceRuleManager.getAllReplaceRule().size());
        assertEquals("去广告2", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        // The row's switch, then 全部停用.
        row(list, 0).findViewById(R.id.sc_switch).performClick();
        idle(300);
        assertFalse(rule("去广告2").getEnable());
        assertTrue(rule("去片头").getEnable());
        shadowOf(activity).clickMenuItem(R.id.action_disable_all);
        idle(500);
        assertFalse(rule("去片头").getEnable());

        // A long press asks, then deletes the rule.
        row(list, 1).performLongClick();
        idle(300);
        latestDialog().getDialogImpl().btnSelectPositive.performClick();
        idle(500);
        List<ReplaceRule> left = ReplaceRuleManager.getAllReplaceRule();
        assertEquals(1, left.size());
        assertEquals("去广告2", left.get(0).getName());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    static View editor() throws Exception {
        idle(300);
        return latestDialog().getDialogImpl().boxCustom;
    }

    static EditText patternField(View form, int index) {
        return (EditText) ((ViewGroup) ((ViewGroup) form.findViewById(R.id.ll_patterns_container)).getChildAt(index)).getChildAt(0);
    }

    static MessageDialog latestDialog() {
        MessageDialog latest = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof MessageDialog) {
                latest = (MessageDialog) dialog;
            }
        }
        assertNotNull(latest);
        return latest;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ReplaceRule rule(String name) {
        for (ReplaceRule rule : ReplaceRuleManager.getAllReplaceRule()) {
            if (name.equals(rule.getName())) {
                return rule;
            }
        }
        throw new AssertionError("no rule " + name);
    }
}
