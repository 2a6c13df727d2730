/*
 * Renders one position of an indexed lazy list as a video teaser card. The instance holds the
 * video list, a total count and a click handler. For each index the lazy list calls invoke, which
 * looks up the video, builds an accessibility description and a test tag from the index, and
 * passes the video and a remembered callback to VideoCards.VideoTeaserCard. Remembered values are
 * rebuilt only when their inputs change, so recompositions with the same video and index reuse
 * them.
 */
package feed.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.TestTagKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import symeza.DatabaseErrorHandler;
import ui.compose.card.VideoCards;
import lazy.LazyItemScope;
import app.model.article.FeaturedVideoData;
import androidx.compose.ui.Modifier;
import res.StringResources;
import semantics.SemanticsModifiers;

public final class VideoCarouselItem implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    /**
     * Read by position only; invoke never changes the list.
     */
    public final ArrayList<FeaturedVideoData> $items;
    /**
     * Only used as the second format argument of the content description; it is never compared
     * with the list size.
     */
    public final int $itemCount;
    /**
     * Handed, together with the looked-up video and its index, into the remembered callback object
     * that the card receives.
     */
    public final Function2<? super Integer, ? super FeaturedVideoData, Unit> $onItemClick;

    public VideoCarouselItem(ArrayList<FeaturedVideoData> list, int itemCount,
                             Function2<? super Integer, ? super FeaturedVideoData, Unit> function2) {
        $items = list;
        $itemCount = itemCount;
        $onItemClick = function2;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public void invoke(LazyItemScope lazyItemScope, int index, Composer $composer, int $changed) {
        // Each parameter has a 3-bit field in the flags. When a field is zero the caller could not
        // tell, so the composer is asked: the scope records 4 for changed or 2 for same, and the
        // index records 32 or 16.
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= ($composer.changed(lazyItemScope) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer.changed(index) ? 32 : 16);
        }
        // Mask 147 keeps the low bit of each field plus bit 0. The result equals 146 only when
        // every tracked input is reported unchanged, and then the body is skipped unless bit 0
        // forces it.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must lie within $items, or ArrayList.get throws IndexOutOfBoundsException.
            FeaturedVideoData video = (FeaturedVideoData) $items.get(index);
            $composer.startReplaceGroup(1633409347);
            // The text is one-based: index 0 with $itemCount 5 is formatted with the arguments 1
            // and 5.
            String contentDescription = StringResources.stringResource(com.priraro.lamarr.R.string.video_carousel_item_content_description, new Object[]{Integer.valueOf(index + 1), Integer.valueOf($itemCount)}, $composer, 0);
            Function2 function2 = $onItemClick;
            // The callback is rebuilt when the handler, the video instance or the index changes.
            // For the index, a flag of 32 counts as changed, and when the flag is undecided the
            // composer is asked again.
            boolean invalid$iv = $composer.changed(function2) | $composer.changedInstance(video)
                    | (((($dirty & 112) ^ 48) <= 32 || !$composer.changed(index)) && ($dirty & 48) != 32 ? false : true);
            Object it$iv = $composer.rememberedValue();
            // The empty marker means nothing has been stored in this slot yet, as on first
            // composition.
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new ErrorState(function2, video, index, 0);
                $composer.updateRememberedValue(it$iv);
            }
            // The semantics block depends only on the description text, so it is rebuilt only when
            // that string changes.
            boolean invalid$iv2 = $composer.changed(contentDescription);
            Object semantics$iv = $composer.rememberedValue();
            if (invalid$iv2 || semantics$iv == Composer.Companion.getEmpty()) {
                semantics$iv = new DatabaseErrorHandler(contentDescription, 2);
                $composer.updateRememberedValue(semantics$iv);
            }
            // The tag carries the zero-based index, for example "video-carousel-video-2" for the
            // third video.
            Modifier contentModifier = TestTagKt.testTag(SemanticsModifiers.semantics(Modifier.Companion, false, (Function1) semantics$iv), "video-carousel-video-" + index);
            // Shifts the index field (bits 4-6) up three places to bits 7-9, the slot of the
            // card's third argument, and drops the scope field. A dirty value of 32 becomes 256.
            int $changed2 = (($dirty & 126) << 3) & 896;
            VideoCards.VideoTeaserCard(video, (Function0) it$iv, index, contentModifier, $composer, 8 | $changed2, 0);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the previously emitted card is kept as it is.
            $composer.skipToGroupEnd();
        }
    }

    /**
     * Generic Function4 entry point that unboxes both Integers; a null Integer throws
     * NullPointerException.
     */
    @Override
    public Unit invoke(LazyItemScope lazyItemScope, Integer num, Composer composer, Integer num2) {
        invoke(lazyItemScope, num.intValue(), composer, num2.intValue());
        return Unit.INSTANCE;
    }
}
