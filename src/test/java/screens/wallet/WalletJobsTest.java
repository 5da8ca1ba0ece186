/*
 * Runs the wallet, recharge, VIP offer and sign-in flows under Robolectric with native graphics,
 * against the shared backend. Tests sign in, seed static tables in ChatRoomRoutes and WalletRoutes
 * such as coins, coupons, payments and sign-ins, then open screens through the app's routes from a
 * MainActivity host. They tap rows and buttons and compare the screens and tables afterwards.
 * host() waits for the user-config request so config-driven offers and entries are decided first;
 * wallet(), buy() and tapRow() walk the path from price to pay-type sheet to channel, and shown()
 * finds a showing dialog fragment of a class.
 */
package screens.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.bean.UserConfigBean;
import com.syveza.app.mvp.bean.WalletDetailBean;
import com.syveza.app.mvp.ui.activity.MainActivity;
import com.syveza.app.mvp.ui.activity.WebActivity;
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog;
import com.syveza.app.mvp.view.dialog.VipSignDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import app.adapter.WalletAdapter;
import app.cylatix.syveza.bus.LiveDataBus;
import app.cylatix.syveza.dialog.BuySvip1Dialog;
import app.cylatix.syveza.dialog.MonthSignInDialog;
import app.cylatix.syveza.dialog.MonthSignInRewardDialog;
import app.cylatix.syveza.dialog.OneButtonDialog;
import app.cylatix.syveza.dialog.VipDialog;
import app.cylatix.syveza.mvvm.repository.GooglePayRepository;
import app.cylatix.syveza.ui.SignInUI;
import app.cylatix.syveza.ui.WalletRecordUI;
import app.cylatix.syveza.ui.WalletUI;
import app.cylatix.syveza.util.ActivityRouteUtils;
import app.cylatix.syveza.util.RechargeDialogUtils;
import app.duoyo.bolo.R;
import utils.CacheUtils;
import backend.Backend;
import backend.ChatRoomRoutes;
import backend.WalletRoutes;
import start.AppRunner;
import start.SignedIn;

/** Wallet, recharge and sign-in jobs, each screen opened as the app's route opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest {
    /**
     * Set once before any test and shared by all of them.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    /** The frames a test's last change asked for run in its own application (the next test's start would run them). */
    @After
    public void drawPendingFrames() throws Exception {
        // With a null condition, settle only runs pending work for 300.
        AppRunner.settle(300, null);
    }

    /** The main screen, which also loads the user's config as the app's start does. */
    private static FragmentActivity host() throws Exception {
        // Counts config requests first, so the wait below needs a new one from this main screen,
        // not one from an earlier test.
        long before = backend.requests().stream().filter(r -> r.path.equals("api/v1/user/config")).count();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppRunner.settle(10000, () -> backend.requests().stream().filter(r -> r.path.equals("api/v1/user/config")).count() > before));
        // Gives work started by the config reply, such as dialogs and entries, time to run.
        AppRunner.settle(500, null);
        return main;
    }

    /** Starts, as Android would, the activity that the host started. */
    private static <T extends Activity> ActivityController<T> started(Activity host, Class<T> type) {
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** My tab's wallet entry, as the user taps it. */
    private static ActivityController<WalletUI> wallet() throws Exception {
        backend.config(backend.currentUserId).put("vipVersion", 1); // no new-recharge offer before the wallet
        FragmentActivity host = host();
        // Passes "from=myTab" as the source string.
        RechargeDialogUtils.INSTANCE.checkAndStartWallet(host, host.getSupportFragmentManager(), "from=myTab");
        ActivityController<WalletUI> wallet = started(host, WalletUI.class);
        RecyclerView prices = wallet.get().findViewById(R.id.a64);
        // The wallet must list four prices before any tap; tests buy the row at index 1.
        assertTrue(AppRunner.settle(10000, () -> prices.getAdapter().getItemCount() == 4));
        return wallet;
    }

    private static void tapRow(RecyclerView list, int n) {
        // Scrolling alone does not lay out under Robolectric; measuring and laying out at the
        // current size makes the RecyclerView bind row n, so findViewByPosition returns it rather
        // than null.
        list.scrollToPosition(n);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.getLayoutManager().findViewByPosition(n).performClick();
    }

    /** Taps a coin price in the wallet, then the channel in the pay-type sheet it opens. */
    private static void buy(WalletUI wallet, int price, int channel) throws Exception {
        tapRow(wallet.findViewById(R.id.a64), price);
        assertTrue(AppRunner.settle(5000, () -> shown(wallet.getSupportFragmentManager(), RechargePayTypeDialog.class) != null));
        // The pay-type sheet's channel list is a61 inside its dialog.
        RecyclerView channels = shown(wallet.getSupportFragmentManager(), RechargePayTypeDialog.class).getDialog().findViewById(R.id.a61);
        // The message holds size, item count and shown state, so a failure shows why the two rows
        // never appeared.
        assertTrue(channels.getWidth() + "x" + channels.getHeight() + " " + channels.getAdapter().getItemCount() + " " + channels.isShown(),
                AppRunner.settle(5000, () -> channels.getChildCount() == 2));
        tapRow(channels, channel);
        // Channel 0 is expected to start Play billing; channel 1 opens the web pay page.
        AppRunner.settle(3000, null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T shown(FragmentManager fm, Class<T> type) {
        // Only fragments directly in fm count; nested dialogs need the parent's child manager, as
        // the monthly sign-in test does.
        for (Fragment f : fm.getFragments()) {
            // A fragment still added but whose dialog was dismissed does not count.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (T) f;
        }
        return null;
    }

    private static long coins(Map<String, Object> user) {
        // 0 when the user has no coin entry.
        return ChatRoomRoutes.coins.getOrDefault((Long) user.get("id"), 0L);
    }

    private static long orders(Map<String, Object> user) {
        // Counts every payment record whose userId equals the user's id, paid or not.
        return WalletRoutes.payments.values().stream().filter(p -> p.get("userId").equals(user.get("id"))).count();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsTheStandInsBalance() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        // 250 coins and 2 coupons are expected as "250" and "X2".
        ChatRoomRoutes.coins.put((Long) me.get("id"), 250L);
        WalletRoutes.coupons.put((Long) me.get("id"), 2);
        WalletUI wallet = wallet().get();
        assertTrue(AppRunner.settle(10000, () -> "250".equals(text(wallet, R.id.ajf))));
        assertEquals("X2", text(wallet, R.id.ajg));
    }

    @Test
    public void aPlayPurchaseStaysUnpaidAndAddsNothing() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        WalletUI wallet = wallet().get();
        buy(wallet, 1, 0);
        // Billing is not ready under Robolectric, so the tap creates no payment and the balance
        // stays "0".
        assertFalse(GooglePayRepository.Companion.getInstance().isBillingReady());
        assertEquals(0, orders(me));
        assertEquals(0, coins(me));
        assertEquals("0", text(wallet, R.id.ajf));
    }

    @Test
    public void aWebPaymentMarkedPaidAddsItsCoinsAndARecord() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        ActivityController<WalletUI> controller = wallet();
        WalletUI wallet = controller.get();

        // the pay page opens; back from it unpaid, nothing is added
        buy(wallet, 1, 1);
        Intent page = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.url() + "pay/page?paymentId=" + WalletRoutes.lastPayment(), page.getStringExtra("url"));
        // Pause, stop, restart and resume stand for returning from the pay page, which makes the
        // wallet ask pay/status.
        controller.pause().stop().restart().resume();
        assertTrue(AppRunner.settle(5000, () -> backend.received("api/v1/pay/status")));
        AppRunner.settle(1000, null);
        // That payment is unpaid, so no coins.
        assertEquals(0, coins(me));

        // again, and the payment is made this time
        RechargePayTypeDialog sheet = shown(wallet.getSupportFragmentManager(), RechargePayTypeDialog.class);
        tapRow(sheet.getDialog().findViewById(R.id.a61), 1);
        // Two payment records now: the unpaid one and the new one.
        assertTrue(AppRunner.settle(5000, () -> orders(me) == 2));
        WalletRoutes.paid(WalletRoutes.lastPayment());
        controller.pause().stop().restart().resume();
        // After the new payment is marked paid and the wallet returns again, the balance reads
        // 100.
        assertTrue(AppRunner.settle(10000, () -> "100".equals(text(wallet, R.id.ajf))));
        assertEquals(100, coins(me));

        wallet.findViewById(R.id.og).performClick();
        WalletRecordUI records = started(wallet, WalletRecordUI.class).get();
        RecyclerView list = records.findViewById(R.id.a4f);
        assertTrue(AppRunner.settle(10000, () -> list.getAdapter() != null && ((WalletAdapter) list.getAdapter()).getItems() != null));
        List<WalletDetailBean.DataBean.ListBean> rows = ((WalletAdapter) list.getAdapter()).getItems();
        // Only the paid payment appears among the wallet records, as one recharge of 100.
        assertEquals(1, rows.size());
        assertEquals("recharge", rows.get(0).getTitle());
        assertEquals(100.0, rows.get(0).getAmount(), 0);
    }

    @Test
    public void thePayPageHandsTheUserOnlyToItsOwnSite() throws Exception {
        SignedIn.as(backend, "Me", "1");
        WalletUI wallet = wallet().get();
        buy(wallet, 1, 1);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // On its own pay page the WebActivity exposes a user.
        assertNotNull(page.getUser());
        page.mViewBinding.mWebView.loadUrl("https://elsewhere.example/");
        // After loading another host, both the user and the payload are gone.
        assertNull(page.getUser());
        assertNull(page.getPayload());
    }

    @Test
    public void theWalletsDialogsCloseWhenItIsRecreated() throws Exception {
        SignedIn.as(backend, "Me", "1");
        ActivityController<WalletUI> controller = wallet();
        // the coupon count's notice and the pay-type sheet
        controller.get().findViewById(R.id.ajg).performClick();
        tapRow(controller.get().findViewById(R.id.a64), 1);
        AppRunner.settle(3000, null);
        FragmentManager before = controller.get().getSupportFragmentManager();
        assertNotNull(shown(before, OneButtonDialog.class));
        assertNotNull(shown(before, RechargePayTypeDialog.class));
        // Recreating builds a new activity with its own fragment manager, which must show neither
        // dialog.
        controller.recreate();
        AppRunner.settle(1000, null);
        FragmentManager after = controller.get().getSupportFragmentManager();
        assertNull(shown(after, OneButtonDialog.class));
        assertNull(shown(after, RechargePayTypeDialog.class));
    }

    @Test
    public void vipCheckInAddsItsAwardOnceADay() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        // Sets VIP on the backend's user and on the app's cached user; the finally block sets the
        // cached level back to 0 even when a check-in assertion fails.
        me.put("vipLevel", 1);
        MyApplication.getCurrentUser().setVipLevel(1);
        FragmentActivity host = host();
        try {
            checkInTwice(me, host);
        } finally {
            MyApplication.getCurrentUser().setVipLevel(0);
        }
    }

    private static void checkInTwice(Map<String, Object> me, FragmentActivity host) throws Exception {
        ActivityRouteUtils.INSTANCE.openSignIn(host);
        SignInUI signIn = started(host, SignInUI.class).get();
        // The button fu must first read string a3y before it is clicked.
        assertTrue(AppRunner.settle(10000, () -> text(signIn, R.id.fu).equals(signIn.getString(R.string.a3y))));
        signIn.findViewById(R.id.fu).performClick();
        assertTrue(AppRunner.settle(10000, () -> coins(me) > 0));
        long award = coins(me);
        // After the award, fu reads a3z and akg reads "1".
        assertTrue(AppRunner.settle(5000, () -> text(signIn, R.id.fu).equals(signIn.getString(R.string.a3z))));
        assertEquals("1", text(signIn, R.id.akg));

        // the same day: the page says it is done, and a second check-in adds nothing
        ActivityRouteUtils.INSTANCE.openSignIn(host);
        SignInUI again = started(host, SignInUI.class).get();
        assertTrue(AppRunner.settle(10000, () -> text(again, R.id.akg).equals("1")));
        // Reopened the same day, the button is not clickable.
        assertFalse(again.findViewById(R.id.fu).isClickable());
        // Calls the view model directly, past the disabled button, so the test checks that the
        // backend adds nothing a second time.
        again.getViewModel().signIn();
        AppRunner.settle(3000, null);
        assertEquals(award, coins(me));
    }

    @Test
    public void aVipUserIsAskedToCheckInOnceADay() throws Exception {
        SignedIn.as(backend, "Me", "1");
        MyApplication.getCurrentUser().setVipLevel(1);
        // A last prompt time of 0 makes the main screen ask again.
        CacheUtils.putLong("main_vip_sign_check_time", 0L);
        try {
            FragmentActivity main = host();
            VipSignDialog prompt = shown(main.getSupportFragmentManager(), VipSignDialog.class);
            assertNotNull(prompt);
            prompt.getDialog().findViewById(R.id.acg).performClick();
            started(main, SignInUI.class);
            // A second main screen must not show the prompt after the user has answered it.
            assertNull(shown(host().getSupportFragmentManager(), VipSignDialog.class));
        } finally {
            MyApplication.getCurrentUser().setVipLevel(0);
        }
    }

    @Test
    public void monthlySignInSignsToday() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        // The flag is read through the user config that LiveDataBus carries under "user_config".
        backend.config((Long) me.get("id")).put("largeRechargeCanSign", true);
        WalletUI wallet = wallet().get();
        assertTrue(LiveDataBus.with("user_config", UserConfigBean.class).getValue().getData().getLargeRechargeCanSign());
        View entry = wallet.findViewById(R.id.a0a);
        assertTrue(entry.isShown());
        entry.performClick();
        assertTrue(AppRunner.settle(10000, () -> shown(wallet.getSupportFragmentManager(), MonthSignInDialog.class) != null));
        MonthSignInDialog month = shown(wallet.getSupportFragmentManager(), MonthSignInDialog.class);
        // The reward dialog opens inside the month dialog's child fragment manager.
        assertTrue(AppRunner.settle(10000, () -> shown(month.getChildFragmentManager(), MonthSignInRewardDialog.class) != null));
        View claim = shown(month.getChildFragmentManager(), MonthSignInRewardDialog.class).getDialog().findViewById(R.id.e9);
        claim.performClick();
        // Claiming adds 200 coins and stores exactly one month sign-in for the user.
        assertTrue(AppRunner.settle(10000, () -> coins(me) == 200));
        assertNotNull(WalletRoutes.monthSigns.get((Long) me.get("id")));
        assertEquals(1, WalletRoutes.monthSigns.get((Long) me.get("id")).size());
        // The claim button then reads the ok string.
        assertTrue(AppRunner.settle(5000, () -> ((TextView) claim).getText().toString().equals(wallet.getString(R.string.ok))));
    }

    @Test
    public void theVipOfferShowsItsPrice() throws Exception {
        SignedIn.as(backend, "Me", "1");
        // vipVersion 1 leads to VipDialog, whose agk text must contain "$14.97".
        backend.config(backend.currentUserId).put("vipVersion", 1);
        FragmentActivity host = host();
        RechargeDialogUtils.INSTANCE.checkAndShowVip(host, host.getSupportFragmentManager(), "from=myTab");
        assertTrue(AppRunner.settle(10000, () -> shown(host.getSupportFragmentManager(), VipDialog.class) != null
                && ((TextView) shown(host.getSupportFragmentManager(), VipDialog.class).getDialog().findViewById(R.id.agk))
                .getText().toString().contains("$14.97")));
    }

    @Test
    public void theSvipOfferShowsItsMonthlyPrice() throws Exception {
        SignedIn.as(backend, "Me", "1");
        // vipVersion 2 leads to BuySvip1Dialog, whose agk text must be exactly "$9.99/mo.".
        backend.config(backend.currentUserId).put("vipVersion", 2);
        FragmentActivity host = host();
        RechargeDialogUtils.INSTANCE.checkAndShowVip(host, host.getSupportFragmentManager(), "from=myTab");
        assertTrue(AppRunner.settle(10000, () -> shown(host.getSupportFragmentManager(), BuySvip1Dialog.class) != null
                && "$9.99/mo.".equals(((TextView) shown(host.getSupportFragmentManager(), BuySvip1Dialog.class)
                .getDialog().findViewById(R.id.agk)).getText().toString())));
    }

    @Test
    public void aPaidWebOrderShowsThePayerCheckInEntry() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        // Before any paid order, the home entry dr is not shown.
        assertFalse(host().findViewById(R.id.dr).isShown());
        buy(wallet().get(), 1, 1);
        WalletRoutes.paid(WalletRoutes.lastPayment());
        // the home's entry, tapped, checks in
        View entry = host().findViewById(R.id.dr);
        assertTrue(AppRunner.settle(5000, entry::isShown));
        entry.performClick();
        // Tapping the entry records exactly one payer check-in for the user.
        assertTrue(AppRunner.settle(10000, () -> WalletRoutes.payerCheckIns.getOrDefault((Long) me.get("id"), List.of()).size() == 1));
    }
}
