/*
 * Renders an article-body divider with Compose. DividerBodyItem_uFdPcIQ fills in any omitted
 * arguments: an empty modifier, a NaN width and the default text scale. It builds spacing from the
 * style, sizes a modifier from the width, and passes DisableSelection a remembered lambda under
 * key 1449447490, the same key dividerBodyContentLambda carries. That body emits a column holding
 * a top spacer, a one-unit divider in the theme's divider colour, and a bottom spacer. Both
 * composables register a restart lambda on endRestartGroup so the runtime can recompose them later
 * with the same arguments.
 */
package app.article.qna;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.DividerComponents;
import app.coroutine.DisableSelectionScope;
import app.podcasts.feed.EventDetailSlotLambda;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppTheme;
import app.ui.theme.LiskovThemeKt;

import columns.ComposerUpdater;
import consent.notification.PreviewUpdateLambda;
import foryou.ForYouDownloadsHeaderLambda;
import layout.MeasurePolicy;
import modifiers.ModifierUtils;
import spacing.ArticleContentParams;
import typography.TextScale;
import json.Alignment;
import androidx.compose.ui.Modifier;
import units.DpCompare;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class DividerBodyItemKt {
    /**
     * $dirty packs one slot per parameter: the modifier uses bits 1–2 (mask 6), the width bits 4–5
     * (mask 48), the style bits 7–8 (mask 384). In each slot the low bit means unchanged, the high
     * bit means changed, and both bits mean static or defaulted. Bits 0, 1 and 2 of defaultFlags
     * mark the modifier, width and style as omitted by the caller.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1688, key = -1745600591, startOffset = 947)
    public static final void DividerBodyItem_uFdPcIQ(@Nullable Modifier modifier, float width, @Nullable TextScale style,
            @Nullable Composer composer, final int changed, final int defaultFlags) {
        // The group uses this function's key, so the runtime can skip this call or restart it on
        // its own.
        Composer composerStartRestartGroup = composer.startRestartGroup(-1745600591);
        int modifierDefault = defaultFlags & 1;
        int $dirty;
        // An omitted modifier is marked 6 and never compared. Otherwise it is compared only when
        // the caller's bits for it are both 0: 4 means changed, 2 means the same.
        if (modifierDefault != 0) {
            $dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            $dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        int widthDefault = defaultFlags & 2;
        if (widthDefault != 0) {
            $dirty |= 48;
        } else if ((changed & 48) == 0) {
            $dirty |= composerStartRestartGroup.changed(width) ? 32 : 16;
        }
        // A defaulted style always records 128, because the && short-circuits before changed()
        // runs. A passed style is compared by ordinal, and null compares as -1.
        if ((changed & 384) == 0) {
            $dirty |= (defaultFlags & 4) == 0
                    && composerStartRestartGroup.changed(style == null ? -1 : style.ordinal()) ? 256 : 128;
        }
        // Mask 147 keeps bit 0 plus the low bit of each slot. Only the value 146 (2+16+128),
        // meaning all three unchanged and no forced run, lets the call be skipped. A changed
        // modifier gives 4+16+128 = 148, which masks to 144, so the body runs. A defaulted
        // modifier gives 6, which masks to 2, so it counts as unchanged.
        if (composerStartRestartGroup.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            composerStartRestartGroup.startDefaults();
            // Bit 0 in changed marks a restart. When the defaults from the last pass are still
            // valid, they are kept and not evaluated again.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    // -897 is ~896, which clears bits 7–9, the whole style slot, because the style
                    // came from a default rather than from the caller.
                    $dirty &= -897;
                }
            } else {
                // On a first pass, or when the defaults are invalid, each omitted argument is
                // replaced here. Leaving the width as NaN is what later selects fillMaxWidth.
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (widthDefault != 0) {
                    width = Float.NaN;
                }
                if ((defaultFlags & 4) != 0) {
                    TextScale.Companion.getClass();
                    style = TextScale.DEFAULT;
                    $dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1745600591, $dirty, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.DividerBodyItem (DividerBodyItem.kt:24)");
            }
            // Only topSpacing and bottomSpacing are read from these params, both in the content
            // lambda.
            final ArticleContentParams articleContentParams = new ArticleContentParams(style);
            // An unspecified (NaN) width makes the divider fill the available width.
            Modifier sizedModifier = DpCompare.equal(width, Float.NaN)
                    ? SizeKt.fillMaxWidth(modifier, 1.0F)
                    : SizeKt.width_3ABfNKs(modifier, width);
            // The lambda is remembered and tracked (true), so it captures the current spacing and
            // sized modifier and can recompose apart from this function.
            DisableSelectionScope.DisableSelection((Function2) ComposableLambdaKt.rememberComposableLambda(1449447490, true,
                    new ForYouDownloadsHeaderLambda(19, articleContentParams, sizedModifier), composerStartRestartGroup, 54),
                    composerStartRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // A null result means nothing needs a restart. Otherwise the lambda stores the resolved
        // arguments together with the original changed and defaultFlags, so a restart calls this
        // method again.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new EventDetailSlotLambda(modifier, width, style, changed, defaultFlags, 2));
        }
    }

    /**
     * The preview has no parameters, so only bit 0 of changed matters. The content is the stored
     * dividerPreviewContent, wrapped in LiskovTheme.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1957, key = -2001977017, startOffset = 1781)
    public static final void DividerBodyItemPreview(@Nullable Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-2001977017);
        // With no arguments to compare, the body may be skipped only when changed is 0.
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2001977017, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.DividerBodyItemPreview (DividerBodyItem.kt:48)");
            }
            // Default mask 7 (bits 0–2) makes LiskovTheme use its own defaults for the first three
            // arguments, so the false, null, null passed here are not used.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) FeatureFlags.dividerPreviewContent, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewUpdateLambda(changed, 27));
        }
    }

    /**
     * Column body of the divider. The sized modifier goes to the divider, not to the column, so
     * the spacers stay outside the width limit.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1686, key = 1449447490, startOffset = 1337)
    private static final Unit dividerBodyContentLambda(final ArticleContentParams articleContentParams, final Modifier modifier, Composer composer, int i2) {
        // The body is skipped only when the low two bits are 2, meaning the caller reports no
        // change, and bit 0 does not force a run.
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1449447490, i2, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.DividerBodyItem.<anonymous> (DividerBodyItem.kt:33)");
            }
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignment.start, composer, 0);
            // The long key hash is folded to an int for the node's setter.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The column itself gets only the empty companion modifier, materialized against the
            // current composer.
            Modifier materializedModifier = ModifierUtils.materialize(composer, modifierCompanion);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructor;
            // A node can only be emitted when an applier is present, so a missing one is reported
            // before startReusableNode.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A new node is created while inserting. On recomposition the existing node is reused,
            // and the setters below update it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The setters write the measure policy, locals, key hash, reconcile step and modifier
            // onto the node in this sequence.
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, compositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(composerConstructor_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(composerConstructor_impl, materializedModifier, ComposeNodeSetters.setModifier);
            // The top gap comes from the style-derived topSpacing, so each TextScale spaces the
            // divider differently.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifierCompanion, articleContentParams.topSpacing), composer, 0);
            // The thickness is 1, and the colour is read from the theme palette at composition
            // time, so a theme change recolours the divider.
            DividerComponents.HorizontalDivider_9IZ8Weo(modifier, 1, AppTheme.INSTANCE.getColors(composer, 0).palette.divider, composer, 48, 0);
            // The bottom gap uses bottomSpacing. The helper's boolean result decides whether
            // traceEventEnd runs.
            if (ComposerUpdater.endWithSpacer(modifierCompanion, articleContentParams.bottomSpacing, composer, 0)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public bridge to the private body, giving callers outside this class a plain static entry
     * point.
     */
    public static Unit dividerBodyContent(ArticleContentParams articleContentParams, Modifier modifier, Composer composer, int i2) {
        return dividerBodyContentLambda(articleContentParams, modifier, composer, i2);
    }
}
