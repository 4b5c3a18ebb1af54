package listeners

import android.os.Handler
import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.statusscreen.images.RefreshRunnable
import app.statusscreen.images.VideosFragment

/**
 * Swipe to refresh on the Videos tab (id 3): reloads the status lists, then stops the spinner
 * 600 ms later.
 */
class RefreshListener(private val fragment: VideosFragment, private val id: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh(fragment.activity)
        Handler(Looper.getMainLooper()).postDelayed(RefreshRunnable(fragment), 600L)
    }
}
