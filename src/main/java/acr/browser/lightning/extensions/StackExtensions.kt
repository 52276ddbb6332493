package acr.browser.lightning.extensions

import java.util.Stack

/**
 * The top element, removed from the stack, or null when the stack is empty.
 */
fun <T> Stack<T>.popIfNotEmpty(): T? = if (empty()) null else pop()
