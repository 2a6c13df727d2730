/*
 * The kind of subscription a reader's feed is built for: consumer core, consumer Play (podcasts
 * and audio), consumer podcast-only, or a business group account. The feed config, the bottom tabs
 * and the debug subscription override all choose by it (the debug screen lists each by its title); the account's product codes decide it
 * (a group account first, then any core code, then the Play code, then any podcast code).
 */
package feed

enum class FeedPlatform(val title: String) {
    B2C_CORE("Core"),
    B2C_PLAY("Play"),
    B2C_PODCAST("Podcast"),
    B2B_GROUP("Group"),;

    /** The platform as the For You feed request's subscription selector names it. */
    val selectorString: String get() = name
}
