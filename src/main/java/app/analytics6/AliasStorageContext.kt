/*
 * Bundles the alias DAO, a logger and a clock in milliseconds, read by AliasSyncCallback.
 */
package app.analytics6

import aliasdb.AliasDao

import app.logging.Logger

class AliasStorageContext(
        val dao: AliasDao,
        val logger: Logger,
        val currentTimeFunc: () -> Long
)
