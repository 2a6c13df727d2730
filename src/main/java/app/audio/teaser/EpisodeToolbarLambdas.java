/*
 * Holds eight composable preview bodies, each rendering EpisodeToolbar from the shared
 * EpisodeToolbarKt.previewState, either unchanged or through a single copy$default call. Each body
 * has a public static wrapper and a static ComposableLambda field whose key equals the body's
 * FunctionKeyMeta key. Each body runs in this order: a skip check, an optional trace start, three
 * remembered ActionRunnable callbacks read in a fixed slot order, the EpisodeToolbar call, and the
 * trace end. The list body also emits its own column layout node and repeats the toolbar once for
 * each ButtonSize entry inside that node.
 */
package app.audio.teaser;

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

import app.task2.DownloadState2;
import app.ui.display.DisplayMode;
import app.theme.ThemeAccessor;
import app.textmenu2.Utils;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Never instantiated; every member is static, so the lambdas are built once when the class
 * initialises.
 */
public abstract class EpisodeToolbarLambdas {

    /**
     * Key 1632265701 equals the FunctionKeyMeta key of defaultContentBody, and false creates the
     * lambda untracked, with PreviewDispatchLambda(12) as the block it holds.
     */
    public static final ComposableLambda episodeToolbarDefault = ComposableLambdaKt.composableLambdaInstance(1632265701, false, new PreviewDispatchLambda(12));

    /**
     * The fields below follow the same pattern with dispatch indices 13 to 19, and their keys pair
     * in order with the withDuration, icon, list, notDownloaded, noDuration, withMenu and inverse
     * bodies.
     */
    public static final ComposableLambda episodeToolbarWithDuration = ComposableLambdaKt.composableLambdaInstance(-1722289040, false, new PreviewDispatchLambda(13));
    public static final ComposableLambda episodeToolbarWithIcon = ComposableLambdaKt.composableLambdaInstance(-346669329, false, new PreviewDispatchLambda(14));
    public static final ComposableLambda episodeToolbarList = ComposableLambdaKt.composableLambdaInstance(-1964794753, false, new PreviewDispatchLambda(15));
    public static final ComposableLambda episodeToolbarNotDownloaded = ComposableLambdaKt.composableLambdaInstance(1963850601, false, new PreviewDispatchLambda(16));
    public static final ComposableLambda episodeToolbarNoDuration = ComposableLambdaKt.composableLambdaInstance(-1400217136, false, new PreviewDispatchLambda(17));
    public static final ComposableLambda episodeToolbarWithMenu = ComposableLambdaKt.composableLambdaInstance(1839956421, false, new PreviewDispatchLambda(18));
    public static final ComposableLambda episodeToolbarInverse = ComposableLambdaKt.composableLambdaInstance(2033437985, false, new PreviewDispatchLambda(19));

    /**
     * Each of the eight public wrappers passes composer and changed unchanged to the private body
     * named with a Body suffix and returns that body's Unit.
     */
    public static Unit notDownloadedContent(Composer composer, int changed) {
        return notDownloadedContentBody(composer, changed);
    }

    public static Unit listContent(Composer composer, int changed) {
        return listContentBody(composer, changed);
    }

    public static Unit defaultContent(Composer composer, int changed) {
        return defaultContentBody(composer, changed);
    }

    public static Unit iconContent(Composer composer, int changed) {
        return iconContentBody(composer, changed);
    }

    public static Unit withMenuContent(Composer composer, int changed) {
        return withMenuContentBody(composer, changed);
    }

    public static Unit withDurationContent(Composer composer, int changed) {
        return withDurationContentBody(composer, changed);
    }

    public static Unit noDurationContent(Composer composer, int changed) {
        return noDurationContentBody(composer, changed);
    }

    public static Unit inverseContent(Composer composer, int changed) {
        return inverseContentBody(composer, changed);
    }

    /**
     * Renders previewState unchanged over the theme's standard background, wiring three remembered
     * callbacks into the toolbar.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 13078, key = 1632265701, startOffset = 12813)
    private static final Unit defaultContentBody(Composer composer, int changed) {
        // The first argument is false only when the low two bits of changed equal 2. For example,
        // changed = 2 gives 2 & 3 = 2, so the composer may skip, while changed = 0 or 3 gives a
        // value other than 2 and the body runs.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // On skip nothing below runs, the earlier output of this group is kept, and Unit is
            // still returned.
            composer.skipToGroupEnd();
        } else {
            // Tracing is opt-in, and this start is paired with the traceEventEnd near the end of
            // the branch under the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1632265701, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$1632265701.<anonymous> (EpisodeToolbar.kt:339)");
            }
            EpisodeToolbarState baseState = EpisodeToolbarKt.previewState;
            // rememberedValue reads the next slot of this group, so the three reads must keep this
            // order. On the first composition each read returns Empty and a new ActionRunnable is
            // stored. On later passes the stored instance is returned, so the callbacks stay
            // identical between recompositions.
            Object firstActionValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstActionValue == companion.getEmpty()) {
                firstActionValue = new ActionRunnable(6);
                composer.updateRememberedValue(firstActionValue);
            }
            Function0 firstAction = (Function0) firstActionValue;
            Object secondActionValue = composer.rememberedValue();
            if (secondActionValue == companion.getEmpty()) {
                secondActionValue = new ActionRunnable(9);
                composer.updateRememberedValue(secondActionValue);
            }
            Function0 secondAction = (Function0) secondActionValue;
            Object thirdActionValue = composer.rememberedValue();
            if (thirdActionValue == companion.getEmpty()) {
                thirdActionValue = new ActionRunnable(20);
                composer.updateRememberedValue(thirdActionValue);
            }
            // The trailing 992 is 32 + 64 + 128 + 256 + 512, which sets bits 5 to 9: one bit for
            // each of the five trailing arguments given as null or false. The changed value 3510
            // is 3504 plus 6, and the extra bits 1 and 2 flag the first argument, which here is
            // the shared previewState itself.
            EpisodeToolbarKt.EpisodeToolbar(baseState, firstAction, secondAction, (Function0) thirdActionValue, androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.standard, ym.z0_2.a), null, null, false, false, null, composer, 3510, 992);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as defaultContentBody, but the state is a copy carrying an InProgressListenStatus built
     * from 0.4f and "12:04".
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 13645, key = -1722289040, startOffset = 13251)
    private static final Unit withDurationContentBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1722289040, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$-1722289040.<anonymous> (EpisodeToolbar.kt:354)");
            }
            // Mask 251 is binary 11111011, so only bit 2 is clear. Under Kotlin's copy$default
            // convention only that field takes the passed status, and every other field keeps
            // previewState's value.
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, new InProgressListenStatus(0.4f, "12:04"), 251);
            Object firstActionValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstActionValue == companion.getEmpty()) {
                firstActionValue = new ActionRunnable(10);
                composer.updateRememberedValue(firstActionValue);
            }
            Function0 firstAction = (Function0) firstActionValue;
            Object secondActionValue = composer.rememberedValue();
            if (secondActionValue == companion.getEmpty()) {
                secondActionValue = new ActionRunnable(11);
                composer.updateRememberedValue(secondActionValue);
            }
            Function0 secondAction = (Function0) secondActionValue;
            Object thirdActionValue = composer.rememberedValue();
            if (thirdActionValue == companion.getEmpty()) {
                thirdActionValue = new ActionRunnable(12);
                composer.updateRememberedValue(thirdActionValue);
            }
            // 3504 lacks the 6 present in the default body's 3510, because state here is a fresh
            // copy rather than the shared previewState.
            EpisodeToolbarKt.EpisodeToolbar(state, firstAction, secondAction, (Function0) thirdActionValue, androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.standard, ym.z0_2.a), null, null, false, false, null, composer, 3504, 992);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same shape as withDurationContentBody, except that ArrowIconContent.INSTANCE fills the field
     * selected by mask 251 in place of a listen status.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 14128, key = -346669329, startOffset = 13812)
    private static final Unit iconContentBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-346669329, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$-346669329.<anonymous> (EpisodeToolbar.kt:371)");
            }
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, ArrowIconContent.INSTANCE, 251);
            Object firstActionValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstActionValue == companion.getEmpty()) {
                firstActionValue = new ActionRunnable(16);
                composer.updateRememberedValue(firstActionValue);
            }
            Function0 firstAction = (Function0) firstActionValue;
            Object secondActionValue = composer.rememberedValue();
            if (secondActionValue == companion.getEmpty()) {
                secondActionValue = new ActionRunnable(17);
                composer.updateRememberedValue(secondActionValue);
            }
            Function0 secondAction = (Function0) secondActionValue;
            Object thirdActionValue = composer.rememberedValue();
            if (thirdActionValue == companion.getEmpty()) {
                thirdActionValue = new ActionRunnable(18);
                composer.updateRememberedValue(thirdActionValue);
            }
            EpisodeToolbarKt.EpisodeToolbar(state, firstAction, secondAction, (Function0) thirdActionValue, androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.standard, ym.z0_2.a), null, null, false, false, null, composer, 3504, 992);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a column layout node directly, sets its properties, and then renders one
     * EpisodeToolbar per ButtonSize entry inside it.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 14783, key = -1964794753, startOffset = 14306)
    private static final Unit listContentBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1964794753, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$-1964794753.<anonymous> (EpisodeToolbar.kt:386)");
            }
            // The themed background goes on the column, not on each toolbar, which is why the
            // toolbars below pass null for the modifier.
            Modifier background = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.standard, ym.z0_2.a);
            pn.b1_2 measurePolicy = androidx.compose.foundation.layout.r0_2.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, rm.b_2.m, composer, 0);
            // The long composite key hash is folded to an int with Long.hashCode before it is
            // stored on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, background);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
            // Checks that the composer has an applier before a node is emitted, and calls
            // invalidApplier if it has none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // While inserting, which is the first composition, a new node is created from the
            // constructor. Otherwise the existing node at this position is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Each set_impl_2 call writes one value to the node through its matching setter. The
            // modifier is written last, after the reconcile step.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updater, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.setModifier);
            // Wraps the loop, whose number of children depends on ButtonSize.entries, in its own
            // replaceable group.
            composer.startReplaceGroup(-1867317140);
            // One toolbar per button size, stacked in a column
            for (ButtonSize buttonSize : (Iterable<ButtonSize>) ButtonSize.entries) {
                EpisodeToolbarState baseState = EpisodeToolbarKt.previewState;
                DisplayMode displayMode = DisplayMode.DEFAULT;
                // Mask 247 is binary 11110111, so only bit 3 is clear and that field takes the
                // passed null.
                EpisodeToolbarState state = EpisodeToolbarState.copy$default(baseState, null, 247);
                // The remembered slots lie inside the loop, so each iteration reads its own three
                // slots in turn. With k entries the group holds 3k remembered actions, one set per
                // toolbar.
                Object firstActionValue = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                if (firstActionValue == companion.getEmpty()) {
                    firstActionValue = new ActionRunnable(23);
                    composer.updateRememberedValue(firstActionValue);
                }
                Function0 firstAction = (Function0) firstActionValue;
                Object secondActionValue = composer.rememberedValue();
                if (secondActionValue == companion.getEmpty()) {
                    secondActionValue = new ActionRunnable(24);
                    composer.updateRememberedValue(secondActionValue);
                }
                Function0 secondAction = (Function0) secondActionValue;
                Object thirdActionValue = composer.rememberedValue();
                if (thirdActionValue == companion.getEmpty()) {
                    thirdActionValue = new ActionRunnable(25);
                    composer.updateRememberedValue(thirdActionValue);
                }
                // The default mask 976 sets bit 4 and clears bit 5 (992 minus 32 plus 16), so the
                // modifier is left to its default while each iteration supplies its buttonSize.
                EpisodeToolbarKt.EpisodeToolbar(state, firstAction, secondAction, (Function0) thirdActionValue, null, buttonSize, null, false, false, null, composer, 3504, 976);
            }
            // Unlike the other bodies, the trace end here depends on the boolean that
            // Utils.endAndTraceInProgress returns, not on a direct isTraceInProgress check.
            if (Utils.endAndTraceInProgress(composer)) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a copy of previewState made with mask 175 (binary 10101111), which clears bits 4 and
     * 6, over the standard background.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 15323, key = 1963850601, startOffset = 14984)
    private static final Unit notDownloadedContentBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1963850601, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$1963850601.<anonymous> (EpisodeToolbar.kt:405)");
            }
            EpisodeToolbarState baseState = EpisodeToolbarKt.previewState;
            DownloadState2 downloadState = DownloadState2.NOT_DOWNLOADED;
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(baseState, null, 175);
            Object firstActionValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstActionValue == companion.getEmpty()) {
                firstActionValue = new ActionRunnable(19);
                composer.updateRememberedValue(firstActionValue);
            }
            Function0 firstAction = (Function0) firstActionValue;
            Object secondActionValue = composer.rememberedValue();
            if (secondActionValue == companion.getEmpty()) {
                secondActionValue = new ActionRunnable(21);
                composer.updateRememberedValue(secondActionValue);
            }
            Function0 secondAction = (Function0) secondActionValue;
            Object thirdActionValue = composer.rememberedValue();
            if (thirdActionValue == companion.getEmpty()) {
                thirdActionValue = new ActionRunnable(22);
                composer.updateRememberedValue(thirdActionValue);
            }
            EpisodeToolbarKt.EpisodeToolbar(state, firstAction, secondAction, (Function0) thirdActionValue, androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.standard, ym.z0_2.a), null, null, false, false, null, composer, 3504, 992);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the background modifier before the remembered actions and passes the two boolean
     * arguments to the toolbar as supplied values.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 15872, key = -1400217136, startOffset = 15495)
    private static final Unit noDurationContentBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1400217136, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$-1400217136.<anonymous> (EpisodeToolbar.kt:420)");
            }
            // Mask 252 is binary 11111100, which clears bits 0 and 1 of the copy.
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, null, 252);
            Modifier background = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.standard, ym.z0_2.a);
            Object firstActionValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstActionValue == companion.getEmpty()) {
                firstActionValue = new ActionRunnable(26);
                composer.updateRememberedValue(firstActionValue);
            }
            Function0 firstAction = (Function0) firstActionValue;
            Object secondActionValue = composer.rememberedValue();
            if (secondActionValue == companion.getEmpty()) {
                secondActionValue = new ActionRunnable(27);
                composer.updateRememberedValue(secondActionValue);
            }
            Function0 secondAction = (Function0) secondActionValue;
            Object thirdActionValue = composer.rememberedValue();
            if (thirdActionValue == companion.getEmpty()) {
                thirdActionValue = new ActionRunnable(28);
                composer.updateRememberedValue(thirdActionValue);
            }
            // 113249712 is 3504 plus 2^22, 2^23, 2^25 and 2^26, which flag the arguments at
            // zero-based positions 7 and 8, the two false values. The default mask 608 is 512 + 64
            // + 32, which sets only bits 5, 6 and 9, so those two false values count as given
            // rather than defaulted.
            EpisodeToolbarKt.EpisodeToolbar(state, firstAction, secondAction, (Function0) thirdActionValue, background, null, null, false, false, null, composer, 113249712, 608);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a copy of previewState made with mask 127 (binary 01111111), which clears only bit
     * 7.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 16352, key = 1839956421, startOffset = 16060)
    private static final Unit withMenuContentBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1839956421, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$1839956421.<anonymous> (EpisodeToolbar.kt:437)");
            }
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, null, 127);
            Object firstActionValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstActionValue == companion.getEmpty()) {
                firstActionValue = new ActionRunnable(13);
                composer.updateRememberedValue(firstActionValue);
            }
            Function0 firstAction = (Function0) firstActionValue;
            Object secondActionValue = composer.rememberedValue();
            if (secondActionValue == companion.getEmpty()) {
                secondActionValue = new ActionRunnable(14);
                composer.updateRememberedValue(secondActionValue);
            }
            Function0 secondAction = (Function0) secondActionValue;
            Object thirdActionValue = composer.rememberedValue();
            if (thirdActionValue == companion.getEmpty()) {
                thirdActionValue = new ActionRunnable(15);
                composer.updateRememberedValue(thirdActionValue);
            }
            EpisodeToolbarKt.EpisodeToolbar(state, firstAction, secondAction, (Function0) thirdActionValue, androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.standard, ym.z0_2.a), null, null, false, false, null, composer, 3504, 992);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same 0.4f and "12:04" state as withDurationContentBody, but draws on the theme's
     * inverse background with ToolbarVariant.INVERSE.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 16980, key = 2033437985, startOffset = 16525)
    private static final Unit inverseContentBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2033437985, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$2033437985.<anonymous> (EpisodeToolbar.kt:452)");
            }
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, new InProgressListenStatus(0.4f, "12:04"), 251);
            Object firstActionValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstActionValue == companion.getEmpty()) {
                firstActionValue = new ActionRunnable(29);
                composer.updateRememberedValue(firstActionValue);
            }
            Function0 firstAction = (Function0) firstActionValue;
            Object secondActionValue = composer.rememberedValue();
            if (secondActionValue == companion.getEmpty()) {
                secondActionValue = new ActionRunnable(7);
                composer.updateRememberedValue(secondActionValue);
            }
            Function0 secondAction = (Function0) secondActionValue;
            Object thirdActionValue = composer.rememberedValue();
            if (thirdActionValue == companion.getEmpty()) {
                thirdActionValue = new ActionRunnable(8);
                composer.updateRememberedValue(thirdActionValue);
            }
            // Takes background.inverse instead of background.standard, and is computed after the
            // remembered reads, which leaves the slot order of the three actions unchanged.
            Modifier background = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.inverse, ym.z0_2.a);
            // 1576368 is 3504 + 524288 + 1048576, which adds bits 19 and 20 for the argument at
            // zero-based position 6, the INVERSE variant. The default mask 928 is 512 + 256 + 128
            // + 32, which clears bit 6, so the variant counts as given.
            EpisodeToolbarKt.EpisodeToolbar(state, firstAction, secondAction, (Function0) thirdActionValue, background, null, ToolbarVariant.INVERSE, false, false, null, composer, 1576368, 928);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
