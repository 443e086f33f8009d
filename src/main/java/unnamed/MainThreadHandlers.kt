/*
 * Creates Handlers for a Looper, async only when asked; first use of the object also tries to wrap
 * a main-looper async handler in a HandlerContext, keeping null if that throws.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper

internal object MainThreadHandlers {
    private var handler: HandlerDispatcher? = null

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }

        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        // Below API 28 the hidden constructor with an async flag is tried; if it does not exist, a
        // plain synchronous Handler is returned instead.
        return try {
            Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                .newInstance(looper, null, true)
        } catch (exception: NoSuchMethodException) {
            Handler(looper)
        }
    }

    init {
        handler = runCatching {
            HandlerContext(createHandler(Looper.getMainLooper(), true), "Main", false)
        }.getOrNull()
    }
}
