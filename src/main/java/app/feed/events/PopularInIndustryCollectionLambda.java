/*
 * Renders a popular-in-industry collection as a composable callback. Only the collection's teaser
 * is handed on. When invoked, it keeps a remembered ItemContentWrapper around itemContent and a
 * remembered footer adapter around footerContent, each rebuilt only when its keys change, and
 * calls PopularInIndustryCollection with them and the captured fields. The two remember blocks
 * must stay in this order so the slots they read line up between compositions.
 */
package app.feed.events;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.Set;

import app.player.ui2.IndexedContentAdapter;
import app.collection.teaser.PopularInIndustryCollectionTeaser;
import feed.compose.PopularInIndustryCollectionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PopularInIndustryCollectionLambda implements Function2 {
    public final PopularInIndustry collection;
    public final Set tags;
    public final String title;
    public final Function4 itemContent;
    public final Function2 headerContent;
    public final int position;
    public final Function3 onItemClick;
    public final j3 modifier;
    public final int itemCount;
    public final Function2 footerContent;

    /**
     * The int i becomes position and i2 becomes itemCount. The j3 argument named state is kept as
     * modifier and only passed through.
     */
    public PopularInIndustryCollectionLambda(PopularInIndustry popularInIndustry, Set set, String str, Function4 function4, Function2 function2, int i, Function3 function3, j3 state, int i2, Function2 function22) {
        this.collection = popularInIndustry;
        this.tags = set;
        this.title = str;
        this.itemContent = function4;
        this.headerContent = function2;
        this.position = i;
        this.onItemClick = function3;
        this.modifier = state;
        this.itemCount = i2;
        this.footerContent = function22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 22680, key = 178777261, startOffset = 21758)
    public final void invoke(Composer composer, int i) {
        // When the mask and composer allow skipping, the body returns early and the previously
        // composed output stays in place.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(178777261, i, -1, "com.example.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:453)");
        }
        // Only the teaser taken from the collection reaches the callee, and it is read fresh on
        // each execution.
        PopularInIndustryCollectionTeaser teaser = this.collection.getCollectionTeaser();
        // Keyed on itemContent alone because the wrapper is built from nothing else, so a changed
        // collection reuses the existing wrapper.
        boolean changed = composer.changed(this.itemContent);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ItemContentWrapper(this.itemContent, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        final Function4 function4 = (Function4) rememberedValue;
        // The non-short-circuit | runs both changed calls so the slot table stays aligned, and a
        // change to either footerContent or itemCount rebuilds the adapter.
        boolean changed2 = composer.changed(this.footerContent) | composer.changed(this.itemCount);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new IndexedContentAdapter(this.footerContent, this.itemCount, 6);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function1 = (Function1) rememberedValue2;
        // The remembered wrapper and footer adapter take the place of the raw lambdas.
        // headerContent, onItemClick and modifier go through unchanged.
        PopularInIndustryCollectionKt.PopularInIndustryCollection(teaser, this.tags, this.title, function4, this.headerContent, this.position, this.onItemClick, this.modifier, this.itemCount, null, function1, composer, 0, 0, 512);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

}
