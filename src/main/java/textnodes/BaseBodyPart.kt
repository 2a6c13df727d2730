package textnodes

import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart

/**
 * A body part made of text: whether it holds a link, and its text parts in order.
 */
abstract class BaseBodyPart : ArticleBodyPart {
    abstract val hasLink: Boolean
    abstract val textParts: List<TextPart>
}
