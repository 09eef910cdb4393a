/*
 * Filled slot by slot as elements update: index counts the slots written so far, and the test
 * shows restore running them back in reverse.
 */
package app.threads

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// The old states of n updated elements, in update order, for restoreThreadContext.
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}
