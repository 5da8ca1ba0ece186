package start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;


/**
 * The README's start command: the app under Robolectric against the backend stand-in, from the launcher
 * on. -Dstart.steps walks a job (see AppRunner); screens are printed and saved under app/target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** Before the application is made, so that MyApplication.onCreate already reads the setting. */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRunner.backend();
    }

    @Test
    public void start() throws Exception {
        new AppRunner(new File(System.getProperty("start.out", "target/screens")))
                .run(System.getProperty("start.steps", ""), 4000);
    }
}
