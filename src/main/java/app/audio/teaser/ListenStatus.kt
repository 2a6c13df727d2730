package app.audio.teaser

/** An episode not started or not tracked: the toolbar shows its duration and date. */
object ListenStatusDefaults : CardComponent

/** An episode listened to the end: the toolbar shows the read tick. */
object ArrowIconContent : CardComponent
