/*
 * The For You tab the reader is on, with its position in the tab row, as analytics records it.
 */
package foryoutabs

import app.ui.foryou.ForYouTab

data class TabTopic(val tab: ForYouTab, val position: Int)
