/*
 * Composable content for a StandOutStory section. It builds two callbacks, each remembered across
 * recompositions, and passes them with the captured data to StandOutCollection. The Function4
 * field is wrapped in a TeaserClickHandler bound to the story. The onClick field is wrapped in a
 * ValueForwarder bound to the section's index, and that forwarder becomes StandOutCollection's
 * Function1 argument.
 */
package app.feed;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.ui.ValueForwarder;

import feed.compose.StandOutCollectionKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class StandOutCollectionContent implements Function2 {
    public final StandOutStory item;
    public final Set ids;
    public final String title;
    public final int count;
    public final Function4 headerContent;
    /**
     * FeedCollectionsList passes its titleContent into this slot, and it is forwarded unchanged as
     * StandOutCollection's sixth argument.
     */
    public final Function2 footerContent;
    public final Function3 itemContent;
    /**
     * Position of the story in FeedCollectionsList's collections list, or -1 when it is absent
     * there.
     */
    public final int index;
    /**
     * FeedCollectionsList passes its footerContent into this slot; it is used only through the
     * ValueForwarder built in invoke.
     */
    public final Function2 onClick;
    public StandOutCollectionContent(StandOutStory standOutStory, Set set, String str, int i, Function4 function4, Function2 function2, Function3 function3, int i2, Function2 function22) {
        this.item = standOutStory;
        this.ids = set;
        this.title = str;
        this.count = i;
        this.headerContent = function4;
        this.footerContent = function2;
        this.itemContent = function3;
        this.index = i2;
        this.onClick = function22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16891, key = 569151503, startOffset = 16063)
    public final void invoke(Composer composer, int i) {
        String str;
        // When i & 3 equals 2, nothing changed and the body may be skipped; the low bit forces it
        // to run.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            str = "com.priraro.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:355)";
            ComposerKt.traceEventStart(569151503, i, -1, str);
        }
        Function4 function4 = this.headerContent;
        // The non-short-circuit | makes both changed checks run on every composition. Each check
        // reads a slot, so skipping one would shift the slots that follow.
        boolean zChanged = composer.changed(function4);
        StandOutStory standOutStory = this.item;
        boolean zChanged2 = zChanged | composer.changed(standOutStory);
        Object objRememberedValue = composer.rememberedValue();
        // The handler is rebuilt only when headerContent or the story changed, or when the slot is
        // still empty on first composition; otherwise the remembered instance is reused and
        // StandOutCollection sees a stable callback.
        if (zChanged2 || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new TeaserClickHandler(function4, standOutStory, 0);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function3 function3 = (Function3) objRememberedValue;
        Function2 function2 = this.onClick;
        boolean zChanged3 = composer.changed(function2);
        int index = this.index;
        boolean zChanged4 = zChanged3 | composer.changed(index);
        // Second remembered slot, read after the first in the same order every time. It is keyed
        // on onClick and index, so a section moving from index 2 to 3 gets a new ValueForwarder.
        Object objRememberedValue2 = composer.rememberedValue();
        if (zChanged4 || objRememberedValue2 == Composer.Companion.getEmpty()) {
            objRememberedValue2 = new ValueForwarder(function2, index, 1);
            composer.updateRememberedValue(objRememberedValue2);
        }
        // Argument order: story, keys, sectionKey, count, remembered handler, title callback,
        // content builder, index, a null, remembered forwarder, then the composer and two int
        // flags.
        StandOutCollectionKt.StandOutCollection(standOutStory, this.ids, this.title, this.count, function3, this.footerContent, this.itemContent, this.index, null, (Function1) objRememberedValue2, composer, 0, 256);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
