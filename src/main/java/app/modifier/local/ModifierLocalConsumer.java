/*
 * Looks up a modifier-local value by walking up the tree: first the nodes above this one in its
 * own layout node's chain, then the chain of each parent layout node in turn. Only nodes whose
 * kind set has bit 32 are examined. A delegating node is opened up through its delegate list, and
 * a vector serves as a stack when more than one delegate matches. A consumer whose provider
 * reports support is asked for its value; when the walk finds none, the function held in the
 * tagged holder supplies the result.
 */
package app.modifier.local;

import androidx.compose.runtime.collection.MutableVector;

import app.node.DelegatableNode;
import app.node.DelegatingNode;
import app.node.LayoutNode;
import app.node.NodeChainUtils;
import app.node.NodeRef;

import app.util8.PreconditionChecks;

import app.wrappers.TaggedHolder;

import com.google.android.gms.internal.ads.q10_2;

import kotlin.jvm.functions.Function0;

import modifier.ModifierNode;

/**
 * A node that reads modifier-local values by visiting its ancestors.
 */
public interface ModifierLocalConsumer extends DelegatableNode {
    /**
     * Defaults to the shared NullLocalProvider, which reports no support, so a consumer is skipped
     * during the walk unless it overrides this.
     */
    default NullLocalProvider getLocalProvider() {
        return NullLocalProvider.instance;
    }

    default  Object readModifierLocal(TaggedHolder taggedHolder) {
        ModifierNode node = (ModifierNode) this;
        // The two attachment checks both come before any ancestor is visited.
        if (!node.getNode().isAttached()) {
            PreconditionChecks.fail("ModifierLocal accessed from an unattached node");
        }
        if (!node.getNode().isAttached()) {
            PreconditionChecks.failPrecondition("visitAncestors called on an unattached node");
        }
        // The walk starts at this node's parent in the chain, so the node never examines itself.
        ModifierNode aNode = node.getNode().getParent$ui();
        // The owning layout node; the outer loop moves it upward until there is no parent layout
        // node.
        LayoutNode aNode2 = NodeChainUtils.requireLayoutNode(this);
        while (true) {
            if (aNode2 == null) {
                break;
            }
            // A whole layout node's chain is skipped unless the aggregate child kind set read from
            // its nodes has bit 32.
            if ((((ModifierNode) aNode2.nodes.g_2).getAggregateChildKindSet$ui() & 32) != 0) {
                while (true) {
                    if (aNode != null) {
                        if ((aNode.getKindSet$ui() & 32) != 0) {
                            ModifierNode _aNode = aNode;
                            MutableVector<ModifierNode> mutableVector = null;
                            while (_aNode != null) {
                                // A node that is not a consumer may still delegate to consumers,
                                // so its delegate list is scanned for entries whose kind set has
                                // bit 32.
                                if (!(_aNode instanceof ModifierLocalConsumer)) {
                                    ModifierNode delegated = ((_aNode.getKindSet$ui() & 32) != 0) && (_aNode instanceof DelegatingNode) ? ((DelegatingNode) _aNode).delegateHead : null;
                                    int i = 0;
                                    while (delegated != null) {
                                        if ((delegated.getKindSet$ui() & 32) != 0) {
                                            i++;
                                            // The first matching delegate becomes the next node to
                                            // examine directly. From the second match on, that
                                            // pending node and each further match are pushed onto
                                            // the vector instead.
                                            if (i == 1) {
                                                _aNode = delegated;
                                            } else {
                                                // Created only when a second match appears, with
                                                // room for 16 entries, so a single matching delegate
                                                // allocates nothing.
                                                if (mutableVector == null) {
                                                    mutableVector = new MutableVector<>(new ModifierNode[16], 0);
                                                }
                                                if (_aNode != null) {
                                                    mutableVector.add(_aNode);
                                                    _aNode = null;
                                                }
                                                mutableVector.add(delegated);
                                            }
                                        }
                                        delegated = delegated.getChild$ui();
                                    }
                                    // With zero or several matches the next node is popped from
                                    // the vector, which is still null here when nothing was ever
                                    // pushed.
                                    if (i != 1) {
                                        _aNode = NodeChainUtils.popNode(mutableVector);
                                    }
                                } else if (((ModifierLocalConsumer) _aNode).getLocalProvider().isSupported()) {
                                    ((ModifierLocalConsumer) _aNode).getLocalProvider().requireValue();
                                    throw null;
                                } else {
                                    // A consumer whose provider reports no support contributes
                                    // nothing, and the next pending node is popped.
                                    _aNode = NodeChainUtils.popNode(mutableVector);
                                }
                            }
                        }
                        aNode = aNode.getParent$ui();
                    } else {
                        break;
                    }
                }
            }
            // After one chain is done, move to the parent layout node and restart from a node
            // taken from its chain, or from null when it has no chain.
            aNode2 = aNode2.getParentLayoutNode();
            aNode = null;
            if (aNode2 != null) {
                q10_2 nodeChain = aNode2.nodes;
                if (nodeChain != null) {
                    aNode = (NodeRef) nodeChain.f;
                }
            }
        }
        // Reached when no ancestor supplied a value: the holder's value is cast to Function0 and
        // invoked to produce the default.
        return ((Function0) taggedHolder.value).invoke();
    }
}
