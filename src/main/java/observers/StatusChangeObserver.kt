package observers

import androidx.lifecycle.Observer
import app.gallery2.StatusFragment

/**
 * Registered by StatusFragment on the shared StatusViewModel's `statusChange`. Nothing in the app posts a value
 * to `statusChange`, so the first commit gives this observer no work beyond its registration.
 */
class StatusChangeObserver(private val fragment: StatusFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
