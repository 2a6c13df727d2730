/*
 * Finds the semantics node that a layout node carries, and collects semantics nodes whose bounds
 * are not hidden by others into an int-keyed map of entries with their visible integer rectangles.
 * getAllUncoveredSemanticsNodesToIntObjectMap seeds a remaining-space region with the root's
 * bounds and hands it to addVisibleSemanticsNodes. That function walks the tree from the last
 * child to the first, clips each node to the region and records it, then removes the node's bounds
 * from the region when hasFocusableChild holds. The region is shared and shrinks during the walk,
 * so visit order decides which overlapping node keeps the space. The root is stored under key -1.
 */
package semantics

import android.os.Trace
import androidx.compose.runtime.collection.MutableVector
import app.density.IntRect
import app.density.roundToIntRect
import app.density.toSize
import app.wrappers.TaggedHolder
import collection.IntObjectMap
import collection.MutableIntObjectMap
import collection.emptyIntObjectMap
import geometry.Offset
import geometry.Rect
import layout.CoordinateMapper
import modifier.ModifierNode
import node.DelegatingNode
import node.LayoutNode
import node.ModifierLayoutNode
import node.NodeChainUtils
import node.SemanticsModifierNode

/**
 * Fallback 10-by-10 rectangle at the origin, used by addNodeWithParentBounds when a node's parent
 * is missing or not placed.
 */
@JvmField
val DefaultRect = Rect(0.0f, 0.0f, 10.0f, 10.0f)

/**
 * Wraps this layout node's first semantics modifier node together with its configuration. The
 * layout node must hold such a node: if the search finds none, the !! on outerSemanticsNode throws
 * a NullPointerException. A missing semanticsConfiguration is replaced by a new, empty
 * SemanticsConfiguration.
 */
internal fun LayoutNode.getSemanticsNodeWrapper(
    mergingEnabled: Boolean
): SemanticsWrapper {
    // Find the first semantics node (kind bit 8) in the node chain, looking through delegates.
    val nodeChain = nodes
    var outerSemanticsNode: SemanticsModifierNode? = null
    // The chain-wide aggregate mask lets the search skip the whole walk when no node in the chain
    // carries the bit.
    if ((nodeChain.head.aggregateChildKindSet and 8) != 0) {
        var node: ModifierNode? = nodeChain.head
        search@ while (node != null) {
            if ((node.kindSet and 8) != 0) {
                // Each matching node is searched depth first through its delegates until a
                // SemanticsModifierNode turns up, which ends both loops.
                var candidate: ModifierNode? = node
                var stack: MutableVector<ModifierNode>? = null
                while (candidate != null) {
                    if (candidate is SemanticsModifierNode) {
                        outerSemanticsNode = candidate
                        break@search
                    }
                    if ((candidate.kindSet and 8) != 0 && candidate is DelegatingNode) {
                        var delegate: ModifierNode? = candidate.delegate
                        // count records how many delegates at this level match. With exactly one
                        // match, the search moves straight into it without allocating the stack.
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 8) != 0) {
                                count++
                                if (count == 1) {
                                    candidate = delegate
                                } else {
                                    // A second match pushes the pending candidate and each later
                                    // match onto a stack that is created only when needed, so
                                    // sibling delegates are not lost.
                                    if (stack == null) {
                                        stack = MutableVector<ModifierNode>(16)
                                    }
                                    if (candidate != null) {
                                        stack.add(candidate)
                                        candidate = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // A single match continues with that delegate. Zero or several matches
                        // fall through, and the next candidate is taken from the stack.
                        if (count == 1) {
                            continue
                        }
                    }
                    candidate = NodeChainUtils.pop(stack)
                }
            }
            // The outer walk stops once no later node in the chain carries the bit.
            if ((node.aggregateChildKindSet and 8) == 0) {
                break
            }
            node = node.child
        }
    }
    val unmergedNode = outerSemanticsNode!!.node

    val unmergedConfig = semanticsConfiguration ?: SemanticsConfiguration()

    return SemanticsWrapper(
        unmergedNode = unmergedNode,
        mergingEnabled = mergingEnabled,
        layoutNode = this,
        unmergedConfig = unmergedConfig,
    )
}

/**
 * Returns an empty map when the root layout node is not placed or not attached. The Trace section
 * is closed in finally, so the early return also ends it.
 */
internal fun SemanticsOwner.getAllUncoveredSemanticsNodesToIntObjectMap(selector: (SemanticsWrapper) -> Boolean): IntObjectMap<SemanticsNodeEntry> {
    Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
    try {
        val root: SemanticsWrapper = rootSemanticsNode()
        if (!root.layoutNode.isPlaced || !root.layoutNode.isAttached) {
            return emptyIntObjectMap()
        }
        // The root's rounded unmerged bounds become the starting remaining space, which shrinks as
        // nodes claim area. A fresh holder serves as the scratch region.
        val unaccountedBounds = root.unmergedBoundsInRoot()
        val nodes = MutableIntObjectMap<SemanticsNodeEntry>(48)
        val unaccountedSpace = TaggedHolder(21)
        unaccountedSpace.bounds = unaccountedBounds.roundToIntRect()
        addVisibleSemanticsNodes(
            selector,
            TaggedHolder(21),
            unaccountedSpace,
            nodes,
            root,
            root,
        )
        return nodes
    } finally {
        Trace.endSection()
    }
}

/**
 * Records currentNode clipped to the remaining space and recurses into its children the same way,
 * without the container check of addVisibleSemanticsNodes. tempRegion is scratch space that
 * recursive calls overwrite. unaccountedSpace holds the region that shrinks as nodes claim area.
 */
internal fun addUncoveredSemanticsNodes(
    selector: (SemanticsWrapper) -> Boolean,
    tempRegion: TaggedHolder,
    unaccountedSpace: TaggedHolder,
    nodes: MutableIntObjectMap<SemanticsNodeEntry>,
    rootNode: SemanticsWrapper,
    currentNode: SemanticsWrapper,
) {
    val unaccountedRegion = unaccountedSpace.value as android.graphics.Region
    val region = tempRegion.value as android.graphics.Region
    // A node that is unplaced or detached, or that is reached after all space is used up, is
    // recorded with its parent's bounds only if it is displayed. Its children are not visited.
    if (!currentNode.layoutNode.isPlaced || !currentNode.layoutNode.isAttached || unaccountedRegion.isEmpty) {
        if (currentNode.isDisplayed()) {
            addNodeWithParentBounds(nodes, rootNode, currentNode)
        }
        return
    }

    val adjustedBounds = currentNode.adjustedBoundsInRoot()
    val nodeBounds = if (!adjustedBounds.isEmpty) {
        adjustedBounds
    } else {
        // Empty bounds: use the semantics node's bounding box, or the layout's bounds in its root.
        val nodeRef = currentNode.nodeRef()
        if (nodeRef == null) {
            val nodeContext = currentNode.layoutNode.nodes.outerWrapper as ModifierLayoutNode
            CoordinateMapper.findRoot(nodeContext).localBoundingBoxOf(nodeContext, false)
        } else {
            NodeChainUtils.boundingBoxOf(
                nodeRef.node,
                currentNode.config.getOrNull(SemanticsKey2.Interactive) != null,
                false
            )
        }
    }
    val bounds = nodeBounds.roundToIntRect()
    // tempRegion now holds the node's rounded rectangle, which the intersection below overwrites.
    tempRegion.bounds = bounds

    // Clip the node's bounds to the space not yet covered by other nodes.
    val visible = region.op(unaccountedRegion, android.graphics.Region.Op.INTERSECT)
    // Region.op with INTERSECT leaves the overlap in region and returns false when the overlap is
    // empty; the node and its subtree are then skipped. Example: node 0,0,100,50 against remaining
    // space 0,20,200,200 leaves 0,20,100,50, and that rectangle is stored.
    if (!visible) {
        return
    }
    // The root is keyed as -1 rather than by its own id, here and in the other functions that add
    // entries.
    val id = if (currentNode.id == rootNode.id) {
        -1
    } else {
        currentNode.id
    }
    val regionBounds = region.bounds
    nodes[id] = SemanticsNodeEntry(
        currentNode,
        IntRect(regionBounds.left, regionBounds.top, regionBounds.right, regionBounds.bottom),
    )
    val children = currentNode.getChildren(includeFakeNodes = false)

    // Children are visited from last to first, so a later sibling claims shared space before
    // earlier ones. A child for which selector returns true is skipped together with its subtree.
    for (i in children.indices.reversed()) {
        val child = children[i]
        val takeIntoAccount = !selector(child)
        if (takeIntoAccount) {
            addUncoveredSemanticsNodes(
                selector, tempRegion, unaccountedSpace, nodes, rootNode, child
            )
        }
    }

    // Only after its children are done does the node remove its full rounded bounds, not the
    // clipped ones, from the remaining space, so the node never hides its own descendants. The
    // local bounds value is used because the recursion has overwritten region.
    if (!currentNode.hasFocusableChild()) {
        return
    }
    unaccountedRegion.op(
        bounds.left,
        bounds.top,
        bounds.right,
        bounds.bottom,
        android.graphics.Region.Op.DIFFERENCE
    )
}

/**
 * Adds the node with its parent's bounds, or the default bounds if the parent is not placed.
 */
internal fun addNodeWithParentBounds(
    nodes: MutableIntObjectMap<SemanticsNodeEntry>,
    rootNode: SemanticsWrapper,
    currentNode: SemanticsWrapper,
) {
    val currentParent = currentNode.parent()
    // A null parent and an unplaced parent both fall back to DefaultRect through the == true test.
    // These bounds are stored without clipping, and the remaining space is left unchanged.
    val boundsInWindow =
        if (currentParent?.layoutNode?.isPlaced == true) {
            currentParent.unmergedBoundsInRoot()
        } else {
            DefaultRect
        }

    val id =
        if (currentNode.id == rootNode.id) {
            -1
        } else {
            currentNode.id
        }

    nodes[id] =
        SemanticsNodeEntry(
            currentNode,
            boundsInWindow.roundToIntRect(),
        )
}

/**
 * Entry point for the root. Records currentNode clipped to the remaining space, then walks its
 * children from last to first, reusing the caller's regions or a separate space for clipped
 * merging nodes.
 */
internal fun addVisibleSemanticsNodes(
    selector: (SemanticsWrapper) -> Boolean,
    tempRegion: TaggedHolder,
    unaccountedSpace: TaggedHolder,
    nodes: MutableIntObjectMap<SemanticsNodeEntry>,
    rootNode: SemanticsWrapper,
    currentNode: SemanticsWrapper,
) {
    val rootNodeId = rootNode.id
    val unaccountedRegion = unaccountedSpace.value as android.graphics.Region
    val region = tempRegion.value as android.graphics.Region
    val layoutNode = currentNode.layoutNode
    val config = currentNode.config
    val id = currentNode.id

    val skipCoveredCheck = !layoutNode.isPlaced || !layoutNode.isAttached
    val unaccountedSpaceEmpty = unaccountedRegion.isEmpty
    // Work happens only while space remains, except for the root, which is processed even when the
    // region is already empty.
    if (!unaccountedSpaceEmpty || id == rootNodeId) {
        // Placed, attached nodes go on. Unplaced or detached nodes go on only if isDisplayed, and
        // they are still clipped against the shared region.
        if (!skipCoveredCheck || currentNode.isDisplayed()) {
            val bounds = currentNode.adjustedBoundsInRoot().roundToIntRect()
            tempRegion.bounds = bounds

            val idToUse =
                if (currentNode.id == rootNodeId) {
                    -1
                } else {
                    currentNode.id
                }
            // Clip the node's bounds to the space not yet covered by other nodes.
            val visible = region.op(unaccountedRegion, android.graphics.Region.Op.INTERSECT)
            if (visible) {
                val visibleBounds = region.bounds
                nodes[idToUse] = SemanticsNodeEntry(
                    currentNode,
                    IntRect(visibleBounds.left, visibleBounds.top, visibleBounds.right, visibleBounds.bottom),
                )
                val children = currentNode.getChildren(includeFakeNodes = false)
                var coveredChecked = false
                // For a node that merges its descendants, the loop climbs through parents to the
                // nearest traversal group or container.
                if (config.isMergingSemanticsOfDescendants) {
                    // Closest ancestor that is a traversal group or a container.
                    var container = currentNode.parent()
                    while (container != null) {
                        val containerProps = container.config.props
                        if (containerProps.contains(SemanticsKeys.IsTraversalGroup) ||
                            containerProps.contains(SemanticsKeys.IsContainer)
                        ) {
                            break
                        }
                        container = container.parent()
                    }
                    if (container != null) {
                        val childCoordinator = currentNode.coordinator()?.takeIf { it.isValid }
                        val parentCoordinator = container.coordinator()?.takeIf { it.isValid }
                        // Both coordinators must exist and be valid; otherwise coveredChecked
                        // stays false.
                        if (childCoordinator != null && parentCoordinator != null) {
                            // The node is clipped when it does not lie fully inside its container.
                            val childBounds = parentCoordinator.localBoundingBoxOf(childCoordinator, false)
                            // True when the node's box in container coordinates differs from its
                            // overlap with the container's measured rectangle. Example: for a
                            // container of 100 by 100 and a node box of 80,0,120,40, the overlap
                            // is 80,0,100,40, so the result is true.
                            coveredChecked = childBounds != childBounds.intersect(
                                Rect(Offset.Zero, parentCoordinator.measuredSize.toSize())
                            )
                        }
                    }
                }

                if (coveredChecked) {
                    // Children of a clipped merging node are measured against the node's own bounds.
                    val containerChildSpace = TaggedHolder(21)
                    val nodeRef = currentNode.nodeRef()
                    val containerChildBounds = if (nodeRef == null) {
                        val nodeContext = currentNode.layoutNode.nodes.outerWrapper as ModifierLayoutNode
                        CoordinateMapper.findRoot(nodeContext).localBoundingBoxOf(nodeContext, false)
                    } else {
                        NodeChainUtils.boundingBoxOf(
                            nodeRef.node,
                            config.getOrNull(SemanticsKey2.Interactive) != null,
                            false
                        )
                    }
                    // The separate space starts from the node's own bounding box, so these
                    // descendants are clipped to it and do not use up the shared remaining space.
                    containerChildSpace.bounds = containerChildBounds.roundToIntRect()
                    for (i in children.indices.reversed()) {
                        val child = children[i]
                        val takeIntoAccount = !selector(child)
                        if (takeIntoAccount) {
                            addUncoveredSemanticsNodes(
                                selector, TaggedHolder(21), containerChildSpace, nodes, rootNode, child
                            )
                        }
                    }
                } else {
                    // Otherwise children share the caller's regions, in the same last-to-first
                    // order.
                    for (i in children.indices.reversed()) {
                        val child = children[i]
                        val takeIntoAccount = !selector(child)
                        if (takeIntoAccount) {
                            addVisibleSemanticsNodes(
                                selector, tempRegion, unaccountedSpace, nodes, rootNode, child
                            )
                        }
                    }
                }

                // As in addUncoveredSemanticsNodes, the node's full rounded bounds are subtracted
                // after its children, and only when hasFocusableChild is true.
                if (!currentNode.hasFocusableChild()) {
                    return
                } else {
                  unaccountedRegion.op(
                        bounds.left,
                        bounds.top,
                        bounds.right,
                        bounds.bottom,
                        android.graphics.Region.Op.DIFFERENCE
                    )
                }
            } else {
                // A node with no visible overlap that is displayed keeps its parent's bounds. A
                // root that is not displayed is still stored, with the bounds of the emptied
                // scratch region.
                if (currentNode.isDisplayed()) {
                    addNodeWithParentBounds(nodes, rootNode, currentNode)
                } else if (idToUse == -1) {
                    // The root node is always kept.
                    val regionBounds = region.bounds
                    nodes[idToUse] =
                        SemanticsNodeEntry(
                            currentNode,
                            IntRect(regionBounds.left, regionBounds.top, regionBounds.right, regionBounds.bottom)
                        )
                }
            }
        }
    }
}

/**
 * Reads the value for key from props, cast to T, and gives null when the key is absent.
 */
internal fun <T> SemanticsConfiguration.getOrNull(key: SemanticsPropertyKey<T>): T? {
    val defaultValue: () -> T? = { null }
    @Suppress("UNCHECKED_CAST")
    return props[key] as T? ?: defaultValue()
}

/**
 * True when the node has a coordinator that is not placed in the window, or when its config
 * contains InvisibleToUser or HideFromAccessibility. A node without a coordinator can qualify only
 * through those keys.
 */
internal fun SemanticsWrapper.isPlaceholderNode(): Boolean {
    val coordinator = coordinator()
    val config = config
    val isNotPlacedInWindow =
        coordinator != null && !coordinator.isPlacedInWindow

    return isNotPlacedInWindow ||
            config.props.contains(SemanticsKeys.InvisibleToUser) ||
            config.props.contains(SemanticsKeys.HideFromAccessibility)
}

/**
 * Decides whether a node removes its bounds from the remaining space after its children. It
 * returns false for placeholders, and true when the node merges its descendants or any of its keys
 * is mergeable.
 */
internal fun SemanticsWrapper.hasFocusableChild(): Boolean {
    // Placeholder nodes are skipped.
    if (isPlaceholderNode()) {
        return false
    }

    val config = config
    if (config.isMergingSemanticsOfDescendants) {
        return true
    }
    // The return inside forEach leaves the whole function at the first mergeable key.
    config.props.forEach { key, _ ->
        if (key.isMergeable) return true
    }
    return false
}
