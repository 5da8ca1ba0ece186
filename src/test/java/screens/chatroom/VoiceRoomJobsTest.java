/*
 * Drives the app as a signed-in anchor through AppRunner step strings, such as tap:id, tap:id#row,
 * type:id=text, say:user=text, back and wait. Each run starts from the app's first screen and goes
 * through the rooms tab a19. Rooms, seats and coins are set up beforehand in ChatRoomRoutes and
 * VoiceRoomRoutes, and read back from there afterwards, together with what the runner printed and
 * the ChatRoomManager singleton. Since those maps outlive each test, a room's row on the list is
 * worked out from where it stands in ChatRoomRoutes.rooms. Graphics run in native mode for these
 * screens.
 */
package screens.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cylatix.syveza.bus.LiveDataBus;
import app.cylatix.syveza.chatroom.ChatRoomUI;
import app.cylatix.syveza.chatroom.CoverPickCallback;
import app.cylatix.syveza.chatroom.CreateChatRoomUI;
import app.cylatix.syveza.chatroom.adapter.MessageAdapter;
import app.cylatix.syveza.chatroom.dialog.ChatRoomOnlineUserListDialog;
import app.cylatix.syveza.chatroom.entity.ChatRoomMessageEntity;
import app.cylatix.syveza.chatroom.manager.ChatRoomManager;
import app.duoyo.bolo.R;
import backend.Backend;
import backend.ChatRoomRoutes;
import backend.VoiceRoomRoutes;
import start.AppRunner;
import start.SignedIn;

/** The voice-room jobs from the rooms tab (a19) of a signed-in chat-room anchor, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceRoomJobsTest {
    /**
     * Shared by every test; created once in startBackend.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    /** Signs in a user of a guild (an anchor: the rooms tab shows its lists and rooms may be made). */
    private static long anchor(String name) {
        // Each call adds a new user, so every test is signed in as a different anchor.
        Map<String, Object> me = SignedIn.as(backend, name, "1");
        // Setting vcGuildId makes the user a guild member, which the rooms tab needs before it
        // shows its lists.
        me.put("vcGuildId", 1L);
        MyApplication.currentUser = null; // read again from the store, as after a login
        // the IM login that the app's start makes with the stored user (the application was made before it was stored)
        NIMClient.getService(AuthService.class).login(new LoginInfo((String) me.get("imUsername"), "im-token-" + me.get("id")));
        // Returns the new user's id, which the tests use as the key into the coin and room maps.
        return (Long) me.get("id");
    }

    /** A room of another user, who is in it on seat 1; returns its id. */
    private static long roomOf(String owner) {
        // The owner is a fresh user added to the backend, so the rooms of different tests never
        // share an owner.
        long ownerId = (Long) backend.addUser(owner, "2").get("id");
        long room = ((Number) ChatRoomRoutes.addRoom(owner + "'s room", ownerId).get("id")).longValue();
        // The owner must enter the room before taking a seat; seat 1 is the one later tests read.
        VoiceRoomRoutes.enter(room, ownerId);
        VoiceRoomRoutes.seat(backend, room, 1, ownerId, true);
        return room;
    }

    /** The steps that open the room from the rooms tab's list (rows in the stand-in's order). */
    private static String enter(long room) {
        // Builds the steps for the room's row, counted in ChatRoomRoutes.rooms order; a room
        // missing from that map would give row -1.
        return "tap:a19;tap:a4f#" + new ArrayList<>(ChatRoomRoutes.rooms.keySet()).indexOf(room);
    }

    private static AppRunner run(String steps) throws Exception {
        // Every run gets a new runner that writes under target/test-screens.
        AppRunner runner = new AppRunner(new File("target/test-screens"));
        // Passes 1500 along with the steps, the same value the later runner.steps calls use.
        runner.run(steps, 1500);
        return runner;
    }

    private static List<String> texts(View v, List<String> into) {
        // A view that isn't VISIBLE is skipped together with all its children, so text on hidden
        // pages is never collected.
        if (v.getVisibility() != View.VISIBLE) return into;
        // Only non-empty texts are added, in depth-first order, into the list that was passed in,
        // which is also returned.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void theRoomListShowsTheStandInsRooms() throws Exception {
        anchor("Lister");
        roomOf("Olga");
        // Only the rooms tab is opened; its list a4f must show the other user's room.
        AppRunner runner = run("tap:a19");
        assertTrue(texts(runner.findOnTop("a4f"), new ArrayList<>()).contains("Olga's room"));
        assertTrue(backend.received("vchat/v1/room/home/page"));
    }

    @Test
    public void aSeatTakenShowsMeOnItAndMyStreamGoesOut() throws Exception {
        anchor("Sitter");
        long room = roomOf("Pia");
        // Taps the row at position 2 of the seat grid a06, and the backend then holds a seat keyed
        // 3.
        AppRunner runner = run(enter(room) + ";tap:a06#2");
        assertTrue(runner.current() instanceof ChatRoomUI);
        List<String> seats = texts(runner.findOnTop("a06"), new ArrayList<>());
        assertTrue(seats.toString(), seats.contains("Pia") && seats.contains("Sitter"));
        assertTrue(VoiceRoomRoutes.state(room).seats.containsKey(3));
        // Taking a seat must also start sending Me's audio, as ChatRoomManager reports it.
        assertTrue(ChatRoomManager.Companion.getInstance().isBroadcasting());
    }

    @Test
    public void aMutedSeatStaysSilentWhenAnotherUserTakesASeat() throws Exception {
        anchor("Hush");
        long room = roomOf("Quin");
        long zed = (Long) backend.addUser("Zed", "2").get("id");
        // After sitting, f4 is tapped, which stops Me's broadcasting.
        AppRunner runner = run(enter(room) + ";tap:a06#2;tap:f4");
        assertFalse(ChatRoomManager.Companion.getInstance().isBroadcasting());
        // Zed enters and takes seat 5 through the backend, while the app is still open.
        VoiceRoomRoutes.enter(room, zed);
        VoiceRoomRoutes.seat(backend, room, 5, zed, true);
        // Waits 1500 ms for the app to hear of the new seat.
        runner.steps("wait:1500", 1500);
        assertTrue(texts(runner.findOnTop("a06"), new ArrayList<>()).contains("Zed"));
        // Zed's seat must not turn Me's audio back on.
        assertFalse(ChatRoomManager.Companion.getInstance().isBroadcasting());
    }

    @Test
    public void aGiftLowersMyCoinsAndRaisesMyRank() throws Exception {
        long me = anchor("Giver");
        long room = roomOf("Rita");
        ChatRoomRoutes.coins.put(me, 100L);
        // Opens the gift panel ej, sends its first gift with fr, goes back and opens the rank with
        // h8.
        AppRunner runner = run(enter(room) + ";tap:ej;tap:a4f#0;tap:fr;back;tap:h8");
        // 100 coins less a gift of 10 leaves 90.
        assertEquals(90L, (long) ChatRoomRoutes.coins.get(me));
        // The runner's printed lines must show acd holding "90", the new balance.
        assertTrue(String.join("\n", runner.printed).contains("#acd \"90\""));
        assertEquals("Giver", ((TextView) runner.findOnTop("ag3")).getText().toString());
        // The rank shows Me first, with 10, the value of the gift just sent.
        assertEquals("10", ((TextView) runner.findOnTop("ahr")).getText().toString());
    }

    @Test
    public void theGiftPanelKeepsItsSendBarAfterTheRechargeItOpened() throws Exception {
        anchor("Broke");
        long room = roomOf("Uma");
        // With no coins given, sending the gift opens the recharge screen.
        AppRunner runner = run(enter(room) + ";tap:ej;tap:a4f#0;tap:fr");
        assertTrue(runner.current() instanceof com.syveza.app.mvp.view.dialog.RechargeDialogUI);
        runner.steps("back", 1500);
        // After back from the recharge screen, the gift panel must still be open, with its own fr
        // showing.
        assertTrue(AppRunner.find(runner.top(), "fr").isShown()); // the panel's Send, not the room's
    }

    @Test
    public void theRankDialogsPeriodAndPageFollowEachOther() throws Exception {
        anchor("Ranker");
        long room = roomOf("Vera");
        // Opens the rank dialog with h8, then picks the period a3x.
        AppRunner runner = run(enter(room) + ";tap:h8;tap:a3x");
        androidx.viewpager2.widget.ViewPager2 pages = (androidx.viewpager2.widget.ViewPager2) runner.findOnTop("b0w");
        // Picking a3x moved the pager to page 1.
        assertEquals(1, pages.getCurrentItem());
        // Jumps straight to page 2, without animating.
        pages.setCurrentItem(2, false);
        AppRunner.settle(500, null);
        // The page change must in turn check its period button a3w.
        assertTrue(((android.widget.RadioButton) runner.findOnTop("a3w")).isChecked());
    }

    @Test
    public void aKickedMemberLeavesTheOnlineList() throws Exception {
        long me = anchor("Host");
        // Me owns this room, so the online list offers the kick option used below.
        long room = ((Number) ChatRoomRoutes.addRoom("Host's room", me).get("id")).longValue();
        long kim = (Long) backend.addUser("Kim", "2").get("id");
        VoiceRoomRoutes.enter(room, kim);
        // Opens the online list uj, picks Kim's row, then taps u6, er and the confirm e9.
        AppRunner runner = run(enter(room) + ";tap:uj;tap:a4f#0;tap:u6;tap:er;tap:e9");
        assertTrue(VoiceRoomRoutes.state(room).kicked.contains(kim));
        // Kim must be in the kicked set and out of the online set.
        assertFalse(VoiceRoomRoutes.state(room).online.contains(kim));
        View list = null;
        // Finds the online list dialog among the room's fragments; if there are several, the last
        // one wins, and if there is none, list stays null.
        for (androidx.fragment.app.Fragment f : ((ChatRoomUI) runner.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatRoomOnlineUserListDialog) list = AppRunner.find(((ChatRoomOnlineUserListDialog) f).requireDialog().getWindow().getDecorView(), "a4f");
        }
        List<String> online = texts(list, new ArrayList<>());
        // The list that remains must show Host but no longer Kim.
        assertTrue(online.toString(), online.contains("Host") && !online.contains("Kim"));
    }

    @Test
    public void leavingSendsLeaveAndClosesTheRoom() throws Exception {
        long me = anchor("Leaver");
        long room = roomOf("Sara");
        // sx, then es twice, is the way out of the room.
        AppRunner runner = run(enter(room) + ";tap:sx;tap:es;tap:es");
        // Leaving must send the leave request, drop Me from the room's online set and leave
        // ChatRoomManager with no current room.
        assertTrue(backend.received("vchat/v1/room/user/leave"));
        assertTrue(runner.current() instanceof MainActivity);
        assertFalse(VoiceRoomRoutes.state(room).online.contains(me));
        assertEquals(null, ChatRoomManager.Companion.getInstance().getCurrentRoom());
    }

    @Test
    public void minimizingKeepsTheRoomInAFloatingViewThatBringsItBack() throws Exception {
        long me = anchor("Minimizer");
        long room = roomOf("Tess");
        // Screens of earlier tests in this JVM, never closed, still observe the bus's minimize channel: a fresh one.
        java.lang.reflect.Field channels = LiveDataBus.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(LiveDataBus.INSTANCE)).remove("chat_room_minimize");
        // Counts the leave requests so far, so that any new one sent while minimized would show as
        // a change.
        int leaves = (int) backend.requests().stream().filter(r -> r.path.equals("vchat/v1/room/user/leave")).count();
        // Minimizes with sx then f6, lets Tess speak while the room is away, and touches the
        // floating view d5 to bring the room back.
        AppRunner runner = run(enter(room) + ";say:Tess=before;tap:sx;tap:f6;say:Tess=away;touch:d5");
        // The second-to-last printed line is from the touch on d5, and it must name MainActivity.
        String floating = runner.printed.get(runner.printed.size() - 2);
        assertTrue(floating.contains("MainActivity") && floating.contains("#d5"));
        assertTrue(runner.current() instanceof ChatRoomUI);
        assertEquals("Tess's room", ((TextView) runner.findOnTop("ahk")).getText().toString());
        // Minimizing must not leave the room: no new leave request, and Me still counts as online.
        assertEquals(leaves, backend.requests().stream().filter(r -> r.path.equals("vchat/v1/room/user/leave")).count());
        assertTrue(VoiceRoomRoutes.state(room).online.contains(me));
        // the chat brought back holds the room's lines so far, then the new one, each once
        runner.steps("say:Tess=after", 1500);
        List<String> chat = new ArrayList<>();
        // Reads the adapter's messages rather than the views, so lines scrolled off the screen
        // still count, and lines without text are skipped.
        for (ChatRoomMessageEntity m : ((MessageAdapter) ((RecyclerView) runner.findOnTop("h6")).getAdapter()).getMessages()) {
            if (m.getText() != null) chat.add(m.getText());
        }
        assertEquals(List.of("before", "away", "after"), chat);
    }

    @Test
    public void theOwnerRenamesTheRoomSetsItsBackgroundAndRunsAPk() throws Exception {
        long me = anchor("Owner");
        long room = ((Number) ChatRoomRoutes.addRoom("Owner's room", me).get("id")).longValue();
        // Renames the room to Party and picks the second background through the settings v7, then
        // starts a PK from f0, fi, the first row and fv.
        AppRunner runner = run(enter(room) + ";tap:v7;tap:r9;type:lp=Party;tap:e9;tap:r0;tap:a4f#1;back"
                + ";tap:f0;tap:fi;tap:a4f#0;tap:fv");
        assertEquals("Party", ChatRoomRoutes.rooms.get(room).get("name"));
        // The background picked is stored as the backend's URL followed by files/bg2.png.
        assertEquals(backend.url() + "files/bg2.png", ChatRoomRoutes.rooms.get(room).get("bgImage"));
        assertEquals("Party", ((TextView) runner.findOnTop("ahk")).getText().toString());
        assertNotNull(VoiceRoomRoutes.state(room).pk);
        assertTrue(runner.findOnTop("a2u").isShown()); // the PK's countdown
        // Going through f0 and fi again, then confirming with e9, ends the PK and clears it in the
        // backend.
        runner.steps("tap:f0;tap:fi;tap:e9", 1500);
        assertEquals(null, VoiceRoomRoutes.state(room).pk);
        assertFalse(AppRunner.find(runner.current().getWindow().getDecorView(), "a2u").isShown()); // the countdown has gone
        assertTrue(((ChatRoomUI) runner.current()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.cylatix.syveza.chatroom.dialog.ChatRoomPkResultDialog));
        assertTrue(backend.received("vchat/v1/room/opt/token/rtm/refresh")); // the IM room's dynamic token
        // expire:30, then back and t2, must lead the app to ask for a new rtc token.
        runner.steps("expire:30;back;tap:t2", 1500);
        assertTrue(backend.received("vchat/v1/room/opt/token/rtc/refresh"));
        // The runner's printed lines must show a request for files/game answered with 200.
        assertTrue(String.join("\n", runner.printed).contains("files/game -> 200"));
    }

    @Test
    public void aSongFromThePhonePlaysInTheRoom() throws Exception {
        anchor("Deejay");
        long room = roomOf("Mel");
        // Loads a song onto the phone, adds it through the room's music screens and then taps the
        // first song in a5k.
        AppRunner runner = run(enter(room) + ";song;tap:f0;tap:zv#1;tap:o3;tap:a5k#0/rw;back;tap:a5k#0");
        assertTrue(AppRunner.settle(5000, () -> ChatRoomManager.Companion.getInstance().isPlaying()));
        assertEquals("song1", ((TextView) runner.findOnTop("ahy")).getText().toString());
        // The play button ur is selected while a song plays.
        assertTrue(runner.findOnTop("ur").isSelected()); // the play bar's button shows it playing
    }

    @Test
    public void anAnchorCreatesARoomWithItsCover() throws Exception {
        long me = anchor("Maker");
        // Creates a room from the rooms tab, typing its name into lp and tapping rb to choose a
        // cover.
        AppRunner runner = run("tap:a19;tap:v7;tap:i3;tap:r9;type:lp=Maker's corner;tap:e9;tap:rb");
        assertTrue(runner.current() instanceof CreateChatRoomUI);
        // the picker's result as PictureSelector hands it back: an image on the phone
        File cover = File.createTempFile("cover", ".png");
        // The cover file holds the bytes of the image Backend.image makes.
        Files.write(cover.toPath(), Backend.image(0xFF00BCD4));
        // Registers png with MimeTypeMap so that the file's type can be found from its extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        LocalMedia picked = new LocalMedia();
        picked.setPath(cover.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Hands the picked file straight to CoverPickCallback, as the picker would on return.
        new CoverPickCallback((CreateChatRoomUI) runner.current()).onResult(result);
        // Finds the submit button by the visible text of the string qq; null fails the test.
        View submit = textView(runner.current().getWindow().getDecorView(), runner.current().getString(R.string.qq));
        assertNotNull(submit);
        submit.performClick();
        // After submit, the dialog's e9 is tapped, and the room must then open within 15 s.
        runner.step("tap:e9");
        assertTrue(runner.reaches(ChatRoomUI.class, 15000));
        // The room made is the one owned by Me; it throws if none was made.
        Map<String, Object> made = ChatRoomRoutes.rooms.values().stream()
                .filter(r -> ((Number) r.get("ownerId")).longValue() == me).findFirst().orElseThrow();
        assertEquals("Maker's corner", made.get("name"));
        // The cover's URL minus the backend URL must be a path that VoiceRoomRoutes.files holds,
        // which means the cover was uploaded.
        assertTrue(VoiceRoomRoutes.files.containsKey(((String) made.get("icon")).substring(backend.url().length())));
        assertTrue(AppRunner.settle(5000, () -> "Maker's corner".contentEquals(((TextView) runner.findOnTop("ahk")).getText())));
    }

    @Test
    public void aTextSentShowsInTheRoomsChat() throws Exception {
        anchor("Talker");
        long room = roomOf("Uma");
        // the chat holds more lines than it shows; the sent one ends it
        AppRunner runner = run(enter(room) + ";say:Uma=1;say:Uma=2;say:Uma=3;say:Uma=4;say:Uma=5;tap:fr;type:lp=Hello room;tap:fr");
        // After sending, the input bar qt must be hidden, since it closes with the keyboard.
        assertFalse(runner.findOnTop("dg").getRootView().findViewById(R.id.qt).isShown()); // the keyboard closed, the input bar with it
        List<String> shown = texts(runner.findOnTop("h6"), new ArrayList<>());
        // Uma's five lines plus the sent one overflow the chat, so "Hello room" shows and the
        // oldest line, "1", has scrolled away.
        assertTrue(shown.toString(), shown.contains("Hello room") && !shown.contains("1"));
        assertFalse(runner.findOnTop("h6").getRootView().findViewById(R.id.f_).isShown());
        // another member comes in and answers
        backend.addUser("Vic", "2");
        // Vic joins and speaks; the chat must then show Vic's name and line.
        runner.steps("join:Vic;say:Vic=Hi Talker", 1500);
        List<String> chat = texts(runner.findOnTop("h6"), new ArrayList<>());
        assertTrue(chat.toString(), chat.contains("Vic") && chat.contains("Hi Talker"));
    }

    @Test
    public void aGiftDuringAPkRaisesItsScore() throws Exception {
        long me = anchor("Referee");
        long room = ((Number) ChatRoomRoutes.addRoom("Referee's room", me).get("id")).longValue();
        long wes = (Long) backend.addUser("Wes", "2").get("id");
        VoiceRoomRoutes.enter(room, wes);
        VoiceRoomRoutes.seat(backend, room, 1, wes, true);
        ChatRoomRoutes.coins.put(me, 100L);
        // Starts a PK, sends the first gift, then ends the PK with f0, fi and e9.
        AppRunner runner = run(enter(room) + ";tap:f0;tap:fi;tap:a4f#0;tap:fv;tap:ej;tap:a4f#0;tap:fr;back;tap:f0;tap:fi;tap:e9");
        // The gift of 10 goes to Wes on seat 1, so seat 1's score is 10.
        assertEquals(10L, ((Number) VoiceRoomRoutes.state(room).seats.get(1).get("score")).longValue());
        assertEquals("10", ((TextView) runner.findOnTop("aen")).getText().toString()); // the PK's result: the winner's score
    }

    @Test
    public void backInARoomAsksToLeaveOrMinimize() throws Exception {
        long me = anchor("Backer");
        long room = roomOf("Xena");
        // Back in a room must not leave it: the screen stays, and minimize f6 is offered.
        AppRunner runner = run(enter(room) + ";back");
        assertTrue(runner.current() instanceof ChatRoomUI);
        assertTrue(runner.findOnTop("f6").isShown()); // minimize, beside leave
        // es, tapped twice, leaves the room and returns to the main screen.
        runner.steps("tap:es;tap:es", 1500);
        assertTrue(runner.current() instanceof MainActivity);
        assertFalse(VoiceRoomRoutes.state(room).online.contains(me));
    }

    @Test
    public void theBlackListListsABlackedUserAndRemovesThem() throws Exception {
        long me = anchor("Keeper");
        long room = ((Number) ChatRoomRoutes.addRoom("Keeper's room", me).get("id")).longValue();
        long yan = (Long) backend.addUser("Yan", "2").get("id");
        VoiceRoomRoutes.enter(room, yan);
        // Blacks Yan from the online list with u6, dy and e9, then opens the black list from the
        // settings with v7 and r1.
        AppRunner runner = run(enter(room) + ";tap:uj;tap:a4f#0;tap:u6;tap:dy;tap:e9;back;tap:v7;tap:r1");
        assertTrue(VoiceRoomRoutes.state(room).black.contains(yan));
        assertTrue(texts(runner.findOnTop("a4f"), new ArrayList<>()).contains("Yan"));
        // the black list tab counts the listed users
        assertEquals("a07 1", ((TextView) runner.findOnTop("a9h")).getText().toString());
        // Taps fo in Yan's row, which removes Yan from the black list.
        runner.steps("tap:a4f#0/fo", 1500);
        assertFalse(VoiceRoomRoutes.state(room).black.contains(yan));
        assertFalse(texts(runner.findOnTop("a4f"), new ArrayList<>()).contains("Yan"));
        // The tab's count drops with the removal, from "a07 1" to "a07 0".
        assertEquals("a07 0", ((TextView) runner.findOnTop("a9h")).getText().toString());
    }

    private static View textView(View v, String text) {
        // Returns the first shown TextView with exactly this text, depth first, or null when there
        // is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

}
