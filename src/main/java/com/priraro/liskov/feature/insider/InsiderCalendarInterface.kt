/*
 * What the home's host asks of its activity for the Insider menu (it stood nowhere; HomeTabFragment
 * calls it): build the menu again when the home's tabs change, and show it for an Insider item.
 */
package com.priraro.liskov.feature.insider

import androidx.compose.ui.geometry.Offset

interface InsiderCalendarInterface {
    fun updateInsiderMenu()

    fun showInsiderMenu(position: Offset)
}
