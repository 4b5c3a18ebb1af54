package saveit.whatsappstatussaver.whatsappsaver.remotedateconfigration;

import android.util.Log;

import androidx.annotation.Keep;

import ec.FirebaseRemoteConfig;
import ec.FirebaseRemoteConfigSettings;
import ec.RemoteConfigComponent;
import ec.c_2;

import f8.Intrinsics;

import fc.ConfigContainer;

import hc.Gson;
import hc.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import la.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.RemoteAdValuesStatusSaver;

import ta.q;

import w8.Tasks;

import wc.Pair;

/**
 * Kept through code shrinking so the class and its name stay as written.
 */
@Keep
public final class RemoteDateClient {

    public static final RemoteConfigCompanion Companion = new RemoteConfigCompanion();


    /**
     * Key under which the ad settings JSON lives. init registers its default value under this key.
     */
    public static final String AD_SETTING_RELEASE = "StatusSaver_Release_15Feb_2022";
    private static final String AD_SETTING_DEBUG = "StatusSaver_Debug_15Feb_2022";
    private FirebaseRemoteConfig remoteConfig;


    public static final class RemoteConfigCompanion {
    }


    /**
     * Sets up the Remote Config instance, applies settings, and registers the ad-settings defaults
     * before returning the instance.
     */
    public final FirebaseRemoteConfig init() {

        FirebaseRemoteConfig remoteConfig = FirebaseApp.c().b(RemoteConfigComponent.class).c();
        Intrinsics.f(remoteConfig, "getInstance()");
        this.remoteConfig = remoteConfig;


        FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();

        configSettingsBuilder.a = 5400;
        FirebaseRemoteConfigSettings build = new FirebaseRemoteConfigSettings(configSettingsBuilder);


        // The field is re-read and null-checked before each use, and an unset value throws instead
        // of continuing.
        remoteConfig = this.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.l("remoteConfig");
            throw null;
        }
        Tasks.c(remoteConfig.b, new ec.a_2(remoteConfig, build));


        remoteConfig = this.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.l("remoteConfig");
            throw null;
        }

        // The default is the model's own default values serialized to JSON. Before any fetch,
        // reading the key still gives JSON in the model's shape.
        RemoteAdValuesStatusSaver adValues = new RemoteAdValuesStatusSaver(false, false, false, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
        Gson gson = new Gson();
        StringWriter stringWriter = new StringWriter();
        try {
            gson.f(adValues, RemoteAdValuesStatusSaver.class, gson.e(stringWriter));
        } catch (IOException e2) {
            throw new JsonIOException(e2);
        }
        String json = stringWriter.toString();

        Map<String, Object> map = c0.a_2.m(new Pair<>(AD_SETTING_RELEASE, json));
        HashMap hashMap = new HashMap();
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> next = it.next();
            Object value = next.getValue();
            String key = next.getKey();
            // byte[] values are decoded with the platform charset, and everything else goes
            // through toString. A null value would throw here, but this map holds a single String.
            if (value instanceof byte[]) {
                hashMap.put(key, new String((byte[]) value));
            } else {
                hashMap.put(key, value.toString());
            }
        }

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

        FirebaseRemoteConfig remoteConfig2 = this.remoteConfig;
        if (remoteConfig2 == null) {
            Intrinsics.l("remoteConfig");
            throw null;
        }
        return remoteConfig2;
    }

    public static final String access$getAD_SETTING_DEBUG$cp() {
        return AD_SETTING_DEBUG;
    }
}
