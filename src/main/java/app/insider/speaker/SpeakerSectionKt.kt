package app.insider.speaker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.broadcast.Speaker
import app.theme.ThemeAccessor

/**
 * Column of speaker cards separated by spacers; draws nothing when the list is empty.
 */
@Composable
fun SpeakerSection(
    speakers: List<Speaker>,
    modifier: Modifier = Modifier
) {
    // Returns before the Column, so the modifier is not applied when there are no speakers.
    if (speakers.isEmpty()) return

    Column(modifier = modifier) {
        speakers.forEachIndexed { index, speaker ->
            SpeakerCard(
                speaker = speaker,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {}
            )

            // Compares by position, so only the last card gets no spacer after it.
            if (index != speakers.lastIndex) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ThemeAccessor.dimen.layout.spacing.cardSpacing)
                )
            }
        }
    }
}
