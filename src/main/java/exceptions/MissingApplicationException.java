/*
 * Throwable with a fixed message for when no Application instance can be resolved. Because it
 * extends Throwable directly, catch (Exception) does not catch it.
 */
package exceptions;

public final class MissingApplicationException extends Throwable {
    public MissingApplicationException() {
        super("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
    }
}
