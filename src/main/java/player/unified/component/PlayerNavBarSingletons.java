/*
 * Creates three composable lambdas when the class is initialised, one per nav-bar preview state.
 * The key of each lambda matches the FunctionKeyMeta key of its private body. One body emits
 * nothing and does only trace bookkeeping. The other two cache a DefaultsProvider click handler in
 * the composition slot and call PlayerNavBar with null as the second argument; one passes false
 * and the other true as the third. The public content methods only forward to these bodies.
 */
package player.unified.component;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.content.DefaultsProvider;
import solvetia.lambdas.SwitchFunction2;

public abstract class PlayerNavBarSingletons {
    /**
     * Paired with emptyNavBarBody through key -1658667497.
     */
    public static final ComposableLambda emptyNavBarLambda = ComposableLambdaKt.composableLambdaInstance(-1658667497, false, new SwitchFunction2(27));
    /**
     * Paired with navBarBody through key 775271020.
     */
    public static final ComposableLambda navBarLambda = ComposableLambdaKt.composableLambdaInstance(775271020, false, new SwitchFunction2(28));
    /**
     * Paired with selectedNavBarBody through key 100743537.
     */
    public static final ComposableLambda selectedNavBarLambda = ComposableLambdaKt.composableLambdaInstance(100743537, false, new SwitchFunction2(29));

    public static Unit emptyNavBarContent(Composer composer, int i) {
        return emptyNavBarBody(composer, i);
    }

    public static Unit navBarContent(Composer composer, int i) {
        return navBarBody(composer, i);
    }

    public static Unit selectedNavBarContent(Composer composer, int i) {
        return selectedNavBarBody(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = -1658667497, startOffset = 2888, endOffset = 2891)
    private static final Unit emptyNavBarBody(Composer composer, int i) {
        // Even with nothing to emit, the skip check still runs, so when skipping is allowed
        // skipToGroupEnd keeps the composer's group structure intact.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1658667497, i, -1, "com.example.reader.feature.player.unified.component.ComposableSingletons$PlayerNavBarKt.lambda$-1658667497.<anonymous> (PlayerNavBar.kt:60)");
            }
            // Trace start and end are guarded by the same check, so the pair stays balanced
            // whenever tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = 775271020, startOffset = 3969, endOffset = 4020)
    private static final Unit navBarBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(775271020, i, -1, "com.example.reader.feature.player.unified.component.ComposableSingletons$PlayerNavBarKt.lambda$775271020.<anonymous> (PlayerNavBar.kt:91)");
            }
            // Returns Empty only on the first composition at this position; the DefaultsProvider
            // created then is reused afterwards, so PlayerNavBar receives the same handler
            // instance each time.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DefaultsProvider(21);
                composer.updateRememberedValue(rememberedValue);
            }
            // Passes false as the third argument, which is what separates this preview from the
            // selected one.
            PlayerNavBarKt.PlayerNavBar((Function0) rememberedValue, null, false, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = 100743537, startOffset = 4121, endOffset = 4192)
    private static final Unit selectedNavBarBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(100743537, i, -1, "com.example.reader.feature.player.unified.component.ComposableSingletons$PlayerNavBarKt.lambda$100743537.<anonymous> (PlayerNavBar.kt:99)");
            }
            // Same caching as navBarBody, with its own DefaultsProvider argument and its own slot.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DefaultsProvider(22);
                composer.updateRememberedValue(rememberedValue);
            }
            // Passes true as the third argument; the flag values also differ from the unselected
            // call and must stay in step with the PlayerNavBar signature.
            PlayerNavBarKt.PlayerNavBar((Function0) rememberedValue, null, true, composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
