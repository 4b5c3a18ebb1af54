package app.listeners

import androidx.lifecycle.Observer
import android.view.View
import app.gallery2.SavedStatusFragment

/**
 * Registered by SavedStatusFragment on the shared StatusViewModel's `refreshState`. Nothing in the app posts a value
 * to `refreshState`, so the first commit gives this observer no work beyond its registration.
 */
class StatusViewObserver(private val fragment: SavedStatusFragment, private val view: View) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
