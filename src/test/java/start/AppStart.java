package start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;


/**
 * The README's start command: the app under Robolectric against the backend stand-in, from the launcher
 * on, with two other users at the stand-in. -Dstart.steps walks a job (see AppRunner); screens are printed
 * and saved under app/target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** Before the application is made, so that MyApplication.onCreate already reads the setting. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // other users of the app, as a running backend has them (the home list shows them, each in an area; Anna's post is in the moments)
        java.util.Map<String, Object> anna = AppRunner.backend().addUser("Anna", "2");
        // The two users get different areaId values, so they fall in separate areas. The maps
        // returned by addUser are changed directly, and the ids used below are read back from the
        // same maps.
        anna.put("areaId", 1);
        java.util.Map<String, Object> ben = AppRunner.backend().addUser("Ben", "1");
        ben.put("areaId", 2);
        // Ben is offline (his home row offers a chat, not a call); Anna has a private picture, locked for 30 gold
        ben.put("active", 0);
        java.util.Map<String, Object> picture = new java.util.LinkedHashMap<>();
        picture.put("id", 1);
        // url() must end with a slash, since the file path is appended to it directly.
        picture.put("image", AppRunner.backend().url() + "files/splash.png");
        // The album is a mutable ArrayList copy of List.of, so later changes to it don't throw
        // UnsupportedOperationException. It is keyed by the user's id, and the cast needs that id
        // stored as a Long.
        backend.UserRoutes.albums.put((Long) anna.get("id"), new java.util.ArrayList<>(java.util.List.of(picture)));
        backend.UserRoutes.unlockGoldPrice = 30;
        backend.HomeRoutes.post((Long) anna.get("id"), "Hello from Anna", new java.util.ArrayList<>());
        // Anna's voice room, Anna in it on seat 1
        long room = ((Number) backend.ChatRoomRoutes.addRoom("Anna's room", (Long) anna.get("id")).get("id")).longValue();
        // The user enters the room before being seated in it.
        backend.VoiceRoomRoutes.enter(room, (Long) anna.get("id"));
        backend.VoiceRoomRoutes.seat(AppRunner.backend(), room, 1, (Long) anna.get("id"), true);
    }

    @Test
    public void start() throws Exception {
        // With neither property set, screens go to target/screens and the step script is empty.
        new AppRunner(new File(System.getProperty("start.out", "target/screens")))
                .run(System.getProperty("start.steps", ""), 4000);
    }
}
