package app.state;

/**
 * Exposes only getValue, forwarding each call to the wrapped source.
 */
public final class DelegatingValueSource<T> implements ValueSource<T> {
    public final ValueSource<T> source;

    public DelegatingValueSource(ValueSource source) {
        this.source = source;
    }

    @Override
    public final T getValue() {
        return this.source.getValue();
    }
}
