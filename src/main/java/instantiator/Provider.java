package instantiator;

/**
 * A interface which represents the ability to provide something.
 */
public interface Provider<T> {

    /**
     * @return the provided item
     */
    public abstract T provide();
}
