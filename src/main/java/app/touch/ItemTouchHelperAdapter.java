package app.touch;

/**
 * An adapter whose rows ItemTouchCallback reorders by dragging.
 */
public interface ItemTouchHelperAdapter {
}
