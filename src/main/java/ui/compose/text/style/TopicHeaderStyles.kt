/*
 * The type scale steps that the topic header names: the title's step in a compact window and in
 * medium and expanded ones, and the description's step. They are steps of the app's type scale.
 */
package ui.compose.text.style

import app.typography.Tier1Four
import app.typography.Tier1Six
import app.typography.Tier2Four

/** The header title's step in a compact window. */
typealias CompactStyle = Tier1Four

/** The header title's step in medium and expanded windows: one step larger than compact. */
typealias ExpandedStyle = Tier1Six

/** The header description's step. */
typealias SurfaceStyle = Tier2Four
