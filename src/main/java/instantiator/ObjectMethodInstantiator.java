package instantiator;

import androidx.fragment.app.w_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An instantiator that invokes a static method with the class and {@code Object.class}.
 */
public final class ObjectMethodInstantiator extends w_2 {
    public final Method method;

    public ObjectMethodInstantiator(Method method) {
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T n(Class<T> clazz)
            throws IllegalAccessException, InvocationTargetException {

        k(clazz);

        // A static call with a null receiver. The second argument is always Object.class itself,
        // never an instance.
        return (T) method.invoke(null, clazz, Object.class);
    }
}
