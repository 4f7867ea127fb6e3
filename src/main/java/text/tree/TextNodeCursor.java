/*
 * Tracks a position in one row of TextNode siblings, keeping first and last ends that it adjusts
 * when nodes are added or removed through it. Moves follow the nodes' own prev and next links, and
 * edits go through TextNode methods. Copies and forks share the nodes but hold their own first and
 * last, so edits through one cursor do not update another's ends.
 */
package text.tree;

public class TextNodeCursor {
    
    public TextNode current;
    public TextNode first;
    public TextNode last;
    public boolean isInvalid() {
        return current == null || first == null || last == null;
    }

    /**
     * Needs a non-null last; links node after it and makes node the new last.
     */
    public void append(TextNode node) {
        this.last.append(node);
        this.last = node;
        return;
    }

    public TextNodeCursor(TextNodeCursor other, TextNode cur) {
        this.first = other.first;
        this.last = other.last;
        this.current = cur;
    }

    public TextNodeCursor copy() {
        return new TextNodeCursor(this, this.current);
    }

    /**
     * first is the given node, not necessarily the row's true start; last is found by walking next
     * links.
     */
    public TextNodeCursor(TextNode node) {
        this.first = node;
        this.current = node;
        this.last = node;
        while(this.last.getNext() != null) {
            this.last = this.last.getNext();
        }
    }

    /**
     * Returns null when current has no next; otherwise a cursor one step ahead that shares first
     * and last.
     */
    public TextNodeCursor fork() {
        if(isAtEnd())
            return null;
        return new TextNodeCursor(this, this.current.getNext());
    }

    public boolean isAtEnd() {
        return this.current.getNext() == null;
    }

    public TextNode getCurrent() {
        return current;
    }

    /**
     * current stays put; last changes only when current was last.
     */
    public void insertAfterCurrent(TextNode child) {
        if(this.current == this.last) {
            append(child);
        } else {
            current.insertAfter(child);
        }
        return;
    }
    public boolean moveNext() {
        if(this.current.getNext() == null) {
            return false;
        }
        this.current = this.current.getNext();
        return true;
    }
    public TextNode peekNext() {
        return this.current.getNext();
    }


    public boolean movePrevious() {
        if(this.current.getPrevious() == null) {
            return false;
        }
        this.current = getCurrent().getPrevious();
        return true;
    }
    public TextNode peekPrevious() {
        return this.current.getPrevious();
    }

    /**
     * When current is last, current moves back to the previous node; otherwise it moves to the
     * next node, and first follows if needed. Removing the only node leaves current and last null,
     * so isInvalid() returns true.
     */
    public TextNode removeCurrent() {
        TextNode nodeToBeRemoved = current;
        TextNode next = null;
        if(this.current == this.last) {
            next = this.last.getPrevious();
            this.last = next;
        } else {
            next = this.current.getNext();
            if(this.current == first)
                first = next;
        }
        this.current.removeNode();
        this.current = next;
        return nodeToBeRemoved;
    }
    /**
     * Removes the node after current, and moves last to current if the removed node was last.
     */
    public void enterChild() {
        if(this.last == this.current.getNext())
            this.last = this.current;
        this.current.removeNext();
    }
    /**
     * Removes the node before current, and moves first to current if that node was first; at the
     * row start nothing changes.
     */
    public void detachCurrent() {
        if(this.first == this.current.getPrevious())
            this.first = this.current;
        this.current.detachPrevious();
    }

    public void reset() {
        this.current = first;
    }
    public boolean isAtStart() {
        return this.current == this.first;
    }


    /**
     * Lists names from first onward, each followed by a comma: a row of a and b gives {a,b,}.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        TextNode start = this.first;
        while(start != null) {
            str.append(start.toString());
            str.append(",");
            start = start.getNext();
        }
        return "{" + str.toString() + "}";
    }
}
