/*
 * Provides one shared composable lambda that renders PlayerScreenTopAppBar with a null first
 * argument and false, and PlayerScreenTopAppBarMeta uses it as preview content. The lambda is
 * built once from LambdaDispatcher(2), under the same key as topAppBarContent's FunctionKeyMeta.
 * composeTopAppBar exposes the private body.
 */
package app.player.ui2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

/**
 * ComposableSingletons for PlayerScreenTopAppBar DefaultGroup preview.
 */
public abstract class PlayerScreenTopAppBarSingletons {

	public static final ComposableLambda topAppBarLambda =
			ComposableLambdaKt.composableLambdaInstance(
					842741783,
					false,
					new LambdaDispatcher(2)
			);

	public static Unit composeTopAppBar(Composer composer, int changed) { return topAppBarContent(composer, changed); }


	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	@FunctionKeyMeta(
			key = 842741783,
			startOffset = 673,
			endOffset = 700
	)
	private static Unit topAppBarContent(Composer $composer, int $changed) {
		int $dirty = $changed;
		// The body is skipped only when the low two bits of $changed equal 2 and the composer
		// allows it. traceEventStart and traceEventEnd are guarded by the same trace check, so
		// they stay paired.
		if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(842741783, $dirty, -1, "com.priraro.liskov.feature.player.ComposableSingletons$PlayerScreenTopAppBarDefaultGroupPlayerScreenTopAppBarKt.lambda$842741783.<anonymous> (PlayerScreenTopAppBarDefaultGroupPlayerScreenTopAppBar.kt:14)");
			}


			PlayerScreenKt.PlayerScreenTopAppBar(null, false, $composer, 0, 3);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
