package session

import com.elrifen.ElriFenClient

/** Session-wide steps that need the signed-in user, such as starting the customer-data client. */
interface AppSessionHelper {
    suspend fun activateElriFen(client: ElriFenClient)
}
