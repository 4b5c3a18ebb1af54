/*
 * Listens for the connectivity-change broadcast and passes NetworkState.state, computed from the
 * system ConnectivityManager, to the base class through notifyState. currentState returns the same
 * computed value on demand. The manager is looked up once, through appContext, when the object is
 * built.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.executor.ReceiverCallback
import app.logging.AppLogger

class ConnectivityReceiver(context: Context, callback: ReceiverCallback?) :
    BaseNetworkReceiver(context, callback) {

    val connectivityManager: ConnectivityManager

    /**
     * appContext comes from the BaseNetworkReceiver constructor, which runs before this init
     * block, so it is available here.
     */
    init {
        connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun intentFilter(): IntentFilter {
        return IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    override fun onIntent(intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            AppLogger.get().log(NetworkState.TAG, "Network broadcast received")
            notifyState(NetworkState.state(connectivityManager))
        }
    }

    override fun currentState(): Any? {
        return NetworkState.state(connectivityManager)
    }
}
