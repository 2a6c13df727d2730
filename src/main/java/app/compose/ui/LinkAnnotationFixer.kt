/*
 * Takes a text span entry holding a LinkAnnotation and returns it, after copying in the captured
 * LinkStyles when its url or clickable link has no styles of its own. Links that already have
 * styles, and other annotation types, pass through unchanged. Both kinds run the same steps.
 */
package app.compose.ui

import app.text.ClickableLinkAnnotation
import androidx.compose.ui.text.LinkAnnotation
import app.text.LinkStyles
import app.text.TextSpanEntry
import app.text.UrlLinkAnnotation

/**
 * The entry passed to invoke must be a TextSpanEntry whose item is a LinkAnnotation, or the casts
 * throw.
 */
class LinkAnnotationFixer(@JvmField val linkAnnotation: LinkStyles, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(rangeValue: Any?): Any? {
        var range = rangeValue as TextSpanEntry
        when (kind) {
            0 -> {
                val annotation = range.item as LinkAnnotation
                val styles = linkAnnotation
                // Links without their own styles take the given ones.
                if (annotation is UrlLinkAnnotation) {
                    if (annotation.styles == null) {
                        // A url link without styles returns at once, and every other entry goes on
                        // to the clickable check.
                        return range.copy(UrlLinkAnnotation.withStyles(annotation, styles))
                    }
                }
                if (annotation is ClickableLinkAnnotation) {
                    if (annotation.styles == null) {
                        // Only the copy is changed; the entry passed in is left as it was.
                        range = range.copy(ClickableLinkAnnotation.withStyles(annotation, styles))
                    }
                }
                return range
            }
            else -> {
                val annotation = range.item as LinkAnnotation
                val styles = linkAnnotation
                if (annotation is UrlLinkAnnotation) {
                    if (annotation.styles == null) {
                        return range.copy(UrlLinkAnnotation.withStyles(annotation, styles))
                    }
                }
                if (annotation is ClickableLinkAnnotation) {
                    if (annotation.styles == null) {
                        range = range.copy(ClickableLinkAnnotation.withStyles(annotation, styles))
                    }
                }
                return range
            }
        }
    }
}
