/*
 * Holds an x and y pair of any Number type; either value may be null.
 */
package com.amplitude.android.engagement.ui.formfactors

data class Coords(val x: Number?, val y: Number?)
