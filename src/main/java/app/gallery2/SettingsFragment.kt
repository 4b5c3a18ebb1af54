/*
 * Settings screen that links a notification switch, in-app billing and several click handlers to
 * the binding for fragment_settings. onCreateView creates the binding. onViewCreated then starts
 * billing, sets the switch from the "showNotification" preference, attaches listeners and hides
 * clSetting when the "upgradeToPremium_" flag is stored. onResume syncs the switch again and
 * registers a receiver for "StopServiceNow" that unchecks it; onPause and onDestroy unregister
 * that receiver. A purchase of the configured product stores the premium flag, so every later view
 * of this screen starts with clSetting hidden.
 */
package app.gallery2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.core.content.ContextCompat
import ads.AdManager
import app.ads.ui.PreferenceHelper
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import databinding.FragmentSettingsBinding
import app.gallery.DeleteClickListener
import app.gallery.DialogDismissClickListener
import app.gallery.FeedbackClickListener
import app.gallery.SaveImageClickListener
import app.listeners.SubscriptionObserver
import viewmodel.StatusViewModel
import clicks.ClickListener
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import saveit.whatsappstatussaver.whatsappsaver.R
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService

class SettingsFragment : Fragment() {
    /**
     * Null until onCreateView runs; every access uses a safe call, so UI updates made before then
     * are skipped.
     */
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Assigned in onViewCreated; if the BillingProcessor constructor throws there, the property
     * stays uninitialized and any read of it throws.
     */
    lateinit var billingClient: BillingProcessor
    private val cache = LinkedHashMap<Int, View>()
    /**
     * Both lazy properties take the StatusViewModel from the host activity's ViewModel store, so
     * they resolve to the same instance. Their first access must happen while the fragment is
     * attached, because the activity is cast.
     */
    private val activityViewModel: StatusViewModel by lazy {
        getSharedViewModel<StatusViewModel>(
            null,
            { ViewModelOwner.from(activity as ViewModelStoreOwner) },
            null
        )
    }
    val viewModel: StatusViewModel by lazy {
        getSharedViewModel<StatusViewModel>(
            null,
            { ViewModelOwner.from(activity as ViewModelStoreOwner) },
            null
        )
    }

    @JvmField
    val helpUrl = "https://blog.example/2020/08/guide.html"

    private val billingListener = object : BillingProcessor.IBillingHandler {


        // Only a product id equal to R.string.topic_for_in_app counts. It shows an ad, hides
        // clSetting and persists "upgradeToPremium_", which onViewCreated checks later.
        // Exceptions, such as requireContext on a detached fragment, are swallowed.
        override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
            try {
                Log.e("devtag1230078-", "+$productId")
                if (productId == getString(R.string.topic_for_in_app)) {
                    AdManager.getInstance(requireContext()).showAd()
                    _binding?.clSetting?.visibility = View.GONE
                    PreferenceHelper.getInstance(requireContext()).putBoolean("upgradeToPremium_", true)

                }
            } catch (e: Exception) {
            }
        }

        override fun onPurchaseHistoryRestored() {
        }

        override fun onBillingInitialized() {
        }

        // Errors are only logged; the screen does not change.
        override fun onBillingError(errorCode: Int, error: Throwable?) {
            Log.e("devtag123007-", "+$errorCode")

        }

    }

    companion object {
        const val INITIAL_STATE =
            0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)

        // The binding wraps the same view that is returned, so binding fields refer to the
        // displayed layout.
        _binding = FragmentSettingsBinding.bind(view)

        return view
    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws if the receiver is not registered, so the call sits in a
            // try; onDestroy repeats the same guarded call.
            activity?.unregisterReceiver(stopServiceReceiver)
        } catch (e: Exception) {
        }
    }

    private val stopServiceReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Calling equals on a possibly null action returns false for a null action, so
                // such intents are ignored.
                if (intent.action.equals("StopServiceNow")) {
                    try {
                        _binding?.switchCompat?.isChecked = false
                    } catch (e: Exception) {
                    }
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            activity?.unregisterReceiver(stopServiceReceiver)
        } catch (e: Exception) {
        }
    }


    override fun onResume() {
        super.onResume()
        try {
            // The switch is checked only when the preference is true and, on API 33 and above,
            // POST_NOTIFICATIONS is granted (0 is PERMISSION_GRANTED). Example: preference true
            // but permission denied on Android 13 gives an unchecked switch.
            if (_binding != null && PreferenceHelper.getInstance(requireContext()).getBoolean("showNotification")) {
                (_binding?.switchCompat as SwitchCompat).isChecked =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        activity?.let { ContextCompat.checkSelfPermission(it, "android.permission.POST_NOTIFICATIONS") == 0 }!! && PreferenceHelper.getInstance(requireContext()).getBoolean("showNotification")
                    } else {
                        PreferenceHelper.getInstance(requireContext()).getBoolean("showNotification")
                    }
            }
            else (_binding?.switchCompat as SwitchCompat).isChecked = false
            // Unregistering before registering keeps resumes from stacking duplicate registrations
            // of the same receiver.
            try { activity?.unregisterReceiver(stopServiceReceiver) } catch (e: Exception) { }
            activity?.registerReceiver(stopServiceReceiver, IntentFilter("StopServiceNow"))
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            billingClient =
                BillingProcessor(requireContext(), resources.getString(R.string.Api_key), billingListener)
            billingClient.initialize()
        } catch (e: Exception) {
        }
        // isChecked is set before the listener is attached, so the initial value does not trigger
        // NotificationSwitchListener.
        _binding?.let {
            (it.switchCompat as SwitchCompat).isChecked =
                PreferenceHelper.getInstance(requireContext()).getBoolean("showNotification")
            (it.switchCompat as SwitchCompat).setOnCheckedChangeListener(NotificationSwitchListener(this, it))
        }

        if (PreferenceHelper.getInstance(requireContext()).getBoolean("upgradeToPremium_"))
            _binding?.clSetting?.visibility = View.GONE

        viewModel.subscriptionState.observe(viewLifecycleOwner, SubscriptionObserver(this,2))


        if (PreferenceHelper.getInstance(requireContext()).getBoolean("upgradeToPremium_")){
            _binding?.clSetting?.visibility=View.GONE
        }

        _binding?.btnChangeWhatsapp?.setOnClickListener(
            ClickListener(this,1)
        )
        _binding?.prefBtnContactus?.setOnClickListener(FeedbackClickListener( this ,1))
        _binding?.prefBtnShare?.setOnClickListener(
            SaveImageClickListener(this,1)
        )
        _binding?.prefBtnPrivacyPolicy?.setOnClickListener(DeleteClickListener(this,1))
        _binding?.prefBtnHowToUse?.setOnClickListener(AboutDialogClickListener(this))
        // A View keeps one click listener, so the DialogDismissClickListener set below replaces
        // this ActionClickListener.
        _binding?.clSetting?.setOnClickListener(ActionClickListener(this,1))

        if (PreferenceHelper.getInstance(requireActivity()).getBoolean("upgradeToPremium_"))
            _binding?.clSetting?.visibility=View.GONE
        _binding?.clSetting?.setOnClickListener(DialogDismissClickListener(this,2))
    }


    /**
     * Builds the launch intent for MyFileObserverService and adds the "EXTRA_PARCELABLE" string
     * extra.
     */
    fun getServiceIntent(context: Context): Intent {
        return MyFileObserverService.launcher.createIntent(context)
            .putExtra("EXTRA_PARCELABLE", "IntentAction")
    }
}
