package zg0

/**
 * The kind of a piece of content (an article, a layout, an episode...) that a [Content] check is
 * about; the entitlement policies are kept per kind.
 */
public interface ContentKind

/**
 * What the content's own metadata says about access, carried by [Content]; [EMPTY] when the
 * caller knows nothing more.
 */
public interface ContentMetadata {
    public companion object {
        public val EMPTY: ContentMetadata = object : ContentMetadata {
            override fun toString(): String = "ContentMetadata.EMPTY"
        }
    }
}
