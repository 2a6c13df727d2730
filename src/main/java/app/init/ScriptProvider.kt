package app.init

import io.reactivex.subjects.BehaviorSubject

/**
 * Subject that shares the script amongst the components that need it.
 */
internal class ScriptProvider {
    /**
     * BehaviorSubject replays the latest script to late subscribers.
     */
    val scriptSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()
}
