/*
 * The two colourings of an episode teaser: the default one and the inverse one (light content on a
 * dark ground), each with the toolbar variant that matches it.
 */
package ui.compose.card

import app.audio.teaser.ToolbarVariant

enum class TeaserStyle(val toolbarStyle: ToolbarVariant) {
    DEFAULT(ToolbarVariant.DEFAULT),
    INVERSE(ToolbarVariant.INVERSE),
}
