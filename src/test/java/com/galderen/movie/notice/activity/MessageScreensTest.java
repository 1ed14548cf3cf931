package com.galderen.movie.notice.activity;

import static com.galderen.movie.activity.OtherVersionSession.api;
import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.router.activity.RouterActivity;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.vcinemalibrary.notice.bean.ChatMessage;
import com.galderen.vcinemalibrary.notice.control.PumpkinRouterProtocolParser;
import com.galderen.vcinemalibrary.notice.observed.SupportMeObserved;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The message centre of user 1001 as the "mine" tab opens it: the kinds of notices with their
 * unread counts, the recent chats, a chat with user 1002 (messages sent and an empty one refused),
 * and the system notices whose links go through the router.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /** User 1001 signs in as the login screen leaves it (LoginActivity.saveLoginInfo). */
    @Before
    public void signIn() {
        OtherVersionSession.signIn("13800000001", "246810");
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void theMessageCentreListsTheChatsAndAChatSendsMessagesButRefusesAnEmptyOne() throws Exception {
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView chats = list(centre);
        await(() -> chats.getAdapter().getItemCount() == 1);
        TextView praise = centre.findViewById(R.id.layout_support_me).findViewById(R.id.tv_unread);
        TextView system = centre.findViewById(R.id.layout_system_msg).findViewById(R.id.tv_unread);
        await(() -> praise.getVisibility() == View.VISIBLE);
        assertEquals("1", praise.getText().toString());
        assertEquals(View.INVISIBLE, system.getVisibility());
        View chatRow = row(chats, 0);
        assertEquals("影迷小王", ((TextView) chatRow.findViewById(R.id.tv_name)).getText().toString());

        chatRow.findViewById(R.id.layout_parent).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        RecyclerView messages = list(chat);
        await(() -> messages.getAdapter().getItemCount() == 2);
        // The older message is the user's own (an outgoing row), the newer one comes from 1002.
        BaseQuickAdapter<ChatMessage, ?> adapter = (BaseQuickAdapter<ChatMessage, ?>) messages.getAdapter();
        assertEquals(ChatMessage.CHAT_ROW_TYPE_TO_TEXT, adapter.getData().get(0).getItemType());
        assertEquals(ChatMessage.CHAT_ROW_TYPE_FROM_TEXT, adapter.getData().get(1).getItemType());

        EditText input = chat.findViewById(R.id.edit_content);
        input.setText("好啊，周六下午三点");
        chat.findViewById(R.id.layout_send).performClick();
        await(() -> adapter.getData().size() == 3 && adapter.getData().get(2).getMessageStatus() == ChatMessage.CHAT_MESSAGE_IS_SEND_SUCCESS);
        assertEquals("", input.getText().toString());
        assertTrue(api("notice/get_user_message_list/1002/1001/1/30").contains("好啊，周六下午三点"));

        input.setText("   ");
        chat.findViewById(R.id.layout_send).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_content_can_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(3, adapter.getData().size());

        // A message sent as soon as the chat opens, before its send status has arrived, is sent too.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, open).create().start().resume().get();
        ((EditText) again.findViewById(R.id.edit_content)).setText("三点见");
        again.findViewById(R.id.layout_send).performClick();
        await(() -> api("notice/get_user_message_list/1002/1001/1/30").contains("三点见"));
    }

    @Test
    public void aSystemNoticeLinkGoesThroughTheRouterToThePageItNames() {
        MessageSystemMsgActivity notices = Robolectric.buildActivity(MessageSystemMsgActivity.class).setup().get();
        RecyclerView rows = list(notices);
        await(() -> rows.getAdapter().getItemCount() == 2);

        // The second notice is text with a link to the comments on me ("30002").
        row(rows, 1).findViewById(R.id.tv_action).performClick();
        Intent route = shadowOf(notices).getNextStartedActivity();
        assertEquals(RouterActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("30002", route.getStringExtra("TO_KEY"));
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, route).setup().get();
        Intent page = shadowOf(router).getNextStartedActivity();
        assertEquals(MessageCommentMeActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(router.isFinishing());

        MessageCommentMeActivity comments = Robolectric.buildActivity(MessageCommentMeActivity.class, page).setup().get();
        await(() -> list(comments).getAdapter().getItemCount() == 1);
        assertEquals("影迷小王", ((TextView) row(list(comments), 0).findViewById(R.id.tv_name)).getText().toString());

        // A link that names no page: the router opens the main screen's first tab.
        new PumpkinHandleServiceManager().jumpPage(comments, "");
        Intent broken = shadowOf(comments).getNextStartedActivity();
        assertEquals(PumpkinRouterProtocolParser.ERROR_PROTOCOL, broken.getStringExtra("TO_KEY"));
        Intent main = shadowOf(Robolectric.buildActivity(RouterActivity.class, broken).setup().get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("TO_KEY", -1));
    }

    @Test
    public void theLikeListLeavesTheLikeNoticesWhenClosed() {
        MessageSupportMeActivity likes = Robolectric.buildActivity(MessageSupportMeActivity.class).setup().destroy().get();
        List<?> observers = ReflectionHelpers.getField(SupportMeObserved.getInstance(), "observers");
        assertFalse(observers.contains(likes));
    }

    @Test
    public void aLinkToNoParticularPageOpensTheMainScreen() {
        // "67" names no target page: the router opens the main screen's first tab.
        Intent route = new Intent(RuntimeEnvironment.getApplication(), RouterActivity.class).putExtra("TO_KEY", "67");
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, route).setup().get();
        Intent main = shadowOf(router).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("TO_KEY", -1));
        assertTrue(router.isFinishing());
    }
}
