/*
 * Presents a Sequence as an Iterable by returning the source's own iterator.
 */
package db

public class IterableSequence<T>(val source: Sequence<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> {
        return source.iterator()
    }
}
