/*
 * Walks family, coin-seller, income and host-task jobs through the real screens, each test
 * starting the app from the launcher as a freshly signed-in user. A single backend is started once
 * for the class, and its static route maps (ChatRoomRoutes, FamilyIncomeRoutes) are seeded before
 * launch and read afterwards to check what the app sent. Each test follows the same order: reset
 * and sign in the user, seed balances or records, start the app and wait for MainActivity, run
 * AppRunner steps, then assert on backend state and on the views on top. Balances are chosen so
 * each assertion is a simple subtraction.
 */
package screens.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;


import com.netease.nimlib.standin.NimServer;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.ui.activity.MainActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.cylatix.syveza.chatroom.ChatRoomWebUI;
import app.cylatix.syveza.chatroom.CoinSellerTransferSuccessUI;
import app.cylatix.syveza.chatroom.ExchangeHistoryActivity;
import app.cylatix.syveza.chatroom.WithdrawalHistoryActivity;
import app.cylatix.syveza.util.ActivityRouteUtils;
import app.duoyo.bolo.R;
import auth.AuthStore;
import backend.Backend;
import backend.ChatRoomRoutes;
import backend.FamilyIncomeRoutes;
import start.AppRunner;
import start.SignedIn;

/** Family, coin seller, income and web page jobs, walked as a signed-in user from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyIncomeJobsTest {
    /**
     * Shared by every test in the class; the route maps behind it keep state across tests, so
     * lookups filter by the current user's id.
     */
    private static Backend backend;

    /**
     * Runs once before any test, so every launch and every backend.url() check talks to the same
     * server.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    /** Starts the app from the launcher as the signed-in user, up to the main screen. */
    private static AppRunner startSignedIn() throws Exception {
        // A new runner for each call, so screens from an earlier test's runner are not reused.
        AppRunner runner = new AppRunner(new File("target/test-screens"));
        runner.launch();
        // Fails the test unless the main screen comes up within 20000 ms; every later step assumes
        // it is on top.
        assertTrue(runner.reaches(MainActivity.class, 20000));
        return runner;
    }


    /** The signed-in user, as a new start of the app finds it (no user kept from an earlier one in memory). */
    private static Map<String, Object> signedIn(String nickname, String gender) {
        // Clearing the static user makes the app load it again from what SignedIn.as sets up,
        // instead of keeping one from an earlier test in this JVM.
        MyApplication.currentUser = null;
        return SignedIn.as(backend, nickname, gender);
    }

    private static long id(Map<String, Object> user) {
        // A user map without an id gives null here, and unboxing it into a long throws.
        return (Long) user.get("id");
    }

    @Test
    public void aCreatedFamilyWithARequestAcceptedHasTwoMembers() throws Exception {
        Map<String, Object> me = signedIn("Head", "1");
        FamilyIncomeRoutes.verifications.put(id(me), 2);
        // Exactly the creation fee, so a successful creation must leave the balance at 0: fee
        // minus fee.
        ChatRoomRoutes.coins.put(id(me), FamilyIncomeRoutes.createGoldFee);
        AppRunner runner = startSignedIn();
        runner.step("gallery");
        // Walks the creation flow, typing Lions into lt and confirming; the gallery step before it
        // supplies the picture picked during the walk.
        runner.steps("tap:a1d;tap:ada;tap:ss;type:lt=Lions;tap:aiu;tap:\"confirm\";tap:hy;tap:recycler#1;tap:acl", 2000);
        // Matches on both the name and this user being the first member, so a Lions family from
        // another test with a different head is skipped; orElseThrow fails the test when none was
        // created.
        long familyId = ChatRoomRoutes.families.values().stream().filter(f -> "Lions".equals(f.get("name"))
                && ChatRoomRoutes.familyMembers.get(f.get("id")).get(0) == id(me)).mapToLong(f -> (Long) f.get("id"))
                .findFirst().orElseThrow();
        assertEquals(0L, (long) ChatRoomRoutes.coins.get(id(me)));

        // The request is added on the backend directly, as if the other user had sent it from
        // their own device.
        long applicant = id(backend.addUser("Applicant", "2"));
        ChatRoomRoutes.addFamilyApply(familyId, applicant);
        // Opens the request list and accepts the request; the members must then be exactly [head,
        // applicant], in that order.
        runner.steps("tap:a5o#1;scroll:afg;tap:afg;tap:abm;tap:a5q#0/rv", 2000);
        assertEquals(List.of(id(me), applicant), ChatRoomRoutes.familyMembers.get(familyId));
        // back on the member list, the new member is listed; on the details page the members show with their count
        runner.steps("back", 2000);
        RecyclerView members = (RecyclerView) runner.findOnTop("a5p");
        // The adapter must reach two rows within 5000 ms, since the list reloads after coming
        // back.
        assertTrue(AppRunner.settle(5000, () -> members.getAdapter().getItemCount() == 2));
        runner.steps("back", 2000);
        RecyclerView shown = (RecyclerView) runner.findOnTop("a5u");
        // Two laid-out children with a nonzero height means the members are drawn, not only
        // counted.
        assertTrue(AppRunner.settle(5000, () -> shown.getChildCount() == 2 && shown.getHeight() > 0));
        // adb must start at or below the list's bottom edge, so the list does not overlap the view
        // after it.
        assertTrue(shown.getRootView().findViewById(R.id.adb).getTop() >= shown.getBottom());
    }

    @Test
    public void theFamilyDetailsShowItsSettingsOnceSaved() throws Exception {
        Map<String, Object> me = signedIn("Chief", "1");
        FamilyIncomeRoutes.verifications.put(id(me), 2);
        ChatRoomRoutes.addFamily("Bears", 1, "", id(me));
        AppRunner runner = startSignedIn();
        // Renames the family from Bears to Wolves and saves, then goes back so the details page is
        // the one checked.
        runner.steps("tap:a1d;tap:ada;tap:a5o#1;tap:oc;type:lt=Wolves;tap:oe;back", 2000);
        // the name, under the member rows (the page scrolls to it)
        assertTrue(AppRunner.settle(5000, () -> "Wolves".contentEquals(((android.widget.TextView) runner.current().findViewById(R.id.adc)).getText())));
    }

    @Test
    public void aNewPortraitSavedThenANewNameSavedKeepsBoth() throws Exception {
        Map<String, Object> me = signedIn("Chief", "1");
        FamilyIncomeRoutes.verifications.put(id(me), 2);
        // Holds the backend's own map for the family, so its fields can be read after each save.
        Map<String, Object> family = ChatRoomRoutes.addFamily("Bears", 1, "", id(me));
        AppRunner runner = startSignedIn();
        runner.step("gallery");
        runner.steps("tap:a1d;tap:ada;tap:a5o#1;tap:oc;tap:ik;tap:recycler#1;tap:oe", 2000);
        String icon = (String) family.get("icon");
        // The icon must be a file URL under the backend's files/ path, showing the picked image
        // was uploaded before the save; the message prints the actual value on failure.
        assertTrue(icon, icon.startsWith(backend.url() + "files/"));
        // the second Save sends the new name with the portrait already uploaded
        runner.steps("type:lt=Wolves;tap:oe", 2000);
        assertEquals("Wolves", family.get("name"));
        // The second save changed only the name, so the icon URL from the first save must be
        // unchanged.
        assertEquals(icon, family.get("icon"));
        // The Save button is enabled again after both saves, so a third edit could still be sent.
        assertTrue(runner.current().findViewById(R.id.oe).isEnabled());
    }

    @Test
    public void aTransferInTheSellersChatMovesCoinsFromSellerToBuyer() throws Exception {
        Map<String, Object> seller = signedIn("Seller", "1");
        Map<String, Object> buyer = backend.addUser("Buyer", "2");
        // The seller starts with 500 coins, so a 300-coin transfer must leave 200.
        FamilyIncomeRoutes.makeTrader(backend, id(seller), 500);
        // the IM server's profiles (accounts "eve" + id), as the backend registers them
        NimServer.putUserInfo("eve" + id(seller), "Seller", "", "{\"currencyTrader\":1}");
        NimServer.putUserInfo("eve" + id(buyer), "Buyer", "", "{\"currencyTrader\":0}");
        AppRunner runner = startSignedIn();
        // the buyer is online: their home row offers a call, their profile the chat
        runner.steps("tap:a4f#0;tap:ivChat;tap:iv;type:lo=300;tap:ag0", 2000);
        // The transfer ends on the success screen rather than on an error or the chat.
        assertEquals(CoinSellerTransferSuccessUI.class, runner.current().getClass());
        assertEquals(200L, (long) ChatRoomRoutes.coins.get(id(seller)));
        // The buyer holds the 300 the seller gave up: 500 - 300 = 200 left with the seller.
        assertEquals(300L, (long) ChatRoomRoutes.coins.get(id(buyer)));
    }

    @Test
    public void pullingTheIncomePageEndsItsRefresh() throws Exception {
        signedIn("Host", "2");
        AppRunner runner = startSignedIn();
        // Opens the income page through its route instead of walking to it by taps.
        ActivityRouteUtils.INSTANCE.openChatroomIncome(runner.current());
        runner.steps("wait:1000;pull:a8b;wait:2000", 2000);
        // None means the pull's refresh ended and the header closed; a refresh left running would
        // fail here.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) runner.findOnTop("a8b")).getState());
    }

    @Test
    public void anExchangeTurnsDiamondsIntoCoins() throws Exception {
        Map<String, Object> me = signedIn("Host", "2");
        FamilyIncomeRoutes.diamonds.put(id(me), 500L);
        AppRunner runner = startSignedIn();
        ActivityRouteUtils.INSTANCE.openIncomeExchangeWithdrawal(runner.current());
        // Picks the first exchange option and confirms it.
        runner.steps("wait:1;tap:a5y#0;tap:oe", 2000);
        assertEquals(400L, (long) FamilyIncomeRoutes.diamonds.get(id(me)));
        // From 500 diamonds, the first option spends 100 and gives 100 coins, leaving 400.
        assertEquals(100L, (long) ChatRoomRoutes.coins.get(id(me)));
        // The on-screen diamond count is refreshed to the backend's 400 after the exchange.
        assertEquals("400", ((android.widget.TextView) runner.current().findViewById(R.id.abu)).getText().toString());
    }

    @Test
    public void aWithdrawalRequestIsListedInItsHistory() throws Exception {
        Map<String, Object> me = signedIn("Host", "2");
        FamilyIncomeRoutes.diamonds.put(id(me), 1500L);
        AppRunner runner = startSignedIn();
        ActivityRouteUtils.INSTANCE.openIncomeExchangeWithdrawal(runner.current());
        // Chooses the first withdrawal option, confirms, then opens the history.
        runner.steps("wait:1;tap:j1;tap:a65#0;tap:oe;tap:ajo", 2000);
        assertEquals(WithdrawalHistoryActivity.class, runner.current().getClass());
        // 1500 - 500 = 1000 diamonds withdrawn, which the history row shows as -1000.
        assertEquals(500L, (long) FamilyIncomeRoutes.diamonds.get(id(me)));
        // the history lists the request (its first load runs through the refresh layout's autoRefresh)
        assertTrue(AppRunner.settle(5000, () -> "-1000".equals(((android.widget.TextView) runner.findOnTop("agb")).getText().toString())));
    }

    @Test
    public void theTaskPageLoadsFromTheStandIn() throws Exception {
        Map<String, Object> me = signedIn("Host", "2");
        FamilyIncomeRoutes.verifications.put(id(me), 2);
        AppRunner runner = startSignedIn();
        runner.steps("tap:a1d;tap:ra", 2000);
        assertEquals(ChatRoomWebUI.class, runner.current().getClass());
        WebView web = runner.current().findViewById(R.id.b13);
        String url = shadowOf(web).getLastLoadedUrl();
        // The web screen loads the host task page from the test backend, not from another server.
        assertEquals(backend.url() + "pages/hostTasks/index", url);
        // The URL is also fetched directly, so a page the backend does not serve fails with a code
        // other than 200.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // The page's ChatRoom JavaScript interface must hand out the same token the app keeps in
        // AuthStore.
        assertEquals(AuthStore.token(), ((ChatRoomWebUI) shadowOf(web).getJavascriptInterface("ChatRoom")).getToken());
    }

    @Test
    public void anExchangeIsListedInItsHistory() throws Exception {
        Map<String, Object> me = signedIn("Host", "2");
        FamilyIncomeRoutes.diamonds.put(id(me), 500L);
        AppRunner runner = startSignedIn();
        // the wallet's income label, the income page's exchange entry, an exchange, then its history
        runner.steps("tap:a1d;tap:rt;tap:aey;tap:ee;tap:a5y#0;tap:oe;tap:ad7", 2000);
        assertEquals(ExchangeHistoryActivity.class, runner.current().getClass());
        // The history row shows +100, the coins the first option gives, as in
        // anExchangeTurnsDiamondsIntoCoins.
        assertTrue(AppRunner.settle(5000, () -> "+100".equals(((android.widget.TextView) runner.findOnTop("agb")).getText().toString())));
    }
}
