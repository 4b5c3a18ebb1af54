/*
 * A lazy sequence whose first element comes from the seed function and each later element from
 * applying transformer to the previous one. Iteration stops at the first null. Each iterator call
 * starts over and invokes the seed again.
 */
package app.sequences

class TransformingSequence<T>(
    val sequence: () -> T,
    val transformer: (T) -> T
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextState = -2 // -2: initial, -1: next item needed, 0: done, 1: item ready
        private var nextItem: T? = null

        private fun computeNext() {
            // The transformer runs only when the previous element has been consumed, so hasNext
            // calls in a row compute nothing new.
            nextItem = if (nextState == -2) sequence.invoke()
            else transformer.invoke(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) computeNext()
            if (nextState == 0) throw NoSuchElementException()
            // The unchecked cast holds because state 1 is set only for a non-null item.
            val result = nextItem as T
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) computeNext()
            return nextState == 1
        }
    }
}
