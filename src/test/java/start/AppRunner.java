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

import backend.Backend;
import backend.ChatRoomRoutes;
import backend.FamilyIncomeRoutes;
import com.netease.nimlib.standin.NimServer;

/**
 * Runs the app as Android starts it: the launcher activity from the manifest, then each activity that the
 * app starts in turn. Prints each screen it reaches (activity, visible texts, view ids, a shown dialog) and
 * saves a PNG of it. Steps walk a job, separated by ';': "tap:ID" (in the dialog or popup on top, else the
 * activity), "tap:LIST#N" (row N of a list; "#N/ID" a view in it), "type:ID=TEXT", "ime:ID" (a text field's keyboard action),
 * "back" (to the screen below when the current one finishes), "wait:MS", "tap:\"TEXT\"" (the shown view with that text), "push:TYPE={json}" (the stand-in's push
 * socket sends the signed-in user an event, as another user's act makes it). Time moves on as the steps run.
 * The other side of family, coin-seller and income jobs: "trader:COINS" (the staff make the signed-in user a coin
 * seller holding COINS coins; the IM server's profiles carry each user's seller flag), "apply:NAME" (that user asks
 * to join the family the signed-in user heads), "diamonds:N" (gifts bring the signed-in user N diamonds),
 * "verify" (the staff approve the signed-in user's host verification), "photo" (the device holds one more photo,
 * and the app may read photos). A web view's page is fetched from its
 * address and its title printed, as a browser engine would load it.
 */
public class AppRunner {
    public final List<Activity> screens = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    public final List<String> printed = new ArrayList<>();
    private final File out;
    private Activity current;

    public AppRunner(File out) {
        this.out = out;
        out.mkdirs();
    }

    private static Backend backend;

    /**
     * The backend stand-in of this test JVM, started on first use, with the app's hosts pointed at it (the one
     * setting the app reads for that). Call it before the application is made (@BeforeClass): the app reads the
     * setting once and keeps the host it picked, so every test class shares this one server.
     */
    public static synchronized Backend backend() throws java.io.IOException {
        if (backend == null) {
            backend = new Backend();
            System.setProperty("backend.url", backend.setting());
        }
        return backend;
    }

    public Activity current() {
        return current;
    }

    public Activity launch() throws Exception {
        // Android grants the manifest's install-time (normal) permissions; Robolectric grants none by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return open(main);
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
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
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (until != null && until.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return until == null || until.getAsBoolean();
    }

    /** When the current activity has finished, the one below it shows again. */
    private void backToBelow() {
        while (current.isFinishing() && controllers.size() > 1) {
            ActivityController<? extends Activity> done = controllers.remove(controllers.size() - 1);
            done.pause().stop().destroy();
            ActivityController<? extends Activity> below = controllers.get(controllers.size() - 1);
            below.restart().resume();
            current = below.get();
        }
    }

    /** Follows the activity the current one started, if any; returns whether it moved on. */
    public boolean follow() throws Exception {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) return false;
        open(next);
        return true;
    }

    /** Runs from the launcher, printing and saving each screen, following each started activity. */
    public void run(String steps, long settleMillis) throws Exception {
        launch();
        settle(settleMillis, null);
        show();
        while (follow()) {
            settle(settleMillis, null);
            show();
        }
        walk(steps, settleMillis);
    }

    /** Walks the steps from the current screen, following each started activity, printing each screen. */
    public void walk(String steps, long settleMillis) throws Exception {
        if (steps == null || steps.trim().isEmpty()) return;
        for (String step : steps.split(";")) {
            step(step.trim());
            settle(settleMillis, null);
            while (follow()) {
                settle(settleMillis, null);
            }
            backToBelow();
            show();
        }
    }

    public void step(String step) {
        if (step.startsWith("tap:")) {
            String[] row = step.substring(4).split("#", 2);
            View v = findOnTop(row[0]);
            if (row.length > 1) {
                RecyclerView list = (RecyclerView) v;
                String[] inRow = row[1].split("/", 2);
                int position = Integer.parseInt(inRow[0]);
                list.scrollToPosition(position);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                v = list.getLayoutManager().findViewByPosition(position);
                if (v == null) throw new IllegalArgumentException("no row " + position + " in " + row[0]);
                if (inRow.length > 1) v = find(v, inRow[1]);
            }
            v.performClick();
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) findOnTop(kv[0])).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("ime:")) {
            TextView field = (TextView) findOnTop(step.substring(4));
            int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        } else if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (top() != current.getWindow().getDecorView() && dialog != null) dialog.onBackPressed();
            else current.onBackPressed();
        } else if (step.startsWith("push:")) {
            String[] kv = step.substring(5).split("=", 2);
            Map<String, Object> body = kv.length > 1 ? new com.google.gson.Gson().fromJson(kv[1], Map.class) : new HashMap<>();
            backend.push.push(backend.currentUserId, kv[0], body);
        } else if (step.startsWith("trader:")) {
            FamilyIncomeRoutes.makeTrader(backend, backend.currentUserId, Long.parseLong(step.substring(7)));
            for (Map<String, Object> user : backend.users.values()) {
                NimServer.putUserInfo("eve" + user.get("id"), String.valueOf(user.get("nickname")), "",
                        "{\"currencyTrader\":" + (FamilyIncomeRoutes.traders.contains(user.get("id")) ? 1 : 0) + "}");
            }
        } else if (step.startsWith("apply:")) {
            long applicant = backend.users.values().stream().filter(u -> step.substring(6).equals(u.get("nickname")))
                    .mapToLong(u -> (Long) u.get("id")).findFirst().orElseThrow();
            ChatRoomRoutes.familyMembers.forEach((id, members) -> {
                if (!members.isEmpty() && members.get(0) == backend.currentUserId) ChatRoomRoutes.addFamilyApply(id, applicant);
            });
        } else if (step.startsWith("diamonds:")) {
            FamilyIncomeRoutes.diamonds.merge(backend.currentUserId, Long.parseLong(step.substring(9)), Long::sum);
            FamilyIncomeRoutes.record("diamond", backend.currentUserId, "gift", 1, Long.parseLong(step.substring(9)));
        } else if (step.equals("photo")) {
            try {
                DevicePhotos.add();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        } else if (step.equals("verify")) {
            FamilyIncomeRoutes.verifications.put(backend.currentUserId, 2);
        } else if (step.startsWith("wait:")) {
            try {
                settle(Long.parseLong(step.substring(5)), null);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The window on top: the latest dialog that shows, else the activity's. */
    public View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() != null
                && dialog.getOwnerActivity() != current) dialog = null;
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** The view in the popup or dialog on top, else in the activity under it. */
    public View findOnTop(String idName) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (View root : new View[]{popup != null && popup.isShowing() ? popup.getContentView() : null, top(),
                current.getWindow().getDecorView()}) {
            if (root == null) continue;
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            View v = idName.startsWith("\"") ? byText(root, idName.replace("\"", "")) : id == 0 ? null : root.findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + idName + " on this screen");
    }

    /** The shown view whose text is the given one (a button with no id, as a picker's). */
    private static View byText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on this screen");
        return v;
    }

    /** Prints the screen (activity, dialog, texts, ids) and saves it as a PNG. */
    public String show() throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("== screen ").append(screens.size()).append(": ").append(current.getClass().getName()).append('\n');
        describe(current.getWindow().getDecorView(), sb);
        View top = top();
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
        String name = String.format("%02d-%s", printed.size() + 1, current.getClass().getSimpleName());
        save(current.getWindow().getDecorView(), new File(out, name + ".png"));
        if (top != current.getWindow().getDecorView()) save(top, new File(out, name + "-dialog.png"));
        if (popupShows) save(popup.getContentView(), new File(out, name + "-popup.png"));
        System.out.print(sb);
        printed.add(sb.toString());
        return sb.toString();
    }

    private static void describe(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() > 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // a view id that names no resource
            }
        }
        boolean isText = v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().length() > 0;
        if (!id.isEmpty() || isText) {
            sb.append("  ").append(v.getClass().getSimpleName());
            if (!id.isEmpty()) sb.append(" #").append(id);
            if (isText) sb.append(" \"").append(((TextView) v).getText()).append('"');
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
        if (url == null || !url.startsWith("http")) return String.valueOf(url);
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            String html = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>(.*?)</title>").matcher(html);
            return url + " -> " + http.getResponseCode() + (title.find() ? " \"" + title.group(1) + "\"" : "");
        } catch (java.io.IOException e) {
            return url + " -> " + e;
        }
    }

    static void save(View view, File file) throws Exception {
        int w = view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
