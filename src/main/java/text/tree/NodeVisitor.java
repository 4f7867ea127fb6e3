/*
 * Visitors receive a provider from which they can create TextNodeCursor instances on demand.
 */
package text.tree;

public interface NodeVisitor {
    interface CursorProvider {
        TextNodeCursor createCursor();;
    }
    void visit(CursorProvider cursorProvider);
}
