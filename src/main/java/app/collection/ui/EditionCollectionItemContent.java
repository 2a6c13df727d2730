/*
 * Draws one article of an edition collection as a split article card inside a composable lambda.
 * It pads the card by the theme's item padding, tells the card whether the article's id is in the
 * given set, and builds three callbacks that it keeps in the composer's remembered slots. Each
 * callback is rebuilt only when its source callback or the article changes, or, for the first, the
 * collection. As a result, recompositions with equal inputs hand the card the same instances.
 */
package app.collection.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;

import app.model.article.Article;

import ui.compose.card.ArticleCardSplitKt;

import app.feed.compose.ListCallbackAdapter;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.theme.AppTheme;

public final class EditionCollectionItemContent implements Function2 {
    public final CollectionArticle item;
    public final Set ids;
    public final Function3 onClick;
    public final CollectionTeaser section;
    public final Function1 onItemClick;
    public final Function2 onMore;
    /**
     * Forwarded to the card unchanged; it is not used to look anything up in a list.
     */
    public final int index;

    public EditionCollectionItemContent(CollectionArticle collectionArticle, Set set, Function3 function3,
            CollectionTeaser collectionTeaser, Function1 function1, Function2 function2, int i) {
        this.item = collectionArticle;
        this.ids = set;
        this.onClick = function3;
        this.section = collectionTeaser;
        this.onItemClick = function1;
        this.onMore = function2;
        this.index = i;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4051, key = 2071916700, startOffset = 3278)
    public final void invoke(Composer composer, int i) {
        // Runs the body unless the two low flag bits equal 2, which reports unchanged inputs. The
        // low bit is passed too, so a forced call still runs. Otherwise the whole group is
        // skipped.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2071916700, i, -1, "com.priraro.liskov.core.ui.compose.collection.collection_containers.editionCollectionItems.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditionCollectionItems.kt:74)");
            }
            CollectionArticle article = this.item;
            Article item = article.articleTeaser;
            boolean z = this.ids.contains(item.id);
            float padding = AppTheme.INSTANCE.getDimen(composer, 0).spacing.getItemPadding();
            rm.t paddingModifier = PaddingKt.padding_3ABfNKs(rm.q_2.a, padding);
            Function3 function3 = this.onClick;
            // Bitwise OR instead of || makes every changed call run, each consuming its own slot
            // in order. Short-circuiting would skip slots and misalign later reads.
            boolean changed = composer.changed(function3) | composer.changed(article);
            CollectionTeaser collectionTeaser = this.section;
            boolean changed1 = changed | composer.changed(collectionTeaser);
            Object countTeaserImpression = composer.rememberedValue();
            // The empty marker means this slot was never filled, so the first composition always
            // creates the callback.
            if (changed1 || countTeaserImpression == Composer.Companion.getEmpty()) {
                // DeferredAction kind 0 calls onClick with the teaser, this collection and the
                // article type.
                countTeaserImpression = new DeferredAction(0, function3, article, collectionTeaser);
                composer.updateRememberedValue(countTeaserImpression);
            }
            Function0 function0 = (Function0) countTeaserImpression;
            Function1 function1 = this.onItemClick;
            boolean changed2 = composer.changed(function1) | composer.changed(article);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilt only when onItemClick or the article changes.
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ArticleSelectAction(0, function1, article);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function02 = (Function0) rememberedValue;
            Function2 function2 = this.onMore;
            boolean changed3 = composer.changed(function2) | composer.changed(article);
            Object rememberedValue2 = composer.rememberedValue();
            // Rebuilt only when onMore or the article changes. The card receives it as a
            // Function1.
            if (changed3 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ListCallbackAdapter(2, function2, article);
                composer.updateRememberedValue(rememberedValue2);
            }
            ArticleCardSplitKt.ArticleCardSplit_493Q_Ek(item, function0, function02, (Function1) rememberedValue2,
                    paddingModifier, null, null, z, false, false, false, null, false, this.index, null, composer,
                    805306368, 0, 23904);
            // Closes the trace only when one was started above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
