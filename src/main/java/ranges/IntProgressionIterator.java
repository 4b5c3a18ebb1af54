package ranges;

import java.util.NoSuchElementException;

import xc.o_2;

/**
 * An iterator over a progression of values of type [Int].
 * @property step the number by which the value is incremented on each step.
 *
 */
public final class IntProgressionIterator extends o_2 {

    public final int end;
    public final int step;
    public boolean hasRemaining;
    public int next;

    /**
     * Creates IntProgressionIterator for int range.
     * @param first the first value of the progression.
     * @param last the last value of the progression.
     * @param step the step in which range is iterated.
     */
    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        // The progression is empty when first lies past last in the step's direction, e.g. 5, 1
        // with step 1.
        this.hasRemaining = step > 0 ? first <= last : first >= last;
        // When empty, next is parked on last, so a() fails the end check below and throws.
        this.next = this.hasRemaining ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public int a() {
        int value = this.next;
        // last must be reachable from first in whole steps.
        if (value == this.end) {
            if (!this.hasRemaining) throw new NoSuchElementException();
            this.hasRemaining = false;
        } else {
            this.next += step;
        }

        return value;
    }
}
