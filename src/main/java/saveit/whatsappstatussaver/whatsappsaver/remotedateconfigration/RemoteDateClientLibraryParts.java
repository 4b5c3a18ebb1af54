package saveit.whatsappstatussaver.whatsappsaver.remotedateconfigration;

/*
 * Library code that was inlined in RemoteDateClient (Firebase Remote Config's settings and defaults internals), now the public Remote Config calls there.
 * Out of the build (see README.md); these are the parts of RemoteDateClient.java that the app does not use.
 */

// first commit, RemoteDateClient.java line 26
import la.FirebaseApp;


// first commit, RemoteDateClient.java line 34
import ta.q;

import w8.Tasks;

import wc.Pair;


// first commit, RemoteDateClient.java line 122
        // Defaults are only stored when the map converts cleanly
        ConfigContainer defaultConfigs;
        try {
            Date date = ConfigContainer.f;
            // If the map cannot become a JSONObject, the error is logged and no defaults are
            // stored.
            defaultConfigs = new ConfigContainer(new JSONObject(hashMap), date, new JSONArray(), new JSONObject());
        } catch (JSONException e3) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e3);
            Tasks.e(null);
            defaultConfigs = null;
        }
        if (defaultConfigs != null) {
            // The defaults are stored asynchronously. A read right after init may not see them
            // yet.
            remoteConfig.e.c(defaultConfigs).p(q.INSTANCE, c_2.t);
        }
