/*
 * The profile id that the ElriFen client holds for this device (the debug screen shows it), or
 * null while the SDK has given none.
 */
package app.elrifen

import com.elrifen.ElriFenClient

class ProfileIdUseCase(private val client: ElriFenClient) {
    fun getProfileId(): String? = client.profileId
}
