package zg0

import bh0.AccessRestriction

/** Result of access check */
public data class ContentAccessResult(val restriction: AccessRestriction) : AccessResult()
