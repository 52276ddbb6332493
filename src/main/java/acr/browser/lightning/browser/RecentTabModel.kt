package acr.browser.lightning.browser

import acr.browser.lightning.extensions.popIfNotEmpty
import android.os.Bundle
import java.util.Stack

/**
 * A model for handling the removal and availability of closed tabs.
 */
class RecentTabModel {

    /**
     * Last in, first out: the most recently closed tab is restored first.
     */
    private val bundleStack = Stack<Bundle>()

    /**
     * Grab the last closed tab from the [Stack]. If the stack is empty, return null.
     */
    fun lastClosed(): Bundle? = bundleStack.popIfNotEmpty()

    /**
     * Push a [Bundle] to the top of the stack. [Boolean.true] if the object was added,
     * [Boolean.false] otherwise.
     */
    fun addClosedTab(savedBundle: Bundle): Boolean = bundleStack.add(savedBundle)

}
