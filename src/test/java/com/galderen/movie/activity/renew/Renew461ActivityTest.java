package com.galderen.movie.activity.renew;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.overseas.GooglePlayActivity;
import com.galderen.movie.activity.renew.fragment.AbsRenewFragment;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.welrafen.view.ScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The renew page as a VIP answer opens it (PumpkinBaseActivity's JUMP_TO_RENEWACTIVITY): its tabs
 * list the stand-in's trailers, renewing opens the store page, which shows the stand-in's plans;
 * the chosen plan gets an order, and the store sells nothing, so the page ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class Renew461ActivityTest {

    @Test
    public void aChosenPlanIsOrderedAndTheStoreAnswersUnpaid() {
        // The page lays itself out again on each of the app bar's offset reports, which come with
        // every layout: frames run only as the clock moves, as on a device, not all at once.
        ShadowChoreographer.setPaused(true);
        OtherVersionSession.signIn("13800000001", "246810");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Renew461Activity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("MULTIFUNCTION_TYPE", 1);
        Renew461Activity renew = Robolectric.buildActivity(Renew461Activity.class, open).setup().get();
        ScrollViewPager pager = renew.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null && renew.fragments.get(pager.getCurrentItem()).getView() != null);
        AbsRenewFragment shown = renew.fragments.get(pager.getCurrentItem());
        await(() -> ((RecyclerView) shown.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);

        // The right-hand button is hidden while the bar is open: a tap on it does nothing.
        renew.findViewById(R.id.right_renew_layout).performClick();
        assertNull(shadowOf(renew).getNextStartedActivity());
        renew.findViewById(R.id.bottom_renew_layout).performClick();
        Intent store = shadowOf(renew).getNextStartedActivity();
        assertEquals(GooglePlayActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL"), store.getStringExtra("PAY_H5_URL"));

        GooglePlayActivity play = Robolectric.buildActivity(GooglePlayActivity.class, store).setup().get();
        RecyclerView plans = play.findViewById(R.id.recycler_renew_product);
        await(() -> plans.getAdapter().getItemCount() == 2);
        View year = row(plans, 1);
        String now = play.getString(R.string.now_pay);
        assertEquals(now + " ¥25.00", ((Button) play.findViewById(R.id.btn_renew_pay)).getText().toString());
        assertEquals("年度会员", ((TextView) year.findViewById(R.id.tv_vip_type)).getText().toString());
        year.performClick();
        assertEquals(now + " ¥198.00", ((Button) play.findViewById(R.id.btn_renew_pay)).getText().toString());

        play.findViewById(R.id.btn_renew_pay).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "支付失败,请重新支付。".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(play::isFinishing);
        assertNotEquals("VIP", 2, PumpkinGlobal.getInstance().vipStatus);
    }
}
