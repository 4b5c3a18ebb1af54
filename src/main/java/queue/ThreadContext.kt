/*
 * Saves and restores the thread state of the ThreadContextElements in a coroutine context.
 * updateThreadContext returns a token that restoreThreadContext must later get with the same
 * context. The token is a sentinel when there are no such elements, the single element's old value
 * when there is one, or a filled SlotBuffers when there are several.
 */
package queue

import f8.zc0
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val NO_THREAD_ELEMENTS = zc0("NO_THREAD_ELEMENTS", 1)

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any) {
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path
    // slow path
    when (oldState) {
        is SlotBuffers -> {
            // Elements are restored in the reverse of the order AppendThreadStateFold updated
            // them, so the last one applied is undone first.
            for (i in oldState.callbacks.indices.reversed()) {
                oldState.callbacks[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> {
            // A single element's token is not stored with the element, so the element is found
            // again as the first ThreadContextElement in the context.
            val threadState = context.fold<ThreadContextElement<*>?>(null, FindThreadElementFold) as ThreadContextElement<Any?>
            threadState.restoreThreadContext(context, oldState)
        }
    }
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any {
    val oldState = oldState ?: context.fold<Any?>(0, CountElementsFold)!!
    if (oldState == 0) return NO_THREAD_ELEMENTS
    if (oldState is Int) {
        return context.fold(SlotBuffers(context, oldState), AppendThreadStateFold)
    }
    oldState as ThreadContextElement<Any>
    return oldState.updateThreadContext(context)
}

// Counts thread context elements; a single element is kept itself instead of a count
private val CountElementsFold = { countOrElement: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // With three elements, the first is kept as itself, the second turns it into 1 + 1 = 2,
        // and the third gives 3.
        val count = countOrElement as? Int ?: 1
        if (count == 0) element else count + 1
    } else {
        countOrElement
    }
}

private val AppendThreadStateFold = { buffers: SlotBuffers, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = element.updateThreadContext(buffers.context)
        val index = buffers.count
        buffers.values[index] = oldValue
        buffers.count = index + 1
        buffers.callbacks[index] = element as ThreadContextElement<Any?>
    }
    buffers
}

private val FindThreadElementFold = { threadStateCache: ThreadContextElement<*>?, 
                                     element: CoroutineContext.Element ->
    threadStateCache ?: (element as? ThreadContextElement<*>)
}
