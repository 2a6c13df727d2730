/*
 * Shared Compose animation and alignment constants, built once when the class loads.
 */
package app.embedded.view;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.Alignment;

public abstract class ThemeConstants {
   /**
    * Cross-fade: incoming content fades in from alpha 0 over 220 ms while outgoing content fades
    * out to alpha 0 over 90 ms, both with fast-out-slow-in easing and no delay.
    */
   public static final ContentTransform paddingSpec = AnimatedContentKt.togetherWith(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(220, 0, EasingKt.getFastOutSlowInEasing()), 0f), EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(90, 0, EasingKt.getFastOutSlowInEasing()), 0f));
   /**
    * No enter or exit animation, so content is swapped instantly.
    */
   public static final ContentTransform typographySpec = AnimatedContentKt.togetherWith(EnterTransition.Companion.getNone(), ExitTransition.Companion.getNone());
   public static final Alignment colorSpec = Alignment.Companion.getCenter();
}
