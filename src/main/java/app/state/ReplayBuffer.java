/*
 * Keeps up to replay emitted values in a ring array whose length stays a power of two, since grow
 * is only called here with 2 or double the length. A logical index maps to its slot by masking
 * with length - 1, and the head index, the smaller of replayIndex and minCollectorIndex, is where
 * the oldest held value sits.
 */
package app.state;

import androidx.fragment.app.w_2;

import common.Intrinsics;
import continuation.Continuation;
import flow.SharedFlowDefaults;
import lang.Unit;

public final class ReplayBuffer<T> extends w_2 {
    public final int replay;
    public long replayIndex;
    public long minCollectorIndex;
    public int bufferSize;
    public Object[] buffer;

    public ReplayBuffer(int replay, int bufferCapacity, int overflowMode) {
        this.replay = replay;
    }

    public final long getHeadIndex() {
        return Math.min(this.minCollectorIndex, replayIndex);
    }

    /**
     * Nulls the oldest slot so it keeps no reference, lowers the count, then raises both indices
     * to at least the old head plus one. Needs a non-null buffer holding at least one value.
     */
    public final void dropHead() {
        Object[] storage = buffer;
        Object[] objArr = storage;
        Intrinsics.checkNotNull(objArr);
        objArr[(((int) getHeadIndex()) & (storage.length - 1))] = (Object) null;
        bufferSize--;
        long head = getHeadIndex() + 1;
        if (this.replayIndex < head) {
            this.replayIndex = head;
        }
        if (this.minCollectorIndex < head) {
            this.minCollectorIndex = head;
        }
    }

    /**
     * Writes at logical index head + bufferSize but leaves the count alone; emit increments
     * bufferSize right after.
     */
    public final void append(Object obj) {
        Object[] bufferToSave;
        int previewsSize = bufferSize + 0;
        Object[] buffer = this.buffer;
        if (buffer == null) {
            bufferToSave = grow(null, 0, 2);
        } else if (previewsSize >= buffer.length) {
            bufferToSave = grow(buffer, previewsSize, buffer.length * 2);
        } else {
            bufferToSave = buffer;
        }
        bufferToSave[(((int) (getHeadIndex() + previewsSize)) & (bufferToSave.length - 1))] = obj;
    }

    /**
     * Installs newSize fresh slots and copies size values from the head, each keeping its logical
     * index; with the new mask a value may move slot. A non-positive newSize, as when doubling
     * overflows int, throws.
     */
    public final Object[] grow(Object[] buffer, int size, int newSize) {
        int isPositive = 0;
        if (newSize > 0) {
            isPositive = 1;
        }
        if (isPositive != 0) {
            Object[] newBuffer = new Object[newSize];
            this.buffer = newBuffer;
            Object[] buffer2 = buffer;
            if (buffer2 == null) {
                return newBuffer;
            }
            long head = getHeadIndex();
            for (int index = 0; index < size; index++) {
                long idx = ((long) index) + head;
                newBuffer[(((int) idx) & (newBuffer.length - 1))] = buffer2[(((int) idx) & (buffer2.length - 1))];
            }
            return newBuffer;
        }
        throw new IllegalStateException("Buffer size overflow".toString());
    }

    public final void emit(Object obj) {
        int capacity = this.replay;
        Continuation[] wakeList = SharedFlowDefaults.EMPTY_RESUMES;
        Continuation[] arrList;
        // Example with replay 2: a and b fill a 2-slot array; c triggers growth to 4, lands in
        // slot 2, count becomes 3, dropHead clears slot 0 and moves replayIndex to 1, and
        // minCollectorIndex becomes 1 + 2 = 3. With replay 0 nothing is stored.
        synchronized (this) {
            if (capacity != 0) {
                append(obj);
                bufferSize++;
                if (bufferSize > capacity) {
                    dropHead();
                }
                this.minCollectorIndex = getHeadIndex() + ((long) bufferSize);
            }
            arrList = wakeList;
        }
        for (Continuation continuation : arrList) {
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        return;
    }
}
