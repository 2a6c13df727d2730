/*
 * Creates three composable lambdas once as static fields; two draw a themed icon (add-circle and
 * document-text) and one calls showEditionCoverTextInfoActionSample with three remembered click
 * handlers. Each field wraps a SwitchFunction2 under a key equal to the FunctionKeyMeta and trace
 * key of one private content method, which public static forwarders expose. Each content method
 * decides whether to run, opens a trace section when tracing is on, emits its UI and closes the
 * trace, or else skips the group.
 */
package app.content;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.main.MediaToLiveEvent;

import app.task2.DownloadState2;

import app.theme.Dimens;
import app.theme.ThemeAccessor;

import designsystem.icon.AddCircleIconKt;
import designsystem.icon.DocumentTextIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.Modifier;

import solvetia.lambdas.SwitchFunction2;

public abstract class ComposableSingletons {
    /**
     * Keys must stay in step with the matching content method's FunctionKeyMeta and trace key; the
     * middle field's key is negative (-518899182) even though its name drops the sign.
     */
    public static final ComposableLambda lambda1044058185 = ComposableLambdaKt.composableLambdaInstance(1044058185, false,
            new SwitchFunction2(8));
    public static final ComposableLambda lambda518899182 = ComposableLambdaKt.composableLambdaInstance(-518899182, false,
            new SwitchFunction2(9));
    public static final ComposableLambda lambda1479807408 = ComposableLambdaKt.composableLambdaInstance(1479807408, false,
            new SwitchFunction2(10));

    /**
     * Public forwarders that only call the private content methods, giving outside code a way to
     * run each body with a composer and changed word.
     */
    public static Unit lambda518899182(Composer composer, int i) {
        return lambda518899182Content(composer, i);
    }

    public static Unit lambda1479807408(Composer composer, int i) {
        return lambda1479807408Content(composer, i);
    }

    public static Unit lambda1044058185(Composer composer, int i) {
        return lambda1044058185Content(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 22639, key = 1044058185, startOffset = 22364)
    private static final Unit lambda1044058185Content(Composer composer, int i) {
        // Runs the body unless the low two bits of i equal 2, with bit 0 passed as the force flag;
        // for example i = 2 gives (false, 0) so the composer may skip, while i = 0 or i = 1 gives
        // true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Start and end are each guarded by the same check, keeping the trace events paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1044058185, i, -1,
                        "com.example.reader.feature.weekly.compose.ComposableSingletons$MiveViaCoversKt.lambda$1044058185.<anonymous> (MiveViaCovers.kt:490)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // null check on the dimension group; the size itself is a constant
            themeAccessor.getDimen(composer, 0).icon.size.getClass();
            // The icon is sized by the shared Dimens.iconSize constant rather than the dimension
            // value read above.
            float size = Dimens.iconSize;
            AddCircleIconKt.AddCircleIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, size), null, themeAccessor.getColors(composer, 0).icon.tint, composer, 0,
                    2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When shouldExecute is false the group's previous output is kept by skipping to its
            // end.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 36293, key = 1479807408, startOffset = 35462)
    private static final Unit lambda1479807408Content(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1479807408, i, -1,
                        "com.example.reader.feature.weekly.compose.ComposableSingletons$MiveViaCoversKt.lambda$1479807408.<anonymous> (MiveViaCovers.kt:851)");
            }
            DownloadState2 downloadState = DownloadState2.NOT_DOWNLOADED;
            // On first composition rememberedValue returns the empty marker, so a handler is built
            // and stored; later recompositions get the same instance back. The three reads must
            // keep this order, because each returns the next slot and reordering would pass the
            // wrong stored handler.
            Object value = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (value == companion.getEmpty()) {
                value = new MediaToLiveEvent(4);
                composer.updateRememberedValue(value);
            }
            Function0 onClick = (Function0) value;
            Object value1 = composer.rememberedValue();
            if (value1 == companion.getEmpty()) {
                value1 = new MediaToLiveEvent(5);
                composer.updateRememberedValue(value1);
            }
            Function0 onLongClick = (Function0) value1;
            Object value2 = composer.rememberedValue();
            if (value2 == companion.getEmpty()) {
                value2 = new MediaToLiveEvent(6);
                composer.updateRememberedValue(value2);
            }
            MiveViaCoversKt.showEditionCoverTextInfoActionSample(onClick, onLongClick, (Function0) value2, composer);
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
    @FunctionKeyMeta(endOffset = 35352, key = -518899182, startOffset = 35145)
    private static final Unit lambda518899182Content(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-518899182, i, -1,
                        "com.example.reader.feature.weekly.compose.ComposableSingletons$MiveViaCoversKt.lambda$-518899182.<anonymous> (MiveViaCovers.kt:839)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // null check on the dimension group; the size itself is a constant
            themeAccessor.getDimen(composer, 0).icon.size.getClass();
            // Same sizing and tint source as the add-circle icon, drawing the outlined
            // document-text icon instead.
            float size = Dimens.iconSize;
            DocumentTextIcons.DocumentTextOutlinedIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, size), null, themeAccessor.getColors(composer, 0).icon.tint,
                    composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
