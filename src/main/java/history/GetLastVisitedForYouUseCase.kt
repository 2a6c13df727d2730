/*
 * Reads the For You tab the reader last visited, as prefs.SaveLastForYouTabUseCase stores it.
 */
package history

import android.content.Context
import app.ui.foryou.ForYouTab
import javax.inject.Inject
import prefs.SaveLastForYouTabUseCase

class GetLastVisitedForYouUseCase @Inject constructor(private val context: Context) {

    /** The stored tab; null when none is stored or its name is no tab's. */
    operator fun invoke(): ForYouTab? =
        context.getSharedPreferences(SaveLastForYouTabUseCase.PREFERENCES, Context.MODE_PRIVATE)
            .getString(SaveLastForYouTabUseCase.KEY_LAST_TAB, "")
            ?.let { ForYouTab.findTabByName(it) }
}
