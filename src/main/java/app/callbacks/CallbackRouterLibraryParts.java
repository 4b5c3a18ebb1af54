package app.callbacks;

/*
 * Library code that R8 merged into CallbackRouter (an ExoPlayer ListenerSet event, a Room AutoCloser function).
 * Out of the build (see README.md); these are the parts of CallbackRouter.java that the app does not use.
 */

// first commit, CallbackRouter.java line 19
import app.listeners.c2_2;
import app.listeners.e2_2;
import app.listeners.p0_2;


// first commit, CallbackRouter.java line 107

    /**
     * Runs for every caseId and passes the task's m field to the listener's O method.
     */
    @Override
    public final void a(Object value) {
        c2_2 task = (c2_2) this.target;
        e2_2.c_2 listener = (e2_2.c_2) value;
        int taskCode = p0_2.m0;
        listener.O(task.m);
    }

    /**
     * The value is cast but not read. The method calls j() on the target and always returns null.
     */
    @Override
    public final Object apply(Object value) {
        y_2 refreshable = (y_2) this.target;
        t1.b_2 result = (t1.b_2) value;
        refreshable.j();
        return null;
    }
