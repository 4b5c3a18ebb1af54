package app.callbacks2

/*
 * Library code that R8 merged into ListenerAdapter (Firebase Remote Config experiments, an ExoPlayer event, a Firebase component factory).
 * Out of the build (see README.md); these are the parts of ListenerAdapter.kt that the app does not use.
 */

// first commit, ListenerAdapter.kt line 81
    }

    /**
     * Returns whether the task succeeded. Cache and stored file are cleared under each object's
     * own lock.
     */
    override fun n(task: w8.i_2<Any?>): Any? {
        val remoteConfig = target as ec.d_2
        val LOG_TAG = "FirebaseRemoteConfig"
        val IS_FETCH_SUCCESSFUL: Boolean
        if (task.o()) {
            val cacheClient = remoteConfig.c
            synchronized(cacheClient) {
                cacheClient.c = w8.l_2.e(null)
            }
            val storageClient = cacheClient.b
            synchronized(storageClient) {
                storageClient.a.deleteFile(storageClient.b)
            }
            // A null result is only logged, and the call still returns true.
            if (task.k() != null) {
                val experiments = (task.k() as fc.f_2).d
                if (remoteConfig.a != null) {
                    try {
                        val experimentsFromActiveFetchConfigsJsonArray = ec.d_2.b(experiments)
                        remoteConfig.a.c(experimentsFromActiveFetchConfigsJsonArray)
                    } catch (jSONException: JSONException) {
                        Log.e(LOG_TAG, "Could not parse ABT experiments from the JSON response.", jSONException)
                    } catch (abtException: ma.a_2) {
                        Log.w(LOG_TAG, "Could not update ABT experiments.", abtException)
                    }
                }
            } else {
                Log.e(LOG_TAG, "Activated configs written to disk are null.")
            }
            IS_FETCH_SUCCESSFUL = true
        } else {
            IS_FETCH_SUCCESSFUL = false
        }
        return IS_FETCH_SUCCESSFUL
    }

    override fun a(listener: Any?) {
        val state = target as u4.c2_2
        (listener as u4.e2_2.c_2).P(state.l, state.e)

// first commit, ListenerAdapter.kt line 156

    /**
     * Ignores container and always returns target.
     */
    override fun f(container: sa.c_2): Any? {
        return target
    }
