/*
 * Works out the device language, stores it, or "en" if the catalog lacks it, under
 * "selectedLanguage" in preferences, then shows the language catalog in a list with that entry
 * selected and scrolled into view. The view model is taken from the host activity, so index events
 * on languageChanges and the loaded languageAd are shared with anything else using that activity
 * as owner. onViewCreated also registers a back-press handler and fills a native ad into the
 * included layout when one is ready. binding must be set by onCreateView before onViewCreated
 * runs.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.LanguageAdapter
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import databinding.LanguageSettingsBinding
import app.ads.ui.PreferenceHelper as AppPreferences
import helpers.LanguageCatalog
import listeners.BackPressHandler
import listeners.LanguageClickListener
import model.Language
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import saveit.whatsappstatussaver.whatsappsaver.R
import viewmodel.LanguageViewModel

class LanguageSettingsFragment : Fragment() {
    /**
     * Set in onCreateView and stays null before that, which is why later code reaches views
     * through safe calls.
     */
    var binding : LanguageSettingsBinding? = null
    private var adapter: LanguageAdapter? = null
    /**
     * The owner lambda is resolved on first access, so that access must happen while the fragment
     * is attached to an activity.
     */
    private val viewModel: LanguageViewModel by viewModel(
        owner = { ViewModelOwner.from(activity as ViewModelStoreOwner) }
    )
    private var currentLanguage: Language? = null
    /**
     * Written in onViewCreated to record whether the device language code appears in the catalog.
     */
    private var languageMatched : Boolean = false

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = LanguageSettingsBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onResume() {
        super.onResume()
    }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

         try {
             // API 24 and above read the first entry of the locale list, older versions the single
             // configuration locale, and the result is null when there is no context.
             val language: String? = context?.let { ctx ->
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                     ctx.resources.configuration.locales[0]?.language
                 } else {
                     ctx.resources.configuration.locale?.language
                 }
             }
             ///Check If Current Language Is In Supported Languages
             languageMatched = LanguageCatalog.getLanguages().any {
                 // Compared in lower case, so a device code "fr" matches a catalog code "FR"; a
                 // null language becomes the text "null" here rather than throwing.
                 it.code.lowercase() == language?.lowercase().toString()
             }

             // Any exception in this block is swallowed, so the preference then keeps whatever
             // value it already held.
             if (languageMatched) {
                 //Assign Current Language Code
                 AppPreferences.get(context)?.putString("selectedLanguage", language)
             } else {
                 //Assign Default Language Code
                 AppPreferences.get(context)?.putString("selectedLanguage", "en")
             }
         } catch (e: Exception) {
         }

                /**
         * Use Case #1
         * Register Back Press Callback
         */

         binding?.apply {
             // Bound to the view lifecycle, so the callback is dropped when the view is destroyed
             // and re-added on the next onViewCreated.
             activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressHandler(this@LanguageSettingsFragment))
             /**
              * Use Case #2
              * Load Languages*/
             val languages= LanguageCatalog.getLanguages()
             languageList.layoutManager = LinearLayoutManager(context)
               // The click listener receives the same catalog list the adapter shows, so clicks
               // resolve to entries by matching order.
               adapter = LanguageAdapter(LanguageClickListener(this@LanguageSettingsFragment, languages))
             languageList.adapter = adapter
             // Reads back the value written in the try block above, and is set before the next
             // line reads selectedPosition.
             adapter?.selectedLanguage =  AppPreferences.get(context)?.getString("selectedLanguage")!!
             languageList.scrollToPosition(adapter?.selectedPosition!!)



              /**
                  * Use Case #3
                  * Observe LiveData of Language
                  * */
             if (binding != null) {
                 // Each emitted value is a list index; observing on the view lifecycle stops
                 // updates once the view is gone.
                 viewModel.languageChanges.observe(viewLifecycleOwner) { index ->
                     binding?.languageList?.scrollToPosition(index)
                 }
             }

             btnSave.setOnClickListener {

             }


             // Hidden first so the ad area appears only when the view model already holds a loaded
             // ad.
             binding?.frameLayout8?.visibility = View.GONE
             if (viewModel.languageAd != null) {
                 binding?.frameLayout8?.visibility = View.VISIBLE
                 populateNativeAd(viewModel.languageAd, binding?.includedLayoutAdmobNative?.nativeAdView)
             }
         }


    }


    /**
     * Does nothing unless both the ad and the ad view are non-null.
     */
    private fun populateNativeAd(nativeAd: NativeAd?, adView: NativeAdView?) {
        adView?.let {
            nativeAd?.let {

            // Asset views are looked up in the included layout's root and registered on the ad
            // view before any content is set.
            val adRoot = binding?.includedLayoutAdmobNative?.root!!
            adView.mediaView = adRoot.findViewById(R.id.ad_media)
            adView.headlineView = adRoot.findViewById(R.id.ad_headline)
            adView.callToActionView = adRoot.findViewById(R.id.ad_call_to_action)
            adView.iconView = adRoot.findViewById(R.id.ad_app_icon)
            adView.bodyView = adRoot.findViewById(R.id.ad_body)

            // Show the body view explicitly
            val descriptionView = adRoot.findViewById<TextView>(R.id.ad_body)
            descriptionView.visibility = View.VISIBLE

                 // Images the media view adds later are scaled to fit inside it without cropping.
                 adView.mediaView?.setOnHierarchyChangeListener(object :
            ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is ImageView) {
                    child.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })

            // Populate content
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.headlineView as TextView).isSelected = true // For marquee effect

            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the ad has no call to action.
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }

            // The icon follows the same rule: hidden but still taking space when the ad has none.
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }

            // Show the ad container
            binding?.frameLayout8?.visibility = View.VISIBLE

                // Called last, after every asset view is assigned and filled, so the ad view is
                // bound with its full content.
                adView.setNativeAd(nativeAd)
                adView.visibility = View.VISIBLE
        }
    }
}
}
