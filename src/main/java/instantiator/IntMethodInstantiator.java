package instantiator;

import androidx.fragment.app.w_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An instantiator that invokes a static method with the class and an int argument.
 */
public final class IntMethodInstantiator extends w_2 {
    public final Method method;
    public final int argument;

    public IntMethodInstantiator(Method method, int argument) {
        this.method = method;
        this.argument = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T n(Class<T> clazz)
            throws IllegalAccessException, InvocationTargetException {

        k(clazz);

        // The receiver is null, so the method must be static. It takes the class and then the
        // stored int, in that order.
        return (T) method.invoke(null, clazz, argument);
    }
}
