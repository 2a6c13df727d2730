/*
 * Shared transition and alignment defaults: animatedTransform combines an enter spec and an exit
 * spec, each built by SpecFactory from its own numeric arguments; defaultTransform combines the
 * DEFAULT enter and exit values; defaultAlignment re-exports Alignment.DEFAULT.
 */
package app.ui.layout;

import alignment.Alignment;
import alignment.Alignment2;
import animation.AnimationSpecs;
import animation.BackIconButtonPreviews;
import animation.CoroutineUtils;
import animation.DownloadViewModel;
import animation.EnterTransitions;
import specs.SpecFactory;

public abstract class ThemeDefaults {

  public static final CoroutineUtils animatedTransform =
      BackIconButtonPreviews.combine(
          AnimationSpecs.enter(SpecFactory.create(220, 4, null), 2),
          AnimationSpecs.exit(SpecFactory.create(90, 6, null), 2));

  public static final CoroutineUtils defaultTransform =
      BackIconButtonPreviews.combine(EnterTransitions.DEFAULT, DownloadViewModel.DEFAULT);

  public static final Alignment2 defaultAlignment = Alignment.DEFAULT;
}
