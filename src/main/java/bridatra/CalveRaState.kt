package bridatra

import app.text.AnnotatedText
import app.task3.UiState

/**
 * Both fields default to empty, so a fresh state shows no variant and no config text.
 */
data class CalveRaState(
    val variant: String = "",
    val config: AnnotatedText = AnnotatedText(""),
) : UiState
