/*
 * Builds asynchronous Handlers and keeps one for the main looper wrapped in a HandlerContext, or
 * null if building it throws.
 */
package app.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerUtil {
    @Volatile
    private var choreographer: Choreographer? = null

    private val MAIN_HANDLER: HandlerDispatcher? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper()), null, false)
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        else try {
            // Below API 28, the final argument true of this hidden constructor makes the Handler
            // async; if the constructor is absent, a plain Handler is returned.
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType!!)
                .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }

}
