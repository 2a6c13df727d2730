/*
 * Holds three composable lambdas that are created once, when the class loads, and shared by every
 * composition that uses them. Each is built from a ComposeLambdaFactory with its own index. The
 * public compose methods are static entry points that forward to private bodies. Each body draws
 * one queue icon with the current theme's icon tint. All three bodies have the same shape: skip
 * when the composer allows it, and otherwise draw the icon between optional trace events.
 */
package app.player.ui2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.designsystem.icon.QueueIconsKt;
import app.designsystem.icon.IconComponents;

import app.ui.theme.AppTheme;

import app.compose.ComposeLambdaFactory;

import kotlin.Unit;

import graphics.ColorValue;

/**
 * ComposableSingletons for PlayerQueueBottomSheet.
 */
public abstract class QueueBottomSheetSingletons {

	/**
	 * The key passed here matches the FunctionKeyMeta key on playRoundedIconContent, and the keys
	 * of the other two lambdas match their bodies the same way. Change a key and its body's key
	 * together. The false argument creates the lambda as untracked.
	 */
	public static final ComposableLambda playRoundedIconLambda =
			ComposableLambdaKt.composableLambdaInstance(
					-670759170,
					false,
					new ComposeLambdaFactory(9)
			);

	public static final ComposableLambda nextInQueueLambda =
			ComposableLambdaKt.composableLambdaInstance(
					223140469,
					false,
					new ComposeLambdaFactory(10)
			);

	public static final ComposableLambda endOfQueueLambda =
			ComposableLambdaKt.composableLambdaInstance(
					2038627958,
					false,
					new ComposeLambdaFactory(11)
			);

	public static Unit composeNextInQueue(Composer composer, int changed) { return nextInQueueContent(composer, changed); }

	public static Unit composeEndOfQueue(Composer composer, int changed) { return endOfQueueContent(composer, changed); }

	public static Unit composePlayRoundedIcon(Composer composer, int changed) { return playRoundedIconContent(composer, changed); }


	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	@FunctionKeyMeta(
			key = 2038627958,
			startOffset = 2951,
			endOffset = 3012
	)
	private static Unit endOfQueueContent(Composer $composer, int $changed) {
		int $dirty = $changed;
		// The body is skipped when the low two bits of $changed equal 2 and the composer permits
		// skipping. For example, $changed = 2 gives (2 & 3) == 2, so the first argument is false.
		// Bit 0 of $changed is passed as the second argument.
		if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(2038627958, $dirty, -1, "com.priraro.liskov.feature.player.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$2038627958.<anonymous> (PlayerQueueBottomSheet.kt:68)");
			}


			// The tint is looked up through the composer every time the body runs rather than
			// stored, so all three icons share the theme's icon tint.
			QueueIconsKt.EndOfQueue_FNF3uiM(null, null, AppTheme.INSTANCE.getColors($composer, 0).icons.tint, $composer, 0, 3);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			// Skipping must still consume this group; otherwise the composer's position would fall
			// out of step with the previous composition.
			$composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	@FunctionKeyMeta(
			key = 223140469,
			startOffset = 2580,
			endOffset = 2642
	)
	private static Unit nextInQueueContent(Composer $composer, int $changed) {
		int $dirty = $changed;
		if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(223140469, $dirty, -1, "com.priraro.liskov.feature.player.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$223140469.<anonymous> (PlayerQueueBottomSheet.kt:59)");
			}


			QueueIconsKt.NextInQueue_FNF3uiM(null, null, AppTheme.INSTANCE.getColors($composer, 0).icons.tint, $composer, 0, 3);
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
	@FunctionKeyMeta(
			key = -670759170,
			startOffset = 2142,
			endOffset = 2233
	)
	private static Unit playRoundedIconContent(Composer $composer, int $changed) {
		int $dirty = $changed;
		if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-670759170, $dirty, -1, "com.priraro.liskov.feature.player.ComposableSingletons$PlayerQueueBottomSheetKt.lambda$-670759170.<anonymous> (PlayerQueueBottomSheet.kt:50)");
			}


			// Unlike the other two bodies, this one wraps the tint in a ColorValue before passing
			// it. The flag expression evaluates to 48, because 6 << 3 is 48 and 48 & 112 leaves it
			// unchanged.
			long tint = AppTheme.INSTANCE.getColors($composer, 0).icons.tint;

			IconComponents.PlayRoundedIcon_gKt5lHk(null, "", new ColorValue(tint), $composer, ((6 << 3) & 112) | 0, 1);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
