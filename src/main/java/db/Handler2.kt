/*
 * Abstract suspending handler that turns text into a result or null.
 */
package db

public abstract class Handler2<T : Any> {
    public abstract suspend fun handle(text: String): T?
}
