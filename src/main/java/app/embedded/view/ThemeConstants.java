package app.embedded.view;

import app.timing.DurationSpecs;
import app.transition.AnimationSpecs;
import app.transition.CarouselCollectionItems;
import app.transition.EnterExitTransition;
import app.transition.EnterExitTransitions;
import androidx.compose.animation.EnterTransition;
import modifier.Alignment;
import modifier.Alignment2;

public abstract class ThemeConstants {
   /**
    * Enter spec built with 220 and exit spec with 90, combined into one transition. The other
    * arguments are passed as they stand.
    */
   public static final EnterTransition paddingSpec = CarouselCollectionItems.combine(AnimationSpecs.enter(DurationSpecs.of(220, 4, null), 2), AnimationSpecs.exit(DurationSpecs.of(90, 6, null), 2));
   public static final EnterTransition typographySpec = CarouselCollectionItems.combine(EnterExitTransitions.DEFAULT, EnterExitTransition.DEFAULT);
   public static final Alignment2 colorSpec = Alignment.DEFAULT;
}
