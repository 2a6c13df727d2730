package access

import app.network.request.RequestBody2
import visibilities.BackIconPreviewContent
import visibilities.NormalizedVisibility
import visibilities.PlayerStatus

class PackageVisibility(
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
        val INSTANCE = PackageVisibility(
            "package",
            false,
            1
        )
    }

    override fun relation(visibility: RequestBody2): Int? {
        return when {
            // Checks identity, so a separately built PackageVisibility with the same arguments
            // falls through to -1.
            this === visibility -> 0

            visibility === PlayerStatus.INSTANCE || visibility === BackIconPreviewContent.INSTANCE -> 1

            else -> -1
        }
    }

    override val displayName: String
        get() = "public/*package*/"

    override fun normalize(): RequestBody2 = NormalizedVisibility.INSTANCE
}
