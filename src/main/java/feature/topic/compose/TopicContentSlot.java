/*
 * Captures every argument for one tagged collection item and, when invoked with a Composer,
 * forwards them unchanged to TopicContentKt.invokeTaggedItemContent. All fields are final and set
 * once in the constructor, so each invocation renders the same item with the same index, sets,
 * title, count and callbacks; only the Composer differs between calls.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;

import collection.teaser.CollectionListItem;
import app.collection.teaser.CollectionTeaser;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopicContentSlot implements Function2 {
    public final float spacing;
    public final Set expandedIds;
    public final Set selectedIds;
    public final String title;
    public final int count;
    public final Function3 header;
    public final Function1 onItemClick;
    public final Function2 footer;
    public final rm.t navigator;
    public final boolean enabled;
    public final boolean visible;
    /**
     * changed, changed1 and changed2 are passed on as the three trailing flag arguments of
     * invokeTaggedItemContent, in this order, in place of the flags handed to invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int index;
    public final CollectionListItem item;
    public final CollectionTeaser state;
    public final wu.a_2 viewModel;

    public TopicContentSlot(int index, CollectionListItem item, float spacing, CollectionTeaser state, Set expandedIds, Set selectedIds, String title, int count, Function3 header, Function1 onItemClick, Function2 footer, wu.a_2 viewModel, rm.t navigator, boolean enabled, boolean visible, int changed, int changed1, int changed2) {
        this.index = index;
        this.item = item;
        this.spacing = spacing;
        this.state = state;
        this.expandedIds = expandedIds;
        this.selectedIds = selectedIds;
        this.title = title;
        this.count = count;
        this.header = header;
        this.onItemClick = onItemClick;
        this.footer = footer;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.enabled = enabled;
        this.visible = visible;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Just before this call the second argument is cast to Integer, which throws on null or on
        // any other type, and its value is then thrown away.
        return TopicContentKt.invokeTaggedItemContent(this.index, this.item, this.spacing, this.state, this.expandedIds, this.selectedIds, this.title, this.count, this.header, this.onItemClick, this.footer, this.viewModel, this.navigator, this.enabled, this.visible, composer, this.changed, this.changed1, this.changed2);
    }
}
