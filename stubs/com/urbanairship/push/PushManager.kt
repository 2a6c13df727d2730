/*
 * Stand-in for Airship's push manager: nothing registers for push, so the device is not opted in.
 */
package com.urbanairship.push

class PushManager {
    val isOptIn: Boolean = false
}
