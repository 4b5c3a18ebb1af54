package app.listeners

import androidx.lifecycle.Observer
import app.gallery2.StatusFragment

/**
 * Registered by StatusFragment on the shared StatusViewModel's `statusData`. Nothing in the app posts a value
 * to `statusData`, so the first commit gives this observer no work beyond its registration.
 */
class LiveDataObserver(private val fragment: StatusFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
