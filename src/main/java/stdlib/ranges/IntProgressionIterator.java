/*
 * Iterates an arithmetic int sequence from first toward last by step, ending after last itself has
 * been returned.
 */
package stdlib.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/** An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    /**
     * Stays true until finalElement has been returned, or starts false when the sequence is empty.
     */
    private boolean hasNext;
    private int next;
    private final int step;

    private final int finalElement;

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching finalElement ends iteration by clearing hasNext instead of adding step. last
        // must equal first plus a whole number of steps, or next never equals it; for example,
        // first 1, last 7, step 3 yields 1, 4, 7.
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next += this.step;
        }

        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    public IntProgressionIterator(
            int first,
            int last,
            int step) {
        super();
        this.step = step;
        this.finalElement = last;
        boolean hasElements;
        if (this.step > 0) {
            hasElements = first <= last;
        } else {
            hasElements = first >= last;
        }

        this.hasNext = hasElements;
        // When the sequence is empty, next is set to last, so the first nextInt sees finalElement
        // with hasNext false and throws NoSuchElementException.
        this.next = this.hasNext ? first : this.finalElement;
    }
}
