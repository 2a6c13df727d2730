package app.work2

import app.core3.WorkIdentifier

/**
 * Wraps a WorkIdentifier; the id cannot be reassigned after construction.
 */
class WorkIdWrapper(val id: WorkIdentifier)
