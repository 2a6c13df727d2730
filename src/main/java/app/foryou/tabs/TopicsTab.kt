package app.foryou.tabs

/** The manage-topics screen's tabs, as its saves are tracked. */
enum class TopicsTab { FOLLOWING, ALL_TOPICS }
