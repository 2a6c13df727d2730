/*
 * Item content for a lazy itemsIndexed list of topics: for each index it looks up the topic and
 * draws a following-topic row with its slug, display name, a divider flag and a click callback.
 * The four-argument invoke unboxes the index and flags and calls the typed overload, which
 * computes changed flags for the scope and index. The typed overload then either skips the item or
 * draws it inside a replace group. The click callback is remembered in the composer, and a new one
 * is built only when the handler, the topic or the index changes.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.identity.ManageTopicModel;

import callbacks.IndexedItemCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class TopicItemsIndexedLambda implements Function4 {
    public final List topics;
    /**
     * Used only to find the last index for the divider decision, while topics supplies the item at
     * each index.
     */
    public final List items;
    public final Function1 onTopicClick;
    
    public TopicItemsIndexedLambda(final List topics, final List items, final Function1 onTopicClick) {
        this.topics = topics;
        this.items = items;
        this.onTopicClick = onTopicClick;
    }
    
    @Override
    public final Object invoke(final Object object, final Object object2, final Object object3, final Object object4) {
        invoke((LazyItemScope)object, ((Number)object2).intValue(), (Composer)object3, ((Number)object4).intValue());
        return Unit.INSTANCE;
    }
    
    @Composable
    @FunctionKeyMeta(startOffset = 10658, endOffset = 10700, key = 2039820996)
    public final void invoke(final LazyItemScope lazyItemScope, final int n, final Composer composer, final int n2) {
        int n3;
        // Bits 0x6 hold the scope's state; when they are 0 the state is unknown, so the composer
        // is asked and 4 (changed) or 2 (same) is recorded.
        if ((n2 & 0x6) == 0x0) {
            n3 = (composer.changed(lazyItemScope) ? 4 : 2) | n2;
        }
        else {
            n3 = n2;
        }
        // Bits 0x30 do the same for the index, recording 32 when it changed and 16 when it did
        // not.
        if ((n2 & 0x30) == 0x0) {
            n3 |= composer.changed(n) ? 32 : 16;
        }
        // Skipping needs the masked bits to equal 0x92; with n2 = 0 and both inputs unchanged, n3
        // is 2 | 16 = 18, and 18 & 0x93 = 0x12 is not 0x92, so the item is drawn.
        if (composer.shouldExecute((n3 & 0x93) != 0x92, n3 & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, n3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index is used directly, so it must be within the bounds of topics.
            final ManageTopicModel manageTopicModel = (ManageTopicModel)this.topics.get(n);
            composer.startReplaceGroup(880511322);
            final String slug = manageTopicModel.slug;
            final String displayName = manageTopicModel.displayName;
            // The last item gets no divider: with three items, getLastIndex gives 2, so only
            // indices 0 and 1 show one.
            final boolean showDivider = n < CollectionsKt.getLastIndex(this.items);
            final Function1 onTopicClick = this.onTopicClick;
            final boolean invalid = composer.changed(onTopicClick) | composer.changedInstance(manageTopicModel)
                    | ((((n3 & 0x70) ^ 0x30) > 32 && composer.changed(n)) || (n3 & 0x30) == 32);
            Object callback = composer.rememberedValue();
            // The empty marker means nothing was remembered yet, as on the first composition of
            // this item.
            if (invalid || callback == Composer.Companion.getEmpty()) {
                callback = new IndexedItemCallback(onTopicClick, manageTopicModel, n, 4);
                composer.updateRememberedValue(callback);
            }
            FollowingTopicsContentKt.showFollowingTopicRowItemPreview(slug, displayName, showDivider, (Function1)callback, composer);
            // The replace group begun before the callback work must be closed here on every path
            // through the drawing branch.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Reached only when shouldExecute is false, keeping the item's earlier output.
        composer.skipToGroupEnd();
    }
}
