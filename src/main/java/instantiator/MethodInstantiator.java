package instantiator;

import androidx.fragment.app.w_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An instantiator that invokes the given method on the receiver in order to instantiate all the instances.
 *
 */
public final class MethodInstantiator extends w_2 {
    public final Method method;
    public final Object receiver;

    public MethodInstantiator(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T n(Class<T> clazz)
            throws IllegalAccessException, InvocationTargetException {

        k(clazz);

        // Passes the class as the only argument. The cast is unchecked, so a result of the wrong
        // type fails only where the caller uses it.
        return (T) method.invoke(receiver, clazz);
    }
}
