/*
 * Sets up the shared Firebase Remote Config instance with a 5400-second minimum fetch interval. It
 * also registers an in-app default for the AD_SETTING_RELEASE key: a freshly built
 * RemoteAdValuesStatusSaver serialized to JSON with Gson. getRemoteConfig runs init on first use
 * and returns the stored instance afterwards. Neither method fetches or activates remote values.
 */
package saveit.whatsappstatussaver.whatsappsaver.remotedateconfigration;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.RemoteAdValuesStatusSaver;

import kotlin.Pair;
@Keep
public final class RemoteDateClient {

    public static final RemoteConfigCompanion Companion = new RemoteConfigCompanion();


    /**
     * Key that receives the JSON default in init.
     */
    public static final String AD_SETTING_RELEASE = "StatusSaver_Release_15Feb_2022";
    /**
     * init never uses it; only the static accessor at the end returns it.
     */
    private static final String AD_SETTING_DEBUG = "StatusSaver_Debug_15Feb_2022";
    /**
     * Null until init runs; getRemoteConfig relies on that to decide whether to initialize.
     */
    private FirebaseRemoteConfig remoteConfig;


    public static final class RemoteConfigCompanion {
    }


    public final FirebaseRemoteConfig init() {

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        this.remoteConfig = remoteConfig;


        FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();

        // 5400 s is 90 minutes; a fetch within that span of the last successful one is served from
        // the cache.
        configSettingsBuilder.setMinimumFetchIntervalInSeconds(5400);
        FirebaseRemoteConfigSettings build = configSettingsBuilder.build();


        remoteConfig = this.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        // Applied asynchronously; init does not wait for the task.
        remoteConfig.setConfigSettingsAsync(build);


        remoteConfig = this.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }

        // The default holds whatever values a newly constructed model has.
        RemoteAdValuesStatusSaver adValues = new RemoteAdValuesStatusSaver();
        Gson gson = new Gson();
        StringWriter stringWriter = new StringWriter();
        try {
            gson.toJson(adValues, RemoteAdValuesStatusSaver.class, gson.newJsonWriter(stringWriter));
        } catch (IOException e2) {
            // The checked IOException is rethrown as an unchecked one, so init declares no
            // exceptions.
            throw new JsonIOException(e2);
        }
        String json = stringWriter.toString();

        Map<String, Object> map = MapsKt.mapOf(new Pair<>(AD_SETTING_RELEASE, json));
        HashMap hashMap = new HashMap();
        // Every default is stored as a string: byte arrays are decoded with the platform charset
        // and other values through toString. With the single pair above, the result is one entry,
        // the key mapped to the JSON text.
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> next = it.next();
            Object value = next.getValue();
            String key = next.getKey();
            if (value instanceof byte[]) {
                hashMap.put(key, new String((byte[]) value));
            } else {
                hashMap.put(key, value.toString());
            }
        }

        // Also asynchronous, so a read that runs before it completes may not see the default.
        remoteConfig.setDefaultsAsync(hashMap);

        FirebaseRemoteConfig remoteConfig2 = this.remoteConfig;
        if (remoteConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        return remoteConfig2;
    }

    /** The Remote Config instance, set up by init() on first use. */
    public final FirebaseRemoteConfig getRemoteConfig() {
        // The first call runs init; later calls return the same instance.
        if (remoteConfig == null) {
            return init();
        }
        return remoteConfig;
    }

    public static final String access$getAD_SETTING_DEBUG$cp() {
        return AD_SETTING_DEBUG;
    }
}
