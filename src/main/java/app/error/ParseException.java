/*
 * Checked exception whose only state is the message given to Exception.
 */
package app.error;

import common.Intrinsics;

public final class ParseException extends Exception {
    public ParseException(String msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }
}
