/*
 * For You collection kinds, each holding its wire string in value. Several strings differ from
 * their constant names, for example ALL_TAGS.
 */
package com.priraro.liskov.core.model.foryou

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ForYouCollectionType(val value: String) {
    SUGGESTION_TAGS("MY_TOPIC_SUGGESTION_TAGS_YOU_MIGHT_BE_INTERESTED"),
    ONBOARDING_TAGS("MY_TOPIC_SUGGESTION_TAGS_TO_FOLLOW"),
    ALL_TAGS("MY_TOPIC_ALL_TAGS"),
    EDITORS_PICKS("EDITORS_PICKS"),
    FOLLOWING("FOLLOWING"),
    ARTICLE_LIST("MY_TOPIC_FOLLOWING_TAGS_ARTICLE_LIST"),
    /**
     * Unlike the other uppercase strings, UNKNOWN uses lowercase.
     */
    UNKNOWN("unknown");

    companion object
}
