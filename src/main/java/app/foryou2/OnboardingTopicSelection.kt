/*
 * Topic load state that holds the collections offered during onboarding topic selection.
 */
package app.foryou2

import app.identity.Identifiable as Collection
import java.util.ArrayList

data class OnboardingTopicSelection(
  val collections: ArrayList<Collection>
) : ForYouTopicsLoadState()
