package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.VideoPlayerFragment
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity

/**
 * The video viewer's pages: one VideoPlayerFragment for each video of FullScreenActivity.videoList
 * (the list the tapped grid stored before starting the viewer). Only the page shown is resumed,
 * so only that page plays.
 */
class VideosPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = ArrayList<VideoPlayerFragment>()

    init {
        FullScreenActivity.videoList?.forEach { fragments.add(VideoPlayerFragment.newInstance(it?.uri)) }
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
