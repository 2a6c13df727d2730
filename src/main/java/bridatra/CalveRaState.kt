/*
 * State for one config view: the variant key and its formatted text, both empty by default.
 */
package bridatra

import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import com.airbnb.mvrx.MavericksState

data class CalveRaState(
    val variant: String = "",
    val config: AnnotatedText = AnnotatedText(""),
) : MavericksState
