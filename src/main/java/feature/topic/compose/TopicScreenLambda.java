/*
 * Re-runs TopicContent_0I0ynfY with the values captured at construction, taking only a fresh
 * Composer from each invocation. Before the call the first two change-flag words are recomputed
 * through RecomposeScopeImplKt.updateChangedFlags, with the lowest bit of the first set, while the
 * third passes through unchanged. The flags given to invoke are unboxed and then ignored, and the
 * result is always Unit.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import topic.ui.TopicUiModel;

public final class TopicScreenLambda implements Function2 {
    public final int index;
    public final TopicUiModel topic;
    public final hl.w0 listState;
    public final rm.t modifier;
    public final boolean enabled;
    public final boolean visible;
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Kept apart from expandedIds: the constructor takes expandedIds first and highlightedIds
     * second, the same order the TopicContent_0I0ynfY call uses.
     */
    public final Set highlightedIds;
    public final wu.a_2 items;
    public final Set expandedIds;
    public final String title;
    public final int count;
    public final Function3 header;
    public final Function1 onItemClick;
    public final Function2 footer;
    public final Function1 onSectionClick;
    public final Function2 sectionItem;
    public final TopicFollowUiState followState;
    public final boolean showHeader;
    public final boolean showFooter;

    public TopicScreenLambda(int index, TopicUiModel topic, wu.a_2 items, Set expandedIds, Set highlightedIds, String title, int count, Function3 header, Function1 onItemClick, Function2 footer, Function1 onSectionClick, Function2 sectionItem, hl.w0 listState, rm.t modifier, boolean enabled, boolean visible, TopicFollowUiState followState, boolean showHeader, boolean showFooter, int changed, int changed1, int changed2) {
        this.index = index;
        this.topic = topic;
        this.items = items;
        this.expandedIds = expandedIds;
        this.highlightedIds = highlightedIds;
        this.title = title;
        this.count = count;
        this.header = header;
        this.onItemClick = onItemClick;
        this.footer = footer;
        this.onSectionClick = onSectionClick;
        this.sectionItem = sectionItem;
        this.listState = listState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.followState = followState;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The unboxing just above throws on a null or non-Integer argument, but its result is
        // unused. Bit 0 is set only on changed, so changed 4 enters updateChangedFlags as 5, while
        // changed1 enters exactly as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        TopicContentKt.TopicContent_0I0ynfY(this.index, this.topic, this.items, this.expandedIds, this.highlightedIds, this.title, this.count, this.header, this.onItemClick, this.footer, this.onSectionClick, this.sectionItem, this.listState, this.modifier, this.enabled, this.visible, this.followState, this.showHeader, this.showFooter, composer, updateChangedFlags, updateChangedFlags2, this.changed2);
        return Unit.INSTANCE;
    }
}
