/*
 * Logger whose log discards every message; its threshold is fixed at ERROR.
 */
package logging;

import f8.bp;

public final class NullLogger extends Logger {
    public NullLogger() {
        super(Level.ERROR);
    }

    @Override
    public final void log(Level level, String msg) {
        bp.h(msg, "msg");
    }
}
