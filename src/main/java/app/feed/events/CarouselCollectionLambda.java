/*
 * Draws one carousel collection: first a header built from the carousel's teaserTitle, then the
 * carousel items through CarouselCollectionTeaserItems. Spacing for both comes from the theme's
 * screen gutter, read on each execution. Item content, item clicks and the footer are each wrapped
 * in a remembered object that is rebuilt only when its keys change. The three remember blocks must
 * keep their order because slots are matched by position.
 */
package app.feed.events;

import androidx.compose.foundation.j3;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.Set;

import app.ui.collection.CollectionHeader;
import app.ui.collection.HeaderStyle;
import app.ui.theme.AppTheme;
import app.feed.compose.ItemClickHandler;
import app.collection.ui.CarouselCollectionTeaser;
import app.collection.teaser.DefaultCarouselCollectionTeaser;
import cymedex.ActionInvoker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class CarouselCollectionLambda implements Function2 {
    public final Carousel collection;
    public final String title;
    public final Set tags;
    public final j3 modifier;
    public final int position;
    public final Function4 itemContent;
    public final int index;
    public final Function3 onItemClick;
    public final Function2 footerContent;

    /**
     * The j3 argument is named state here but is stored as modifier and only passed on, untouched,
     * to the items call.
     */
    public CarouselCollectionLambda(Carousel carousel, String str, Set set, j3 state, int i, Function4 function4, int i2, Function3 function3, Function2 function2) {
        this.collection = carousel;
        this.title = str;
        this.tags = set;
        this.modifier = state;
        this.position = i;
        this.itemContent = function4;
        this.index = i2;
        this.onItemClick = function3;
        this.footerContent = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 20324, key = -1624374161, startOffset = 18796)
    public final void invoke(Composer composer, int i) {
        // When the low two mask bits equal 2 and skipping is allowed, the header and items are not
        // redrawn and the earlier output is kept.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1624374161, i, -1, "com.example.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:399)");
        }
        // The gutter is read from the theme on every execution, so a theme change alters the
        // spacing without any change to the captured fields.
        float screenGutter = AppTheme.INSTANCE.getDimen(composer, 0).spacing.getScreenGutter();
        // Derives the header's modifier from rm.q_2.a and the gutter. The value is local and used
        // only for the header.
        rm.t modifierA = m3_2.c(rm.q_2.a, screenGutter, 0.0f, 2);
        Carousel carousel = this.collection;
        // The header shows the carousel's teaserTitle in HeaderStyle.Standard. Because it is
        // emitted before the items call, it always precedes the items in this group.
        CollectionHeader.CollectionHeader_EputwDU(carousel.teaserTitle, false, modifierA, null, null, false, false, false, HeaderStyle.Standard, null, null, null, composer, 102260784, 0, 3752);
        // The items get their own read of the same screen gutter value as their spacing argument.
        float itemsGutter = AppTheme.INSTANCE.getDimen(composer, 0).spacing.getScreenGutter();
        DefaultCarouselCollectionTeaser teaser = carousel.getCollectionTeaser();
        // The content wrapper is keyed on itemContent and index. The carousel is not a key because
        // ComposableWrapperV2 does not receive it.
        boolean changed = composer.changed(this.itemContent) | composer.changed(this.index);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ComposableWrapperV2(this.itemContent, this.index);
            composer.updateRememberedValue(rememberedValue);
        }
        Function3 function3 = (Function3) rememberedValue;
        Function3 function32 = this.onItemClick;
        // The click handler takes the callback, the carousel and index, so a change to any of the
        // three rebuilds it. All three changed calls run every time because of the
        // non-short-circuit |.
        boolean changed2 = composer.changed(function32) | composer.changed(this.collection) | composer.changed(this.index);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new ItemClickHandler(function32, this.collection, this.index, 4);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function1 = (Function1) rememberedValue2;
        Function2 function2 = this.footerContent;
        // The footer invoker is keyed on footerContent and index, the same two values it is built
        // from.
        boolean changed3 = composer.changed(function2) | composer.changed(this.index);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new ActionInvoker(function2, this.index, 1);
            composer.updateRememberedValue(rememberedValue3);
        }
        // Receives itemsGutter, the teaser taken from the carousel, title, tags, modifier and
        // position, followed by the remembered content wrapper, click handler and footer invoker.
        CarouselCollectionTeaser.CarouselCollectionTeaserItems_jFuDa88(itemsGutter, teaser, this.title, this.tags, this.modifier, this.position, function3, function1, (Function2) rememberedValue3, null, false, composer, 0, 0, 1536);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
