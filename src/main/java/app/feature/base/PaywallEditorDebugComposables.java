/*
 * Holds the fixed composable bodies of a paywall debug editor: a title app bar, plus share,
 * settings, replay and two more-menu icons. Each body is wrapped once, at class load, in a
 * ComposableLambda whose key equals the body's FunctionKeyMeta key. Code reaches each body through
 * a public content method that forwards to the private body. All six bodies follow one pattern:
 * test the low bits of the flag argument, then either draw with optional tracing or skip to the
 * end of the group.
 */
package app.feature.base;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.LambdaDispatcher;
import app.compose.dispatch.TopTitleAppBarKt;

import com.priraro.lamarr.R;

import designsystem.icon.MoreIconKt;
import designsystem.icon.ReplayIcons;
import designsystem.icon.SettingsKt;
import designsystem.icon.ShareIconsKt;

import kotlin.Unit;

import modifier.q_2;

import app.store2.f_2;

public abstract class PaywallEditorDebugComposables {
    /**
     * Each instance pairs a body's key with a LambdaDispatcher built with 9 to 14, in field order,
     * and is created untracked (second argument false). For example, -353445566 matches the key of
     * topTitleAppBarBody.
     */
    public static final ComposableLambda topTitleAppBarLambda = ComposableLambdaKt.composableLambdaInstance(-353445566, false, new LambdaDispatcher(9));
    public static final ComposableLambda shareIconLambda = ComposableLambdaKt.composableLambdaInstance(1606430772, false, new LambdaDispatcher(10));
    public static final ComposableLambda settingsIconLambda = ComposableLambdaKt.composableLambdaInstance(776781779, false, new LambdaDispatcher(11));
    public static final ComposableLambda replayIconLambda = ComposableLambdaKt.composableLambdaInstance(-52867214, false, new LambdaDispatcher(12));
    public static final ComposableLambda moreIconLambda = ComposableLambdaKt.composableLambdaInstance(766852244, false, new LambdaDispatcher(13));
    public static final ComposableLambda moreIconFilledLambda = ComposableLambdaKt.composableLambdaInstance(129973233, false, new LambdaDispatcher(14));

    /**
     * These public forwarders let code outside the class reach the private bodies. Each one passes
     * the composer and flags through unchanged.
     */
    public static Unit moreIconContent(Composer composer, int i) {
        return moreIconBody(composer, i);
    }

    public static Unit settingsIconContent(Composer composer, int i) {
        return settingsIconBody(composer, i);
    }

    public static Unit moreIconFilledContent(Composer composer, int i) {
        return moreIconFilledBody(composer, i);
    }

    public static Unit shareIconContent(Composer composer, int i) {
        return shareIconBody(composer, i);
    }

    public static Unit topTitleAppBarContent(Composer composer, int i) {
        return topTitleAppBarBody(composer, i);
    }

    public static Unit replayIconContent(Composer composer, int i) {
        return replayIconBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4131, key = 129973233, startOffset = 3892)
    private static final Unit moreIconFilledBody(Composer composer, int i) {
        // (i & 3) != 2 is false only when bit 1 is set and bit 0 is clear. So i = 2 skips, while i
        // = 0 or i = 3 runs, and i & 1 goes in as the force flag.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(129973233, i, -1, "com.priraro.liskov.feature.paywall.debug.editor.ComposableSingletons$PaywallEditorDebugScreenKt.lambda$129973233.<anonymous> (PaywallEditorDebugScreen.kt:81)");
            }
            // Changed flags 6 put the static value in the first slot, as NotificationsIcon_gKt5lHk
            // does for a defaulted argument. defaultFlags 4 sets only bit 2, which marks the third
            // argument, 0L, as defaulted.
            MoreIconKt.MoreIcon_FNF3uiM(SizeKt.fillMaxSize(q_2.a, 1.0f), f_2.stringResource(R.string.menu, composer, 0), 0L, composer, 6, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the output of the previous composition of this group in place.
            composer.skipToGroupEnd();
        }
        // Unit is returned on both paths, so the body fits a Function2 result.
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4453, key = 1606430772, startOffset = 4431)
    private static final Unit shareIconBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1606430772, i, -1, "com.priraro.liskov.feature.paywall.debug.editor.ComposableSingletons$PaywallEditorDebugScreenKt.lambda$1606430772.<anonymous> (PaywallEditorDebugScreen.kt:90)");
            }
            // defaultFlags 7 sets bits 0 to 2, marking all three leading arguments as defaulted.
            // changed 0 leaves every slot for the callee to compare.
            ShareIconsKt.ShareRoundedIcon_FNF3uiM(null, null, 0L, composer, 0, 7);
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
    @FunctionKeyMeta(endOffset = 3845, key = 766852244, startOffset = 3606)
    private static final Unit moreIconBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(766852244, i, -1, "com.priraro.liskov.feature.paywall.debug.editor.ComposableSingletons$PaywallEditorDebugScreenKt.lambda$766852244.<anonymous> (PaywallEditorDebugScreen.kt:75)");
            }
            MoreIconKt.MoreIcon_FNF3uiM(SizeKt.fillMaxSize(q_2.a, 1.0f), f_2.stringResource(R.string.menu, composer, 0), 0L, composer, 6, 4);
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
    @FunctionKeyMeta(endOffset = 4794, key = 776781779, startOffset = 4776)
    private static final Unit settingsIconBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(776781779, i, -1, "com.priraro.liskov.feature.paywall.debug.editor.ComposableSingletons$PaywallEditorDebugScreenKt.lambda$776781779.<anonymous> (PaywallEditorDebugScreen.kt:95)");
            }
            // Same call shape as the share icon: three defaulted leading arguments and no change
            // bits.
            SettingsKt.SettingsIcon_FNF3uiM(null, null, 0L, composer, 0, 7);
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
    @FunctionKeyMeta(endOffset = 2999, key = -353445566, startOffset = 2835)
    private static final Unit topTitleAppBarBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-353445566, i, -1, "com.priraro.liskov.feature.paywall.debug.editor.ComposableSingletons$PaywallEditorDebugScreenKt.lambda$-353445566.<anonymous> (PaywallEditorDebugScreen.kt:61)");
            }
            // 13 is binary 1101, which marks the first, third and fourth arguments as defaulted
            // while the second, the title string, is supplied.
            TopTitleAppBarKt.TopTitleAppBar(null, f_2.stringResource(R.string.edit_paywall_debug_menu_title, composer, 0), null, null, composer, 0, 13);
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
    @FunctionKeyMeta(endOffset = 5179, key = -52867214, startOffset = 5163)
    private static final Unit replayIconBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-52867214, i, -1, "com.priraro.liskov.feature.paywall.debug.editor.ComposableSingletons$PaywallEditorDebugScreenKt.lambda$-52867214.<anonymous> (PaywallEditorDebugScreen.kt:102)");
            }
            // Like the share and settings bodies, this passes nulls and 0L with every default bit
            // set.
            ReplayIcons.ReplayIcon_FNF3uiM(null, null, 0L, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
