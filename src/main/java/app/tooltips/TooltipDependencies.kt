/*
 * Groups three tooltip objects, a preferences helper and an x_2 value into one immutable holder
 * passed as a unit.
 */
package app.tooltips

import aisummary.AiSummaryTooltip
import gifting.GiftingTooltip
import navigationbar.NavigationBarTooltip
import pi1.x_2
import app.flow.collect.SharedPrefsHelper

class TooltipDependencies(
    val ioDispatcher: x_2,
    val giftingTooltip: GiftingTooltip,
    val aiSummaryTooltip: AiSummaryTooltip,
    val navigationBarTooltip: NavigationBarTooltip,
    val sharedPrefsHelper: SharedPrefsHelper
)
