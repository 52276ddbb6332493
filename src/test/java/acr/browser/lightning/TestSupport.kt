/*
 * Helpers shared by the Robolectric tests: stored settings, main-looper driving, the next started
 * screen, and starting the config server. startSplash passes port 0 to ConfigServer.start, reads
 * back the port it got, and points config.server at it, which Api.create reads. openSplash then
 * builds SplashActivity and waits until textInfo no longer shows the loading text.
 */
package acr.browser.lightning

import acr.browser.lightning.JavaPreference.UserPreferences
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import configserver.ConfigServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path

/** The folder of the config server's stored configurations, this app's among them. */
val SERVED_CONFIGS: Path = Path.of("stubs/server/configserver")

/** The app's stored settings, as its screens see them. */
fun preferences() = UserPreferences(RuntimeEnvironment.getApplication())

/** Runs the main looper until [condition] holds, while a request is answered on another thread. */
fun idleUntil(condition: () -> Boolean) {
    // 500 rounds with 20 ms sleeps give the request about ten seconds. idle runs only main-looper
    // work, so the sleep is what gives the network thread time to answer.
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

/**
 * Starts the config server of stubs/ on the configurations in [folder], then SplashActivity
 * against it, and runs until the server's answer shows.
 */
fun startSplash(folder: Path = SERVED_CONFIGS): Pair<HttpServer, SplashActivity> {
    val server = ConfigServer.start(0, folder)
    // This must be set before openSplash, because the splash builds its Api from this property.
    System.setProperty("config.server", "http://localhost:${server.address.port}/")
    return server to openSplash()
}

/** Opens SplashActivity against the config.server address and runs until an answer shows. */
fun openSplash(): SplashActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    val textInfo = splash.findViewById<TextView>(R.id.textInfo)
    // The loading text stays until Retrofit posts the answer or the failure to the main looper,
    // which idleUntil keeps running.
    idleUntil { textInfo.text.toString() != splash.getString(R.string.loading) }
    return splash
}
