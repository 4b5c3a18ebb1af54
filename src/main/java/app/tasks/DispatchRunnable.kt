/*
 * Runs one of four jobs picked by kind, casting target to the type that job needs; a mismatched
 * target throws ClassCastException.
 */
package app.tasks

import androidx.work.impl.background.systemalarm.c_2
import app.gallery2.SavedStatusFragment
import app.listeners.EventDispatchRunnable
import v4.PlayerEvents
import v4.PlayerHost
import v6.SurfaceRenderer

class DispatchRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val s = target as c_2
                c_2.e(s)
            }
            // dispatches event 1028, then releases the listeners
            1 -> {
                val h = target as PlayerHost
                val t: PlayerEvents.EventTime = h.currentEventTime()
                // The event goes out before release, so the listeners still get event 1028.
                h.sendEvent(t, 1028, EventDispatchRunnable(t, 1))
                h.listeners.release()
            }
            // v6.SurfaceRenderer
            2 -> {
                val r = target as SurfaceRenderer
                val s = r.surface
                // Frame listeners are told only when a surface exists. After that the texture and
                // surface are released and both fields nulled, so a second run finds nothing to
                // release.
                if (s != null) {
                    for (li in r.frameListeners) {
                        li.onSurfaceReleased()
                    }
                }
                r.surfaceTexture?.release()
                s?.release()
                r.surfaceTexture = null
                r.surface = null
            }
            // app.gallery2.SavedStatusFragment
            else -> {
                val f = target as SavedStatusFragment
                // The refresh spinner is stopped only while the fragment is attached to an
                // activity that is not finishing.
                if (f.activity != null && f.activity!!.isFinishing().not()) {
                    f.getSwipeRefreshLayout().setRefreshing(false)
                }
            }
        }
    }
}
