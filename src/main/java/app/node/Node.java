package app.node;

/**
 * A node that a Comparer swaps.
 */
public interface Node {
}
