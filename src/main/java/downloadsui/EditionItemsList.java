/*
 * Draws one row of downloaded editions as the item content of an indexed lazy list. items holds
 * one inner list per row, and the chunk index picks the row. The row is laid out by hand: a
 * measure policy with themed spacing, a full-width padded modifier, and a layout node that is
 * created on first insert and reused afterwards. Each edition gets an equal-weight EditionCard
 * with a remembered click handler that passes the edition to onItemSelected. When a row holds a
 * single card, an empty spacer fills the second slot.
 */
package downloadsui;

import androidx.compose.foundation.layout.b4_2;
import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.layout.l4_2;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.foundation.layout.x3;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import actions.CardActionAdapter;
import app.downloads.model.DownloadedEditionUiModel;
import app.editions3.BrowseEditionsScreenKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.theme.Dimens;
import app.theme.ThemeAccessor;
import com.google.android.gms.internal.measurement.a4_2;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

public final class EditionItemsList implements Function4 {
    public final Function1 onItemSelected;
    public final Function1 onItemAction;
    /**
     * A list of rows: each element must itself be a List of DownloadedEditionUiModel, because
     * invoke casts it that way.
     */
    public final List items;

    public EditionItemsList(List list, Function1 function1, Function1 function12) {
        this.items = list;
        this.onItemSelected = function1;
        this.onItemAction = function12;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxes the index and flag arguments and hands off to the typed overload; the result is
        // always Unit.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.a;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope lazyItemScope, int chunkIndex, Composer composer, int i) {
        int i2;
        // The caller's bits under mask 6 describe the scope. When they are unset, the composer is
        // asked, giving 4 if the scope changed and 2 if it did not.
        if ((i & 6) == 0) {
            i2 = i | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i2 = i;
        }
        // The index works the same way under mask 48, giving 32 if it changed and 16 if it did
        // not.
        if ((i & 48) == 0) {
            i2 |= composer.changed(chunkIndex) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146. That needs the "unchanged" bits
        // for both the scope (2) and the index (16), and the lowest force bit clear; any other
        // pattern recomposes the row.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // Throws if chunkIndex is outside items, and a ClassCastException if that element is
            // not a List.
            List list = (List) this.items.get(chunkIndex);
            Iterable iterable = (Iterable) list;
            composer.startReplaceGroup(1402018248);
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            float horizontalPadding = themeAccessor.getDimen(composer, 0).sizes.horizontalPadding();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The theme's horizontal padding goes into the row modifier, which then fills the full
            // width (fraction 1.0).
            Modifier rowModifier = j4.fillMaxWidth(m3_2.c(modifierCompanion, horizontalPadding, 0.0f, 2), 1.0f);
            x_2 arrangement = x_2.a;
            // The getClass result is thrown away, so this line only fails fast if itemSpacing is
            // null. The spacing actually used comes from the static Dimens.itemSpacing.
            themeAccessor.getDimen(composer, 0).sizes.itemSpacing.getClass();
            MeasurePolicy rowMeasurePolicy = x3.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dimens.itemSpacing), Alignment.verticalAlignment, composer, 0);
            // The key hash, composition locals and materialized modifier are read before the node
            // starts, because each one is written into the node below.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, rowModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // During first insertion a new layout node is created; on later passes the existing
            // node is reused, so it keeps its identity.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // The setters write the measure policy, locals, key hash and modifier into the node.
            // reconcile runs before the modifier is set.
            Updater.set_impl_2(nodeComposer, rowMeasurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.SetModifier);
            composer.startReplaceGroup(864060913);
            Iterator it = iterable.iterator();
            int i3 = 0;
            androidx.compose.foundation.layout.a4_2 rowScope = b4_2.a;
            while (it.hasNext()) {
                Object next = it.next();
                int i4 = i3 + 1;
                // Guards against the position counter wrapping past Integer.MAX_VALUE.
                if (i3 < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                DownloadedEditionUiModel downloadedEditionUiModel = (DownloadedEditionUiModel) next;
                Modifier itemModifier = rowScope.weight(modifierCompanion, 1.0f, true);
                Function1 onSelected = this.onItemSelected;
                // The click lambda is rebuilt only when the callback or the edition changes, or on
                // first composition; otherwise the stored instance is reused, so the card gets a
                // stable lambda.
                boolean changed = composer.changed(onSelected) | composer.changed(downloadedEditionUiModel);
                Object onClick = composer.rememberedValue();
                if (changed || onClick == Composer.Companion_2.getEmpty()) {
                    onClick = new CardActionAdapter(7, onSelected, downloadedEditionUiModel);
                    composer.updateRememberedValue(onClick);
                }
                // The index passed to the card is chunkIndex * 2 plus the position in the row,
                // which assumes two cards per row. For example, chunk 3 and its second card give 3
                // * 2 + 1 = 7.
                BrowseEditionsScreenKt.EditionCard(downloadedEditionUiModel.imageUrl, downloadedEditionUiModel.datePublished, downloadedEditionUiModel.headline, downloadedEditionUiModel.editionId, false, false, itemModifier, (chunkIndex * 2) + i3, true, (Function0) onClick, this.onItemAction, composer, 100884480, 0, 0);
                i3 = i4;
            }
            composer.endReplaceGroup();
            // A lone edition in the last row gets a spacer so its card keeps half the width
            if (list.size() == 1) {
                composer.startReplaceGroup(1016959473);
                l4_2.Spacer(rowScope.weight(modifierCompanion, 1.0f, true), composer, 0);
                composer.endReplaceGroup();
            } else {
                // An empty group on the other branch keeps the group structure the same shape
                // whichever branch runs.
                composer.startReplaceGroup(1017049807);
                composer.endReplaceGroup();
            }
            // endNode closes the row node, and endReplaceGroup then closes the group opened before
            // the theme lookups.
            composer.endNode();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Skipping keeps the output of the previous composition of this row.
        composer.skipToGroupEnd();
    }
}
