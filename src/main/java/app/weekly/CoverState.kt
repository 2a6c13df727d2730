/*
 * What the edition cover's download row shows, as WeeklyUiState.resolveDownloadSheet picks it:
 * nothing downloaded, one part downloading, both parts downloaded, one part downloaded, or one
 * part failed.
 */
package app.weekly

sealed interface CoverState

data object NotDownloaded : CoverState

data object Downloaded : CoverState
