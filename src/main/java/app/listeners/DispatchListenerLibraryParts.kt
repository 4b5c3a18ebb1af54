package app.listeners

/*
 * Library code that R8 merged into DispatchListener (Firebase task continuations, ExoPlayer callbacks).
 * Out of the build (see README.md); these are the parts of DispatchListener.kt that the app does not use.
 */

// first commit, DispatchListener.kt line 9
import remoteconfig.ConfigTasksContinuation
import remoteconfig.RemoteConfigManager

// first commit, DispatchListener.kt line 15
import tasks.FetchResult
import tasks.TaskContinuation
import tasks.Tasks
import util.ListenerGroup.Listener

// first commit, DispatchListener.kt line 28
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(type: Any?): FetchResult<Any?> {
        val manager = target as RemoteConfigManager
        val firstTask = manager.primaryCache.get()
        val secondTask = manager.secondaryCache.get()
        // Waits for both cache reads to finish, whether they succeed or fail; the continuation
        // receives both tasks to inspect.
        return Tasks.whenAllComplete(firstTask, secondTask)
            .continueWithTask(manager.executor, ConfigTasksContinuation(manager, firstTask, secondTask)) as FetchResult<Any?>
    }


// first commit, DispatchListener.kt line 81

    override fun onResult(type3: Any) {
        val state = target as PlayerState
        (type3 as TaskHost.TaskListener).onDetailsChanged(state.selection.details)
    }
