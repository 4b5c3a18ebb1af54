/*
 * A Runnable with two jobs, chosen by type. Type 0 counts down a TaskState under its lock and
 * completes it at zero. Any other type stops SavedStatusFragment's refresh spinner if the
 * fragment's activity is still alive.
 */
package app.tasks2

import app.gallery2.SavedStatusFragment

class DispatchRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val task = target as TaskState
                synchronized(task.lock) {
                    // A task already marked done is left unchanged.
                    if (!task.done) {
                        task.remaining -= 1
                        // For example, remaining 1 drops to 0 and the task completes. Dropping
                        // below zero stores an IllegalStateException as the failure instead.
                        if (task.remaining <= 0L) {
                            if (task.remaining < 0L) {
                                val err = IllegalStateException()
                                // Taking the same lock again is allowed, because JVM monitors are
                                // reentrant.
                                synchronized(task.lock) { task.failure = err }
                            } else {
                                task.complete()
                            }
                        }
                    }
                    return
                }
            }
            else -> {
                val fragment = target as SavedStatusFragment
                val shouldStop = fragment.activity == null || fragment.activity!!.isFinishing
                if (!shouldStop) {
                    fragment.swipeRefreshLayout.isRefreshing = false
                }
                return
            }
        }
    }
}
