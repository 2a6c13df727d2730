/*
 * Contract for a node linked both as a binary tree, through left, right and parent, and as a list,
 * through next and previous. Each node carries a height, a size setter, a total, a timestamp and
 * an attached Slot.
 */
package app.datastructures;

public interface TreeNode {
    void setHandle(Slot handle);

    void setSize(long size);

    Object getKey();

    TreeNode getLeft();

    TreeNode getRight();

    TreeNode getParent();

    void setParent(TreeNode parent);

    int getHeight();

    void setRight(TreeNode node);

    TreeNode getNext();

    void setNext(TreeNode node);

    TreeNode getPrevious();

    long getTotal();

    void setTotal(long total);

    Slot getHandle();

    void setLeft(TreeNode node);

    long getTimestamp();
}
