/*
 * Dispatches one of nine view-model callbacks chosen by kind, casting the single argument to the
 * type that kind expects. Most kinds act only when the argument's id is among the registry's
 * selectable ids, so unknown ids are ignored. The layout and focus kinds keep containerLayout,
 * containerPosition and focusedState current, and the bounds kind reads containerLayout back. All
 * kinds return Unit except 0, which returns a disposable effect, and 6, which returns converted
 * bounds or null.
 */
package app.coroutine

import androidx.compose.runtime.DisposableEffectScope
import geometry.OffsetValue
import layout.MenuItemsProvider
import logging.ComposeLogger
import settings.BooleanSetting
import transform.BoundsTransforms

/** Callbacks wired into [CacheViewModel]; [kind] selects which one this instance runs. */
class StateCallbacks(val viewModel: CacheViewModel, val kind: Int) : (Any?) -> Any? {
    /**
     * An argument of the wrong type for the chosen kind fails at its cast.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            p as DisposableEffectScope
            DisposableCacheEffect(viewModel, 0)
        }
        1 -> {
            if (viewModel.registry.selectableIds().contains(p as Long)) {
                viewModel.resetSelection()
                viewModel.selectionState.value = null
            }
            Unit
        }
        2 -> {
            val p1 = p as Long
            val sel = viewModel.currentSelection()
            // Start and end are checked separately, so a selection with both ends on this id
            // clears both handles.
            if (p1 == sel?.start?.selectableId) viewModel.startHandleState.value = null
            if (p1 == viewModel.currentSelection()?.end?.selectableId) viewModel.endHandleState.value = null
            if (viewModel.registry.selectableIds().contains(p1)) viewModel.refresh()
            Unit
        }
        3 -> {
            val layout = p as MenuItemsProvider?
            viewModel.containerLayout = layout
            // Position is recomputed only while focused with a selection, and offsets and refresh
            // run only when it changed, so a position that stays null does nothing.
            if (viewModel.focusedState.value && viewModel.currentSelection() != null) {
                val off = layout?.let { OffsetValue(it.translate(0L)) }
                if (viewModel.containerPosition != off) {
                    viewModel.containerPosition = off
                    viewModel.updateOffsets()
                    viewModel.refresh()
                }
            }
            Unit
        }
        4 -> {
            val focusedState = viewModel.focusedState
            val setting = p as BooleanSetting
            // Selection resets only when a focused state becomes disabled.
            if (!setting.isEnabled() && focusedState.value) viewModel.resetSelection()
            focusedState.value = setting.isEnabled()
            Unit
        }
        5 -> {
            viewModel.setActive(p as Boolean)
            Unit
        }
        6 -> {
            val target = p as MenuItemsProvider
            val bounds = viewModel.boundsState.value
            if (bounds == null) {
                null
            } else {
                // The source layout must be known before bounds can be converted.
                val source = viewModel.containerLayout ?: ComposeLogger.fail("Required value was null.")
                BoundsTransforms.convert(bounds, source, target)
            }
        }
        7 -> {
            val selection = p as TextSelection?
            viewModel.selectionState.value = selection
            // Clearing the selection skips the offset update.
            if (selection != null) viewModel.updateOffsets()
            Unit
        }
        else -> {
            if (viewModel.registry.selectableIds().contains(p as Long)) {
                viewModel.invalidationState.value = Unit
                viewModel.updateOffsets()
                viewModel.refresh()
            }
            Unit
        }
    }
}
