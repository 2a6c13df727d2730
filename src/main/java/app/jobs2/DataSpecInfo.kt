/*
 * Pairs a data spec with a flag that is true when it points at a local copy.
 */
package app.jobs2

import app.media6.m

data class DataSpecInfo(val dataSpec: m, val downloadMode: Boolean)
