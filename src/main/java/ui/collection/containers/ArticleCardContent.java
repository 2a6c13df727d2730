/*
 * Composable card body for one article in a collection. It marks whether the article's tegId is in
 * the tag set, pads with the theme's card padding, builds three callbacks and hands them with the
 * teaser to ArticleCardSplit. Each callback sits in the composer's remembered slots and is rebuilt
 * only when one of its inputs changes or the slot is still empty, so recompositions with the same
 * item and lambdas give the card the same callback objects. Remembered slots are read in call
 * order, so the three remember blocks must keep their order.
 */
package ui.collection.containers;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.Set;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;
import app.content.feed.ArticleTeaser;
import app.cache.holder.TaggedLambdaCallback;
import app.theme.ThemeAccessor;
import androidx.compose.ui.Modifier;
import ui.collection.adapters.CardActionAdapter;
import ui.collection.adapters.PaddedCardClickAdapter;
import ui.compose.card.ArticleCardSplitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable<Composer, Int, Unit>: wraps ArticleCardSplit with padding and remembered callbacks
public final class ArticleCardContent implements Function2 {
    public final CollectionArticle item;
    public final Set tags;
    public final Function3 itemContent;
    public final CollectionTeaser collection;
    public final Function1 onClick;
    public final Function2 onAction;
    public final int flags;

    public ArticleCardContent(CollectionArticle item, Set tags, Function3 itemContent, CollectionTeaser collection,
                              Function1 onClick, Function2 onAction, int flags) {
        this.item = item;
        this.tags = tags;
        this.itemContent = itemContent;
        this.collection = collection;
        this.onClick = onClick;
        this.onAction = onAction;
        this.flags = flags;
    }

    @SuppressWarnings("unused")
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
            key = 2071916700,
            startOffset = 3278,
            endOffset = 4051
    )
    public final void invoke(Composer composer, int i) {
        // With i = 2 (no forced bit, parameters unchanged) the first argument is false and the
        // composer may skip the body; i = 3 or i = 0 makes it true and the body runs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }

        // Opens a trace section under this lambda's key only while tracing is active; the matching
        // end sits at the bottom of the method.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2071916700, i, -1, "com.priraro.liskov.core.ui.compose.collection.collection_containers.editionCollectionItems.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditionCollectionItems.kt:74)");
        }


        ArticleTeaser articleTeaser = item.articleTeaser;
        // contains becomes the card's eighth argument, a flag that is true only when the teaser's
        // tegId is in tags.
        boolean contains = tags.contains(articleTeaser.tegId);

        // Padding from the theme's dimensions
        Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, ThemeAccessor.INSTANCE.getDimen(composer, 0).spacing.getCardPadding());

        Function0 cardClickDelegate;

// card click delegate
        boolean changedContent = composer.changed(itemContent);
        boolean changedItem = composer.changed(item);
        boolean changedCollection = composer.changed(collection);
        Object cardClickAdapter1 = composer.rememberedValue();
        // The slot holds the empty marker on first composition, so the adapter is always built at
        // least once.
        if ((changedContent | changedItem | changedCollection) || cardClickAdapter1 == Composer.Companion.getEmpty()) {
            cardClickAdapter1 = new PaddedCardClickAdapter(4, itemContent, item, collection);
            composer.updateRememberedValue(cardClickAdapter1);
        }
        cardClickDelegate = (Function0) cardClickAdapter1;

        // onClick delegate
        boolean changedOnClick = composer.changed(onClick);
        boolean changedItem2 = composer.changed(item);
        Object onClickDelegate = composer.rememberedValue();
        // item is checked again rather than reusing changedItem because each remember block
        // compares against its own stored copy.
        if ((changedOnClick | changedItem2) || onClickDelegate == Composer.Companion.getEmpty()) {
            onClickDelegate = new CardActionAdapter(13, onClick, item);
            composer.updateRememberedValue(onClickDelegate);
        }
        Function0 onClickDelegate1 = (Function0) onClickDelegate;

// action callback
        boolean changedAction = composer.changed(onAction);
        boolean changedItem3 = composer.changed(item);
        Object actionCallbackTagged = composer.rememberedValue();
        if ((changedAction | changedItem3) || actionCallbackTagged == Composer.Companion.getEmpty()) {
            // The card takes this callback as a Function1, while the other two are passed as
            // Function0.
            actionCallbackTagged = new TaggedLambdaCallback(25, onAction, item);
            composer.updateRememberedValue(actionCallbackTagged);
        }
        Function1 actionCallbackTagged1 = (Function1) actionCallbackTagged;
        // ArticleCardSplit with all parameters

        ArticleCardSplitKt.ArticleCardSplit_493Q_Ek(
                articleTeaser, cardClickDelegate, onClickDelegate1, actionCallbackTagged1,
                modifier,
                null,
                null,
                contains,
                false, false, false,
                null,
                false,
                flags,
                null, composer,
                805306368, 0, 23904);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Generic entry point used by the runtime: unboxes the flags from any Number, makes the
        // typed call and returns Unit.
        invoke((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
