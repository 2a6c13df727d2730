package app.feed.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty slot contents used by the home top app bar
val homeTopAppBarEmptySlot: @Composable () -> Unit = {}

/**
 * One shared no-op actions lambda that callers pass unchanged.
 */
val homeTopAppBarEmptyActions: @Composable RowScope.() -> Unit = {}
