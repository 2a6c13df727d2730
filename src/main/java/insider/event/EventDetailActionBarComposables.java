/*
 * Holds five reusable Compose content lambdas for the event detail action bar. One renders
 * nothing, one draws the gift icon, and three draw share icons in rounded or filled form, with or
 * without the share menu title. Each static field wraps a DispatchingFunction2 with a fixed group
 * key. The public entry points forward to private bodies whose trace key and FunctionKeyMeta key
 * equal that field's key. Every body first decides from the changed bits whether to run, then
 * brackets its work with optional trace calls, and otherwise skips the group so earlier output is
 * kept.
 */
package insider.event;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.queue.DispatchingFunction2;
import androidx.compose.ui.res.StringResources_androidKt;

import com.priraro.lamarr.R;

import designsystem.icon.GiftIconKt;
import designsystem.icon.ShareIconsKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public abstract class EventDetailActionBarComposables {
    /**
     * The first argument to composableLambdaInstance is the group key and must match the key of
     * the body it ends up calling, here -632785335 for the empty body; false marks the lambda as
     * not tracked. Each field passes a different number to DispatchingFunction2.
     */
    public static final ComposableLambda emptyActionBarLambda = ComposableLambdaKt.composableLambdaInstance(-632785335, false, new DispatchingFunction2(15));
    public static final ComposableLambda giftIconLambda = ComposableLambdaKt.composableLambdaInstance(-171299648, false, new DispatchingFunction2(16));
    public static final ComposableLambda shareFilledIconLambda = ComposableLambdaKt.composableLambdaInstance(213615805, false, new DispatchingFunction2(19));
    public static final ComposableLambda shareRoundedIconLambda = ComposableLambdaKt.composableLambdaInstance(1029841695, false, new DispatchingFunction2(17));
    public static final ComposableLambda shareRoundedIconWithTitleLambda = ComposableLambdaKt.composableLambdaInstance(1914351904, false, new DispatchingFunction2(18));

    // Entry points invoked by DispatchingFunction2 for the lambdas above.
    public static Unit shareRoundedIconContent(Composer composer, int i) {
        return lambda$_1029841695$lambda$6(composer, i);
    }

    public static Unit emptyActionBarContent(Composer composer, int i) {
        return lambda$_632785335$lambda$1(composer, i);
    }

    public static Unit giftIconContent(Composer composer, int i) {
        return lambda$_171299648$lambda$4(composer, i);
    }

    public static Unit shareRoundedIconWithTitleContent(Composer composer, int i) {
        return lambda$_1914351904$lambda$3(composer, i);
    }

    public static Unit shareFilledIconContent(Composer composer, int i) {
        return lambda$_213615805$lambda$5(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2836, key = -171299648, startOffset = 2822)
    private static final Unit lambda$_171299648$lambda$4(Composer composer, int i) {
        // The low two bits of i say whether the inputs changed. With i = 2 the first argument is
        // false and bit 0 is 0, so the composer may skip; with i = 0 or 3 the body runs.
        // shouldExecute decides using both values.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // traceEventStart runs only while a trace is in progress, and traceEventEnd is guarded
            // the same way, so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-171299648, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$EventDetailActionBarKt.lambda$-171299648.<anonymous> (EventDetailActionBar.kt:61)");
            }
            // The defaults mask 7 sets bits 0 to 2, so the icon's first three parameters take
            // their own defaults and the null, null and 0L passed here are not read.
            GiftIconKt.GiftIcon_FNF3uiM(null, null, 0L, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the content already emitted for this group and does not re-run the
            // body.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1599, key = -632785335, startOffset = 1597)
    private static final Unit lambda$_632785335$lambda$1(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632785335, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$EventDetailActionBarKt.lambda$-632785335.<anonymous> (EventDetailActionBar.kt:35)");
            }
            // The body emits nothing; only the paired trace calls run.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3113, key = 1029841695, startOffset = 3091)
    private static final Unit lambda$_1029841695$lambda$6(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1029841695, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$EventDetailActionBarKt.lambda$1029841695.<anonymous> (EventDetailActionBar.kt:66)");
            }
            // Same call shape as the gift body, with all three leading parameters left to their
            // defaults.
            ShareIconsKt.ShareRoundedIcon_FNF3uiM(null, null, 0L, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2259, key = 1914351904, startOffset = 2020)
    private static final Unit lambda$_1914351904$lambda$3(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1914351904, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$EventDetailActionBarKt.lambda$1914351904.<anonymous> (EventDetailActionBar.kt:46)");
            }
            // Defaults mask 4 sets only bit 2, so the full-size modifier and the localized share
            // title are used while the 0L color falls back to the icon's default. The changed
            // value 6 describes the first argument.
            ShareIconsKt.ShareRoundedIcon_FNF3uiM(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), StringResources_androidKt.stringResource(R.string.menu_title_share, composer, 0), 0L, composer, 6, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2540, key = 213615805, startOffset = 2302)
    private static final Unit lambda$_213615805$lambda$5(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(213615805, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$EventDetailActionBarKt.lambda$213615805.<anonymous> (EventDetailActionBar.kt:52)");
            }
            // Same as the titled rounded body but draws the filled share icon. It reads the same
            // string resource, so both variants carry the share title.
            ShareIconsKt.ShareFilledIcon_FNF3uiM(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), StringResources_androidKt.stringResource(R.string.menu_title_share, composer, 0), 0L, composer, 6, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
