/*
 * Forgets when the cached home collections, followed collection and menu were last loaded, so that
 * after an environment switch they are loaded again from the new servers.
 */
package usecase

import app.flow.collect.SharedPrefsHelper
import javax.inject.Inject

class ResetLastUpdatedCacheUseCase @Inject constructor(private val sharedPrefsHelper: SharedPrefsHelper) {
    suspend operator fun invoke() {
        sharedPrefsHelper.remove("last_updated_time_home_collections")
        sharedPrefsHelper.remove("last_updated_time_follow_collection")
        sharedPrefsHelper.remove("last_updated_time_menu")
    }
}
