package app.dispatch19

import app.mvi.UiState

/**
 * Screen state for the navigation bar, published through the UiState contract.
 */
data class NavigationBarState(
    val navigationBarItems: List<NavigationBarItem>,
    val badgedNavigationBarLabels: Map<String, Any>,
    val isTabSetResolved: Boolean,
    /** Whether the edition onboarding shows over the tabs (the home prompts a UK reader for location settings then). */
    val isEditionOnboardingVisible: Boolean = false,
) : UiState
