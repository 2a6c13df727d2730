/*
 * CoverState naming the edition part whose download failed, built by resolveDownloadSheet.
 */
package app.weekly

data class Failed(val part: EditionPart) : CoverState
