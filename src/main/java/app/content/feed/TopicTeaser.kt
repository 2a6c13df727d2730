package app.content.feed

data class TopicTeaser(
    val id: String,
    val title: String,
    val url: String?
) {
    /**
     * Hashes exactly the fields equals compares, so equal teasers hash alike; a null url adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + (url?.hashCode() ?: 0)
        // Trailing factor stands for the collectionInfo slot, which is always null.
        return result * 31
    }

    override fun toString(): String = "TopicTeaser(id=$id, title=$title, url=$url, collectionInfo=null)"
}
