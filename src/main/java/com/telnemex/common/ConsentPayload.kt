/*
 * Holds the account, property and privacy manager identifiers that configure consent.
 */
package com.telnemex.common

data class ConsentPayload(
  val accountId: Int,
  val propertyName: String,
  val privacyManagerId: String,
  val propertyId: Int,
)
