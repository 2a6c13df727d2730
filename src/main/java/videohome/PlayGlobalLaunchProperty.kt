/*
 * Property reference returning isPlayGlobalLaunchEnabled from a VideoHomeUiState receiver; a
 * receiver of any other type fails the cast.
 */
package videohome

import kotlin.jvm.internal.PropertyReference1Impl

object PlayGlobalLaunchProperty : PropertyReference1Impl(
    VideoHomeUiState::class.java,
    "isPlayGlobalLaunchEnabled",
    "isPlayGlobalLaunchEnabled()Z",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoHomeUiState).isPlayGlobalLaunchEnabled
    }
}
