/*
 * Carries one contact's id, names, email, job title and organisation name from JSON; every field
 * is nullable with no default, so absent keys arrive as null.
 */
package com.priraro.liskov.core.network.model.enterprise

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactDetailDto(
    @param:Json(name = "contactId")
    val contactId: String?,
    @param:Json(name = "firstName")
    val firstName: String?,
    @param:Json(name = "lastName")
    val lastName: String?,
    @param:Json(name = "email")
    val email: String?,
    @param:Json(name = "jobTitle")
    val jobTitle: String?,
    @param:Json(name = "orgName")
    val orgName: String?,
)
