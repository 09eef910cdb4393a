/*
 * Installs and removes ThreadContextElement values around code that runs in a coroutine context.
 * updateThreadContext calls updateThreadContext on each such element and returns what
 * restoreThreadContext later needs in order to undo it. That is a marker when there are no
 * elements, the single element's old value when there is one, or a ThreadState of elements and old
 * values when there are several.
 */
package app.threads

import app.common.Symbol
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@JvmField
val NO_THREAD_ELEMENTS: Symbol = Symbol("NO_THREAD_ELEMENTS", 7)

@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as an already computed count or single element, so the counting
    // fold is skipped.
    val countOrElement = oldState ?: context.fold(0, countAll)!!
    if (countOrElement == 0) return NO_THREAD_ELEMENTS
    if (countOrElement is Int) {
        return context.fold(ThreadState(context, countOrElement), appendState)
    } else {
        return (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // restore in reverse order of the updates
        for (i in oldState.elements.size - 1 downTo 0) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        return
    } else {
        (context.fold(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}

// Counts the thread context elements; a single element is returned as it is
@JvmField
val countAll: (Any?, CoroutineContext.Element) -> Any? = { count, element ->
    if (element is ThreadContextElement<*>) {
        // The first element replaces 0 with itself, the second turns that element into 2, and each
        // later element adds 1.
        val inCount = (count as? Int) ?: 1
        if (inCount == 0) element else inCount + 1
    } else count
}

@JvmField
val findOne: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { one, element ->
    if (one != null) one
    else if (element is ThreadContextElement<*>) element else null
}

@Suppress("UNCHECKED_CAST")
@JvmField
val appendState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
        state.values[state.index] = oldValue
        state.elements[state.index] = element
        state.index++
    }
    state
}
