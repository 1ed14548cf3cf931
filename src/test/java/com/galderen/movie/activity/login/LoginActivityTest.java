package com.galderen.movie.activity.login;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.utils.singleton.LoginUserManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Signing in as the other version's sign-in choice opens it: terms and privacy agreed, the area
 * picked from the stand-in's list, a code sent to the phone number, then the code entered. The
 * data set's code signs in and leads to the main screen; a wrong one is told and leaves the user
 * signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @After
    public void signOut() {
        OtherVersionSession.signOut();
    }

    @Test
    public void theDataSetCodeSignsInAndLeadsToTheMainScreen() throws Exception {
        LoginActivity login = openLogin();
        enter(login, "246810");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("signing in opens the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        UserInfo user = LoginUserManager.getInstance().getUserInfo();
        assertEquals(1001, user.user_id);
        assertEquals("not paid", 3, user.user_vip_state);
        await(() -> LitePal.findAll(UserInfo.class).size() == 1);
        assertEquals("the user is stored for the next start", 1, LitePal.findAll(UserInfo.class).size());
    }

    @Test
    public void aWrongCodeIsToldAndLeavesTheUserSignedOut() throws Exception {
        LoginActivity login = openLogin();
        enter(login, "000000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(LoginUserManager.getInstance().getUserInfo());
        assertEquals(0, LitePal.findAll(UserInfo.class).size());
    }

    @Test
    public void theLoadingDialogShowsAgainAfterItWasDismissed() {
        DetainmentActivity screen = Robolectric.buildActivity(DetainmentActivity.class).setup().get();
        screen.showProgressDialog(screen);
        screen.dismissProgressDialog();
        screen.showProgressDialog(screen);
        assertTrue("a second request shows the dialog again", ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The sign-in screen as the sign-in choice opens it, with terms and privacy agreed and the
     * area (中国大陆, found by its name) picked in the area screen it opens.
     */
    private static LoginActivity openLogin() throws Exception {
        MultifunctionActivity choice = Robolectric.buildActivity(MultifunctionActivity.class).setup().get();
        choice.findViewById(R.id.rl_login).performClick();
        Intent toLogin = shadowOf(choice).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        View privacy = login.findViewById(R.id.layout_allow_privacy_parent);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        agreeRow(login, "我已阅读并同意服务条款").performClick();
        agreeRow(login, "我已阅读并同意隐私保护指引").performClick();
        assertEquals(View.GONE, privacy.getVisibility());

        login.findViewById(R.id.ll_area_code).performClick();
        Intent toArea = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(toArea, shadowOf(login).getNextStartedActivity());
        CountryAreaActivity area = Robolectric.buildActivity(CountryAreaActivity.class, toArea).setup().get();
        RecyclerView list = area.findViewById(R.id.rv_country);
        await(() -> list.getAdapter().getItemCount() > 1);
        ((EditText) area.findViewById(R.id.edit_search_area)).setText("中国大陆");
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(area.isFinishing());
        shadowOf(login).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("86", ((TextView) login.findViewById(R.id.tv_area_code)).getText().toString());
        return login;
    }

    /** Types the data set user's number, asks for a code, types the given code and signs in. */
    private static void enter(LoginActivity login, String code) throws Exception {
        ((EditText) login.findViewById(R.id.phone_num_et)).setText("13800000001");
        login.findViewById(R.id.get_code_bt).performClick();
        await(() -> login.getString(R.string.identity_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the stand-in sent the code", login.getString(R.string.identity_code_sent), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.identify_code_et)).setText(code);
        login.findViewById(R.id.login_bt).performClick();
    }

    /** The agree row of the terms or privacy page that shows the given text. */
    private static View agreeRow(Activity activity, String text) {
        View row = find(activity.findViewById(R.id.viewPager), text);
        assertNotNull(text, row);
        return row;
    }

    private static View find(View view, String text) {
        if (view.getId() == R.id.layout_allow_privacy && ((TextView) view.findViewById(R.id.tv_privacy)).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
