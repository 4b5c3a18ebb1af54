/*
 * Declares the CLIENT_TELEMETRY feature and a one-element array listing it.
 */
package app.signin.ipc;

import apicore.ApiFeature;

public final class TelemetryScopes {
    public static final ApiFeature CLIENT_TELEMETRY = new ApiFeature("CLIENT_TELEMETRY");
    public static final ApiFeature[] ALL_FEATURES = {TelemetryScopes.CLIENT_TELEMETRY};
}
