/*
 * A singleton property reference whose get casts its receiver to ExploreState and returns that
 * state's snackbarState value.
 */
package app.explore.screen

import explore.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

object SnackbarStateAccessor : PropertyReference1Impl(ExploreState::class.java, "snackbarState", "getSnackbarState()Lcom/priraro/liskov/core/ui/state/LiskovSnackBarState;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).snackbarState
    }

}
