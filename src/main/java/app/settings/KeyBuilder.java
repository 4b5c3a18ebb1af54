/*
 * Chained setter of a key and a flag; either may throw IOException.
 */
package app.settings;

import java.io.IOException;

public interface KeyBuilder {

    KeyBuilder setKey(String key) throws IOException;

    KeyBuilder setFlag(boolean flags) throws IOException;
}
