/*
 * Wraps a WorkGenerationalId so that it is exposed as the id property.
 */
package app.work2

import androidx.work.impl.model.WorkGenerationalId as WorkIdentifier

class WorkIdWrapper(val id: WorkIdentifier)
