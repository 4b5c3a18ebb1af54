/*
 * Keeps one current value, replaced by setValue and read by getValue. A null is stored as
 * StateFlowDefaults.NULL_SYMBOL and turned back into null on read, and setting a value equal to
 * the current one changes nothing.
 */
package app.state;

import androidx.fragment.app.w_2;

import common.Intrinsics;
import common.Sentinel;
import flow.StateFlowDefaults;

public final class ConflatedState<T> extends w_2 implements MutableValueSource<T> {
    private volatile Object _state;
    public int sequence;

    public ConflatedState(Object value) {
        this._state = value;
    }

    @Override
    public final void setValue(T obj) {
        if (obj == null) {
            obj = (T) StateFlowDefaults.NULL_SYMBOL;
        }
        int current;
        synchronized (this) {
            if (Intrinsics.areEqual(_state, obj)) {
                return;
            }
            _state = obj;
            current = this.sequence;
            if ((current & 1) != 0) {
                // an update is already in progress; it will pick up the new value
                this.sequence = current + 2;
                return;
            }
            current++;
            this.sequence = current;
        }
        // An odd sequence marks an update in progress. Example: A moves 0 to 1; B, arriving
        // meanwhile, sees 1 as odd and writes 3; A reads 3, adopts it, finds it unchanged on the
        // next pass and stores 4.
        while (true) {
            synchronized (this) {
                int latest = this.sequence;
                if (latest == current) {
                    this.sequence = current + 1;
                    break;
                }
                current = latest;
            }
        }
    }

    @Override
    public final T getValue() {
        Sentinel undefined = StateFlowDefaults.NULL_SYMBOL;
        Object ret = _state;
        return ret == undefined ? null : (T) ret;
    }
}
