/*
 * Defers producing a platform value: lazy runs the TaskRunner built from the detector and 24 only
 * on the first access of platformLazy.
 */
package app.di2

import app.carousel.TaskRunner
import app.clientinfo.PlatformDetector

private class PlatformHolder(platformProvider: PlatformDetector) {
    private val platformLazy = lazy(TaskRunner(platformProvider, 24))
}
