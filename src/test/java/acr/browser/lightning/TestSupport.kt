package acr.browser.lightning

import acr.browser.lightning.JavaPreference.UserPreferences
import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's stored settings, as its screens see them. */
fun preferences() = UserPreferences(RuntimeEnvironment.getApplication())

/** Runs the main looper until [condition] holds, while a request is answered on another thread. */
fun idleUntil(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** The class name of the next screen that [activity] started, or null. */
fun nextScreen(activity: Activity): String? =
    shadowOf(activity).nextStartedActivity?.component?.className
