/*
 * Describes the insider tab, defaulting to the insider theme and feature flag.
 */
package app.coroutines12

import app.ui.theme.ThemeModifier

data class InsiderTab(
    override val title: String,
    override val theme: ThemeModifier? = ThemeModifier.INSIDER,
    override val videoHomeTabs: FeatureFlags = FeatureFlags.INSIDER,
) : TabContent
