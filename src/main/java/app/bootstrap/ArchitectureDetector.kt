/*
 * Chooses PHOENIX when the phoenix marker file exists, otherwise LEGACY.
 */
package app.bootstrap

internal object ArchitectureDetector : () -> ArchitectureMode {
    override fun invoke(): ArchitectureMode =
        if (MarkerFiles.phoenix?.exists() == true) ArchitectureMode.PHOENIX else ArchitectureMode.LEGACY
}
