/*
 * A Titled tab that carries an id and a nullable url alongside its title.
 */
package feature.toc

internal data class RichTopicTab(
    @JvmField val title: String,
    val id: String,
    val url: String?,
) : Titled {
    override fun getTitle(): String = title
}
