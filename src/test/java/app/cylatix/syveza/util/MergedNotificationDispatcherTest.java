/*
 * Checks that the dispatcher posts each notification to the LiveDataBus channel named "NIM/" plus
 * its type, and drops a repeat of the same type and transaction id. A different id, or the same id
 * under another type, still goes through. Two observers record what arrives on each channel.
 */
package app.cylatix.syveza.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cylatix.syveza.bus.LiveDataBus;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MergedNotificationDispatcherTest {

    @Test
    public void postsEachNotificationOnceUnderItsType() {
        List<Object> posted = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        // observeForever needs no lifecycle owner, so values are recorded as soon as the main
        // looper delivers them.
        LiveDataBus.with("NIM/call/hangUp").observeForever(posted::add);
        LiveDataBus.with("NIM/gift/askFor").observeForever(other::add);

        MergedNotificationDispatcher.INSTANCE.dispatch("call/hangUp", "tx1", "first");
        // Running the main looper after each dispatch delivers that value before the next one.
        // Values posted together could otherwise collapse into the last.
        shadowOf(Looper.getMainLooper()).idle();
        // The same type and transaction arriving again (from the websocket after NIM) is dropped.
        MergedNotificationDispatcher.INSTANCE.dispatch("call/hangUp", "tx1", "first again");
        shadowOf(Looper.getMainLooper()).idle();
        // Same type with a new transaction id counts as new.
        MergedNotificationDispatcher.INSTANCE.dispatch("call/hangUp", "tx2", "second");
        shadowOf(Looper.getMainLooper()).idle();
        // Reuses tx1 under another type. The repeat check keys on type and transaction together,
        // so this is still posted.
        MergedNotificationDispatcher.INSTANCE.dispatch("gift/askFor", "tx1", "gift");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("first", "second"), posted);
        assertEquals(Arrays.asList("gift"), other);
    }
}
