/*
 * Severities in ascending order; Logger.isEnabled compares them by declaration position.
 */
package logging;

public enum Level {
    DEBUG,
    INFO,
    ERROR,
}
