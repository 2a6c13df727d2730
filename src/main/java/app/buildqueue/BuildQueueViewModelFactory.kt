/*
 * The build queue fragment's view model factory: it makes BuildQueueViewModel with the creator
 * that the app's graph registers for it (WeeklyViewModels).
 */
package app.buildqueue

import app.di.viewmodel.ViewModelCreator
import app.di2.ViewModelGraph
import javax.inject.Inject

class BuildQueueViewModelFactory @Inject constructor(private val graph: ViewModelGraph) {
    @Suppress("UNCHECKED_CAST")
    fun create(state: BuildQueueState): BuildQueueViewModel {
        val creator = graph.mavericksCreators()[BuildQueueViewModel::class.java] as ViewModelCreator<BuildQueueViewModel, BuildQueueState>?
        return creator?.create(state) ?: error("The app's graph makes no BuildQueueViewModel")
    }
}
