/*
 * Callback that LinkedMap.removeEntry calls with a node before unlinking it.
 */
package linkedmap;

public abstract class NodeListener {
    public abstract void onNodeRemoved(Node node);
}
