package app.elrifen

import com.elrifen.ElriFenClient

/**
 * Holds one ElriFenClient; the reference is fixed when the holder is built.
 */
class ElriFenClientHolder(val client: ElriFenClient)
