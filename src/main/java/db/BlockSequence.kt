package db

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

public class BlockSequence<T>(val block: suspend SequenceBuilderIterator<T>.() -> Unit) : Sequence<T> {
    /**
     * Each call creates a new coroutine from block that has not yet started, so every iterator
     * runs block from its beginning.
     */
    override fun iterator(): Iterator<T> {
        val iterator = SequenceBuilderIterator<T>()
        // The iterator is both the receiver of the block and the completion of its coroutine
        iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
        return iterator
    }
}
