/*
 * Gives a string resource only for the root-level "games" topic; any other slug or non-root topic
 * yields null.
 */
package feature.topic.compose

import com.priraro.lamarr.R
import app.topic2.TopicState

val TopicState.rootLevelTitleRes: Int?
    get() = when {
        isRootLevelTopic -> when (slug) {
            "games" -> R.string.games_tab
            else -> null
        }

        else -> null
    }
