package com.amplitude.android.engagement.ui.formfactors

// --- Positioning ---

data class PinNudgePosition(val pos: Coords, val placement: Placement?, val arrow: Coords)
