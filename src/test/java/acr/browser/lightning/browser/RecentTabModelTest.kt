/*
 * Checks that RecentTabModel hands closed tabs back newest first, as the very Bundle objects that
 * were added (assertSame compares identity), and gives null once none are left; Robolectric
 * supplies a working android.os.Bundle.
 */
package acr.browser.lightning.browser

import android.os.Bundle
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentTabModelTest {

    @Test
    fun closedTabsComeBackLastInFirstOutThenNull() {
        val model = RecentTabModel()
        val first = Bundle()
        val second = Bundle()
        model.addClosedTab(first)
        model.addClosedTab(second)
        assertSame(second, model.lastClosed())
        assertSame(first, model.lastClosed())
        assertNull(model.lastClosed())
    }
}
