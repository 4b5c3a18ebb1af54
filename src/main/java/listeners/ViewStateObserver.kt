package listeners

import androidx.lifecycle.Observer
import app.statusscreen.images.VideosFragment

/** The Videos tab's viewState observer: state 0 reloads the list, as itemTypeData 0 does for Images. */
class ViewStateObserver(private val fragment: VideosFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == 0) {
            fragment.removeDeletedVideo()
        }
    }
}
