/*
 * Section state holding the reordered sections InsiderFlowCollector builds, printed as
 * Success(sections=...).
 */
package cymedex

import app.insider.ui.InsiderSectionUiModel as InsiderSection

internal data class SuccessState(val sections: ArrayList<InsiderSection>) : SectionState() {
    override fun toString(): String = "Success(sections=$sections)"
}
