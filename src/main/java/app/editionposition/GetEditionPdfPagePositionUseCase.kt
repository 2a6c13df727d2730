/*
 * The page an edition's PDF was last read at (stored by SaveEditionPdfPagePositionUseCase in the
 * PDF viewer's preferences, one entry per edition).
 */
package app.editionposition

import android.content.Context

class GetEditionPdfPagePositionUseCase(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The saved page of [editionId], or null when none is saved. */
    operator fun invoke(editionId: String): Int? =
        preferences.getInt(KEY_PREFIX + editionId, -1).takeIf { it >= 0 }

    companion object {
        const val PREFERENCES = "edition_pdf_positions"
        const val KEY_PREFIX = "page_"
    }
}
