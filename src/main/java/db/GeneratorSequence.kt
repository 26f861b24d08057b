package db

public class GeneratorSequence<T : Any>(val getInitialValue: () -> T?, val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        // The first advance calls getInitialValue and each later one passes the previous element
        // to getNextValue; a null from either ends the sequence.
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue
        
        fun calcNext() {
            nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }
        
        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            // nextItem is not cleared: getNextValue needs it for the following element
            nextState = -1
            return result
        }
        
        override fun hasNext(): Boolean {
            // Repeated hasNext calls compute the element only once, and next then returns it.
            if (nextState < 0) {
                calcNext()
            }
            return nextState == 1
        }
    }
}
