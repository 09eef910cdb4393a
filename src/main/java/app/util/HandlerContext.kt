/*
 * Adapts an Android Handler into a coroutine dispatcher; name only labels the dispatcher's
 * toString, and the typealias lets callers use the kotlinx type through this package.
 */
package app.util

import android.os.Handler
import kotlinx.coroutines.android.asCoroutineDispatcher

typealias HandlerDispatcher = kotlinx.coroutines.android.HandlerDispatcher

// A coroutine dispatcher on the handler; the immediate form runs at once when already on its thread.
fun HandlerContext(handler: Handler, name: String?, invokeImmediately: Boolean): HandlerDispatcher =
    handler.asCoroutineDispatcher(name).let { if (invokeImmediately) it.immediate else it }
