package com.galderen.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.galderen.movie.R;
import com.galderen.movie.activity.persioncenter.PersonalInformationActivity;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.bean.GetSettingStatus;
import com.galderen.movie.utils.singleton.LoginUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The signed-in user's own pages as the self page and the settings open them: the personal
 * information edited and saved (an empty nickname refused), and what the profile shows to others.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {

    @Before
    public void signIn() {
        OtherVersionSession.signIn("13800000001", "246810");
    }

    private static String nicknameOnServer() {
        UserResult[] answer = new UserResult[1];
        RequestManager.get_other_user_info(1002, 1001, new ObserverCallback<UserResult>() {
            @Override
            public void onSuccess(UserResult result) {
                answer[0] = result;
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        OtherVersionSession.await(() -> answer[0] != null);
        return answer[0].content.user_nickname;
    }

    private static int historyShownOnServer() {
        GetSettingStatus[] answer = new GetSettingStatus[1];
        RequestManager.get_user_setting(new ObserverCallback<GetSettingStatus>() {
            @Override
            public void onSuccess(GetSettingStatus result) {
                answer[0] = result;
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        OtherVersionSession.await(() -> answer[0] != null);
        return answer[0].getContent().getHistory_status();
    }

    @Test
    public void aNewNicknameIsSavedAndAnEmptyOneRefused() {
        PersonalInformationActivity page = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        EditText nickname = page.findViewById(R.id.et_nickname);

        nickname.setText("  ");
        page.findViewById(R.id.txt_right).performClick();
        OtherVersionSession.await(() -> page.getString(R.string.nick_reminder_is_null).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertEquals("南方观众", nicknameOnServer());

        nickname.setText("南方的观众");
        page.findViewById(R.id.txt_right).performClick();
        OtherVersionSession.await(page::isFinishing);
        assertEquals("南方的观众", LoginUserManager.getInstance().getUserInfo().user_nickname);
        assertEquals("南方的观众", nicknameOnServer());
    }

    @Test
    public void whatTheProfileShowsIsSwitchedOff() {
        PersonalCenterSettingActivity page = Robolectric.buildActivity(PersonalCenterSettingActivity.class).setup().get();
        CheckBox history = page.findViewById(R.id.cb_is_show_history);
        OtherVersionSession.await(history::isChecked);
        history.performClick();
        OtherVersionSession.await(() -> historyShownOnServer() == 2);

        PersonalCenterSettingActivity again = Robolectric.buildActivity(PersonalCenterSettingActivity.class).setup().get();
        CheckBox collect = again.findViewById(R.id.cb_is_show_collect);
        OtherVersionSession.await(collect::isChecked);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_is_show_history)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_is_show_like)).isChecked());
    }
}
