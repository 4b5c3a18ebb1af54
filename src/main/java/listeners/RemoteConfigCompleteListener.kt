package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import saveit.whatsappstatussaver.whatsappsaver.remotedateconfigration.RemoteDateClient
import splash.SplashRemoteConfigCallback

/** Remote Config's fetch-and-activate finished (changed or not): the splash reads the values. */
class RemoteConfigCompleteListener(
    private val repository: RemoteDateClient,
    private val callback: SplashRemoteConfigCallback
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        callback.onConfigFetched(repository.remoteConfig)
    }
}
