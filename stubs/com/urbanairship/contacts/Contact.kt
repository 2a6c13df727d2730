/*
 * Stand-in for Airship's contact: with no SDK no named user is ever set.
 */
package com.urbanairship.contacts

class Contact {
    val namedUserId: String? = null
}
