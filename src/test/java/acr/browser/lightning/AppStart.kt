/*
 * Follows SplashActivity to wherever it went. If the splash started an activity, it builds that
 * activity from the intent's class name with the same intent, so the landing screen runs its own
 * setup. If nothing was started, the splash itself is the landing screen.
 */
package acr.browser.lightning

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start as its host would make it, not a test: it asserts nothing, and the default test
 * run leaves it out. It starts the config server of stubs/, opens the launcher activity,
 * SplashActivity, against it, follows it to the screen it lands on and prints that screen's class
 * and the status text. Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val (server, splash) = startSplash()
        // nextStartedActivity removes the intent it returns from Robolectric's queue, so it is
        // read only once.
        val next: Intent? = shadowOf(splash).nextStartedActivity
        val screen: Activity = if (next == null) splash else Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        // The status text is read from the splash, because textInfo belongs to SplashActivity's
        // layout.
        println("Landed on ${screen.javaClass.name}; status: ${splash.findViewById<TextView>(R.id.textInfo).text}")
        server.stop(0)
    }
}
