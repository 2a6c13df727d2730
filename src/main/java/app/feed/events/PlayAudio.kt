/*
 * Event pairing one tapped article with a list of audio articles and the collection's position,
 * with value equality and hashing over all three.
 */
package app.feed.events

import java.util.ArrayList

import app.model.article.Article

class PlayAudio(
    val teaser: Article,
    val audioContents: ArrayList<Article>,
    val collectionPosition: Int
) : BaseFeedItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayAudio) return false

        // The audio lists compare element by element in order, so the same articles in another
        // order make a different event.
        return teaser == other.teaser &&
                audioContents == other.audioContents &&
                collectionPosition == other.collectionPosition
    }

    override fun hashCode(): Int {
        var result = teaser.hashCode()
        result = 31 * result + audioContents.hashCode()
        result = 31 * result + collectionPosition
        return result
    }

    override fun toString(): String {
        return "PlayAudio(teaser=$teaser, audioContents=$audioContents, collectionPosition=$collectionPosition)"
    }
}
