/*
 * Base class: debug and info pass messages to the subclass's log, tagged with their Level.
 */
package logging;

import f8.bp;

public abstract class Logger {

    public Level level;

    public Logger(Level level) {
        this.level = level;
    }

    public final void debug(String msg) {
        bp.h(msg, "msg");
        log(Level.DEBUG, msg);
    }

    public final void info(String msg){
        bp.h(msg, "msg");
        log(Level.INFO, msg);
    }

    public final boolean isEnabled(Level level){
        // True when the argument is at or above the threshold: with INFO, DEBUG gives false.
        return this.level.compareTo(level) <= 0;
    }

    public abstract void log(Level level, String msg);
}
