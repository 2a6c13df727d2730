/*
 * Builds, once when the class loads, a table indexed by OnboardingState ordinal that maps the
 * first four positions to case numbers 1 through 4, while any slot left untouched stays 0.
 */
package app.onboarding.compose3;

import app.onboarding.state.OnboardingState;

public abstract class AcquisitionStepSwitchMap {
   public static final int[] $SwitchMap$app$onboarding$state$OnboardingState;

   static {
      int[] mapping = new int[OnboardingState.values().length];

      // Each step sits in its own try block, so a NoSuchFieldError leaves only that slot at 0 and
      // the later slots are still filled.
      try {
         OnboardingState state = OnboardingState.NOTIFICATIONS;
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         OnboardingState state = OnboardingState.NOTIFICATIONS;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         OnboardingState state = OnboardingState.NOTIFICATIONS;
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         OnboardingState state = OnboardingState.NOTIFICATIONS;
         mapping[3] = 4;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$app$onboarding$state$OnboardingState = mapping;
   }
}
