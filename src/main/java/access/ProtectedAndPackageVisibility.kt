/*
 * Defines the "protected_and_package" visibility singleton, flagged true for javaLike. Its
 * relation has four outcomes: 0 for an equal visibility, null for the PreviewStateProvider
 * singleton, 1 for the PlayerStatus or BackIconPreviewContent singletons, and -1 otherwise.
 */
package access

import app.network.request.RequestBody2
import visibilities.BackIconPreviewContent
import visibilities.NormalizedVisibility
import visibilities.PlayerStatus
import visibilities.PreviewStateProvider

class ProtectedAndPackageVisibility(
    name: String,
    javaLike: Boolean,
    internalDisplayName: Int,
) : RequestBody2(
    name,
    javaLike,
    internalDisplayName,
) {
    companion object {
        @JvmField
        val INSTANCE = ProtectedAndPackageVisibility(
            "protected_and_package",
            true,
            1
        )
    }

    override fun relation(visibility: RequestBody2): Int? {
        return when {
            // Uses equals rather than identity, so any overriding equals in RequestBody2 decides
            // this branch.
            this == visibility -> 0

            // Null is a distinct answer from -1, and callers must handle the nullable result.
            visibility === PreviewStateProvider.INSTANCE -> null

            visibility === PlayerStatus.INSTANCE || visibility === BackIconPreviewContent.INSTANCE -> 1

            else -> -1
        }
    }

    override val displayName: String
        get() = "protected/*protected and package*/"

    override fun normalize(): RequestBody2 = NormalizedVisibility.INSTANCE
}
