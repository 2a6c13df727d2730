/*
 * Creates a new SnapshotHolder through its no-argument constructor on each call.
 */
package app.factory2

import state.snapshot.SnapshotHolder

object SnapshotHolderFactory : () -> SnapshotHolder {
    override fun invoke(): SnapshotHolder = SnapshotHolder()
}
