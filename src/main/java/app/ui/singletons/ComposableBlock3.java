/*
 * Wraps one of two lazy-list item calls as a Function3 that takes the item scope, the Composer and
 * an Integer changed mask. The constructor used fixes kind. invoke casts the stored state and
 * callback back to their types before calling the matching item function.
 */
package app.ui.singletons;

import androidx.compose.runtime.Composer;

import app.collection.teaser.CollectionTeaser;
import app.feature.base.PaywallEditorDebugUiState;
import androidx.compose.foundation.lazy.LazyItemScope;
import feature.topic.compose.TopicContentKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import content.ComposableContent;

public final class ComposableBlock3 implements Function3 {
    public final int kind;
    public final Object state;
    public final int index;
    public final float scale;
    /**
     * Holds a Function1 for kind 0 and a ComposableContent for kind 1; invoke casts it to match
     * kind.
     */
    public final Object onChange;

    public ComposableBlock3(PaywallEditorDebugUiState paywallEditorDebugUiState, int i, float f, Function1 function1) {
        this.kind = 0;
        this.state = paywallEditorDebugUiState;
        this.index = i;
        this.scale = f;
        this.onChange = function1;
    }

    /**
     * Takes scale before index, unlike the other constructor; both end up in the same fields.
     */
    public ComposableBlock3(CollectionTeaser collectionTeaser, ComposableContent composableContent, float f, int i) {
        this.kind = 1;
        this.state = collectionTeaser;
        this.onChange = composableContent;
        this.scale = f;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Unboxing the third argument throws NullPointerException on null and
                // ClassCastException if it is not an Integer.
                int i = ((Integer) obj3).intValue();
                return PaywallEditorDebugContentKt.paywallProductCardsItem((PaywallEditorDebugUiState) this.state, this.index, this.scale, (Function1) this.onChange, (LazyItemScope) obj, (Composer) obj2, i);
            default:
                int i2 = ((Integer) obj3).intValue();
                return TopicContentKt.invokeTopicTagHeaderItems((CollectionTeaser) this.state, (ComposableContent) this.onChange, this.scale, this.index, (LazyItemScope) obj, (Composer) obj2, i2);
        }
    }
}
