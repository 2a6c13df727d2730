/*
 * Holds eight preview composables for the episode toolbar. Each one is a ComposableLambda
 * singleton that shares its group key with a private *Body method, and each body also has a public
 * invoke wrapper. Every body runs the same way: it checks whether the composer may skip and opens
 * a trace section when tracing is on. It then derives an EpisodeToolbarState from the shared
 * EpisodeToolbarKt.previewState, remembers three no-argument callbacks for play, remove and
 * download, builds a themed background modifier, and passes all of it to
 * EpisodeToolbarKt.EpisodeToolbar. iconToolbarBody is the only one that emits its own Column node
 * and draws one toolbar per EpisodeTeaserItem entry.
 */
package app.teaser;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.ColumnKt;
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
import app.cards.CardActionLambda;
import app.task2.DownloadState2;
import app.ui.base.Alignments;
import androidx.compose.ui.Modifier;
import app.ui.base.UiModifier;
import app.ui.measure.LayoutPolicy;
import app.ui.modifier.ModifierMaterializer;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.shape.ShapeSpec;
import app.ui.shape.Shapes;
import app.ui.theme.AppTheme;
import app.util.HashHelper;
import core.ui.icon.ArticleTeaserStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Abstract and made only of static members, so it works as a holder and is not meant to be
 * instantiated.
 */
public abstract class EpisodeToolbarSingletonsKt {

    /**
     * The key 1632265701 is the same key that notDownloadedToolbarBody declares in its
     * FunctionKeyMeta and trace call, and false goes to composableLambdaInstance's tracked flag.
     * The block is an EpisodeToolbarPreviewLambda built with 6, and the eight fields take 6
     * through 13 in declaration order.
     */
    public static final ComposableLambda notDownloadedToolbar = ComposableLambdaKt.composableLambdaInstance(1632265701,
            false, new EpisodeToolbarPreviewLambda(6));

    /**
     * Key -1722289040 pairs this field with listToolbarColumnBody, and its block is built with 7.
     */
    public static final ComposableLambda listToolbarColumn = ComposableLambdaKt.composableLambdaInstance(-1722289040,
            false, new EpisodeToolbarPreviewLambda(7));

    /**
     * Key -346669329 pairs this field with defaultToolbarBody, and its block is built with 8.
     */
    public static final ComposableLambda defaultToolbar = ComposableLambdaKt.composableLambdaInstance(-346669329,
            false, new EpisodeToolbarPreviewLambda(8));

    /**
     * Key -1964794753 pairs this field with iconToolbarBody, the Column preview, and its block is
     * built with 9.
     */
    public static final ComposableLambda iconToolbar = ComposableLambdaKt.composableLambdaInstance(-1964794753,
            false, new EpisodeToolbarPreviewLambda(9));

    /**
     * Key 1963850601 pairs this field with sizedToolbarBody, and its block is built with 10.
     */
    public static final ComposableLambda sizedToolbar = ComposableLambdaKt.composableLambdaInstance(1963850601,
            false, new EpisodeToolbarPreviewLambda(10));

    /**
     * Key -1400217136 pairs this field with actionsToolbarBody, and its block is built with 11.
     */
    public static final ComposableLambda actionsToolbar = ComposableLambdaKt.composableLambdaInstance(-1400217136,
            false, new EpisodeToolbarPreviewLambda(11));

    /**
     * Key 1839956421 pairs this field with timestampToolbarBody, and its block is built with 12.
     */
    public static final ComposableLambda timestampToolbar = ComposableLambdaKt.composableLambdaInstance(1839956421,
            false, new EpisodeToolbarPreviewLambda(12));

    /**
     * Key 2033437985 pairs this field with inverseToolbarBody, the only preview that uses the
     * inverse style, and its block is built with 13.
     */
    public static final ComposableLambda inverseToolbar = ComposableLambdaKt.composableLambdaInstance(2033437985,
            false, new EpisodeToolbarPreviewLambda(13));

    /**
     * Each wrapper only passes the composer and the changed flags to its private body and returns
     * the body's result, which is always Unit.INSTANCE.
     */
    public static Unit invokeSizedToolbar(Composer composer, int changed) {
        return sizedToolbarBody(composer, changed);
    }

    public static Unit invokeIconToolbar(Composer composer, int changed) {
        return iconToolbarBody(composer, changed);
    }

    public static Unit invokeNotDownloadedToolbar(Composer composer, int changed) {
        return notDownloadedToolbarBody(composer, changed);
    }

    public static Unit invokeDefaultToolbar(Composer composer, int changed) {
        return defaultToolbarBody(composer, changed);
    }

    public static Unit invokeTimestampToolbar(Composer composer, int changed) {
        return timestampToolbarBody(composer, changed);
    }

    public static Unit invokeListToolbarColumn(Composer composer, int changed) {
        return listToolbarColumnBody(composer, changed);
    }

    public static Unit invokeActionsToolbar(Composer composer, int changed) {
        return actionsToolbarBody(composer, changed);
    }

    /**
     * The bodies below come in a different order from these wrappers and fields, so match them by
     * name or key, not by position.
     */
    public static Unit invokeInverseToolbar(Composer composer, int changed) {
        return inverseToolbarBody(composer, changed);
    }

    /**
     * Draws the toolbar with previewState exactly as it is. This is the only preview that does not
     * go through copy$default, so whatever previewState holds is shown unchanged.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 13142, key = 1632265701, startOffset = 12877)
    private static final Unit notDownloadedToolbarBody(final Composer $composer, final int $changed) {
        // The expression ($changed & 3) != 2 tells shouldExecute whether the inputs may have
        // changed. For example, $changed = 2 gives false and lets the composer skip, while 0 or 3
        // gives true and forces the body to run. On a skip, skipToGroupEnd keeps the output
        // emitted last time.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd are both gated by isTraceInProgress, so a trace
            // section that opens here always closes in the same run.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1632265701, $changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$1632265701.<anonymous> (EpisodeToolbar.kt:339)");
            }

            EpisodeToolbarState state = EpisodeToolbarKt.previewState;
            // On first composition rememberedValue returns the composer's Empty marker, so the
            // callback is built once and stored. Later recompositions get that same instance back,
            // which keeps EpisodeToolbar's callback arguments stable.
            Object rememberedPlay = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedPlay == companion.getEmpty()) {
                // Play is a CardActionLambda from app.cards here, while every other preview uses
                // PlayAction for all three callbacks.
                rememberedPlay = new CardActionLambda(29);
                $composer.updateRememberedValue(rememberedPlay);
            }
            Function0 onPlay = (Function0) rememberedPlay;
            // Remembered values are handed back by slot position. If the play, remove and download
            // blocks were reordered, each read would get another callback's stored object on
            // recomposition.
            Object rememberedRemove = $composer.rememberedValue();
            if (rememberedRemove == companion.getEmpty()) {
                rememberedRemove = new PlayAction(2);
                $composer.updateRememberedValue(rememberedRemove);
            }
            Function0 onRemove = (Function0) rememberedRemove;
            Object rememberedDownload = $composer.rememberedValue();
            if (rememberedDownload == companion.getEmpty()) {
                rememberedDownload = new PlayAction(13);
                $composer.updateRememberedValue(rememberedDownload);
            }
            Function0 onDownload = (Function0) rememberedDownload;

            // The color is read from the theme on each composition and is not remembered. The
            // background call fills the modifier with this color inside Shapes.DEFAULT, starting
            // from the bare Modifier.Companion.
            long color = AppTheme.INSTANCE.getColors($composer, 0).background.standard;
            ShapeSpec shape = Shapes.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, shape);
            boolean hideDescription = false;
            boolean useFonts3PointFalse = false;
            // The arguments are state, three callbacks, the modifier, two nulls, two false flags
            // and a final null. The trailing 3510 and 992 belong with this exact argument list,
            // and the sibling previews pass 3504 where this one passes 3510, so change these ints
            // together with the arguments.
            EpisodeToolbarKt.EpisodeToolbar(state, onPlay, onRemove, onDownload, modifier, null, null, hideDescription, useFonts3PointFalse, null, $composer, 3510, 992);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit.INSTANCE is returned on both the skip path and the execute path.
        return Unit.INSTANCE;
    }

    /**
     * Follows the same steps as notDownloadedToolbarBody, but the state is derived from
     * previewState with null and 127 as the copy$default arguments, and the callbacks are
     * PlayAction 6, 7 and 8.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16416, key = 1839956421, startOffset = 16124)
    private static final Unit timestampToolbarBody(final Composer $composer, final int $changed) {
        // The skip branch emits nothing and goes straight to the return, so any new emission
        // belongs only in the else branch.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1839956421, $changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$1839956421.<anonymous> (EpisodeToolbar.kt:437)");
            }

            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, null, 127);

            // The three remember blocks run in a fixed order: play first, then remove, then
            // download. Each block creates its PlayAction only when the slot still holds Empty.
            Object rememberedPlay = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedPlay == companion.getEmpty()) {
                rememberedPlay = new PlayAction(6);
                $composer.updateRememberedValue(rememberedPlay);
            }
            Function0 onPlay = (Function0) rememberedPlay;
            Object rememberedRemove = $composer.rememberedValue();
            if (rememberedRemove == companion.getEmpty()) {
                rememberedRemove = new PlayAction(7);
                $composer.updateRememberedValue(rememberedRemove);
            }
            Function0 onRemove = (Function0) rememberedRemove;
            Object rememberedDownload = $composer.rememberedValue();
            if (rememberedDownload == companion.getEmpty()) {
                rememberedDownload = new PlayAction(8);
                $composer.updateRememberedValue(rememberedDownload);
            }
            Function0 onDownload = (Function0) rememberedDownload;

            // The standard background color makes this preview look the same as the default, list
            // and sized previews, so only the state differs between them.
            long color = AppTheme.INSTANCE.getColors($composer, 0).background.standard;
            ShapeSpec shape = Shapes.DEFAULT;
            UiModifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, shape);

            boolean hideDescription = false;
            boolean useFonts3PointFalse = false;
            // Same trailing 3504 and 992 as the list, sized and default previews, because the
            // argument shape is identical.
            EpisodeToolbarKt.EpisodeToolbar(state, onPlay, onRemove, onDownload, bgModifier, null, null, hideDescription, useFonts3PointFalse, null, $composer, 3504, 992);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Derives the state from previewState with null and 175 as the copy$default arguments. Its
     * callbacks are PlayAction 12, 14 and 15, while 13 goes to notDownloadedToolbarBody's download
     * action.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15387, key = 1963850601, startOffset = 15048)
    private static final Unit sizedToolbarBody(final Composer $composer, final int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1963850601, $changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$1963850601.<anonymous> (EpisodeToolbar.kt:405)");
            }

            EpisodeToolbarState previewState = EpisodeToolbarKt.previewState;
            DownloadState2 downloadState = DownloadState2.NOT_DOWNLOADED;
            // Of the nearby previews, this is the only one that passes 175 to copy$default, so
            // this value alone sets it apart from the timestamp preview's 127.
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(previewState, null, 175);

            // The first remember in this group stores PlayAction 12 as play, and the following
            // reads take the next slots in order.
            Object rememberedPlay = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedPlay == companion.getEmpty()) {
                rememberedPlay = new PlayAction(12);
                $composer.updateRememberedValue(rememberedPlay);
            }
            Function0 onPlay = (Function0) rememberedPlay;
            Object rememberedRemove = $composer.rememberedValue();
            if (rememberedRemove == companion.getEmpty()) {
                rememberedRemove = new PlayAction(14);
                $composer.updateRememberedValue(rememberedRemove);
            }
            Function0 onRemove = (Function0) rememberedRemove;
            Object rememberedDownload = $composer.rememberedValue();
            if (rememberedDownload == companion.getEmpty()) {
                rememberedDownload = new PlayAction(15);
                $composer.updateRememberedValue(rememberedDownload);
            }
            Function0 onDownload = (Function0) rememberedDownload;

            long color = AppTheme.INSTANCE.getColors($composer, 0).background.standard;
            ShapeSpec shape = Shapes.DEFAULT;
            UiModifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, shape);

            boolean hideDescription = false;
            boolean useFonts3PointFalse = false;
            // Every argument except the state matches the timestamp preview, including the
            // trailing ints.
            EpisodeToolbarKt.EpisodeToolbar(state, onPlay, onRemove, onDownload, bgModifier, null, null, hideDescription, useFonts3PointFalse, null, $composer, 3504, 992);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the in-progress state on the theme's inverse background with ToolbarStyle.INVERSE.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 17044, key = 2033437985, startOffset = 16589)
    private static final Unit inverseToolbarBody(final Composer $composer, final int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2033437985, $changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$2033437985.<anonymous> (EpisodeToolbar.kt:452)");
            }

            // InProgress(0.4f, "12:04") takes the place chosen by 251 in copy$default.
            // listToolbarColumnBody builds the same state but keeps the standard background and
            // style.
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, new InProgress(0.4f, "12:04"), 251);
            Object rememberedPlay = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedPlay == companion.getEmpty()) {
                // The callbacks here are PlayAction 22, 0 and 1, which reuses the low indices that
                // no other preview in this holder takes.
                rememberedPlay = new PlayAction(22);
                $composer.updateRememberedValue(rememberedPlay);
            }
            Function0 onPlay = (Function0) rememberedPlay;
            Object rememberedRemove = $composer.rememberedValue();
            if (rememberedRemove == companion.getEmpty()) {
                rememberedRemove = new PlayAction(0);
                $composer.updateRememberedValue(rememberedRemove);
            }
            Function0 onRemove = (Function0) rememberedRemove;
            Object rememberedDownload = $composer.rememberedValue();
            if (rememberedDownload == companion.getEmpty()) {
                rememberedDownload = new PlayAction(1);
                $composer.updateRememberedValue(rememberedDownload);
            }
            Function0 onDownload = (Function0) rememberedDownload;

            // Uses background.inverse instead of background.standard, paired with the INVERSE
            // style passed below.
            long color = AppTheme.INSTANCE.getColors($composer, 0).background.inverse;
            ShapeSpec shape = Shapes.DEFAULT;
            UiModifier inverseBgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, shape);

            boolean hideDescription = false;
            boolean useFonts3PointFalse2 = false;
            // ToolbarStyle.INVERSE fills the seventh argument, which every other preview leaves
            // null. The trailing 1576368 and 928 go with that change and must be updated with it.
            EpisodeToolbarKt.EpisodeToolbar(state, onPlay, onRemove, onDownload, inverseBgModifier, null, ToolbarStyle.INVERSE, hideDescription, useFonts3PointFalse2, null, $composer, 1576368, 928);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Derives the state from previewState with null and 252. Unlike the other bodies, it builds
     * the background modifier before remembering the callbacks.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15936, key = -1400217136, startOffset = 15559)
    private static final Unit actionsToolbarBody(final Composer $composer, final int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1400217136, $changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$-1400217136.<anonymous> (EpisodeToolbar.kt:420)");
            }

            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, null, 252);

            // Reading the theme before the remember calls is fine as long as the order is the same
            // on every composition, since slots only need a stable sequence.
            long color = AppTheme.INSTANCE.getColors($composer, 0).background.standard;
            ShapeSpec shape = Shapes.DEFAULT;
            UiModifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, shape);

            // Play, remove and download here are PlayAction 19, 20 and 21.
            Object rememberedPlay = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedPlay == companion.getEmpty()) {
                rememberedPlay = new PlayAction(19);
                $composer.updateRememberedValue(rememberedPlay);
            }
            Function0 onPlay = (Function0) rememberedPlay;
            Object rememberedRemove = $composer.rememberedValue();
            if (rememberedRemove == companion.getEmpty()) {
                rememberedRemove = new PlayAction(20);
                $composer.updateRememberedValue(rememberedRemove);
            }
            Function0 onRemove = (Function0) rememberedRemove;
            Object rememberedDownload = $composer.rememberedValue();
            if (rememberedDownload == companion.getEmpty()) {
                rememberedDownload = new PlayAction(21);
                $composer.updateRememberedValue(rememberedDownload);
            }
            Function0 onDownload = (Function0) rememberedDownload;

            boolean hideDescription = false;
            boolean useFonts3PointFalse2 = false;
            // The trailing 113249712 and 608 differ from every sibling's even though the visible
            // argument list has the same shape, so keep them in step with the arguments.
            EpisodeToolbarKt.EpisodeToolbar(state, onPlay, onRemove, onDownload, bgModifier, null, null, hideDescription, useFonts3PointFalse2, null, $composer, 113249712, 608);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Despite its name, this body emits one toolbar and no Column. It uses the same in-progress
     * state as inverseToolbarBody on the standard background with the default style.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 13709, key = -1722289040, startOffset = 13315)
    private static final Unit listToolbarColumnBody(final Composer $composer, final int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1722289040, $changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$-1722289040.<anonymous> (EpisodeToolbar.kt:354)");
            }

            // Same copy$default call as inverseToolbarBody, with InProgress(0.4f, "12:04") and
            // 251, so the two previews differ only in background and style.
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, new InProgress(0.4f, "12:04"), 251);

            Object rememberedPlay = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedPlay == companion.getEmpty()) {
                // The callbacks here are PlayAction 3, 4 and 5, each created once and then reused.
                rememberedPlay = new PlayAction(3);
                $composer.updateRememberedValue(rememberedPlay);
            }
            Function0 onPlay = (Function0) rememberedPlay;
            Object rememberedRemove = $composer.rememberedValue();
            if (rememberedRemove == companion.getEmpty()) {
                rememberedRemove = new PlayAction(4);
                $composer.updateRememberedValue(rememberedRemove);
            }
            Function0 onRemove = (Function0) rememberedRemove;
            Object rememberedDownload = $composer.rememberedValue();
            if (rememberedDownload == companion.getEmpty()) {
                rememberedDownload = new PlayAction(5);
                $composer.updateRememberedValue(rememberedDownload);
            }
            Function0 onDownload = (Function0) rememberedDownload;

            long color = AppTheme.INSTANCE.getColors($composer, 0).background.standard;
            ShapeSpec shape = Shapes.DEFAULT;
            UiModifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, shape);

            boolean hideDescription = false;
            boolean useFonts3PointFalse = false;
            // Passes the standard modifier with null style and the trailing 3504 and 992 shared by
            // the plain previews.
            EpisodeToolbarKt.EpisodeToolbar(state, onPlay, onRemove, onDownload, bgModifier, null, null, hideDescription, useFonts3PointFalse, null, $composer, 3504, 992);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a Column node by hand and fills it with one toolbar per EpisodeTeaserItem entry.
     * Every toolbar gets the same state and its own rubric.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14847, key = -1964794753, startOffset = 14370)
    private static final Unit iconToolbarBody(final Composer $composer, final int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1964794753, $changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$-1964794753.<anonymous> (EpisodeToolbar.kt:386)");
            }

            // The background goes on the Column rather than on each toolbar, so the toolbars
            // inside get a null modifier.
            long color = AppTheme.INSTANCE.getColors($composer, 0).background.standard;
            ShapeSpec shape = Shapes.DEFAULT;
            UiModifier toolbarModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, shape);
            // The Column's measure policy is made from x_2.d and Alignments.defaultHorizontal and
            // is written to the node below.
            LayoutPolicy colToolbar = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d,
                    Alignments.defaultHorizontal, $composer, 0);
            // The composite key hash is a long, and Long.hashCode folds it to an int before it is
            // stored on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            // The local map and the materialized modifier are read before the node opens, so both
            // are ready for the setter calls.
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            UiModifier modifierCombinedModifier = ModifierMaterializer.materialize($composer, toolbarModifier);

            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            // A null applier means there is no UI tree to write into, and invalidApplier reports
            // this before any node is touched.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode opens the node. When the composer is inserting, a new node is
            // created from the factory. Otherwise the existing node is reused and only the setters
            // below update it.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // Updater writes each value through its setter; reconcile runs between the
            // composite-key-hash and modifier setters, so the modifier is applied last.
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, colToolbar, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.setLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, modifierCombinedModifier, ComposeNodeSetters.setModifier);

            // The replace group wraps the loop so that the number of toolbars can change between
            // compositions without shifting the slots that follow.
            $composer.startReplaceGroup(-1867317140);
            // Entries are visited in declaration order, so N entries give N toolbars and no
            // entries leave the Column empty.
            for (EpisodeTeaserItem rubric : (Iterable<EpisodeTeaserItem>) EpisodeTeaserItem.entries) {
                EpisodeToolbarState previewState = EpisodeToolbarKt.previewState;
                ArticleTeaserStyle style = ArticleTeaserStyle.DEFAULT;
                // The state is rebuilt on every pass with the same arguments, 247 and null, so
                // only the rubric varies between toolbars.
                EpisodeToolbarState state = EpisodeToolbarState.copy$default(previewState, null, 247);

                // Slots are positional, so each pass remembers its own three callbacks. With three
                // entries, nine PlayAction instances are stored, three each of 16, 17 and 18.
                Object rememberedPlay = $composer.rememberedValue();
                Composer.Companion companion = Composer.Companion_2;
                if (rememberedPlay == companion.getEmpty()) {
                    rememberedPlay = new PlayAction(16);
                    $composer.updateRememberedValue(rememberedPlay);
                }
                Function0 onPlay = (Function0) rememberedPlay;
                Object rememberedRemove = $composer.rememberedValue();
                if (rememberedRemove == companion.getEmpty()) {
                    rememberedRemove = new PlayAction(17);
                    $composer.updateRememberedValue(rememberedRemove);
                }
                Function0 onRemove = (Function0) rememberedRemove;
                Object rememberedDownload = $composer.rememberedValue();
                if (rememberedDownload == companion.getEmpty()) {
                    rememberedDownload = new PlayAction(18);
                    $composer.updateRememberedValue(rememberedDownload);
                }
                Function0 onDownload = (Function0) rememberedDownload;

                boolean hideDescription = false;
                boolean useFonts3PointFalse = false;
                // The rubric fills the sixth argument and the modifier is null. The trailing 3504
                // and 976 go with this argument shape.
                EpisodeToolbarKt.EpisodeToolbar(state, onPlay, onRemove, onDownload, null, rubric, null, hideDescription, useFonts3PointFalse, null, $composer, 3504, 976);
            }
            // The boolean returned by HashHelper.endGroupsAndCheckTrace decides whether
            // traceEventEnd runs, in place of the direct isTraceInProgress check used in the other
            // bodies.
            if (HashHelper.endGroupsAndCheckTrace($composer)) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Replaces part of previewState with NoTeaserBadge.INSTANCE, using the same 251 that the
     * inverse and list previews use with InProgress.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14192, key = -346669329, startOffset = 13876)
    private static final Unit defaultToolbarBody(final Composer $composer, final int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-346669329, $changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$EpisodeToolbarKt.lambda$-346669329.<anonymous> (EpisodeToolbar.kt:371)");
            }

            // Because 251 is shared, this state differs from the list preview's state only in the
            // value passed as the second argument.
            EpisodeToolbarState state = EpisodeToolbarState.copy$default(EpisodeToolbarKt.previewState, NoTeaserBadge.INSTANCE, 251);

            Object rememberedPlay = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedPlay == companion.getEmpty()) {
                // The callbacks here are PlayAction 9, 10 and 11, read in the same play, remove,
                // download order as every other body.
                rememberedPlay = new PlayAction(9);
                $composer.updateRememberedValue(rememberedPlay);
            }
            Function0 onPlay = (Function0) rememberedPlay;
            Object rememberedRemove = $composer.rememberedValue();
            if (rememberedRemove == companion.getEmpty()) {
                rememberedRemove = new PlayAction(10);
                $composer.updateRememberedValue(rememberedRemove);
            }
            Function0 onRemove = (Function0) rememberedRemove;
            Object rememberedDownload = $composer.rememberedValue();
            if (rememberedDownload == companion.getEmpty()) {
                rememberedDownload = new PlayAction(11);
                $composer.updateRememberedValue(rememberedDownload);
            }
            Function0 onDownload = (Function0) rememberedDownload;

            long color = AppTheme.INSTANCE.getColors($composer, 0).background.standard;
            ShapeSpec shape = Shapes.DEFAULT;
            UiModifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, shape);

            boolean hideDescription = false;
            boolean useFonts3PointFalse = false;
            // Every argument except the state matches the timestamp and sized previews, including
            // 3504 and 992.
            EpisodeToolbarKt.EpisodeToolbar(state, onPlay, onRemove, onDownload, bgModifier, null, null, hideDescription, useFonts3PointFalse, null, $composer, 3504, 992);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
