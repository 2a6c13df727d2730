/*
 * Defines four static composable lambdas for menu pieces, together with the bodies behind them.
 * Each field is built once with a fixed key and a ComposableDispatchLambda numbered 10 to 13, and
 * each key equals the FunctionKeyMeta and trace key of one private body. The public content
 * methods pass the Composer and changed flags to those bodies. Three bodies emit a layout node and
 * fill it: one with a menu icon, a Spacer and text, and two on a themed background holding
 * MenuButton or MenuButtonCompact with a remembered callback. The fourth draws only the menu icon.
 */
package ui.compose.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.theme.Dimens;
import app.theme.TextStyles;
import app.theme.ThemeAccessor;

import com.priraro.lamarr.R;

import designsystem.icon.MenuIconComposables;
import app.ui.liskov.LiskovTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.typography.Tier1Two;

public abstract class MenuButtonLambdas {
    /**
     * Its key 1086442021 matches menuButtonRowComposable; the false argument makes the lambda
     * untracked, and being static it is shared by every user.
     */
    public static final ComposableLambda menuButtonRowLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1086442021,
                    false,
                    new ComposableDispatchLambda(10)
            );

    /**
     * Shares key -1676829536 with menuIconComposable; keep the two values equal when editing
     * either.
     */
    public static final ComposableLambda menuIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1676829536,
                    false,
                    new ComposableDispatchLambda(11)
            );

    /**
     * Shares key -1212393048 with menuButtonComposable.
     */
    public static final ComposableLambda menuButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1212393048,
                    false,
                    new ComposableDispatchLambda(12)
            );

    /**
     * Shares key -1595840661 with menuButtonCompactComposable.
     */
    public static final ComposableLambda menuButtonCompactLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1595840661,
                    false,
                    new ComposableDispatchLambda(13)
            );

    /**
     * The four public content methods only pass their arguments through, letting code outside the
     * class run the private bodies.
     */
    public static Unit menuIconContent(
            Composer composer,
            int changed
    ) {
        return menuIconComposable(composer, changed);
    }

    public static Unit menuButtonRowContent(
            Composer composer,
            int changed
    ) {
        return menuButtonRowComposable(composer, changed);
    }

    public static Unit menuButtonContent(
            Composer composer,
            int changed
    ) {
        return menuButtonComposable(composer, changed);
    }

    public static Unit menuButtonCompactContent(
            Composer composer,
            int changed
    ) {
        return menuButtonCompactComposable(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 2137, endOffset = 2657, key = 1086442021)
    private static final Unit menuButtonRowComposable(Composer $composer, int $changed) {
        // shouldExecute receives whether the low two bits of $changed differ from 2, together with
        // bit 0; when it returns false, skipToGroupEnd keeps the earlier output.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Tracing costs nothing unless a trace is in progress, and each start here has a
            // matching traceEventEnd after the node is closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1086442021, $changed, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuButtonKt.lambda$1086442021.<anonymous> (MenuButton.kt:49)");
            }
            // Computed before the node opens and stored into it by the first Updater write.
            pn.b1_2 mPolicyRememberRowMeasurePolicy
                    = androidx.compose.foundation.layout.x3.rowMeasurePolicy(
                    androidx.compose.foundation.layout.x_2.b,
                    rm.b_2.k,
                    $composer,
                    48
            );
            // Long.hashCode folds the 64-bit key into an int by XOR of its halves; for example
            // 0x100000002 gives 1 ^ 2 = 3.
            int kHashHashCode = Long.hashCode(ComposablesKt
                    .getCurrentCompositeKeyHashCode($composer, 0));
            // Read before the node is started, so the node receives the locals in effect here.
            CompositionLocalMap kCompositionLocalMap
                    = $composer.getCurrentCompositionLocalMap();
            rm.q_2 modifierCompanion = rm.q_2.a;
            rm.t kModifierMaterialize = com.google.android.gms.internal.measurement.a4_2.H($composer, modifierCompanion);
            rn.i_2.w0.getClass();
            rn.g kConstructor = rn.h_2.b;
            // The check runs before startReusableNode; invalidApplier throws, so no node is opened
            // on a composer without an applier.
            boolean z = $composer.getApplier() == null;
            if (z) {
                ComposablesKt.invalidApplier();
            }
            // Must be balanced by endNode after the children; createNode runs only while inserting
            // new content, and useNode otherwise reuses the existing node.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(kConstructor);
            } else {
                $composer.useNode();
            }

            // Every Updater write goes through this view and must follow createNode or useNode so
            // it reaches the node just opened.
            Composer kConstructorimpl = Updater.constructor_impl($composer);

            Updater.set_impl_2(kConstructorimpl, mPolicyRememberRowMeasurePolicy, rn.h_2.g_2);

            Updater.set_impl_2(kConstructorimpl, kCompositionLocalMap, rn.h_2.f);

            Updater.set_impl_2(kConstructorimpl, kHashHashCode, rn.h_2.i);

            // The write order of policy, locals, key hash, reconcile and modifier is the same in
            // all three node-emitting bodies; keep them matching when changing one.
            Updater.reconcile_impl(kConstructorimpl, rn.h_2.j);

            Updater.set_impl_2(kConstructorimpl, kModifierMaterialize, rn.h_2.d);

            // Calls placed between the Updater writes and endNode become this node's children,
            // here the icon, then the Spacer, then the text.
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            MenuIconComposables.MenuIcon_FNF3uiM(
                    null,
                    null,
                    themeAccessor.getColors($composer, 0).icons.primary,
                    $composer,
                    0,
                    3
            );
            // only checks that the spacing value is present
            themeAccessor.getDimen($composer, 0).spacing.small.getClass();
            androidx.compose.foundation.layout.l4_2.Spacer(
                    androidx.compose.foundation.layout.j4.width_3ABfNKs(
                            modifierCompanion,
                            Dimens.spacerWidth
                    ),
                    $composer,
                    0
            );
            // The masthead_menu string is read through the composer on each execution and wrapped
            // in a zn.g value for the text call.
            zn.g annotatedText = new zn.g(un.f_2.stringResource(
                    R.string.masthead_menu,
                    $composer,
                    0
            ));
            Tier1Two tierRegular = Tier1Two.INSTANCE;

            // The text uses base.textPrimary, while the icon above uses icons.primary; each is
            // read from the theme separately.
            long kPrimary = themeAccessor.getColors($composer, 0).base.textPrimary;

            // Only the text, tier, style and color carry values here; the remaining arguments are
            // null, zero or false, followed by three trailing ints.
            LiskovTextKt.LiskovText_SEr8JhQ(
                    annotatedText,
                    tierRegular,
                    null,
                    TextStyles.sansRegularItalicStyle,
                    kPrimary,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    $composer,
                    0,
                    0,
                    524260
            );
            // Closes the node opened by startReusableNode; every path that opens it reaches this
            // call before tracing ends.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Bypassing the body leaves the previously emitted node and children in place.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 3445, endOffset = 3641, key = -1212393048)
    private static final Unit menuButtonComposable(Composer $composer, int $changed) {
        // The skip rule is the same as in menuButtonRowComposable.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1212393048, $changed, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuButtonKt.lambda$-1212393048.<anonymous> (MenuButton.kt:90)");
            }

            long kPrimary = ThemeAccessor.INSTANCE.getColors($composer, 0).base.backgroundPrimary;
            ym.y0_2 shape = ym.z0_2.a;

            // The background is built first because the value written to the node comes from this
            // modifier, not from the bare rm.q_2.a.
            rm.t kBackgroundBw27NRU = androidx.compose.foundation.r_2.background_bw27NRU(
                    rm.q_2.a,
                    kPrimary,
                    shape
            );
            pn.b1_2 kRememberBoxMeasurePolicy
                    = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);

            int kHashHashCode = Long.hashCode(ComposablesKt
                    .getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap kCompositionLocalMap
                    = $composer.getCurrentCompositionLocalMap();

            rm.t kModifierMaterialize = com.google.android.gms.internal.measurement.a4_2.H($composer, kBackgroundBw27NRU);

            rn.i_2.w0.getClass();
            rn.g kConstructor = rn.h_2.b;
            boolean z = $composer.getApplier() == null;
            if (z) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();

            if ($composer.getInserting()) {
                $composer.createNode(kConstructor);
            } else {
                $composer.useNode();
            }
            Composer kConstructorimpl = Updater.constructor_impl($composer);

            Updater.set_impl_2(kConstructorimpl, kRememberBoxMeasurePolicy, rn.h_2.g_2);

            Updater.set_impl_2(kConstructorimpl, kCompositionLocalMap, rn.h_2.f);

            Updater.set_impl_2(kConstructorimpl, kHashHashCode, rn.h_2.i);

            Updater.reconcile_impl(kConstructorimpl, rn.h_2.j);

            Updater.set_impl_2(kConstructorimpl, kModifierMaterialize, rn.h_2.d);

            // rememberedValue returns Composer.Companion.getEmpty() the first time this slot is
            // composed; only then is a ConsentValueSupplier(29) created and stored, so later
            // recompositions reuse the same instance.
            Object kRememberedValue = $composer.rememberedValue();
            if (kRememberedValue == Composer.Companion.getEmpty()) {
                kRememberedValue = new consent.supplier2.ConsentValueSupplier(29);
                $composer.updateRememberedValue(kRememberedValue);
            }

            // The remembered value is cast to Function0 for MenuButton's first argument; a stored
            // value of another type would throw ClassCastException here.
            MenuButtonKt.MenuButton((Function0) kRememberedValue, null, $composer, 6, 2);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 3788, endOffset = 3991, key = -1595840661)
    private static final Unit menuButtonCompactComposable(Composer $composer, int $changed) {
        // The skip rule is the same as in the other bodies.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {

                ComposerKt.traceEventStart(-1595840661, $changed, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuButtonKt.lambda$-1595840661.<anonymous> (MenuButton.kt:104)");
            }

            long kPrimary = ThemeAccessor.INSTANCE.getColors($composer, 0).base.backgroundPrimary;
            ym.y0_2 shape = ym.z0_2.a;

            rm.t kBackgroundBw27NRU = androidx.compose.foundation.r_2.background_bw27NRU(
                    rm.q_2.a,
                    kPrimary,
                    shape
            );

            pn.b1_2 kRememberBoxMeasurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
            int kHashHashCode = Long.hashCode(ComposablesKt
                    .getCurrentCompositeKeyHashCode($composer, 0));

            CompositionLocalMap kCompositionLocalMap
                    = $composer.getCurrentCompositionLocalMap();

            // As in menuButtonComposable, the node's modifier comes from the background modifier.
            rm.t kModifierMaterialize = com.google.android.gms.internal.measurement.a4_2.H($composer, kBackgroundBw27NRU);

            rn.i_2.w0.getClass();
            rn.g kConstructor = rn.h_2.b;

            boolean z = $composer.getApplier() == null;
            if (z) {
                ComposablesKt.invalidApplier();
            }

            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(kConstructor);
            } else {
                $composer.useNode();
            }

            Composer kConstructorimpl = Updater.constructor_impl($composer);

            Updater.set_impl_2(kConstructorimpl, kRememberBoxMeasurePolicy, rn.h_2.g_2);

            Updater.set_impl_2(kConstructorimpl, kCompositionLocalMap, rn.h_2.f);

            Updater.set_impl_2(kConstructorimpl, kHashHashCode, rn.h_2.i);

            Updater.reconcile_impl(kConstructorimpl, rn.h_2.j);

            Updater.set_impl_2(kConstructorimpl, kModifierMaterialize, rn.h_2.d);

            // The remember pattern matches menuButtonComposable but with argument 28; each body
            // keeps its own supplier in its own slot.
            Object kRememberedValue = $composer.rememberedValue();
            Object kEmpty = Composer.Companion.getEmpty();

            if (kRememberedValue == kEmpty) {

                consent.supplier2.ConsentValueSupplier consentValueSupplier = new consent.supplier2.ConsentValueSupplier(28);

                kRememberedValue = consentValueSupplier;
                $composer.updateRememberedValue(consentValueSupplier);
            }
            MenuButtonKt.MenuButtonCompact((Function0) kRememberedValue, null, $composer, 6, 2);
            $composer.endNode();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 3220, endOffset = 3279, key = -1676829536)
    private static final Unit menuIconComposable(Composer $composer, int $changed) {
        // Unlike the other three bodies, this one opens no layout node, so there is no
        // startReusableNode or endNode to balance.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1676829536, $changed, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuButtonKt.lambda$-1676829536.<anonymous> (MenuButton.kt:80)");
            }

            // Draws the icon alone, with the same icons.primary color the icon-and-text body uses.
            MenuIconComposables.MenuIcon_FNF3uiM(
                    null,
                    null,
                    ThemeAccessor.INSTANCE.getColors($composer, 0).icons.primary,
                    $composer,
                    0,
                    3
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
