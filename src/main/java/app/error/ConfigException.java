/*
 * Checked exception whose only state is the message given to Exception.
 */
package app.error;

import common.Intrinsics;

public final class ConfigException extends Exception {
    public ConfigException(String msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "s");
    }
}
