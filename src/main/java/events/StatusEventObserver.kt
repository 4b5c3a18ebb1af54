package events

import androidx.lifecycle.Observer
import app.gallery2.StatusFragment

/**
 * Registered by StatusFragment on the shared StatusViewModel's `statusEvent`. Nothing in the app posts a value
 * to `statusEvent`, so the first commit gives this observer no work beyond its registration.
 */
class StatusEventObserver(private val fragment: StatusFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
