package app.explore.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

// Spacer item placed between the search state list entries.
internal val itemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(AppTheme.getDimen().spacing.listItemGap))
}
