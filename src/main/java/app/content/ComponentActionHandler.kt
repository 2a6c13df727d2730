package app.content

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.weekly.Component
import kotlinx.coroutines.CoroutineScope

// Hides the bottom sheet, then passes the chosen component on; variant tells the two call sites apart.
class ComponentActionHandler(
    val onComponent: (Component) -> Unit,
    val scope: CoroutineScope, val showSheet: MutableState<Boolean>, val sheetState: SheetState, val variant: Int,
) : Function1<Component, Unit> {

    /**
     * Both branches do the same thing: onComponent goes to hideBottomSheet as its callback rather
     * than being called here.
     */
    override fun invoke(component: Component) {
        when (variant) {
            0 -> hideBottomSheet(
                scope, showSheet, sheetState,
            ) { onComponent(component) }

            else -> hideBottomSheet(
                scope, showSheet, sheetState,
            ) { onComponent(component) }
        }
    }

}
