package app.element;

/**
 * An element that a Comparer compares.
 */
public interface Element {
}
