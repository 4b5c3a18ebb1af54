/*
 * Chained writer of typed values under string keys; every put returns an Editor and may throw
 * IOException.
 */
package app.settings;

import java.io.IOException;

public interface Editor {

    Editor putBoolean(String key, boolean val) throws IOException;

    Editor putLong(String key, long val) throws IOException;

    Editor putInt(String key, int val) throws IOException;

    Editor putObject(String key, Object object) throws IOException;
}
