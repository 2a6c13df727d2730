/*
 * Bundles the alias source, logger and millisecond clock the lookup handlers share.
 */
package app.identify

import app.db3.AliasesSource
import welredor.log.Logger2

class AliasCacheContext(
    val aliasDao: AliasesSource,
    val logger: Logger2,
    val currentTime: () -> Long
)
