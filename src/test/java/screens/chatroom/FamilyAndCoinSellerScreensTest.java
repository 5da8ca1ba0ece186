/*
 * Each test signs in a user, adds families, coins or users to the backend, and opens one screen
 * through its ActivityRouteUtils route from a fresh MainActivity. open runs the route against that
 * host, takes the intent it started and builds the named screen from it. The checks wait on the
 * screen's view binding or its row count, read through count and shown, and then confirm that the
 * backend got the screen's request.
 */
package screens.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.syveza.app.mvp.bean.UserBean;
import com.syveza.app.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.cylatix.syveza.chatroom.ChatroomSearchActivity;
import app.cylatix.syveza.chatroom.CoinSellerTransferSuccessUI;
import app.cylatix.syveza.chatroom.CoinSellerTransferUI;
import app.cylatix.syveza.chatroom.FamilyDetailsUI;
import app.cylatix.syveza.chatroom.FamilyMemberListUI;
import app.cylatix.syveza.chatroom.FamilyMemberRequestListUI;
import app.cylatix.syveza.util.ActivityRouteUtils;
import backend.Backend;
import baserecycler.BaseRecyclerAdapter;
import backend.ChatRoomRoutes;
import start.AppRunner;
import start.SignedIn;
import util.JsonUtil;

/** The family, coin seller and room search screens, each opened by its route, showing the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class FamilyAndCoinSellerScreensTest {
    /**
     * Created once in startBackend and shared, so users and families from earlier tests stay in
     * it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    /** Opens the host, lets the route start its screen and returns that screen once it is set up. */
    private static <T extends Activity> T open(Class<T> type, java.util.function.Consumer<Activity> route) {
        // A new MainActivity for every screen; none of them is ever destroyed.
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        route.accept(host);
        // If the route starts nothing, next is null and the next line throws.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static UserBean userBean(Map<String, Object> user) {
        // A JSON round trip turns the backend's user map into the UserBean the routes take.
        return JsonUtil.fromJson(JsonUtil.toJson(user), UserBean.class);
    }

    /** The rows a list shows (its adapter's items, less any header or footer). */
    private static int count(RecyclerView rv) {
        // Any other adapter counts as empty, so lists that don't use BaseRecyclerAdapter never
        // match a count.
        if (!(rv.getAdapter() instanceof BaseRecyclerAdapter)) return 0;
        java.util.List<?> items = ((BaseRecyclerAdapter<?, ?>) rv.getAdapter()).getItems();
        // Counts only the adapter's items, so headers and footers don't change it; null items
        // count as 0.
        return items == null ? 0 : items.size();
    }

    /** The rows of the first list under the view that shows any. */
    private static int shown(android.view.View v) {
        // Depth first: the first RecyclerView with rows gives the number, and lists that are still
        // empty are passed over.
        if (v instanceof RecyclerView && count((RecyclerView) v) > 0) return count((RecyclerView) v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                int n = shown(g.getChildAt(i));
                if (n > 0) return n;
            }
        }
        return 0;
    }

    @Test
    public void familyDetailsShowTheFamilyAndItsMembers() throws Exception {
        SignedIn.as(backend, "Me", "1");
        Map<String, Object> head = backend.addUser("Head", "1");
        // Adds the family with Head as its member; the 1 is passed as it stands.
        long id = (Long) ChatRoomRoutes.addFamily("Lions", 1, "We roar", (Long) head.get("id")).get("id");
        FamilyDetailsUI screen = open(FamilyDetailsUI.class, host -> ActivityRouteUtils.INSTANCE.openFamilyDetails(host, id));
        // The name and a single member row must both appear; the member list is loaded separately
        // from the name.
        assertTrue(AppRunner.settle(10000, () -> "Lions".contentEquals(screen.viewBinding().tvFamilyName.getText())
                && count(screen.viewBinding().rvMember) == 1));
        assertEquals("We roar", screen.viewBinding().tvIntro.getText().toString());
        // The details screen asks for the family through getMaxFamily.
        assertTrue(backend.received("vchat/v1/user/family/getMaxFamily"));
    }

    @Test
    public void familyMemberListShowsTheMembers() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        // The members are Me, A and B, so the list must show 3 rows.
        long id = (Long) ChatRoomRoutes.addFamily("Bears", 2, "", (Long) me.get("id"),
                (Long) backend.addUser("A", "1").get("id"), (Long) backend.addUser("B", "2").get("id")).get("id");
        FamilyMemberListUI screen = open(FamilyMemberListUI.class, host -> ActivityRouteUtils.INSTANCE.openFamilyMemberList(host, id, null));
        assertTrue(AppRunner.settle(10000, () -> count(screen.viewBinding().rvFamilyMember) == 3));
        assertTrue(backend.received("vchat/v1/user/family/member/page"));
    }

    @Test
    public void familyMemberRequestListShowsTheRequests() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        long id = (Long) ChatRoomRoutes.addFamily("Wolves", 3, "", (Long) me.get("id")).get("id");
        // One application to the family, from Applicant, so the request list must show exactly 1
        // row.
        ChatRoomRoutes.addFamilyApply(id, (Long) backend.addUser("Applicant", "2").get("id"));
        FamilyMemberRequestListUI screen = open(FamilyMemberRequestListUI.class, host -> ActivityRouteUtils.INSTANCE.openFamilyMemberRequestList(host, id));
        assertTrue(AppRunner.settle(10000, () -> count(screen.viewBinding().rvFamilyMemberRequest) == 1));
        assertTrue(backend.received("vchat/v1/user/family/member/apply/page"));
    }

    @Test
    public void coinSellerTransferSendsTheAmountAndOpensSuccess() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Seller", "1");
        // The seller holds 1000 coins; after the transfer only the buyer's balance is checked.
        ChatRoomRoutes.coins.put((Long) me.get("id"), 1000L);
        Map<String, Object> buyer = backend.addUser("Buyer", "2");
        // The buyer's UserBean goes in through the route, and the screen must show the buyer's
        // nickname.
        CoinSellerTransferUI screen = open(CoinSellerTransferUI.class, host -> ActivityRouteUtils.INSTANCE.openCoinSellerTransfer(host, userBean(buyer)));
        assertEquals("Buyer", screen.viewBinding().tvTransferTo.getText().toString());
        screen.viewBinding().etAmount.setText("300");
        // tvNext sends the amount typed in etAmount.
        screen.viewBinding().tvNext.performClick();
        // The transfer screen finishes itself once the transfer succeeds, and it starts the
        // success screen.
        assertTrue(AppRunner.settle(10000, () -> screen.isFinishing()));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CoinSellerTransferSuccessUI.class.getName(), next.getComponent().getClassName());
        // The amount goes to the success screen as a long extra named "amount".
        assertEquals(300L, next.getLongExtra("amount", 0));
        // The buyer had no coins before, so the buyer's balance now equals the amount sent: 300.
        assertEquals(300L, (long) ChatRoomRoutes.coins.get(buyer.get("id")));
    }

    @Test
    public void coinSellerTransferSuccessShowsTheAmount() throws Exception {
        SignedIn.as(backend, "Seller", "1");
        Map<String, Object> buyer = backend.addUser("Buyer", "2");
        CoinSellerTransferSuccessUI screen = open(CoinSellerTransferSuccessUI.class,
                host -> ActivityRouteUtils.INSTANCE.openCoinSellerTransferSuccess(host, userBean(buyer), 250L));
        // The success screen shows the amount it was given, 250, as plain digits.
        assertEquals("250", screen.viewBinding().tvCoin.getText().toString());
    }

    @Test
    public void chatroomSearchShowsTheUsersFound() throws Exception {
        SignedIn.as(backend, "Me", "1");
        backend.addUser("Zebra One", "1");
        backend.addUser("Zebra Two", "2");
        ChatroomSearchActivity screen = open(ChatroomSearchActivity.class, ActivityRouteUtils.INSTANCE::openChatroomSearch);
        // Lets the screen finish setting up before the search text is typed.
        AppRunner.settle(500, null);
        screen.viewBinding().etSearch.setText("zebra");
        // The search runs on the keyboard's search action, not as the text changes.
        screen.viewBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search "zebra" must find both users, "Zebra One" and "Zebra Two", although they
        // start with a capital letter.
        assertTrue(AppRunner.settle(10000, () -> shown(screen.getWindow().getDecorView()) == 2));
        assertTrue(backend.received("vchat/v1/user/list/search"));
    }
}
