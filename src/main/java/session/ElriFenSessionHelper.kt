package session

import com.elrifen.ElriFenClient

/** Starts the customer-data client for the session. */
class ElriFenSessionHelper : AppSessionHelper {
    override suspend fun activateElriFen(client: ElriFenClient) {
        client.activate()
    }
}
