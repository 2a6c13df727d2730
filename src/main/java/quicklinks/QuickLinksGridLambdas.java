/*
 * Builds two preview bodies for QuickLinksGrid and exposes each as a singleton ComposableLambda
 * plus a public invoke method. One body uses four sample items in different statuses, and the
 * other a single completed item. Each body runs only when shouldExecute allows, otherwise skipping
 * its group, and brackets its work with trace events when tracing is on. Inside, it builds the
 * item list and remembers a click handler in the composer slot so the same instance survives
 * recomposition. It then reads theme dimensions and calls QuickLinksGrid with uniform padding.
 */
package quicklinks;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import ui.compose.card.LambdaDispatcher;

import collections.ArrayBackedList;

import com.google.android.gms.internal.measurement.c4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.Modifier;

import app.pageview.DispatchFunction;

import quicklinkmodel.InProgressStatus;
import quicklinkmodel.NewStatus;
import app.quicklinks2.QuickLinkItem;
import quicklinkmodel.SavedStatus;

import app.theme.Dimens;
import app.theme.ThemeAccessor;

public abstract class QuickLinksGridLambdas {
    /**
     * The integer key here is the same one used in the body's FunctionKeyMeta and traceEventStart,
     * so change all three together.
     */
    public static final ComposableLambda quickLinksGridLambda = ComposableLambdaKt.composableLambdaInstance(72464741, false, new LambdaDispatcher(25));
    public static final ComposableLambda quickLinksGridCompletedLambda = ComposableLambdaKt.composableLambdaInstance(-497987552, false, new LambdaDispatcher(26));

    /**
     * Public entry so code outside this class can run the four-item preview body directly.
     */
    public static Unit invokeQuickLinksGrid(Composer composer, int changed) {
        return lambda_72464741$lambda$0(composer, changed);
    }

    public static Unit invokeQuickLinksGridCompleted(Composer composer, int changed) {
        return lambda__497987552$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 13787, key = 72464741, startOffset = 12093)
    private static final Unit lambda_72464741$lambda$0(Composer composer, int changed) {
        // (changed & 3) != 2 is false only when the low two bits are exactly binary 10. For
        // example, changed = 2 gives false with force bit 0, while changed = 3 gives true with
        // force bit 1. When shouldExecute declines, skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // traceEventStart runs only while tracing, and the matching traceEventEnd below checks
            // the same condition, so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(72464741, changed, -1,
                        "com.example.app.core.ui.compose.quicklinks.ComposableSingletons$QuickLinksGridKt.lambda$72464741.<anonymous> (QuickLinksGrid.kt:346)");
            }
            // Declared here and assigned inside the first item's constructor call. Array elements
            // are evaluated left to right, so the third item reuses the same NewStatus instance
            // after it is set.
            NewStatus newStatus;
            ArrayBackedList items = c4_2.D(new QuickLinkItem[]{new QuickLinkItem("twib",
                    "Apple names new CEO; America enforces blockade of Hormuz, and more",
                    "https://www.news.example/content-assets/images/twib-globe.jpg", newStatus = NewStatus.INSTANCE,
                    "The world in brief", 0L, 0L, false, 224),
                    new QuickLinkItem("in-progress", "FBI takes charge of Minneapolis shooting investigation",
                    "https://www.news.example/content-assets/images/placeholder.jpg", new InProgressStatus(0.25F),
                    "The Intelligence", 0L, 0L, false, 224),
                    new QuickLinkItem("new", "The age of the AI hacker is here. How worried should you be?",
                    "https://www.news.example/content-assets/images/placeholder.jpg", newStatus, "Babbage", 0L, 0L, false,
                    224),
                    new QuickLinkItem("saved", "Will Donald Trump try to take Cuba?",
                    "https://www.news.example/content-assets/images/placeholder.jpg", SavedStatus.INSTANCE, "Drum Tower", 0L, 0L,
                    false, 224)});
            // Composer.Companion.getEmpty() marks a slot with nothing stored yet. The
            // DispatchFunction is therefore created only on first composition, and later
            // recompositions get the stored instance, keeping onClick the same object.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new DispatchFunction(26);
                composer.updateRememberedValue(remembered);
            }
            Function1 onClick = (Function1) remembered;
            // Reads the theme dimensions; the spacing value itself is inlined as a constant
            ThemeAccessor.INSTANCE.getDimen(composer, 0).layout.spacing.getClass();
            float padding = Dimens.gridPadding;
            // The padding goes to the single-value padding overload, so the grid gets the same
            // spacing on each side.
            QuickLinksGridKt.QuickLinksGrid(items, onClick, PaddingKt.padding_3ABfNKs(Modifier.Companion, padding), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14591, key = -497987552, startOffset = 13955)
    private static final Unit lambda__497987552$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-497987552, changed, -1,
                        "com.example.app.core.ui.compose.quicklinks.ComposableSingletons$QuickLinksGridKt.lambda$-497987552.<anonymous> (QuickLinksGrid.kt:388)");
            }
            // One item with InProgressStatus(1.0F) and the boolean argument true, unlike the
            // four-item body, where every item passes false.
            ArrayBackedList items = c4_2.D(new QuickLinkItem[]{new QuickLinkItem("completed",
                    "FBI takes charge of Minneapolis shooting investigation",
                    "https://www.news.example/content-assets/images/placeholder.jpg", new InProgressStatus(1.0F),
                    "The Intelligence", 0L, 0L, true, 96)});
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Uses its own slot and a different DispatchFunction argument, 27 instead of 26,
                // so the two previews keep separate handlers.
                remembered = new DispatchFunction(27);
                composer.updateRememberedValue(remembered);
            }
            Function1 onClick = (Function1) remembered;
            // Reads the theme dimensions; the spacing value itself is inlined as a constant
            ThemeAccessor.INSTANCE.getDimen(composer, 0).layout.spacing.getClass();
            float padding = Dimens.gridPadding;
            // Same call shape as the four-item body, so a change to QuickLinksGrid's parameters
            // must be made in both.
            QuickLinksGridKt.QuickLinksGrid(items, onClick, PaddingKt.padding_3ABfNKs(Modifier.Companion, padding), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
