/*
 * Renders a popular-in-organisation collection as a composable callback. Only the collection's
 * teaser is handed on, not the collection itself. When invoked, it wraps itemContent in a
 * remembered ItemContentWrapper and footerContent in a remembered footer adapter, then calls
 * PopularInOrgCollection with these and the captured fields. The two remember blocks run in a
 * fixed order on every composition so that slot positions match.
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
import app.collection.teaser.PopularInOrgCollectionTeaser;
import feed.compose.PopularInOrgCollectionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PopularInOrgCollectionLambda implements Function2 {
    public final PopularInOrg collection;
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
     * The int i becomes position and i2 becomes itemCount. The j3 argument, named state here, is
     * stored as modifier.
     */
    public PopularInOrgCollectionLambda(PopularInOrg popularInOrg, Set set, String str, Function4 function4, Function2 function2, int i, Function3 function3, j3 state, int i2, Function2 function22) {
        this.collection = popularInOrg;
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
    @FunctionKeyMeta(endOffset = 21497, key = 1424685198, startOffset = 20580)
    public final void invoke(Composer composer, int i) {
        // Skips the whole body under the shared mask rule, keeping the previously composed output.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1424685198, i, -1, "com.example.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:432)");
        }
        // The teaser is read from the collection each time the body runs, and it is the only part
        // of the collection the callee sees.
        PopularInOrgCollectionTeaser teaser = this.collection.getCollectionTeaser();
        // Only itemContent is a key because ItemContentWrapper is built from itemContent alone, so
        // a new collection keeps the same wrapper.
        boolean changed = composer.changed(this.itemContent);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ItemContentWrapper(this.itemContent, 0);
            composer.updateRememberedValue(rememberedValue);
        }
        final Function4 function4 = (Function4) rememberedValue;
        // The footer adapter is keyed on both of its inputs, so a change in itemCount alone
        // rebuilds it.
        boolean changed2 = composer.changed(this.footerContent) | composer.changed(this.itemCount);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new IndexedContentAdapter(this.footerContent, this.itemCount, 5);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function1 = (Function1) rememberedValue2;
        // The remembered wrapper and footer adapter replace the raw itemContent and footerContent.
        // headerContent, onItemClick and modifier pass through as captured.
        PopularInOrgCollectionKt.PopularInOrgCollection(teaser, this.tags, this.title, function4, this.headerContent, this.position, this.onItemClick, this.modifier, this.itemCount, null, function1, composer, 0, 0, 512);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

}
