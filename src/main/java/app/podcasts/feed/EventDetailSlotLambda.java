/*
 * Keeps a modifier, a float size and one payload object, and when invoked passes them with the
 * Composer to one of four composables chosen by kind. The payload's type follows kind: a Function3
 * slot for the skeleton rail (0), an UpdateRequest for the version update content (1), a TextScale
 * for the divider item (2), or a Function2 slot for the event detail position (any other value).
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.insider.event.EventDetailHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.article.qna.DividerBodyItemKt;

import typography.TextScale;

import androidx.compose.ui.Modifier;

import updateprompt.UpdateRequest;

import app.version.compose.VersionUpdateComposables;

public final class EventDetailSlotLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    /**
     * The only field whose type depends on kind; each branch casts it to the type it needs.
     */
    public final Object payload;
    public final float size;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Fixes kind 1, the version update content. It takes the payload first, unlike the general
     * constructor below.
     */
    public EventDetailSlotLambda(
        final UpdateRequest updateRequest,
        final float size,
        final Modifier modifier,
        final int changed,
        final int defaults
    ) {
        this.kind = 1;
        this.payload = updateRequest;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Function3 slotContent = (Function3)this.payload;
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                return PodcastsFeedSkeletonKt.renderSkeletonRail(this.modifier, this.size, slotContent, composer, this.changed, this.defaults);
            }
            case 1: {
                final UpdateRequest updateRequest = (UpdateRequest)this.payload;
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                return VersionUpdateComposables.composeVersionUpdateContent(updateRequest, this.size, this.modifier, composer, this.changed, this.defaults);
            }
            case 2: {
                final TextScale textScale = (TextScale)this.payload;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Sets bit 0 as a forced recomposition before updating. For example, a stored
                // changed of 4 becomes 5.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DividerBodyItemKt.DividerBodyItem_uFdPcIQ(this.modifier, this.size, textScale, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            // Covers kind 3 and any value above it, so the payload must then be a Function2.
            default: {
                final Function2 slotContent = (Function2)this.payload;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventDetailHost.EventDetailPositionTwo_uFdPcIQ(this.modifier, this.size, slotContent, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor. The caller picks kind and must supply a payload of the matching type.
     */
    public EventDetailSlotLambda(
        final Modifier modifier,
        final float size,
        final Object payload,
        final int changed,
        final int defaults,
        final int kind
    ) {
        this.kind = kind;
        this.modifier = modifier;
        this.size = size;
        this.payload = payload;
        this.changed = changed;
        this.defaults = defaults;
    }
}
