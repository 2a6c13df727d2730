/*
 * Extracts typed text tokens from a tree of document nodes, walking the children depth first and
 * merging each node's tokens into one set. Each node adds at most one token of its own, chosen by
 * the ordinal of its type.
 */
package app.ui;

import app.caption.PlaybackCaption;
import app.document.CollectionState;
import app.document.ElementBase;
import app.document.LayoutNode;
import app.document.SelectionState;
import app.document.TextFieldSelectionHandles;
import app.request.FeatureRequestSource;
import app.work2.CollectionUtils;

import java.util.HashSet;
import java.util.List;

public final class Token {
    /**
     * Always TRUE through the int constructor; only the second constructor takes it from the
     * caller, so it may be null there.
     */
    public final Boolean enabled;
    public final int type;
    public final String value;

    public Token(final int type, final String value) {
        this.type = type;
        this.value = value;
        this.enabled = Boolean.TRUE;
    }

    /**
     * Fixes type at 1, the same type that collectTokens gives to TextFieldSelectionHandles text.
     */
    public Token(final String v, final Boolean enabled) {
        this.type = 1;
        this.value = v;
        this.enabled = enabled;
    }

    public static HashSet collectTokens(final CollectionUtils property) {
        final List<CollectionState> childNodes;
        // Token overrides neither equals nor hashCode, so this set keeps every token even when
        // type and value repeat.
        final HashSet<Token> set = new HashSet<Token>();
        // Ordinals other than 4, 5 and 8 add no token, but the node's children are still visited
        // below.
        switch (property.getType().ordinal()) {
            case 8: {
                final FeatureRequestSource feature = ((LayoutNode)property).requestSource;
                // Adds a type 2 token only when the request source's kind is 1, the case in which
                // it is read as a PlaybackCaption.
                if (feature.kind == 1) {
                    set.add(new Token(2, ((PlaybackCaption)feature).text));
                    break;
                }
                break;
            }
            case 5: {
                final SelectionState label = (SelectionState)property;
                final String text = label.text;
                // Mode ordinal 0 gives type 2, ordinals 1 to 3 give type 3, and any other mode
                // adds nothing.
                switch (label.mode.ordinal()) {
                    default: {
                        break;
                    }
                    case 1:
                    case 2:
                    case 3: {
                        set.add(new Token(3, text));
                        break;
                    }
                    case 0: {
                        set.add(new Token(2, text));
                        break;
                    }
                }
                break;
            }
            case 4: {
                set.add(new Token(1, ((TextFieldSelectionHandles)property).text));
                break;
            }
        }
        // Only ElementBase nodes have their children scanned; each child's node goes through the
        // same rules, and its set is merged into this one.
        if (property instanceof ElementBase) {
            childNodes = (List<CollectionState>) ((ElementBase)property).getChildren();
            for (final CollectionState collectionState : childNodes) {
                set.addAll(collectTokens(collectionState.node));
            }
        }
        return set;
    }
}
