package app.listeners

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.gallery2.SavedStatusFragment

/**
 * Case 1: the Saved tab's swipe to refresh (target a SavedStatusFragment): reloads the saved list
 * and stops the spinner 600 ms later while the activity is alive. Case 2: registered by
 * StatusFragment on the StatusViewModel's `errorEvent`, to which nothing in the app posts a value.
 */
class ErrorObserver(private val target: Any, private val case: Int) : SwipeRefreshLayout.OnRefreshListener, Observer<Any?> {
    override fun onRefresh() {
        val fragment = target as SavedStatusFragment
        fragment.viewModel.reloadFiles()
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing) {
                fragment.swipeRefreshLayout.isRefreshing = false
            }
        }, 600L)
    }

    override fun onChanged(value: Any?) {
    }
}
