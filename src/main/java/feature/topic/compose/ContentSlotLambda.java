/*
 * Wraps one of two list-item composables as a Function3 whose receiver, Composer and change flags
 * come from the caller while everything else is captured at construction. Kind 0, from the first
 * constructor, renders a topic tag collection header from a CollectionTeaser and paged items; any
 * other kind renders paywall product cards from an editor state and a selection callback. The
 * float and int fields serve both uses but reach each callee in a different argument order.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;

import app.collection.teaser.CollectionTeaser;

import hl.n_2;

import app.paywall.lambdas.PaywallEditorState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import showcase.ui.PaywallEditorDebugContentKt;

public final class ContentSlotLambda implements Function3 {
    public final float spacing;
    public final int position;
    public final Object primary;
    public final Object extra;
    public final int kind;

    public ContentSlotLambda(CollectionTeaser teaser, wu.a_2 items, float topInset, int tagLabelRes) {
        this.kind = 0;
        this.primary = teaser;
        this.extra = items;
        this.spacing = topInset;
        this.position = tagLabelRes;
    }

    @Override
    public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
        // Only kind 0 is matched by name; the second constructor sets kind 1, which reaches the
        // default branch.
        switch (this.kind) {
            case 0:
                CollectionTeaser collectionTeaser = (CollectionTeaser) this.primary;
                wu.a_2 pagedItems = (wu.a_2) this.extra;
                n_2 itemScope = (n_2) receiverArg;
                Composer composer = (Composer) composerArg;
                int currentTracker = ((Integer) changedArg).intValue();
                return TopicContentKt.invokeTopicTagCollectionHeader(collectionTeaser, pagedItems, this.spacing, this.position, itemScope, composer, currentTracker);
            default:
                PaywallEditorState paywallEditorState = (PaywallEditorState) this.primary;
                Function1 function1 = (Function1) this.extra;
                n_2 itemScope2 = (n_2) receiverArg;
                Composer composer2 = (Composer) composerArg;
                int currentTracker2 = ((Integer) changedArg).intValue();
                // The int comes before the float here, the reverse of the kind 0 call, so the two
                // shared fields must not be swapped when editing either branch.
                return PaywallEditorDebugContentKt.productCardsItem(paywallEditorState, this.position, this.spacing, function1, itemScope2, composer2, currentTracker2);
        }
    }

    public ContentSlotLambda(PaywallEditorState state, int selectedId, float spacingMedium, Function1 onSelect) {
        this.kind = 1;
        this.primary = state;
        this.position = selectedId;
        this.spacing = spacingMedium;
        this.extra = onSelect;
    }
}
