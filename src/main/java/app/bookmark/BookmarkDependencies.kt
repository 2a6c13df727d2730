package app.bookmark

import app.continuation3.StickyFlagParam
import app.continuation3.StickyFlagResolver

/** What the saved articles' handlers read beside the view model's use cases: the remote flags. */
class BookmarkDependencies(val featureFlags: BookmarkFeatureFlags)

/** A remote flag through the sticky or the plain lookup, as its param asks; an unset flag is off. */
class BookmarkFeatureFlags(private val resolver: StickyFlagResolver) {
    fun isEnabled(param: StickyFlagParam): Boolean = resolver.resolveSticky(param) == true
}
