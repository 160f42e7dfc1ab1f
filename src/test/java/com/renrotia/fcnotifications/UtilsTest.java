/*
 * Robolectric tests for the notifications that Utils builds and posts. A setup step registers a
 * launcher activity so the tap intent can resolve to it. One test inspects a built notification's
 * icon, content, sound, defaults, flags and tap intent. Two tests check what the notification
 * manager holds after posting. Shared helpers read the title and text from the extras and expect
 * exactly one notification posted under id 1.
 */
package com.renrotia.fcnotifications;

import static android.app.Notification.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    Context context = RuntimeEnvironment.getApplication();
    ComponentName host = new ComponentName(context, "Host");

    /**
     * Runs before each test so that a MAIN/LAUNCHER activity named Host exists; the tap intent is
     * expected to target it.
     */
    @Before
    public void addHostLaunchActivity() throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(host);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(host, filter);
    }

    @Test
    public void build() throws Exception {
        Notification n = Utils.buildNotification(context, "Title", "Text");
        String pkg = context.getPackageName();
        int icon = context.getResources().getIdentifier("app_icon", "drawable", pkg);
        // A zero id means the drawable is absent, which would make the icon comparison
        // meaningless.
        assertNotEquals(0, icon);
        assertEquals(icon, n.getSmallIcon().getResId());
        assertContent(n, "Title", "Text");
        assertEquals("android.resource://" + pkg + "/raw/foxcub_notification", n.sound.toString());
        // Opening the stream proves the raw sound resource really resolves, beyond the URI text
        // matching.
        assertNotNull(context.getContentResolver().openInputStream(n.sound));
        assertEquals(DEFAULT_LIGHTS | DEFAULT_VIBRATE, n.defaults);
        assertNotEquals(0, n.flags & FLAG_AUTO_CANCEL);
        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        assertTrue(tap.isActivityIntent());
        assertEquals(1001, tap.getRequestCode());
        assertEquals(host, tap.getSavedIntent().getComponent());
    }

    @Test
    public void showWithTitleReplacesTheLast() {
        Utils.showNotification(context, "First", "one");
        Utils.showNotification(context, "Second", "two");
        // Both posts are expected to share id 1, so the second replaces the first and only one
        // remains.
        assertShown("Second", "two");
    }

    @Test
    public void showMessageAlone() {
        Utils.showNotification(context, "Message");
        // The message-only form is expected to post an empty title.
        assertShown("", "Message");
    }

    void assertShown(String title, String text) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        assertContent(shadowOf(manager).getNotification(1), title, text);
    }

    void assertContent(Notification n, String title, String text) {
        assertEquals(title, n.extras.getString(EXTRA_TITLE));
        assertEquals(text, n.extras.getString(EXTRA_TEXT));
    }
}
