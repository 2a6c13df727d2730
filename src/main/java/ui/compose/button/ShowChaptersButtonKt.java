/*
 * Draws a tappable "show chapters" button: a row holding the label and a right chevron, on a
 * rounded background whose colour follows the pressed state. ShowChaptersButton records which
 * arguments changed and skips its body when none did. Otherwise it fills in defaults, builds the
 * modifier chain (semantics, background, the interaction call, padding) and emits the row node.
 * After every pass it registers a restart lambda with the same arguments, so only this function
 * reruns when invalidated. ShowChaptersButtonPreview wraps a stored handle in the app theme.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.debug.iaps.ComposableScreenLambda;
import app.dispatch5.IconKt;
import app.dispatch5.RippleDefaults;
import app.ui.graphics.ColorValue;
import app.ui.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.modifier.VerticalAlignment2;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.res.PainterResources;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.semantics.SemanticsModifiers;
import app.ui.semantics.SemanticsPropertyBundle;
import app.ui.shape.ShapeFactory;
import androidx.compose.ui.text.AnnotatedString;
import app.ui.text2.TextKt;
import app.ui.textstyle.TextAlignmentOptions;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;
import app.ui.theme.LiskovThemeKt;
import app.ui.util.ModifierUtils;
import fenralia.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class ShowChaptersButtonKt {

    /**
     * Compose function from ShowChaptersButton.kt
     *
     * @param modifier Modifier applied to the button
     * @param onClick Called when the button is clicked
     * @param $composer The composable context
     * @param $changed Internal recomposition flags
     * @param $default Bit mask of parameters left at their default
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 549951084, startOffset = 1345, endOffset = 3126)
    public static final void ShowChaptersButton(@Nullable Modifier modifier, @Nullable Function0<Unit> onClick, @Nullable Composer $composer, int $changed, int $default) {
        // This restart group must be closed by endRestartGroup at the end, on both the execute
        // path and the skip path.
        Composer composer$iv = $composer.startRestartGroup(549951084);
        // Bit 0 of $default means the caller omitted modifier; bit 1 (checked below) means onClick
        // was omitted.
        int modifierDefault = $default & 1;
        int $changed$iv;
        Modifier modifier$iv;

        if (modifierDefault != 0) {
            // An omitted modifier is reported as static (6 in bits 1 to 3), so it never forces the
            // body to run on its own.
            $changed$iv = $changed | 6;
            modifier$iv = modifier;
        } else if (($changed & 6) == 0) {
            modifier$iv = modifier;
            // Equality is checked only when the caller left these bits empty: 4 means changed and
            // 2 means same. Bits the caller already set are kept as they are.
            $changed$iv = $changed | (composer$iv.changed(modifier) ? 4 : 2);
        } else {
            modifier$iv = modifier;
            $changed$iv = $changed;
        }

        int onClickDefault = $default & 2;
        Function0 onClick$iv;

        if (onClickDefault != 0) {
            // onClick uses bits 4 to 6: 48 for omitted, 32 for a new instance and 16 for the same
            // one. changedInstance compares by identity.
            $changed$iv |= 48;
            onClick$iv = onClick;
        } else if (($changed & 48) == 0) {
            onClick$iv = onClick;
            $changed$iv |= composer$iv.changedInstance(onClick) ? 32 : 16;
        } else {
            onClick$iv = onClick;
        }

        // Mask 19 keeps bit 0 plus the low bit of each slot, and 18 means both arguments are the
        // same with no force. For example, 2 | 16 = 18 lets the composer skip; a new onClick gives
        // 2 | 32 = 34, and 34 & 19 = 2, so the body runs. Omitted arguments reduce to 6 & 19 = 2
        // and 48 & 19 = 16, so they also allow skipping.
        if (composer$iv.shouldExecute(($changed$iv & 19) != 18, $changed$iv & 1)) {

            // Defaults are filled in only on the execute path. On a skip the raw caller values
            // stay, and the $default mask handed to the restart lambda makes the defaults resolve
            // again on the next run.
            if (modifierDefault != 0) {
                modifier$iv = Modifier.Companion;
            }

            if (onClickDefault != 0) {
                Object it$iv = composer$iv.rememberedValue();

                // The default action is created once and stored in the slot, so every pass reuses
                // the same ButtonClickAction(20).
                if (it$iv == Composer.Companion.getEmpty()) {
                    Function0 andThen = new ButtonClickAction(20);
                    composer$iv.updateRememberedValue(andThen);
                    it$iv = andThen;
                }

                onClick$iv = (Function0) it$iv;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(549951084, $changed$iv, -1, "com.priraro.liskov.core.ui.compose.button.ShowChaptersButton (ShowChaptersButton.kt:32)");
            }

            Object it$iv = composer$iv.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // On the first pass the slot holds the Empty marker, so the value comes from
            // ComposeHelpers.rememberHolder. The same source goes to the pressed-state reader and
            // to the interaction call below, which ties touches to the colour choice.
            MutableInteractionSource interactionSource$iv = (MutableInteractionSource) (it$iv == companion.getEmpty() ? ComposeHelpers.rememberHolder(composer$iv) : it$iv);
            // Reading the returned State subscribes this scope, so a change in pressed state
            // invalidates it and reruns this function.
            boolean pressed$iv = (Boolean) InteractionSourceKt.collectIsPressedAsState(interactionSource$iv, composer$iv, 6).getValue();

            // AppTheme accesses
            AppTheme theme = AppTheme.INSTANCE;
            long buttonColors$iv;

            // Each branch sits in its own replace group with a distinct key, so the slot table
            // stays aligned when the pressed state flips between passes.
            if (pressed$iv) {
                composer$iv.startReplaceGroup(222023870);
                buttonColors$iv = theme.getColors(composer$iv, 0).buttonColors.pressedColor;
                composer$iv.endReplaceGroup();
            } else {
                composer$iv.startReplaceGroup(222026047);
                buttonColors$iv = theme.getColors(composer$iv, 0).buttonColors.defaultColor;
                composer$iv.endReplaceGroup();
            }

            // Semantics block, remembered per label text
            String text$iv$iv = StringResources_androidKt.stringResource(R.string.text_show_chapters, composer$iv, 0);
            // The semantics block captures the label string. It is rebuilt on the first pass or
            // when changed() reports a new string; otherwise the stored block is reused.
            boolean textChanged = composer$iv.changed(text$iv$iv);
            Object semanticsBlock = composer$iv.rememberedValue();

            if (textChanged || semanticsBlock == companion.getEmpty()) {
                semanticsBlock = new ConfigBlock(text$iv$iv, 3);
                composer$iv.updateRememberedValue(semanticsBlock);
            }
            Modifier semanticsModifier = SemanticsModifiers.semantics(modifier$iv, (Function1) semanticsBlock);

            // Background: button colour at 60% alpha
            long bgColor$iv = ColorValue.withAlpha(0.6f, buttonColors$iv);

            // Clickable with ripple, then padding
            theme.getDimen(composer$iv, 0).sizes.spacing.getClass();
            // The chain runs in this order: semantics, then a background in the rounded
            // cornerRadius shape at 0.6 alpha of the state colour, then j0_2.c, which receives the
            // interaction source, a remembered ripple and the resolved onClick.
            Modifier clickedModifier$iv = androidx.compose.foundation.j0_2.c(BackgroundKt.background_bw27NRU(semanticsModifier, bgColor$iv, ShapeFactory.rounded(AppDimens.cornerRadius)), interactionSource$iv, RippleDefaults.rememberRipple(false, 7, 0L), false, null, new SemanticsPropertyBundle(0), onClick$iv, 12);

            theme.getDimen(composer$iv, 0).sizes.spacing.getClass();
            float spacV$iv = AppDimens.paddingVertical;
            theme.getDimen(composer$iv, 0).sizes.spacing.getClass();
            // Padding is added after the background in the chain, so the painted background also
            // covers the padded area.
            Modifier paddedModifier$iv = PaddingKt.padding_VpY3zN4(clickedModifier$iv, AppDimens.paddingHorizontal, spacV$iv);

            // Row layout
            VerticalAlignment2 verticalAlignment = Alignment.centerVertically;

            // Row measure policy
            MeasurePolicy policy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.b, verticalAlignment, composer$iv, 48);
            // The key hash and current locals are captured before the node opens so that the
            // setters below can store them on it.
            int groupHash$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer$iv, 0));
            CompositionLocalMap localMap$iv = composer$iv.getCurrentCompositionLocalMap();

            // Materialize modifier chain
            Modifier materialized$iv = ModifierUtils.materialize(composer$iv, paddedModifier$iv);

            // Row node
            ComposeNodes.companion.getClass();
            ComposeNodeFactory constructor$iv$iv = ComposeNodeSetters.constructor;

            if (!(composer$iv.getApplier() != null)) {
                ComposablesKt.invalidApplier();
            }
            // This node group is closed by endNode after the chevron. The label and icon between
            // are the row's children, label first.
            composer$iv.startReusableNode();

            if (composer$iv.getInserting()) {
                composer$iv.createNode(constructor$iv$iv);
            } else {
                composer$iv.useNode();
            }
            Composer composer$iv$iv = Updater.constructor_impl(composer$iv);
            Updater.set_impl(composer$iv$iv, policy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl(composer$iv$iv, localMap$iv, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl(composer$iv$iv, groupHash$iv, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer$iv$iv, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl(composer$iv$iv, materialized$iv, ComposeNodeSetters.setModifier);

            // Row content: label
            TextKt.LiskovText_SEr8JhQ(new AnnotatedString(StringResources_androidKt.stringResource(R.string.text_show_chapters, composer$iv, 0)), TextAlignmentOptions.DEFAULT, null, AppTypography.INSTANCE.getPrimarySansLf(composer$iv, 0).large, theme.getColors(composer$iv, 0).buttonColors.contentColor, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer$iv, 0, 0, 524260);

            // Chevron icon
            long chevronTint$iv = theme.getColors(composer$iv, 0).chevronColors.tint;
            // The tint comes from the chevron colour set. Mask 4 leaves the third parameter,
            // passed as null, at its default.
            IconKt.Icon_ww6aTOc_3(PainterResources.painterResource(R.drawable.ic_chevron_right_rounded, composer$iv, 0), null, null, chevronTint$iv, composer$iv, 56, 4);

            composer$iv.endNode();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer$iv.skipToGroupEnd();
        }
        // A null scope means nothing needs a restart; otherwise the scope is given a lambda to
        // rerun this function.
        ScopeUpdateScope scope = composer$iv.endRestartGroup();

        if (scope != null) {
            // The lambda carries the original $changed and $default, not the computed flags, so
            // the next run works out change bits and defaults from scratch.
            scope.updateScope(new ComposableScreenLambda(modifier$iv, onClick$iv, $changed, $default, 10));
        }
    }

    /**
     * Preview composable
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -539399385, startOffset = 3155, endOffset = 3243)
    public static final void ShowChaptersButtonPreview(@Nullable Composer $composer, int $changed) {
        Composer composer$iv;

        // The preview opens its own restart group, closed by endRestartGroup below.
        composer$iv = $composer.startRestartGroup(-539399385);

        // The preview takes no arguments, so only $changed == 0 lets the composer skip.
        if (composer$iv.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-539399385, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ShowChaptersButtonPreview (ShowChaptersButton.kt:79)");
            }
            // Default mask 7 marks the theme's first three parameters as defaulted. Flags 3072
            // report the fourth argument, the stored handle, as static.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ShowChaptersButtonSingletons.showChaptersButtonLambda, composer$iv, 3072, 7);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer$iv.endRestartGroup();

        if (scope != null) {
            // The restart lambda captures only $changed, since the preview has no other arguments.
            scope.updateScope(new ButtonPreviewLambda($changed, 15));
        }
    }
}
