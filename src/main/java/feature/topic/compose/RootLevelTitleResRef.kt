/*
 * Property reference for a derived title resource on ScreenState. The signature in INSTANCE
 * declares that its getter returns a nullable Integer.
 */
package feature.topic.compose

import app.article.state.ScreenState
import com.priraro.lamarr.R
import kotlin.jvm.internal.PropertyReference1Impl

class RootLevelTitleResRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val state = receiver as ScreenState
        // Both conditions must hold, and the slug match is exact and case-sensitive. A root-level
        // state with slug "Games", or a nested state with "games", yields null.
        if (state.isRootLevelTopic && state.slug == "games") {
            return R.string.games_tab
        }
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = RootLevelTitleResRef(
            ScreenState::class.java,
            "rootLevelTitleRes",
            "getRootLevelTitleRes()Ljava/lang/Integer;",
            0,
        )
    }
}
