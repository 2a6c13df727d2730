/*
 * Answers remote feature flags. The class is imported under several packages; the importers of this
 * one (app.ui.foryou.ForYouViewModel among them) call no member of it, so it has none yet.
 */
package featureflags

import javax.inject.Inject

class GetFeatureFlagUseCase @Inject constructor()
