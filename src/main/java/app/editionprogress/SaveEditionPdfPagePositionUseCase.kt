/*
 * Saves the page an edition's PDF is read at, for the viewer to reopen it there.
 */
package app.editionprogress

import android.content.Context
import app.editionposition.GetEditionPdfPagePositionUseCase

class SaveEditionPdfPagePositionUseCase(context: Context) {
    private val preferences =
        context.getSharedPreferences(GetEditionPdfPagePositionUseCase.PREFERENCES, Context.MODE_PRIVATE)

    operator fun invoke(editionId: String, page: Int) {
        preferences.edit().putInt(GetEditionPdfPagePositionUseCase.KEY_PREFIX + editionId, page).apply()
    }
}
