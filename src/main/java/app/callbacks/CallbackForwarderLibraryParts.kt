package app.callbacks

/*
 * Library code that R8 merged into CallbackForwarder (ExoPlayer and task-dispatch internals, a string consumer).
 * Out of the build (see README.md); these are the parts of CallbackForwarder.kt that the app does not use.
 */

// first commit, CallbackForwarder.kt line 15
import app.listeners.ActionTask
import app.listeners.TaskHost
import app.listeners.TaskDispatcher

// first commit, CallbackForwarder.kt line 20
import consumer.StringConsumer
import events.EventDispatcher
import function.MapFunction
import nativead.NativeAdModel

// first commit, CallbackForwarder.kt line 33
    MapFunction,
    EventDispatcher.Listener,

// first commit, CallbackForwarder.kt line 167
    }

    /**
     * The event must be a TaskListener; it receives the payload of the host ActionTask.
     */
    override fun onEvent(event: Any?) {
        host as ActionTask
        val tl = event as TaskHost.TaskListener
        val dispatcherState: Int = TaskDispatcher.STATE

        tl.onPayload(host.payload)
    }

    /**
     * Hands the host string to the consumer and always returns null.
     */
    override fun apply(input: Any?): Any? {
        host as String
        input as StringConsumer


        input.consume(host)

return null

