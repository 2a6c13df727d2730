/*
 * Holds one ElriFenClient and exposes it read-only through client.
 */
package app.brisania

import com.elrifen.ElriFenClient

internal class ElriFenClientHolder(val client: ElriFenClient)
