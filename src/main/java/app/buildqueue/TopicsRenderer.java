/*
 * Stores one call to one of three composables, and the constructor used fixes the kind. The
 * String/QueueEventSink constructor sets 0 and calls renderBuildQueueButton. The
 * ForYouBulkFollowTopicsHandler constructor sets 1 and calls ForYouTopicsSelectionSection. The
 * List/Function1 constructor sets 2 and calls PodcastSeasonTabsRender. The items and handler
 * fields are typed Object and cast back per kind in invoke. Kinds 0 and 2 pass the stored changed
 * mask unchanged and return the callee's result. Kind 1 sets bit 0, runs the mask through
 * updateChangedFlags and returns Unit.
 */
package app.buildqueue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.foryou2.ForYouBulkFollowTopicsHandler;
import app.lambdas.ForYouTopicsSelectionSectionKt;
import app.podcast.detail.PodcastDetailComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class TopicsRenderer implements Function2 {

    public final int kind;

    /**
     * Holds a String label for kind 0 and a List for kinds 1 and 2; the handler field follows the
     * same per-kind typing.
     */
    public final Object items;

    /**
     * Passed as the callee's int argument in every kind. Each constructor takes it in a different
     * position, so the argument order differs between them.
     */
    public final int index;

    public final boolean flag;

    public final Object handler;

    public final Modifier modifier;

    public final int changed;

    public final int defaultFlags;

    public TopicsRenderer(String items, int index, boolean flag, QueueEventSink handler, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 0;
        this.items = items;
        this.index = index;
        this.flag = flag;
        this.handler = handler;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public TopicsRenderer(List items, int index, Function1 handler, Modifier modifier, boolean flag, int changed, int defaultFlags) {
        this.kind = 2;
        this.items = items;
        this.index = index;
        this.handler = handler;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public TopicsRenderer(List items, ForYouBulkFollowTopicsHandler handler, boolean flag, Modifier modifier, int index, int changed, int defaultFlags) {
        this.kind = 1;
        this.items = items;
        this.handler = handler;
        this.flag = flag;
        this.modifier = modifier;
        this.index = index;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {

        int kind = this.kind;

        switch (kind) {

            case 0: {

                String label = (String) this.items;
                QueueEventSink handler = (QueueEventSink) this.handler;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();

                return BuildQueueScreenKt.renderBuildQueueButton(label, this.index, this.flag, handler, this.modifier, composer, this.changed, this.defaultFlags);
            }

            case 1: {

                List items = (List) this.items;
                ForYouBulkFollowTopicsHandler handler = (ForYouBulkFollowTopicsHandler) this.handler;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ForYouTopicsSelectionSectionKt.ForYouTopicsSelectionSection(items, handler, this.flag, this.modifier, this.index, composer, updateChangedFlags, this.defaultFlags);

                return Unit.INSTANCE;
            }

            // Reached for kind 2, which only the List/Function1 constructor sets.
            default: {

                List items = (List) this.items;
                Function1 handler = (Function1) this.handler;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();

                return PodcastDetailComponents.PodcastSeasonTabsRender(items, this.index, handler, this.modifier, this.flag, composer, this.changed, this.defaultFlags);
            }
        }
    }
}
