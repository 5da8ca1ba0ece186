/*
 * Opens the voice room screen the same way the room list does, from ChatRoomListVM's join result,
 * and checks its name, its shown id and the seat queue NimServer holds. Also takes
 * InputPhoneActivity through the country picker and back, feeding PickActivity's result into it by
 * hand with receiveResult. Each test builds its own activities, and they are not destroyed
 * afterwards.
 */
package screens.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.sahooz.library.countrypicker.PickActivity;
import com.syveza.app.mvp.ui.activity.InputPhoneActivity;
import com.syveza.app.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.Map;

import app.cylatix.syveza.chatroom.ChatRoomUI;
import app.cylatix.syveza.chatroom.vm.ChatRoomListVM;
import app.cylatix.syveza.util.ActivityRouteUtils;
import androidx.lifecycle.ViewModelProvider;
import backend.Backend;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.NimServer;
import backend.ChatRoomRoutes;
import start.AppRunner;
import start.SignedIn;

/** The voice room, opened with the stand-in's join answer, and the country picker as the phone screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomScreensTest {
    /**
     * Shared by both tests; created once in startBackend.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    @Test
    public void chatRoomShowsTheRoomJoined() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        // The room id comes back as an Integer, not the Long the user ids are.
        int roomId = (Integer) ChatRoomRoutes.addRoom("Night Talk", (Long) me.get("id")).get("id");
        NIMClient.getService(AuthService.class).login(new LoginInfo((String) me.get("imUsername"), "im-token"));
        // Puts Me on seat 1 of the NIM room's queue under "nim-" plus the room id, so the mic
        // queue the screen loads has key 1.
        NimServer.updateChatRoomQueue("nim-" + roomId, "mic_1",
                "{\"micNum\":1,\"allowTake\":true,\"roomUser\":{\"user\":{\"id\":" + me.get("id") + ",\"nickname\":\"Me\"}}}");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the room list does: join, then open the room with the join answer.
        ChatRoomListVM rooms = new ViewModelProvider(host).get(ChatRoomListVM.class);
        // The observer opens the room with the join answer, as the room list would; it fires once
        // enterChatRoom's request succeeds.
        rooms.getJoinResult().observe(host, it -> ActivityRouteUtils.INSTANCE.openChatRoom(host, it.getData()));
        rooms.enterChatRoom(roomId);
        // Peeking leaves the intent queued, so getNextStartedActivity below still finds it.
        assertTrue(AppRunner.settle(10000, () -> shadowOf(host).peekNextStartedActivity() != null));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatRoomUI.class.getName(), next.getComponent().getClassName());
        ChatRoomUI screen = Robolectric.buildActivity(ChatRoomUI.class, next).setup().get();
        assertTrue(AppRunner.settle(5000, () -> "Night Talk".contentEquals(screen.viewBinding().tvRoomName.getText())));
        // The room's number is shown as "100" followed by its id, for example "1007" for room 7.
        assertEquals("100" + roomId, screen.viewBinding().tvRoomId.getText().toString());
        // Waits until the mic queue holds seat 1, then reads the nickname from that entry.
        assertTrue(AppRunner.settle(5000, () -> screen.getVm().getMicQueue().getValue() != null
                && screen.getVm().getMicQueue().getValue().containsKey(1)));
        assertEquals("Me", screen.getVm().getMicQueue().getValue().get(1).getRoomUser().getUser().getNickname());
        assertFalse(screen.isFinishing());
        assertTrue(backend.received("vchat/v1/room/user/enter"));
    }

    @Test
    public void countryPickedOnPickActivityShowsOnThePhoneScreen() throws Exception {
        Activity phone = Robolectric.buildActivity(InputPhoneActivity.class).setup().get();
        // Tapping al3 starts the picker for a result.
        AppRunner.find(phone.getWindow().getDecorView(), "al3").performClick();
        Intent pick = shadowOf(phone).getNextStartedActivityForResult().intent;
        assertEquals(PickActivity.class.getName(), pick.getComponent().getClassName());
        PickActivity picker = Robolectric.buildActivity(PickActivity.class, pick).setup().get();
        ListView list = findList(picker.getWindow().getDecorView());
        // Stays -1 if no row matches, and then the click below would go to an invalid position.
        int japan = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // Compares with Japan's name in the default locale, so the list's rows must use that
            // same locale; if several rows match, the last one wins.
            if (new Locale("", "JP").getDisplayCountry().equals(list.getItemAtPosition(i))) japan = i;
        }
        // More than 200 rows means the full country list was loaded.
        assertTrue(list.getCount() > 200);
        list.performItemClick(null, japan, japan);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the phone screen, as Android would on
        // return.
        shadowOf(phone).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Picking Japan must show its dialing code, +81, on the same al3 view that opened the
        // picker.
        assertEquals("+81", ((android.widget.TextView) AppRunner.find(phone.getWindow().getDecorView(), "al3")).getText().toString());
    }

    /**
     * Depth first, returns the first ListView under the view, or null when there is none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
