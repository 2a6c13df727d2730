/*
 * Property reference reading isRefreshing from a VideoHomeUiState; get casts the receiver, so it
 * accepts no other type.
 */
package videohome

import kotlin.jvm.internal.PropertyReference1Impl

object RefreshingProperty : PropertyReference1Impl(
    VideoHomeUiState::class.java,
    "isRefreshing",
    "isRefreshing()Z",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoHomeUiState).isRefreshing
    }
}
