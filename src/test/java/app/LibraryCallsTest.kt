/*
 * Plain JVM tests of type capture, the default random source, and how thread-context updates pair
 * with their restores.
 */
package app

import app.random.RandomSource
import app.threads.NO_THREAD_ELEMENTS
import app.threads.ThreadState
import app.threads.restoreThreadContext
import app.threads.updateThreadContext
import app.typeref.TypeToken
import kotlinx.coroutines.ThreadContextElement
import org.dalmeria.prog.lanbe.data.ArrayContent
import org.dalmeria.prog.lanbe.data.Content
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class LibraryCallsTest {
    @Test
    fun typeTokenCapturesItsTypeArgument() {
        // The anonymous subclass is what records ArrayList<Content> as the type argument.
        val token = object : TypeToken<ArrayList<Content>>() {}
        assertSame(ArrayList::class.java, token.rawType)
        assertEquals("java.util.ArrayList<org.dalmeria.prog.lanbe.data.Content>", token.toString())
        // ArrayContent's generic superclass is that same ArrayList<Content>, so a token built from
        // it must be equal to the captured one and hash alike.
        val declared = TypeToken<Any>(ArrayContent::class.java.genericSuperclass)
        assertEquals(declared, token)
        assertEquals(declared.hashCode(), token.hashCode())
        // A bare TypeToken has no subclass to read a type argument from, so it throws.
        assertThrows(IllegalStateException::class.java) { TypeToken<Any>() }
    }

    @Test
    fun defaultRandomStaysBelowItsBound() {
        // Fifty draws with bound 3 must all land on 0, 1 or 2.
        repeat(50) { assertTrue(RandomSource.DEFAULT.nextInt(3) in 0..2) }
    }

    /**
     * Being its own key lets two instances sit side by side in one context; each update logs the
     * call and returns old plus its name.
     */
    private class Element(val name: String, val log: MutableList<String>) : ThreadContextElement<String>, CoroutineContext.Key<Element> {
        override val key get() = this
        override fun updateThreadContext(context: CoroutineContext) = "old $name".also { log += "update $name" }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) { log += "restore $oldState" }
    }

    @Test
    fun threadContextUpdatesAndRestoresEveryElement() {
        // An empty context updates nothing and yields the shared NO_THREAD_ELEMENTS marker, which
        // restore must accept as a no-op.
        assertSame(NO_THREAD_ELEMENTS, updateThreadContext(EmptyCoroutineContext, null))
        restoreThreadContext(EmptyCoroutineContext, NO_THREAD_ELEMENTS)

        val log = mutableListOf<String>()
        val one = Element("a", log)
        // The state from a single update carries old a back to restore.
        restoreThreadContext(one, updateThreadContext(one, null))
        assertEquals(listOf("update a", "restore old a"), log)

        log.clear()
        val two = one + Element("b", log)
        val state = updateThreadContext(two, null)
        // Two elements need a ThreadState to hold both old values; restore then undoes b before a,
        // the reverse of the update order.
        assertTrue(state is ThreadState)
        restoreThreadContext(two, state)
        assertEquals(listOf("update a", "update b", "restore old b", "restore old a"), log)
    }
}
