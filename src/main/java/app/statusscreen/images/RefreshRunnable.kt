/*
 * Stops a VideosFragment's refresh spinner while its activity exists and is not finishing.
 */
package app.statusscreen.images

class RefreshRunnable(private val fragment: VideosFragment) : Runnable {
    override fun run() {
        if (fragment.activity != null && !fragment.activity!!.isFinishing()) {
        fragment.swipeRefreshLayout.setRefreshing(false)
    }
    }
}
