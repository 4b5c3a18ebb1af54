/*
 * Builds a Handler on a given looper whose messages are asynchronous, so they are not held back by
 * sync barriers. Initializing the object creates a main-thread scheduler and discards it.
 */
package app.mainthread

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler  {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // The scheduler is created and then discarded; a failure while creating it is swallowed.
        val instance: Scheduler? = runCatching<Any> {
            MainThreadScheduler(createMainHandler(Looper.getMainLooper()), null, false)
        }.getOrElse {
            null
        } as Scheduler?
    }

    @JvmStatic
    @SuppressLint("BlockedPrivateApi")
    fun createMainHandler(looper: Looper): Handler {
        // On API 28 and later, createAsync is looked up and called through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Handler::class.java.getDeclaredMethod(
            "createAsync", Looper::class.java
        ).invoke(null, looper) as Handler

        try {
            val constructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
            // The hidden constructor's last argument is the async flag. If the constructor is
            // missing, the fallback is an ordinary synchronous Handler.
            return constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
    }
}
