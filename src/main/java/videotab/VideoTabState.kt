package videotab

/** Whether the video tab (and the video recommendations on the home) is switched on. */
sealed interface VideoTabState

object VideoTabEnabled : VideoTabState

object VideoTabDisabled : VideoTabState
