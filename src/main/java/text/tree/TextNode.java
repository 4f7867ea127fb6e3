/*
 * Builds a layered grid of text nodes. Each node sits in a row through prev and next, and points
 * to at most one node in the row below through child, and back up through parent. Inserting,
 * adding and appending children relink the matching neighbours in the rows below, so columns stay
 * aligned. Both unlink methods cut sibling links down the whole column beneath a node.
 */
package text.tree;

import android.text.SpannableStringBuilder;

public class TextNode {
    /**
     * Level given by the String constructor; it has the same value as KIND_1.
     */
    public static final int KIND_DEFAULT = 1;
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_9 = 9;
    public static final int KIND_10 = 10;
    public static final int KIND_11 = 11;
    public static final int KIND_12 = 12;
    public String name;
    public CharSequence content;
    public int level;
    public int index;
    public int start;
    public int end;
    /**
     * Removes the previous sibling through removeNode and returns this node; with no previous
     * sibling nothing changes.
     */
    public TextNode detachPrevious() {
        if(this.prev!=null) {
            this.prev.removeNode();
        }
        return this;
    }
    public TextNode append(TextNode childNode) {
        return insertAfter(childNode);
    }

    /**
     * For a node with a parent, this cuts its sibling links and those of its descendants, then
     * clears the parent's child. A node without a parent only loses its parent link and keeps its
     * siblings.
     */
    public void detach() {
        if(this.parent != null) {
            unlink();
            this.parent.child = null;
        }
        parent = null;
    }

    /**
     * Replaces the child. The old child loses its parent link but keeps its row links, and node is
     * taken from any former parent. liftChildren and sinkChildren then join node to the children
     * of the next and previous siblings, level by level downward.
     */
    public void appendChild(TextNode node) {
        if(this.child != null) {
            this.child.parent = null;
        }
        this.child = node;
        if(node.parent != null) {
            node.parent.child = null;
        }
        node.parent = this;
        liftChildren();
        sinkChildren();
    }
    /**
     * Cuts node from its old neighbours and splices it after this node, then repeats the splice
     * one row down with the children. Example: A<->B and A.insertAfter(X) gives A<->X<->B. A null
     * node only drops this node's next link. Returns node.
     */
    public TextNode insertAfter(TextNode node) {
        if(node == null) {
            this.next = null;
        } else {
            if(node.next != null) {
                node.next.prev = null;
            }
            node.next = next;
            if(this.next != null) {
                this.next.prev = node;
            }
            if(node.prev != null) {
                node.prev.next = null;
            }
            node.prev = this;
            this.next = node;
            if(this.child != null) {
                this.child.insertAfter(node.child);
            }
        }
        return node;
    }
    /**
     * Mirror of insertAfter: splices node between the previous sibling and this node, children
     * included.
     */
    public TextNode insertBefore(TextNode node) {
        if(node == null) {
            this.prev = null;
        } else {
            if(node.prev != null) {
                node.prev.next = null;
            }
            node.prev = this.prev;
            if(this.prev != null) {
                this.prev.next = node;
            }
            if(node.next != null) {
                node.next.prev = null;
            }
            node.next = this;
            this.prev = node;
            if(this.child != null) {
                this.child.insertBefore(node.child);
            }
        }
        return node;
    }

    /**
     * Links this node's child to the next sibling's child, or to null when that sibling has none,
     * then repeats one level lower. This repairs only the join with the next column.
     */
    public void liftChildren() {
        TextNode childOfSelf = this.child;
        if(childOfSelf!=null) {
            TextNode next = this.next;
            if(next!=null) {
                if(childOfSelf.next!=null) {
                    childOfSelf.next.prev = null;
                }
                childOfSelf.next = next.child;

                if(next.child!=null) {
                    if(next.child.prev!=null) {
                        next.child.prev.next = null;
                    }
                    next.child.prev = childOfSelf;
                }
                childOfSelf.liftChildren();
            }
        }
    }

    /**
     * Mirror of liftChildren, joining toward the previous sibling's column.
     */
    public void sinkChildren() {
        TextNode childOfSelf = this.child;
        if(childOfSelf!=null) {
            TextNode prev = this.prev;
            if(prev !=null) {
                if(childOfSelf.prev!=null) {
                    childOfSelf.prev.next = null;
                }
                childOfSelf.prev = prev.child;

                if(prev.child!=null) {
                    if(prev.child.next!=null) {
                        prev.child.next.prev = null;
                    }
                    prev.child.next = childOfSelf;
                }
                childOfSelf.sinkChildren();
            }
        }
    }

    /**
     * Adds a new column to the right. Ancestors are copied first, recursively, and this node's
     * copy becomes the child of the parent's copy. Example: for P over C, C.addSibling() puts P'
     * after P, puts C' under P', and sinkChildren links C<->C'. Copies carry no children.
     */
    public TextNode addSibling() {
        TextNode nodeParent = null;
        if(this.parent!=null) {
            nodeParent = this.parent.addSibling();
        }
        TextNode node = new TextNode(this);
        if(nodeParent == null) {
            node.next = this.next;
            if(this.next != null) {
                this.next.prev = node;
            }
            node.prev = this;
            this.next = node;
        } else {
            nodeParent.appendChild(node);
        }
        return node;
    }

    /**
     * Same as addSibling, but the new column goes to the left of this node.
     */
    public TextNode addSiblingBefore() {
        TextNode parentNodeOfSelf = null;
        if(this.parent!=null) {
            parentNodeOfSelf = this.parent.addSiblingBefore();
        }
        TextNode node = new TextNode(this);
        if(parentNodeOfSelf == null) {
            node.prev = this.prev;
            if(this.prev!=null) {
                this.prev.next = node;
            }
            node.next = this;
            this.prev = node;
        } else {
            parentNodeOfSelf.appendChild(node);
        }
        return node;
    }

    /**
     * Replaces any existing child with a new node named type, with level 1 and flags 0.
     */
    public TextNode addChild(String type) {
        TextNode node = new TextNode(type);
        this.appendChild(node);
        return node;
    }

    public TextNode parent;
    public TextNode next;
    public TextNode prev;
    public TextNode child;

    public TextNode(String type) {
        this.name = type;
        this.level = KIND_DEFAULT;
        this.flags = 0;
    }

    /**
     * Unlinks the child chain first, then cuts this node out without joining its neighbours, so
     * each row splits in two at this column.
     */
    public final void unlink() {
        if(this.child!=null) {
            this.child.unlink();
        }

        if(this.prev != null) {
            this.prev.next = null;
        }
        this.prev = null;

        if(this.next!=null) {
            this.next.prev = null;
        }
        this.next = null;
    }
    /**
     * Like unlink, but joins the previous and next siblings to each other, closing the gap in each
     * row.
     */
    public final void unlinkSilently() {
        if(this.child!=null) {
            this.child.unlinkSilently();
        }

        if(this.prev != null) {
            this.prev.next = next;
        }
        if(this.next!=null) {
            this.next.prev = this.prev;
        }
        this.next = null;
        this.prev = null;

    }

    /**
     * A node without a parent is removed with the gap closed; a node with a parent splits its row.
     */
    public void removeNode() {
        if(this.parent==null) {
            this.unlinkSilently();
        } else {
            this.unlink();
        }
    }

    public TextNode removeNext() {
        if(this.next!=null) {
            this.next.removeNode();
        }
        return this;
    }

    public int flags;

    /**
     * Copies data only: name, level, index, flags, and content as a new SpannableStringBuilder.
     * start, end and all links stay unset.
     */
    public TextNode(TextNode other) {
        this.name = other.name;
        this.level = other.level;
        this.index = other.index;
        if(other.content!=null) {
            this.content = new SpannableStringBuilder(other.content);
        }
        this.flags = other.flags;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void attachTo(TextNode node) {
        node.appendChild(this);

    }

    public TextNode getChild() {
        return child;
    }

    public TextNode getSelf() {
        return this;
    }

    public int getIndex() {
        return index;
    }
    public int getLevel() {
        return level;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public String getName() {
        return name;
    }

    public CharSequence getContent() {
        return content;
    }

    public int getFlags() {
        return flags;
    }

    @Override
    public String toString() {
        return name;
    }


    public TextNode getNext() {
        return next;
    }

    public TextNode getParent() {
        return parent;
    }

    public TextNode getPrevious() {
        return prev;
    }
}
