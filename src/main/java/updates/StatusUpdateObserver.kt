package updates

import androidx.lifecycle.Observer
import app.gallery2.StatusFragment

/**
 * Registered by StatusFragment on the shared StatusViewModel's `statusUpdate`. Nothing in the app posts a value
 * to `statusUpdate`, so the first commit gives this observer no work beyond its registration.
 */
class StatusUpdateObserver(private val fragment: StatusFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
