package ranges;

/**
 * A range of values of type `Int`.
 *
 */
public final class IntRange extends IntProgression {

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    /**
     * Checks if the specified item belongs to this range.
     */
    public boolean contains(int item) {
        // Inclusive at both ends, and false for every item when the range is empty.
        return this.first <= item && item <= this.last;
    }


    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, matching the -1 hash every empty
            // range gets.
            if (this.isEmpty() && ((IntRange)other).isEmpty()) {
                return true;
            }

            return this.first == ((IntRange) other).first && this.last == ((IntRange) other).last;

        }

        return false;
    }

    @Override
    public int hashCode() {
        // e.g. 2..5 hashes to 31*2+5 = 67.
        return this.isEmpty() ? -1 : (31 * this.first + this.last);
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }

    // Builds the empty range 1..0 when the class is loaded.
    static {
        new IntRange(1, 0);
    }
}
