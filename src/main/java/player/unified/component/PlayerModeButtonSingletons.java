/*
 * Creates two composable lambdas once, when the class is initialised, each preview-rendering a
 * PlayerModeButton for one media type. The key given to composableLambdaInstance matches the
 * FunctionKeyMeta key of the body with the same media type. Both bodies follow one pattern: check
 * whether they may skip, create and cache a click handler in the composition slot, read a medium
 * spacing from the theme, then emit the button at that height. The two public content methods are
 * the entry points and only forward to the private bodies.
 */
package player.unified.component;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.theme.ThemeAccessor;
import app.content.DefaultsProvider;
import compose.button.MediaType;
import androidx.compose.ui.Modifier;
import solvetia.lambdas.SwitchFunction2;

public abstract class PlayerModeButtonSingletons {
    /**
     * Key -663922483 matches the video body below; changing one without the other breaks that
     * correspondence.
     */
    public static final ComposableLambda videoModeButtonLambda = ComposableLambdaKt.composableLambdaInstance(-663922483, false, new SwitchFunction2(25));
    public static final ComposableLambda audioModeButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1600178520, false, new SwitchFunction2(26));

    /**
     * Forwards to the private video body unchanged, returning its Unit.
     */
    public static Unit videoModeButtonContent(Composer composer, int i) {
        return videoModeButtonBody(composer, i);
    }

    public static Unit audioModeButtonContent(Composer composer, int i) {
        return audioModeButtonBody(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = -1600178520, startOffset = 3576, endOffset = 3794)
    private static final Unit audioModeButtonBody(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2. For example, i = 2 lets the composer
        // skip, while i = 0 or i = 3 forces execution.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1600178520, i, -1, "com.example.reader.feature.player.unified.component.ComposableSingletons$PlayerModeButtonKt.lambda$-1600178520.<anonymous> (PlayerModeButton.kt:92)");
            }
            MediaType mediaType = MediaType.AUDIO;
            // The first composition finds the Empty marker, so a DefaultsProvider is built and
            // stored once. Later recompositions at this position reuse that same object as the
            // click handler.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DefaultsProvider(20);
                composer.updateRememberedValue(rememberedValue);
            }
            // The cast requires DefaultsProvider to be a Function0; if it is not, this throws
            // ClassCastException.
            Function0 onClick = (Function0) rememberedValue;
            float f = ThemeAccessor.INSTANCE.getDimen(composer, 0).space.medium;
            // The button height is the theme's medium spacing, so the preview follows the theme
            // dimensions rather than a fixed size.
            PlayerModeButtonKt.PlayerModeButton(mediaType, onClick, SizeKt.height_3ABfNKs(Modifier.Companion, f), composer, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping is allowed, the previously emitted content is kept and no remembered
            // value is touched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = -663922483, startOffset = 3171, endOffset = 3389)
    private static final Unit videoModeButtonBody(Composer composer, int i) {
        // Same skip rule as the audio body: execution is forced unless the low two bits of i equal
        // 2.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-663922483, i, -1, "com.example.reader.feature.player.unified.component.ComposableSingletons$PlayerModeButtonKt.lambda$-663922483.<anonymous> (PlayerModeButton.kt:79)");
            }
            MediaType mediaType = MediaType.VIDEO;
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                // Differs from the audio body only in this constructor argument and the VIDEO
                // media type.
                rememberedValue = new DefaultsProvider(19);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            float f = ThemeAccessor.INSTANCE.getDimen(composer, 0).space.medium;
            PlayerModeButtonKt.PlayerModeButton(mediaType, onClick, SizeKt.height_3ABfNKs(Modifier.Companion, f), composer, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
