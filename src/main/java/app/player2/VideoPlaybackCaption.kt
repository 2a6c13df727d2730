/*
 * Holds caption cues and two visibility flags with hand-written value semantics. Copy builds a new
 * instance with the chosen fields replaced. Equals, hashCode and toString all cover the same three
 * fields, so two instances holding equal data compare equal.
 */
package app.player2

import androidx.media3.common.text.Cue as Payload

class VideoPlaybackCaption(val captions: List<Payload>, val showCaption: Boolean, val hasCaption: Boolean) {

    /**
     * The parameter order differs from the constructor's, so pass arguments by name; for example,
     * copy(showCaption = false) keeps captions and hasCaption.
     */
    fun copy(
        showCaption: Boolean = this.showCaption,
        hasCaption: Boolean = this.hasCaption,
        captions: List<Payload> = this.captions
    ): VideoPlaybackCaption {
        return VideoPlaybackCaption(captions, showCaption, hasCaption)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VideoPlaybackCaption) {
            return false
        }
        if (showCaption != other.showCaption) {
            return false
        }
        if (hasCaption != other.hasCaption) {
            return false
        }
        // List equality compares the cues element by element, in order.
        if (captions != other.captions) {
            return false
        }
        return true
    }

    /**
     * Combines the fields in equals order; for example, true, true and an empty list give
     * (1231*31+1231)*31+1 = 1221153.
     */
    override fun hashCode(): Int {
        var result = showCaption.hashCode()
        result = result * 31 + hasCaption.hashCode()
        result = result * 31 + captions.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoPlaybackCaption(showCaption=$showCaption, hasCaption=$hasCaption, captions=$captions)"
    }
}
