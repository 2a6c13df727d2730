/*
 * Wraps a list of selected topic strings in an AppUtils subtype.
 */
package app.collections

import app.belmetor.core.AppUtils

data class ReconciledCollectionState(
    val selectedTopics: List<String>,
) : AppUtils()
