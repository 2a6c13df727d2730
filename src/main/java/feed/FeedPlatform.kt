/*
 * The kind of subscription a reader's feed is built for: consumer core, consumer Play (podcasts
 * and audio), consumer podcast-only, or a business group account. The feed config, the bottom tabs
 * and the debug subscription override all choose by it; the account's product codes decide it
 * (a group account first, then any core code, then the Play code, then any podcast code).
 */
package feed

enum class FeedPlatform {
    B2C_CORE,
    B2C_PLAY,
    B2C_PODCAST,
    B2B_GROUP,
}
