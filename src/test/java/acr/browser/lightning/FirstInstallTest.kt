/*
 * Checks the age question on FirstInstall. Yes stores "confirm", marks the app installed and opens
 * StartMenu; no stores "not_confirm" and opens UnderAge. When statusUpdate is not "ok", the answer
 * is still stored but no screen opens. The answer helper builds a fresh screen under the given
 * status for each call.
 */
package acr.browser.lightning

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstInstallTest {

    /** Answers the age check with [button] under [statusUpdate]; gives the screen it opened. */
    private fun answer(button: Int, statusUpdate: String = "ok"): String? {
        preferences().statusUpdate = statusUpdate
        preferences().adsNetwork = "goads"
        val firstInstall = Robolectric.buildActivity(FirstInstall::class.java).setup().get()
        firstInstall.findViewById<View>(button).performClick()
        // nextScreen gives null when the click started nothing, which the last test relies on.
        return nextScreen(firstInstall)
    }

    @Test
    fun yesConfirmsTheAgeAndOpensTheStartMenu() {
        assertEquals(StartMenu::class.java.name, answer(R.id.adult_yes))
        assertEquals("installed", preferences().firstInstallApps)
        assertEquals("confirm", preferences().adultAge)
    }

    @Test
    fun noRefusesTheAgeAndOpensUnderAge() {
        assertEquals(UnderAge::class.java.name, answer(R.id.adult_no))
        assertEquals("not_confirm", preferences().adultAge)
    }

    @Test
    fun withoutAnOkStatusTheChoiceIsStoredAndNoScreenOpens() {
        // "update" stands for any status other than "ok"; the settings are asserted afterwards to
        // show the storing does not depend on the status.
        assertEquals(null, answer(R.id.adult_yes, statusUpdate = "update"))
        assertEquals("installed", preferences().firstInstallApps)
        assertEquals("confirm", preferences().adultAge)
    }
}
