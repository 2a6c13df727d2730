/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): the tab that a privacy
 * manager opens at.
 */
package com.sourcepoint.cmplibrary.model

enum class PMTab {
    PURPOSES,
}
