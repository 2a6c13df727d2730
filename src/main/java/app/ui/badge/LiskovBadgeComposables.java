/*
 * Holds six composable lambda singletons for badge content and previews, together with the body
 * methods that render badge content. Each singleton is created once in the static block with a
 * fixed key and its own DispatchFunction. Several bodies hand another singleton to LiskovBadge:
 * badgeWithContentBody passes plainBadgeText, badgeIconPreviewBody passes styledBadgeText and
 * badgeTextPreviewSmallBody passes badgeRowPreview. Every body follows the same sequence: a skip
 * check, optional tracing, the content, then Unit.
 */
package app.ui.badge;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.google.android.gms.internal.measurement.a4_2;

import glance.layout.DispatchFunction;

import app.trace.Helpers;

import material.IconComposables;

import app.theme.Dimens;
import app.theme.ThemeAccessor;
import app.theme.TypographyTheme;

import kotlin.Unit;

import brush.BrushHolder;
import brush.BrushStroke;

import app.typography.Tier1One;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import app.ui.liskov.LiskovTextKt;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import text.TextStyleOptions;

import app.util6.AppUtils;

public abstract class LiskovBadgeComposables {
    public static final ComposableLambda badgeIconPreview;
    public static final ComposableLambda badgeRowPreview;
    public static final ComposableLambda badgeTextPreviewSmall;
    public static final ComposableLambda badgeWithContent;
    public static final ComposableLambda plainBadgeText;
    public static final ComposableLambda styledBadgeText;

    static {
        // false is the tracked argument of composableLambdaInstance; each instance gets a
        // different DispatchFunction number, from 11 to 16.
        plainBadgeText = ComposableLambdaKt.composableLambdaInstance(-434308477, false, new DispatchFunction(11));
        badgeWithContent = ComposableLambdaKt.composableLambdaInstance(167471007, false, new DispatchFunction(12));
        styledBadgeText = ComposableLambdaKt.composableLambdaInstance(-633688212, false, new DispatchFunction(13));
        badgeIconPreview = ComposableLambdaKt.composableLambdaInstance(760168912, false, new DispatchFunction(14));
        badgeRowPreview = ComposableLambdaKt.composableLambdaInstance(-1583847883, false, new DispatchFunction(15));
        badgeTextPreviewSmall = ComposableLambdaKt.composableLambdaInstance(-1348226919, false, new DispatchFunction(16));
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final Unit badgeIconPreviewBody(Composer composer, int i) {
        // Skip check shared by every body. With i = 2 the first argument is false and the second
        // 0, so the composer may skip through skipToGroupEnd; low bits of 0, 1 or 3 pass true
        // instead.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace events are emitted only while tracing is active, and each start is matched by
            // traceEventEnd before the body returns.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(760168912, i, -1, "com.priraro.liskov.core.ui.badge.ComposableSingletons$LiskovBadgeKt.lambda$760168912.<anonymous> (LiskovBadge.kt:81)");
            }
            // Shows styledBadgeText inside LiskovBadge with a null modifier and false. 390 and 2
            // go in the positions where ComposeWrapper passes its changed and defaults values.
            LiskovBadgeKt.LiskovBadge(styledBadgeText, null, false, composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final Unit badgeRowPreviewBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1583847883, i, -1, "com.priraro.liskov.core.ui.badge.ComposableSingletons$LiskovBadgeKt.lambda$-1583847883.<anonymous> (LiskovBadge.kt:109)");
            }
            // Measure policy for a row whose children are centered vertically; the children are
            // laid out in call order, the text first and then the icon.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(x_2.f, Alignment.centerVertically, composer, 54);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier modifier = a4_2.H(composer, modifierCompanion);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // A missing applier is reported through invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the row node that endNode closes below; a new node is created only while
            // inserting, and the existing one is reused otherwise.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals and key hash are written to the node before
            // reconcile, and the modifier after it.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, rowMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(updater, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            // Helpers.updateAndCreate receives the modifier and its setter together with "badge",
            // and the AnnotatedString it returns is the text shown next.
            AnnotatedString annotatedText = Helpers.updateAndCreate(updater, modifier, ComposeNodeSetters.setModifier, "badge");
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // The text color comes from the theme's badge color, the same source the plain and
            // styled text bodies use.
            long color = themeAccessor.getColors(composer, 0).text.badge;
            // Same LiskovText call as plainBadgeTextBody, except that its text is the string
            // returned by updateAndCreate.
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, Tier1One.INSTANCE, null, TextStyle.merge(TypographyTheme.INSTANCE.getPrimarySansSc(composer, 0).body, 0L, 0L, null, null, 0L, 0, 0L, new TextStyleOptions(), new BrushStroke(0, BrushHolder.standard, 0), 15204351), color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 6, 0, 524260);
            themeAccessor.getDimen(composer, 0).spacing.padding.getClass();
            // Padding of Dimens.badgeIconPadding is applied first and the theme's iconSize second,
            // so the size applies inside the padding.
            Modifier size_3ABfNKs = SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(modifierCompanion, Dimens.badgeIconPadding), themeAccessor.getDimen(composer, 0).spacing.iconSize);
            // The info icon is the row's second child, after the text.
            IconComposables.Icon_ww6aTOc(AppUtils.getInfoIcon(), null, size_3ABfNKs, 0L, composer, 48, 8);
            // Must pair with startReusableNode above; without it the composer's node structure
            // stays open.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final Unit badgeTextPreviewSmallBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1348226919, i, -1, "com.priraro.liskov.core.ui.badge.ComposableSingletons$LiskovBadgeKt.lambda$-1348226919.<anonymous> (LiskovBadge.kt:107)");
            }
            // Shows the text-and-icon row inside LiskovBadge, with the same 390 and 2 as
            // badgeIconPreviewBody.
            LiskovBadgeKt.LiskovBadge(badgeRowPreview, null, false, composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final Unit badgeWithContentBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(167471007, i, -1, "com.priraro.liskov.core.ui.badge.ComposableSingletons$LiskovBadgeKt.lambda$167471007.<anonymous> (LiskovBadge.kt:56)");
            }
            // Wraps plainBadgeText and passes 6 and 6 where the preview bodies pass 390 and 2.
            LiskovBadgeKt.LiskovBadge(plainBadgeText, null, false, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final Unit plainBadgeTextBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-434308477, i, -1, "com.priraro.liskov.core.ui.badge.ComposableSingletons$LiskovBadgeKt.lambda$-434308477.<anonymous> (LiskovBadge.kt:58)");
            }
            // Builds a new AnnotatedString "badge" on each run and shows it in the theme's badge
            // color with the merged body style.
            AnnotatedString annotatedText = new AnnotatedString("badge");
            long color = ThemeAccessor.INSTANCE.getColors(composer, 0).text.badge;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, Tier1One.INSTANCE, null, TextStyle.merge(TypographyTheme.INSTANCE.getPrimarySansSc(composer, 0).body, 0L, 0L, null, null, 0L, 0, 0L, new TextStyleOptions(), new BrushStroke(0, BrushHolder.standard, 0), 15204351), color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 6, 0, 524260);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final Unit styledBadgeTextBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-633688212, i, -1, "com.priraro.liskov.core.ui.badge.ComposableSingletons$LiskovBadgeKt.lambda$-633688212.<anonymous> (LiskovBadge.kt:83)");
            }
            // Matches plainBadgeTextBody apart from its key and trace label; the two are held as
            // separate singletons.
            AnnotatedString annotatedText = new AnnotatedString("badge");
            long color = ThemeAccessor.INSTANCE.getColors(composer, 0).text.badge;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, Tier1One.INSTANCE, null, TextStyle.merge(TypographyTheme.INSTANCE.getPrimarySansSc(composer, 0).body, 0L, 0L, null, null, 0L, 0, 0L, new TextStyleOptions(), new BrushStroke(0, BrushHolder.standard, 0), 15204351), color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 6, 0, 524260);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
