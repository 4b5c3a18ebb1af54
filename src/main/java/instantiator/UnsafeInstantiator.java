/*
 * Instantiator whose n method always throws UnsupportedOperationException naming the requested
 * class, so no instance is ever created through it.
 */
package instantiator;

import androidx.fragment.app.w_2;

/**
 * An instantiator that throws exception for all instantiation.
 *
 */
public final class UnsafeInstantiator extends w_2 {
    @Override
    public <T> T n(Class<T> clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz + ". " +
                "Usage of JDK sun.misc.Unsafe is enabled, " +
                "but it could not be used. Make sure your runtime is configured correctly.");
    }
}
