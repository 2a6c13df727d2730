/*
 * Renders one page of a lazy row of show cards. For each item index it takes a list of
 * ShowCardUiModel from items and lays the cards out as a Column of width itemWidth, with spacing
 * between them. The four-argument invoke unboxes the lazy-list arguments and calls the typed
 * invoke. That method first folds the item scope and the index into the dirty flags. It then
 * either skips or builds the Column node and composes one AllShowCard per model. A card gets a
 * click handler built from onItemClick only when its slug passes the check, and each card gets a
 * test tag built from colors.cardPrefix.
 */
package app.ui.section;

import actions.CardActionAdapter;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.google.android.gms.internal.measurement.a4_2;

import app.ui.helpers.ViewHelpers;

import app.feed.ui.n_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import node.ComposeNodeSetters;
import node.NodeFactory;

import semantics.SemanticsModifiers;

import ui.compose.card.AllShowCardKt;

import ui.model.ShowCardUiModel;

public final class ListItemsContent implements Function4 {

    /**
     * Each element is itself a List of ShowCardUiModel, and the index given to invoke must be
     * within range.
     */
    public final List items;

    public final float itemWidth;

    public final float spacing;

    public final Function1 onItemClick;

    public final ShowListSectionTestTags colors;

    public ListItemsContent(List items, float itemWidth, float spacing, Function1 onItemClick, ShowListSectionTestTags colors) {
        this.items = items;
        this.itemWidth = itemWidth;
        this.spacing = spacing;
        this.onItemClick = onItemClick;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        this.invoke((n_2) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key = 802480018, startOffset = 8824, endOffset = 8862)
    public final void invoke(n_2 itemScope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 6 describe itemScope. When the caller leaves them at 0, the composer is asked: it
        // sets 4 if the scope changed and 2 if not.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        // Bits 48 do the same for index: 32 if it changed and 16 if not.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }

        // The mask 147 covers bit 0, the unchanged bits 2 and 16, and bit 128. The body is skipped
        // only when the masked value is 146. For example, with changed 0, an unchanged scope gives
        // 2 and a changed index adds 32. Then dirty & 147 is 34, and the Column is rebuilt.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }

            List column = (List) this.items.get(index);
            composer.startReplaceGroup(-698390690);
            float width = itemWidth;
            Modifier.Companion companion = Modifier.Companion;
            Modifier sizedModifier = SizeKt.width_3ABfNKs(companion, width);
            // The semantics block is stored on first composition and read back afterwards. The
            // same ColumnSemantics instance therefore reaches semantics on every pass.
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == Composer.Companion_2.getEmpty()) {
                semanticsBlock = ColumnSemantics.INSTANCE;
                composer.updateRememberedValue(semanticsBlock);
            }

            Modifier columnModifier = SemanticsModifiers.semantics(sizedModifier, false, (Function1) semanticsBlock);
            // spacedBy puts the gap only between cards, so a column with one card has no gap.
            pn.b1_2 measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(spacing), rm.b_2.m, composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = a4_2.H(composer, columnModifier);
            NodeFactory factory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(nodeComposer, materializeModifier, ComposeNodeSetters.setModifier);
            composer.startReplaceGroup(-503668169);
            for (ShowCardUiModel card : (List<ShowCardUiModel>) column) {
                // Keying the group by card.id lets the composer keep each card's state when cards
                // move within the column.
                composer.startMovableGroup(-1197420520, card.id);
                String slug = card.slug;
                String cardTag = null;
                Function0 onClick;
                // Each branch opens a replace group with its own key, so switching a card between
                // clickable and not clickable replaces that part of the composition.
                if (slug != null && !StringsKt.R(slug)) {
                    composer.startReplaceGroup(1534861932);
                    Function1 onItemClick = this.onItemClick;
                    boolean clickChanged = composer.changed(onItemClick) | composer.changed(card);
                    Object remembered = composer.rememberedValue();
                    // The CardActionAdapter is rebuilt when onItemClick or the card has changed,
                    // or when nothing is stored yet. Otherwise the stored handler is reused across
                    // passes.
                    if (clickChanged || remembered == Composer.Companion_2.getEmpty()) {
                        remembered = new CardActionAdapter(10, onItemClick, card);
                        composer.updateRememberedValue(remembered);
                    }
                    onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1534850492);
                    composer.endReplaceGroup();
                    onClick = null;
                }

                // The card tag is the section prefix joined with the show id, or empty without a prefix
                String prefix = colors.cardPrefix;
                // cardPrefix must not be null, and an empty prefix counts as absent. For example,
                // a prefix of "shows" gives ViewHelpers.join("shows", card.id), while "" leads to
                // the tag "".
                if (prefix.length() <= 0) {
                    prefix = null;
                }
                if (prefix != null) {
                    cardTag = ViewHelpers.join(prefix, card.id);
                }
                if (cardTag == null) {
                    cardTag = "";
                }

                // Each card fills the Column width, so itemWidth sets the width of every card.
                AllShowCardKt.AllShowCard(card, onClick, SizeKt.fillMaxWidth(companion, 1.0F), cardTag, composer, 384, 0);
                composer.endMovableGroup();
            }

            // Closes the card loop group, then the Column node, then the outer replace group, in
            // the reverse order of opening.
            composer.endReplaceGroup();
            composer.endNode();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            composer.skipToGroupEnd();
        }
    }
}
