/*
 * Declares element comparison, a node swap taking an int, open and close characters, and a size.
 */
package app.compare;

import app.element.Element;
import app.node.Node;

public interface Comparer {
    int compare(Element a, Element b);
    void swap(Node a, Node b,int x);
    char getCloseChar();
    char getOpenChar();
    int size();
}
