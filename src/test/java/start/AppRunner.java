/*
 * Drives the app under Robolectric as a scripted user would, keeping its own stack of activity
 * controllers in step with Android's task. It opens the launcher activity and follows each
 * activity the app starts, then walks the script one step at a time against the screen on top.
 * After every step it lets the main looper and background work run, opens newly started
 * activities, and pops finished ones back to the one below. Then it prints and saves the screen.
 * Many steps change the Backend's static route state instead of the UI, so backend() must have run
 * first and backend.currentUserId must name the signed-in user. The controllers, current and
 * screens fields move together: after open or backToBelow, current is the top controller's
 * activity.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.AccountRoutes;
import backend.Backend;
import backend.ChatRoomRoutes;
import backend.HomeRoutes;
import backend.UserRoutes;
import backend.ImRoutes;
import backend.WalletRoutes;
import backend.VoiceRoomRoutes;
import backend.CallRoutes;
import backend.LiveRoutes;
import backend.FamilyIncomeRoutes;

/**
 * Runs the app as Android starts it: the launcher activity from the manifest, then each activity that the
 * app starts in turn. Prints each screen it reaches (activity, visible texts, view ids, a shown dialog) and
 * saves a PNG of it. Steps walk a job, separated by ';': "tap:ID" (in the dialog or popup on top, else the
 * activity), "tap:LIST#N" (row N of a list, or of the list inside a widget), "tap:LIST#N/ID" (a view in that row), "type:ID=TEXT", "ime:ID" (a text field's keyboard action),
 * "back" (to the screen below when the current one finishes), "wait:MS", "push:TYPE={json}" (the stand-in's push
 * socket sends the signed-in user an event, as another user's act makes it), "paid" (the last web order is paid),
 * "config:KEY=JSON" (users signed up after it get that user-config value), "touch:ID" (a finger's tap on a view
 * that reads touches), "guild:N" (the app's user joins guild N: a chat-room anchor), "join:NAME" (that user enters
 * the voice room the app's user is in), "tap:list#N" (the first list, one without an id), "code:ID" (types the SMS
 * code the stand-in sent last), "google:ID,NAME[,PHOTO]" or "google:cancel" (Google sign-in's result), "gallery" (one
 * image in the device's gallery); README lists the other steps. A finished activity's result goes back to the one
 * that asked for it. "tap:\"TEXT\"" taps the shown view with that text. Time moves on as the steps run.
 */
public class AppRunner {
    /**
     * Every activity opened, in order. It only grows, in open, and never for an activity that
     * CLEAR_TOP with SINGLE_TOP shows again. follow searches it for starts made from older
     * screens, show numbers its header by its size, and settleFollowing compares sizes to tell
     * that a screen opened.
     */
    public final List<Activity> screens = new ArrayList<>();
    /**
     * The task stack as this runner models it, the last entry on top. open pushes onto it, while
     * backToBelow and a CLEAR_TOP start pop from it; each popped controller is paused, stopped and
     * destroyed as far as its lifecycle allows.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /**
     * The text of each show() in turn. Its size numbers the PNG files, so two shows of the same
     * activity still get distinct names.
     */
    public final List<String> printed = new ArrayList<>();
    private final File out;
    /**
     * The activity treated as shown; null until launch, which is why closeKeyboard and the
     * keyboard handler check it.
     */
    private Activity current;

    /**
     * Creates the output directory, then resets the picker's tap guard so that this runner's first
     * tap in the picker is not dropped as a double tap.
     */
    public AppRunner(File out) {
        this.out = out;
        out.mkdirs();
        newClock();
    }

    /**
     * Robolectric starts each test's clock anew, while the photo picker's double-tap guard keeps the time of a tap
     * that an earlier test of this JVM made: a tap it would take for a second one. The guard forgets it.
     */
    public static void newClock() {
        // Half of Long.MIN_VALUE keeps the stored time far in the past while a difference such as
        // now minus it still fits in a long; now minus Long.MIN_VALUE itself would overflow to a
        // negative number.
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // A failed lookup, for instance a renamed field, fails the test at once rather than
            // letting taps be dropped later.
            throw new IllegalStateException(e);
        }
    }

    /**
     * One server per JVM, shared by every runner and read by the static helpers such as userNamed
     * and otherSide.
     */
    private static Backend backend;

    /**
     * The backend stand-in of this test JVM, started on first use, with the app's hosts pointed at it (the one
     * setting the app reads for that). Call it before the application is made (@BeforeClass): the app reads the
     * setting once and keeps the host it picked, so every test class shares this one server.
     */
    public static synchronized Backend backend() throws java.io.IOException {
        // The method is synchronized, so two threads asking at once still get the one server. The
        // system property is set before anything returns, so an application made afterwards reads
        // it.
        if (backend == null) {
            backend = new Backend();
            System.setProperty("backend.url", backend.setting());
        }
        return backend;
    }

    public Activity current() {
        return current;
    }

    /**
     * Prepares the environment that a device gives an installed app, then opens the activity the
     * manifest marks as launcher.
     */
    public Activity launch() throws Exception {
        // Android grants the manifest's install-time (normal) permissions; Robolectric grants none by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        // Android plays the app's own sounds (raw resources); Robolectric's player knows no media until told.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // the soft keyboard (Device.Frame) opening or closing lays the window out again, as its insets do on a device
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.view.inputmethod.InputMethodManager.class))
                .setSoftInputVisibilityHandler(shown -> {
                    // Runs on every show or hide of the soft keyboard; before launch there is no
                    // window to lay out, so nothing happens.
                    if (current != null) top().requestLayout();
                });
        // ACTION_MAIN with CATEGORY_LAUNCHER, restricted to this package, matches only the app's
        // own entry activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first match wins; a manifest with no launcher activity leaves the list empty and
        // get(0) throws IndexOutOfBoundsException.
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return open(main);
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws Exception {
        // The intent must name its class explicitly: follow drops intents with no component before
        // they reach here. The cast fails for a class that is not an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP with one of its class in the stack: those over it close, and with SINGLE_TOP it gets the
        // intent and shows again (else it closes too and a new one starts), as Android's task does
        for (int i = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 ? controllers.size() - 1 : -1; i >= 0; i--) {
            // The loop runs only with FLAG_ACTIVITY_CLEAR_TOP, because i otherwise starts at -1,
            // and it stops at the topmost activity of the intent's class. For stack [Main, A, B,
            // C] and CLEAR_TOP for A, i is 1. With SINGLE_TOP the size goes down to 2, closing C
            // and B. Without it the size goes down to 1, closing A too, and a new A then opens
            // over Main.
            if (controllers.get(i).get().getClass() != type) continue;
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            closeKeyboard();
            while (controllers.size() > (singleTop ? i + 1 : i)) {
                ActivityController<? extends Activity> done = controllers.remove(controllers.size() - 1);
                // finish comes first, so each closing activity already reports isFinishing while
                // it pauses, stops and is destroyed.
                done.get().finish();
                // Every activity in the stack must be an androidx LifecycleOwner for these casts.
                // The state checks keep one already paused or stopped (any below the top) from
                // being paused or stopped a second time before destroy.
                if (((androidx.lifecycle.LifecycleOwner) done.get()).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) done.pause();
                if (((androidx.lifecycle.LifecycleOwner) done.get()).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) done.stop();
                done.destroy();
            }
            // Without SINGLE_TOP the matched activity has closed too, and control falls through to
            // build a fresh instance on top of what is left.
            if (!singleTop) break;
            ActivityController<? extends Activity> shown = controllers.get(i);
            // The kept activity was stopped while covered, so it takes the intent, restarts and
            // resumes. It is not added to screens, so settleFollowing does not count it as newly
            // opened.
            shown.newIntent(intent).restart().resume();
            current = shown.get();
            return current;
        }
        // Only built here; setup below creates, starts, resumes and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // as Android does, the activity below pauses while the new one starts and stops once it covers it
        ActivityController<? extends Activity> below = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
        // (one that the home key stopped already stays stopped: pausing it again would start its observers)
        if (below != null && below.get() instanceof androidx.lifecycle.LifecycleOwner && !((androidx.lifecycle.LifecycleOwner) below.get())
                .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) below = null;
        // Hides the keyboard while current is still the old activity, whose window token it needs.
        closeKeyboard();
        // The activity below pauses before setup and stops only after it, the order Android uses
        // when an opaque activity comes on top. Skipping a below that is no longer started keeps a
        // backgrounded activity stopped.
        if (below != null) below.pause();
        controller.setup();
        if (below != null) below.stop();
        // Pushed only after setup succeeds, so a screen whose creation throws never enters the
        // stack.
        controllers.add(controller);
        current = controller.get();
        screens.add(current);
        return current;
    }

    /**
     * Lets the main looper and the app's background work run until the condition holds or time runs out; the
     * main looper's clock (SystemClock, delayed work) moves on with the time that passes.
     */
    public static boolean settle(long millis, BooleanSupplier until) throws InterruptedException {
        // The deadline is wall-clock time. Each round advances the looper's clock by 20 ms and
        // then sleeps 20 ms so background threads can progress. settle(1000, null) therefore makes
        // about 50 rounds and moves the looper clock about a second when rounds cost little beyond
        // their sleep; slower rounds move it less.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked right after each idle, so a condition that turns true returns at once
            // without waiting out the time.
            if (until != null && until.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        // A last idle runs whatever is due without moving the clock further. A null condition
        // always counts as reached.
        shadowOf(Looper.getMainLooper()).idle();
        return until == null || until.getAsBoolean();
    }

    /**
     * Lets time pass as settle does, opening each activity the app starts as it starts it (the one shown pauses then,
     * as on a device); a screen that opened gets the whole time again.
     */
    private void settleFollowing(long millis) throws InterruptedException {
        // Uses settle's condition as a hook that opens started activities every round and always
        // answers false, so settle runs its full time. If a screen opened meanwhile, the loop
        // settles again for the whole time: with 2000 ms and a screen opening at 500 ms, a second
        // 2000 ms follows. An exception from follow escapes settle wrapped in
        // IllegalStateException.
        int opened;
        do {
            opened = screens.size();
            settle(millis, () -> {
                try {
                    while (follow()) {
                        // opened, the one below paused
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return false;
            });
        } while (screens.size() > opened);
    }

    /** The soft keyboard closes with the window it served (a screen opens, or the one below shows again), as on a device. */
    private void closeKeyboard() {
        // Uses current's window token, so it must run before current changes; before launch it
        // does nothing.
        android.view.inputmethod.InputMethodManager keys = RuntimeEnvironment.getApplication().getSystemService(android.view.inputmethod.InputMethodManager.class);
        if (current != null) keys.hideSoftInputFromWindow(current.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** When the current activity has finished, the one below it shows again. */
    private void backToBelow() {
        // Loops, so a chain of finished activities all close: with [Main, A, B] and both A and B
        // finishing, B goes, A resumes and is seen finishing, and A goes too. The root, the last
        // controller left, is never popped even when it finishes.
        while (current.isFinishing() && controllers.size() > 1) {
            closeKeyboard();
            ActivityController<? extends Activity> done = controllers.remove(controllers.size() - 1);
            // The closing activity is the top one and so is assumed resumed; it goes through
            // pause, stop and destroy in that order.
            done.pause().stop().destroy();
            ActivityController<? extends Activity> below = controllers.get(controllers.size() - 1);
            // receiveResult throws when the activity below has no matching request for a result;
            // that case is swallowed, and the below one simply shows again.
            try {
                // the result of an activity started for one goes back to its starter, as Android hands it
                shadowOf(below.get()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                        shadowOf(done.get()).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
            // It was stopped when covered, so it must restart before it resumes.
            below.restart().resume();
            current = below.get();
        }
    }

    /** Follows the activity the current one started, if any; returns whether it moved on. */
    public boolean follow() throws Exception {
        // Robolectric hands out the newest start first; Android stacks them in the order started, the newest on top
        List<Intent> queued = new ArrayList<>();
        // Drains every start that current made. Inserting each at index 0 reverses the
        // newest-first order, so the list ends oldest first.
        for (Intent i = shadowOf(current).getNextStartedActivity(); i != null; i = shadowOf(current).getNextStartedActivity()) queued.add(0, i);
        // With several starts, each one that names a component opens in turn, leaving the newest
        // on top. This reports a move even when none named a component.
        if (queued.size() > 1) {
            for (Intent i : queued) if (i.getComponent() != null) open(i);
            return true;
        }
        Intent next = queued.isEmpty() ? null : queued.get(0);
        if (next == null) {
            // An activity started from the application context is queued on the application's
            // shadow, not the activity's.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // a view that outlives its screen (the minimized room's) may start one from that screen's context
        for (int i = screens.size() - 1; next == null && i >= 0; i--) {
            // Older screens are searched newest first; the first start found is the only one taken
            // this round.
            next = shadowOf(screens.get(i)).getNextStartedActivity();
        }
        // An implicit intent, with no component, is consumed here and reported as no move, so it
        // is never opened later either.
        if (next == null || next.getComponent() == null) return false;
        open(next);
        return true;
    }

    /** Follows each activity started in turn until the screen shown is of the given class, within millis. */
    public boolean reaches(Class<? extends Activity> screen, long millis) throws InterruptedException {
        // True only in a round where follow opened something and the new top is of the class.
        // Being on that screen already, with nothing new starting, never counts, and settle runs
        // out its time.
        return settle(millis, () -> {
            try {
                return follow() && screen.isInstance(current);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Runs from the launcher, printing and saving each screen, following each started activity. */
    public void run(String steps, long settleMillis) throws Exception {
        // The launcher screen and each screen it chains to (follow moving on each time) are
        // settled and shown before any step runs.
        launch();
        settle(settleMillis, null);
        show();
        while (follow()) {
            settle(settleMillis, null);
            show();
        }
        steps(steps, settleMillis);
    }

    /** Walks the steps from the screen shown, printing and saving each screen after its step. */
    public void steps(String steps, long settleMillis) throws Exception {
        // A null or blank script does nothing and shows nothing more.
        if (steps == null || steps.trim().isEmpty()) return;
        // Steps are cut on every ';', so a typed text cannot contain one. Each step is settled
        // with follow before backToBelow, so an activity that finishes during the settle closes
        // before the screen is shown.
        for (String step : steps.split(";")) {
            step(step.trim());
            settleFollowing(settleMillis);
            backToBelow();
            show();
        }
    }

    /** The permission request that a "grant:" step answered last. */
    private Object answered;

    /** Whether the "tap:" step in progress is a long press ("press:"). */
    private boolean longPress;

    /**
     * Dispatches on the step's prefix; a step matching none of them does nothing. "press:"
     * re-enters here as "tap:".
     */
    public void step(String step) {
        if (step.startsWith("tap:")) {
            // For "tap:messages#3/avatar", row is ["messages", "3/avatar"], inRow is ["3",
            // "avatar"], child is "avatar", and row[1] becomes "3". A ':' works as the separator
            // in place of '/'. The '^' that marks a tap on the parent is stripped only for the
            // lookup.
            String[] row = step.substring(4).split("#", 2);
            View v = findOnTop(row[0].replace("^", ""));
            String[] inRow = row.length > 1 ? row[1].split("[/:]", 2) : null;
            String child = inRow != null && inRow.length > 1 ? inRow[1] : null;
            if (child != null) row[1] = inRow[0];
            // A classic list is clicked by position through its item listener, with no row
            // descent. A long press there takes the child at position minus the first visible
            // position, so a row off screen gives a null view.
            if (row.length > 1 && v instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) v;
                int position = Integer.parseInt(row[1]);
                if (longPress) list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
                else list.performItemClick(null, position, list.getItemIdAtPosition(position));
                return;
            }
            if (row.length > 1) {
                // The list is the target itself or the first list inside it, so a widget holding a
                // RecyclerView works; a target with no list inside fails the cast.
                RecyclerView list = (RecyclerView) firstList(v);
                int position = Integer.parseInt(row[1]);
                // Scrolls, then measures and lays out at the list's current size right away, so
                // findViewByPosition sees the row without waiting for a layout pass.
                list.scrollToPosition(position);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                v = list.getLayoutManager().findViewByPosition(position);
                // A position beyond the data, or a row that the layout did not bind, gives null
                // here.
                if (v == null) throw new IllegalArgumentException("no row " + position + " in " + row[0]);
                // find searches only within the row and throws when the id is absent there.
                if (child != null) v = find(v, child);
                if (!v.isShown()) throw new IllegalArgumentException("row " + row[1] + (child != null ? "/" + child : "") + " of " + row[0] + " is not shown");
            }
            // The parent of whatever v is by now, the target or its row or row child, for example
            // a container whose own click listener wraps the found view.
            if (row[0].endsWith("^")) v = (View) v.getParent();
            if (longPress) v.performLongClick();
            else v.performClick();
        } else if (step.startsWith("press:")) {
            // a long press: on the view or row that "tap:" with the same target would tap
            longPress = true;
            // The flag is set only while the re-entered tap runs. The finally clears it even when
            // the tap throws, so later taps are never long presses.
            try {
                step("tap:" + step.substring(6));
            } finally {
                longPress = false;
            }
        } else if (step.startsWith("scroll:")) {
            // the user swipes the page (its scrolling parent) until the view comes into sight
            View v = find(top(), step.substring(7));
            // The view must already be shown; with immediate set to true the scrolling parents
            // move it into sight without animation.
            if (!v.isShown()) throw new IllegalArgumentException("view " + step.substring(7) + " is not shown");
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        } else if (step.startsWith("type:")) {
            // Without '=', the field is cleared. setText fires the field's text watchers but sends
            // no key events.
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) findOnTop(kv[0])).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("ime:")) {
            // The field's own keyboard action is used. For imeOptions of IME_ACTION_SEARCH with
            // IME_FLAG_NO_EXTRACT_UI, the mask leaves SEARCH. A field that sets no action gets
            // DONE, as a keyboard's enter key would send.
            TextView field = (TextView) findOnTop(step.substring(4));
            int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        } else if (step.equals("back")) {
            // The back key goes to the first of these that applies: a visible keyboard, then a
            // dialog on top, then a picker page's key handling, then the activity.
            Dialog dialog = topDialog();
            // a shown soft keyboard takes the back key first and closes
            if (shadowOf(current.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible()) closeKeyboard();
            else if (dialog != null) dialog.onBackPressed();
            else if (current.getClass().getName().startsWith("com.luck.picture")) {
                // PictureSelector's pages take the device's back key on their focused view (a preview closes its screen)
                for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
                    // A down and then an up, the pair a key handler expects for a full key press.
                    current.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
                }
            } else current.onBackPressed();
        } else if (step.startsWith("push:")) {
            // Without '=', the event carries an empty body. Gson reads JSON numbers in the body as
            // Double.
            String[] kv = step.substring(5).split("=", 2);
            Map<String, Object> body = kv.length > 1 ? new com.google.gson.Gson().fromJson(kv[1], Map.class) : new HashMap<>();
            // Uses the static server, so backend() must have run.
            backend.push.push(backend.currentUserId, kv[0], body);
        } else if (step.startsWith("visit:") || step.startsWith("follow:")) {
            // the other user (by nickname) opens the current user's profile, or follows them
            String name = step.substring(step.indexOf(':') + 1);
            // The first user with that nickname; none makes orElseThrow throw
            // NoSuchElementException.
            long other = backend.users.values().stream().filter(u -> name.equals(u.get("nickname")))
                    .map(u -> (Long) u.get("id")).findFirst().orElseThrow();
            if (step.startsWith("visit:")) HomeRoutes.visit(backend, other, backend.currentUserId);
            else HomeRoutes.follow(other, backend.currentUserId, true);
        } else if (step.startsWith("notice:")) {
            UserRoutes.systemNotice(step.substring(7)); // the operator posts a system notice for every user
        } else if (step.startsWith("like:")) {
            // the other user (by nickname) likes the current user's latest post
            long post = HomeRoutes.posts.stream().filter(p -> p.get("userId").equals(backend.currentUserId))
                    .reduce((a, b) -> b).map(p -> (Long) p.get("id")).orElseThrow();
            // reduce((a, b) -> b) keeps the last matching entry in HomeRoutes.posts, the newest
            // where posts are appended in order; a user with no post makes orElseThrow throw.
            HomeRoutes.like(userNamed(step.substring(5)), post, true);
        } else if (step.startsWith("pull:")) {
            ((com.scwang.smart.refresh.layout.api.RefreshLayout) findOnTop(step.substring(5))).autoRefresh();
        } else if (step.startsWith("pick:")) {
            // The count must be a whole number; pick adds that many new images to the gallery.
            pick(Integer.parseInt(step.substring(5)));
        } else if (step.startsWith("im:")) {
            String[] kv = step.substring(3).split("=", 2);
            // Without '=', the received text is empty.
            com.netease.nimlib.standin.NimServer.receiveText(kv[0], kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("insert:")) {
            String[] kv = step.substring(7).split("=", 2);
            // The key must be a whole number, which ImRoutes takes as a long.
            ImRoutes.insertMessage(Long.parseLong(kv[0]), backend.currentUserId, kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("me:")) {
            // The value is required: "me:level" with no '=' throws ArrayIndexOutOfBoundsException
            // on kv[1].
            String[] kv = step.substring(3).split("=", 2);
            Map<String, Object> me = backend.users.get(backend.currentUserId);
            // A whole number, negative included, is stored as a Long, anything else as a String:
            // "me:level=5" stores 5L, "me:nickname=Ann" stores "Ann". The user is then registered
            // again with the IM routes, which pass on the changed fields.
            me.put(kv[0], kv[1].matches("-?\\d+") ? (Object) Long.valueOf(kv[1]) : kv[1]);
            ImRoutes.register(me);
        } else if (step.startsWith("cost:")) {
            // what a chat message costs its sender from now on (the stand-in's chat config and the IM server's charge)
            ImRoutes.goldCost = Long.parseLong(step.substring(5));
        } else if (step.startsWith("coins:")) {
            // Replaces the signed-in user's coin balance rather than adding to it.
            ChatRoomRoutes.coins.put(backend.currentUserId, Long.parseLong(step.substring(6)));
        } else if (step.startsWith("hold:")) {
            // Without '=', the press lasts 2000 ms. The down and up land at (1, 1) in the view's
            // own coordinates.
            String[] kv = step.substring(5).split("=", 2);
            View v = findOnTop(kv[0]);
            long down = android.os.SystemClock.uptimeMillis();
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            // The wait settles the looper, which moves SystemClock on, so the up's event time
            // really falls the given time after the down.
            step("wait:" + (kv.length > 1 ? kv[1] : "2000"));
            long up = android.os.SystemClock.uptimeMillis();
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        } else if (step.equals("background")) {
            // Every controller, top first, is paused and stopped as when the app leaves the
            // screen. Ones already stopped throw and are skipped. current does not change, and
            // open later skips pausing a below that is no longer started.
            for (int i = controllers.size() - 1; i >= 0; i--) {
                try {
                    controllers.get(i).pause().stop();
                } catch (RuntimeException alreadyStopped) {
                    // an activity below that was paused and stopped before
                }
            }
        } else if (step.equals("notification")) {
            // the latest posted; one that cancels itself on a tap goes
            android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            // The newest by post time; get() throws NoSuchElementException when nothing is posted.
            android.service.notification.StatusBarNotification latest = java.util.Arrays.stream(manager.getActiveNotifications())
                    .max(java.util.Comparator.comparingLong(android.service.notification.StatusBarNotification::getPostTime)).get();
            // An auto-cancel notification leaves the shade before its intent fires, as a tap on it
            // does.
            if ((latest.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(latest.getTag(), latest.getId());
            try {
                // An activity the intent starts is picked up by follow during the settle that
                // comes after this step.
                latest.getNotification().contentIntent.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        } else if (step.startsWith("config:")) {
            // "config:vip=3" stores Long 3, "config:rate=0.5" stores Double 0.5, "config:on=true"
            // stores Boolean, and a JSON object becomes a map whose numbers follow the same
            // policy. A value is required: without '=', kv[1] throws.
            String[] kv = step.substring(7).split("=", 2);
            // the value in the type the routes read: a whole number as Long, a fraction as Double, true/false, a string
            Object value = new com.google.gson.GsonBuilder().setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE)
                    .create().fromJson(kv[1], Object.class);
            // Later sign-ups take it from the defaults. The signed-in user, if there is one
            // (currentUserId not 0), gets it at once too.
            backend.configDefaults.put(kv[0], value);
            if (backend.currentUserId != 0) backend.config(backend.currentUserId).put(kv[0], value);
        } else if (step.equals("down")) {
            // the first stand-in host stops answering, so the app's endpoint launcher switches to the second
            backend.down.add(backend.url());
        } else if (step.equals("paid")) {
            // Marks as paid the last payment that WalletRoutes recorded.
            WalletRoutes.paid(WalletRoutes.lastPayment());
        } else if (step.startsWith("touch:")) {
            // a finger's tap (down, up) where the view is, for views that read touches rather than clicks
            View v = findOnTop(step.substring(6));
            // The centre in window coordinates: a view at (100, 200) sized 80 by 40 gets (140,
            // 220). Sent to the root view, so every parent's touch handling sees it on the way
            // down.
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            // The up shares the down's time and comes 50 ms later by event time, short enough to
            // read as a tap.
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        } else if (step.startsWith("join:")) {
            // the other user named so enters the voice room that the app's user is in
            VoiceRoomRoutes.enter(VoiceRoomRoutes.roomOf(backend.currentUserId), userNamed(step.substring(5)));
        } else if (step.startsWith("say:")) {
            // the other user named so says the text in the voice room that the app's user is in
            String[] kv = step.substring(4).split("=", 2);
            // Without '=', the other user says an empty text.
            VoiceRoomRoutes.say(VoiceRoomRoutes.roomOf(backend.currentUserId), userNamed(kv[0]), kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("guild:")) {
            // the app's user joins guild N at the stand-in: a chat-room anchor from the next user fetch on
            backend.users.get(backend.currentUserId).put("vcGuildId", Long.parseLong(step.substring(6)));
        } else if (step.startsWith("code:")) {
            // the SMS code the stand-in "sent" last, as the user reads it on the phone
            List<String> sent = new ArrayList<>(AccountRoutes.codes.values());
            ((EditText) findOnTop(step.substring(5))).setText(sent.get(sent.size() - 1));
        } else if (step.equals("gallery")) {
            gallery();
        } else if (step.startsWith("google:")) {
            // Split into at most three parts, so a photo address may itself contain commas; a
            // two-part step gets the default photo in google.
            google(step.substring(7).split(",", 3));
        } else if (step.startsWith("grant:")) {
            // Short names are prefixed: "grant:CAMERA,RECORD_AUDIO" grants
            // android.permission.CAMERA and android.permission.RECORD_AUDIO.
            for (String p : step.substring(6).split(",")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + p);
            }
            // the request the app waits on (the system's prompt) gets its answer: each permission as it now stands
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            // The same request is answered once only, compared by identity. Results come from
            // checkSelfPermission, so a permission neither in this step nor granted earlier is
            // reported denied.
            if (asked != null && asked != answered) {
                answered = asked;
                int[] results = new int[asked.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) results[i] = current.checkSelfPermission(asked.requestedPermissions[i]);
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            }
        } else if (step.startsWith("gold:")) {
            // as a paid recharge leaves the signed-in user: coins, and a payer in their config
            CallRoutes.gold.put(backend.currentUserId, Long.parseLong(step.substring(5)));
            // Besides the coins, the config gains both payer flags, read by the app on its next
            // config fetch.
            backend.config(backend.currentUserId).put("hasPayment", true);
            backend.config(backend.currentUserId).put("canPayCheckIn", true);
        } else if (step.startsWith("live:")) {
            // The id must be a whole number, as in the live, unlive and trader steps below.
            LiveRoutes.startStream(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("unlive:")) {
            LiveRoutes.endStream(Long.parseLong(step.substring(7)));
        } else if (step.startsWith("call:")) {
            otherSide(step.substring(5));
        } else if (step.startsWith("trader:")) {
            FamilyIncomeRoutes.makeTrader(backend, backend.currentUserId, Long.parseLong(step.substring(7)));
        } else if (step.startsWith("apply:")) {
            // The first user with the nickname is the applicant; none makes orElseThrow throw.
            long applicant = backend.users.values().stream().filter(u -> step.substring(6).equals(u.get("nickname")))
                    .mapToLong(u -> (Long) u.get("id")).findFirst().orElseThrow();
            // Only families whose first listed member is the signed-in user get the application.
            ChatRoomRoutes.familyMembers.forEach((id, members) -> {
                if (!members.isEmpty() && members.get(0) == backend.currentUserId) ChatRoomRoutes.addFamilyApply(id, applicant);
            });
        } else if (step.startsWith("diamonds:")) {
            // Adds to the balance, 0 if there was none, and records one gift income entry of the
            // same amount.
            FamilyIncomeRoutes.diamonds.merge(backend.currentUserId, Long.parseLong(step.substring(9)), Long::sum);
            FamilyIncomeRoutes.record("diamond", backend.currentUserId, "gift", 1, Long.parseLong(step.substring(9)));
        } else if (step.equals("verify")) {
            // Sets the signed-in user's verification entry to 2 in FamilyIncomeRoutes.
            FamilyIncomeRoutes.verifications.put(backend.currentUserId, 2);
        } else if (step.equals("song")) {
            song();
        } else if (step.equals("video")) {
            video();
        } else if (step.startsWith("expire:")) {
            // Zego's server: the room's token runs out in that many seconds
            im.zego.zegoexpress.ZegoExpressEngine.tokenWillExpire(Integer.parseInt(step.substring(7)));
        } else if (step.startsWith("wait:")) {
            // A wait of that many milliseconds is a plain settle, nothing followed.
            try {
                settle(Long.parseLong(step.substring(5)), null);
            } catch (InterruptedException e) {
                // step declares no checked exception, so the interrupt is kept as the thread's
                // flag rather than rethrown.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The user picks N new photos in the picker the app opened (PictureSelector's gallery finds no media store here):
     * the picker closes and hands them (photo files in the device's gallery, with their real paths) to the app's
     * result listener, as its own done button does.
     */
    private void pick(int n) {
        // Each pass adds a fresh PNG through gallery() and takes the last file in Gallery.images,
        // the one just written.
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            // a photo in the device's gallery, as a camera leaves one: the picker hands its file's real path
            gallery();
            File file = Gallery.images.get(Gallery.images.size() - 1);
            com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(file.getPath(), "image/png");
            media.setRealPath(file.getPath());
            media.setFileName(file.getName());
            media.setSize(file.length());
            // Every image that gallery() writes is Gallery.SIZE square, so width and height match
            // the file.
            media.setWidth(Gallery.SIZE);
            media.setHeight(Gallery.SIZE);
            picked.add(media);
        }
        // The picker page, when it is on top, finishes, so backToBelow after this step returns to
        // the app's screen.
        if (current.getClass().getName().startsWith("com.luck.picture")) current.finish();
        // The result goes straight to the listener that the app registered when it opened the
        // picker, in place of the picker's own flow.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    private static long userNamed(String nickname) {
        // Locks the users map while reading it; the first user with the nickname wins, and none
        // throws IllegalArgumentException.
        synchronized (backend.users) {
            for (Map<String, Object> u : backend.users.values()) {
                if (nickname.equals(u.get("nickname"))) return (Long) u.get("id");
            }
        }
        throw new IllegalArgumentException("no user " + nickname);
    }

    /**
     * Google's sign-in service is not rebuilt: its result comes back to the screen that asked for it, as the
     * service returns it: {"cancel"}, or an account {id, name, photo} whose id token is a JWT naming them (the
     * photo, where none is given, is an image at the stand-in).
     */
    private void google(String[] account) {
        // A two-part step gets the server's splash image as its photo.
        if (account.length == 2) account = new String[]{account[0], account[1], backend.url() + "files/splash.png"};
        android.content.Intent data = new android.content.Intent();
        // Stays cancelled unless an account is built below.
        int code = Activity.RESULT_CANCELED;
        if (account[0].equals("cancel")) {
            data.putExtra("googleSignInStatus", new com.google.android.gms.common.api.Status(
                    com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        } else {
            // An unsigned JWT: URL-safe Base64 without padding for the header and the claims, and
            // an empty third part after the last '.'.
            java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
            // Map.of fixes the three claims; the subject is the given id, which also fills the
            // account id and makes the email.
            String claims = new com.google.gson.Gson().toJson(Map.of("sub", account[0], "name", account[1], "picture", account[2]));
            String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes()) + "." + b64.encodeToString(claims.getBytes()) + ".";
            data.putExtra("googleSignInAccount", com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(account[0], token,
                    account[0] + "@gmail.com", account[1], account[1], null, android.net.Uri.parse(account[2]),
                    Long.MAX_VALUE / 1000, account[0], new java.util.HashSet<>()));
            data.putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS);
            code = Activity.RESULT_OK;
        }
        // When Google's own activity is on top, it finishes with the result, and backToBelow hands
        // it to the starter. Otherwise the result answers the request for a result that current
        // made last, which must exist.
        if (current.getClass().getName().startsWith("com.google.android.gms")) {
            current.setResult(code, data);
            current.finish();
        } else {
            shadowOf(current).receiveResult(shadowOf(current).getNextStartedActivityForResult().intent, code, data);
        }
    }

    /** Puts one song (the app's own call tone as its file) in the device's media store and allows the app to read it. */
    private void song() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The provider is registered once per test, detected by its class. A fresh registration
        // drops images left in Gallery's lists by an earlier test.
        if (!(org.robolectric.shadows.ShadowContentResolver.getProvider(android.net.Uri.parse("content://media")) instanceof Gallery)) {
            Gallery.images.clear();
            Robolectric.setupContentProvider(Gallery.class, "media");
        }
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_EXTERNAL_STORAGE");
        // Numbered from the song count, so the first is song1.mp3; REPLACE_EXISTING lets a rerun
        // overwrite a file left on disk.
        File file = new File(app.getExternalFilesDir("Music"), "song" + (Gallery.songs.size() + 1) + ".mp3");
        try (java.io.InputStream tone = app.getAssets().open("call.mp3")) {
            java.nio.file.Files.copy(tone, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // 185000 ms gives the song a length of 3 min 5 s, which the app reads through the
        // retriever.
        Gallery.songs.add(file);
        // the device's media retriever reads the length that the media store gives
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "185000");
    }

    /**
     * Puts one video (a second of plain colour, 64x64, H.264) in the device's media store and allows the app to read
     * it; the device's media retriever reads its size and length, by path and by its content Uri.
     */
    private void video() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Registered once per test, as for songs; a fresh registration also clears leftover images
        // and videos.
        if (!(org.robolectric.shadows.ShadowContentResolver.getProvider(android.net.Uri.parse("content://media")) instanceof Gallery)) {
            Gallery.images.clear();
            Gallery.videos.clear();
            Robolectric.setupContentProvider(Gallery.class, "media");
        }
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE");
        // Numbered from the video count, so the first is video1.mp4.
        File file = new File(app.getExternalFilesDir("Movies"), "video" + (Gallery.videos.size() + 1) + ".mp4");
        try (java.io.InputStream video = AppRunner.class.getResourceAsStream("/backend/video.mp4")) {
            java.nio.file.Files.copy(video, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        Gallery.videos.add(file);
        // The content Uri's id is Gallery.VIDEO_IDS plus the video's count; with VIDEO_IDS at
        // 1000, the second video would get id 1002.
        String uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + (Gallery.VIDEO_IDS + Gallery.videos.size());
        // The same values go under both the file path and the content Uri, so the retriever finds
        // them whichever the app passes.
        for (String source : new String[]{file.getPath(), uri}) {
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        }
    }

    /**
     * Puts one image in the device's gallery (the media store's provider, registered on first use) and allows
     * the app to read it, as the user does when the picker asks.
     */
    private void gallery() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The provider is registered once per test; a fresh registration clears the static lists,
        // which would otherwise keep files from an earlier test.
        if (!(org.robolectric.shadows.ShadowContentResolver.getProvider(android.net.Uri.parse("content://media")) instanceof Gallery)) {
            Gallery.images.clear();
            Gallery.videos.clear();
            Robolectric.setupContentProvider(Gallery.class, "media");
        }
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Numbered from the image count, so the first is photo1.png, and pick finds each new file
        // last in the list.
        File file = new File(app.getExternalFilesDir("DCIM"), "photo" + (Gallery.images.size() + 1) + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(Gallery.photo());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        Gallery.images.add(file);
    }

    /**
     * The other side of the signed-in user's latest call acts at the stand-ins: "accept" (the stand-in picks the
     * call up and the other user publishes in its Zego room), "hangUp" (rejects or ends it, leaving the room),
     * "dial=USERID" (that user calls the signed-in one from the call's room), "free=USERID" (that streamer's
     * recorded video calls them for free), "match" (the match queue pairs them
     * with another user, in a picked-up call).
     */
    public static void otherSide(String act) {
        // Acts for the signed-in user's side; backend() must have run.
        long me = backend.currentUserId;
        // dial and free create a new call to the signed-in user, and match creates one through the
        // match queue. Any other act uses that user's latest call.
        Map<String, Object> call = act.startsWith("dial=")
                ? CallRoutes.dial(Long.parseLong(act.substring(5)), me, me, 1)
                : act.startsWith("free=") ? LiveRoutes.freeCall(Long.parseLong(act.substring(5)), me)
                : act.equals("match") ? CallRoutes.matchFound(me) : CallRoutes.latest(me);
        // The other party is whichever end is not the signed-in user: for a call from 7 to a
        // signed-in 3, it is 7.
        Object other = call.get("fromUserId").equals(me) ? call.get("toUserId") : call.get("fromUserId");
        String room = (String) call.get("roomId");
        if (act.equals("accept")) CallRoutes.accept(me);
        // hangUp makes the other user leave the room. Every other act, dial, free, match and
        // anything unrecognised included, makes them publish a stream named room plus '_' plus
        // their id, "r1_7" for room "r1".
        if (act.equals("hangUp")) {
            CallRoutes.hangUpOther(me);
            im.zego.zegoexpress.ZegoExpressEngine.otherUserLeaves(room, "eve" + other);
        } else {
            im.zego.zegoexpress.ZegoExpressEngine.otherUserPublishes(room, "eve" + other, room + "_" + other);
        }
    }

    /** The window on top: the latest dialog that shows, else the activity's. */
    public View top() {
        // The dialog's own window when one shows, so a search starts there before the activity.
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** The latest dialog still showing over the current activity (a loading dialog that came and went leaves the one below on top). */
    private Dialog topDialog() {
        // Walks from the latest shown back. A dialog that closed, or one owned by another
        // activity, is passed over, so the one below it counts again.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == current)) return dialog;
        }
        return null;
    }

    /** The view in the popup or dialog on top, else in the activity under it. */
    public View findOnTop(String idName) {
        // Roots in order: a showing popup, the window on top, then the activity's own window,
        // which is searched even when a dialog covers it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (View root : new View[]{popup != null && popup.isShowing() ? popup.getContentView() : null, top(),
                current.getWindow().getDecorView()}) {
            if (root == null) continue;
            // A name unknown to the root's package gives id 0, which finds nothing; a quoted name
            // is matched by text instead.
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            // onScreen demands a visible area, so a view on a pager page that is off screen is
            // passed over.
            View v = idName.startsWith("\"") ? byText(root, idName.replace("\"", "")) : id == 0 ? null : onScreen(root, id);
            if (v != null) return v;
        }
        // "list" falls back to the first list under the window on top, only when no view with that
        // id showed.
        if (idName.equals("list")) {
            View list = firstList(top());
            if (list != null) return list;
        }
        // The two messages tell a view that exists but is hidden apart from one that is absent.
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        if (id != 0 && top().findViewById(id) != null) throw new IllegalArgumentException("view " + idName + " is not shown");
        throw new IllegalArgumentException("no view " + idName + " on this screen");
    }

    /** The first list in a view (for "tap:list#N" where the list has no id, or a widget that holds its list). */
    private static View firstList(View v) {
        // Depth first, children in order: the first AbsListView or RecyclerView met, the view
        // itself included.
        if (v instanceof android.widget.AbsListView || v instanceof RecyclerView) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view whose text is the given one (a button with no id, as a picker's). */
    private static View byText(View v, String text) {
        // A hidden view's whole subtree is skipped. contentEquals compares the characters of
        // styled text too, and the first match depth first wins.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view with the id that shows on the screen (one on a pager's page off screen does not), if any. */
    private static View onScreen(View v, int id) {
        // getGlobalVisibleRect is false when the view is clipped wholly out of sight, as on a
        // pager page that is not shown.
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Unlike onScreen, findViewById also finds hidden views, which callers such as "scroll:" need.
     */
    public static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on this screen");
        return v;
    }

    /** Prints the screen (activity, dialog, texts, ids) and saves it as a PNG. */
    public String show() throws Exception {
        StringBuilder sb = new StringBuilder();
        // The number is the count of activities opened so far, not of shows, so it repeats when a
        // step changes nothing.
        sb.append("== screen ").append(screens.size()).append(": ").append(current.getClass().getName()).append('\n');
        describe(current.getWindow().getDecorView(), sb);
        View top = top();
        // A dialog is described and saved apart only when the top window is not the activity's
        // own.
        if (top != current.getWindow().getDecorView()) {
            sb.append("  dialog:\n");
            describe(top, sb);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        boolean popupShows = popup != null && popup.isShowing() && popup.getContentView() != null;
        if (popupShows) {
            sb.append("  popup:\n");
            describe(popup.getContentView(), sb);
        }
        // Numbered by show: the third show, on MainActivity, saves 03-MainActivity.png and, if
        // they show, the -dialog and -popup files.
        String name = String.format("%02d-%s", printed.size() + 1, current.getClass().getSimpleName());
        save(current.getWindow().getDecorView(), new File(out, name + ".png"));
        if (top != current.getWindow().getDecorView()) save(top, new File(out, name + "-dialog.png"));
        if (popupShows) save(popup.getContentView(), new File(out, name + "-popup.png"));
        System.out.print(sb);
        // Each show's text is kept and printed, so a caller can read what was shown.
        printed.add(sb.toString());
        return sb.toString();
    }

    private static void describe(View v, StringBuilder sb) {
        // An invisible or gone view hides its whole subtree from the description.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        // Only positive ids are named; a generated id names no resource, so its lookup throws and
        // it prints with no id.
        if (v.getId() > 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // a view id that names no resource
            }
        }
        boolean isText = v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().length() > 0;
        // Only views with an id or some text get a line; their children are still walked.
        if (!id.isEmpty() || isText) {
            sb.append("  ").append(v.getClass().getSimpleName());
            if (!id.isEmpty()) sb.append(" #").append(id);
            if (isText) sb.append(" \"").append(((TextView) v).getText()).append('"');
            // A WebView line gains the result of fetching its last loaded address.
            if (v instanceof WebView) sb.append(" page ").append(page(shadowOf((WebView) v).getLastLoadedUrl()));
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), sb);
        }
    }

    /** The page at the address, loaded as a browser engine would: its status and title. */
    private static String page(String url) {
        // An address that is not http or https is returned as it is, and a null one as "null".
        if (url == null || !url.startsWith("http")) return String.valueOf(url);
        try {
            // A real request from the test JVM; getInputStream throws on an error status such as
            // 404, so such a page prints as the exception, not its code.
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            String html = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>(.*?)</title>").matcher(html);
            return url + " -> " + http.getResponseCode() + (title.find() ? " \"" + title.group(1) + "\"" : "");
        } catch (java.io.IOException e) {
            return url + " -> " + e;
        }
    }

    static void save(View view, File file) throws Exception {
        // A view never laid out has a size of 0, so it is drawn at 1080 by 1920 instead.
        int w = view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white fill first, so areas the view leaves transparent come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
