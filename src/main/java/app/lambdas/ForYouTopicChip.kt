package app.lambdas

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.identity.ForYouTopicUiModel
import app.ui.theme.LiskovTheme

/** One topic of the For You topic picker: its label, marked while it is selected. */
@Composable
fun ForYouTopicChip(
    topic: ForYouTopicUiModel,
    isSelected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FilterChip(
        selected = isSelected,
        onClick = onClick,
        label = { Text(topic.label) },
        modifier = modifier,
        enabled = enabled,
        colors = FilterChipDefaults.filterChipColors(selectedContainerColor = LiskovTheme.colors.ctaButton),
    )
}
