/*
 * Describes the shorts tab, defaulting to the shorts feature flag and no theme.
 */
package app.coroutines12

import app.ui.theme.ThemeModifier

data class ShortsTab(
    override val title: String,
    override val theme: ThemeModifier? = null,
    override val videoHomeTabs: FeatureFlags = FeatureFlags.SHORTS,
) : TabContent
