/*
 * Wraps a downstream collector and transforms each value before forwarding it, so instances can be
 * nested into a pipeline where one stage's output is the next stage's input. The kind chosen at
 * construction fixes which transformation a stage applies. Every branch casts the value to
 * InsiderState, so any other value makes emit throw.
 */
package app.entitlement3

import app.components.MultiRoleComponent
import insider.InsiderState
import kotlinx.coroutines.flow.FlowCollector
import query.SectionQuery

/**
 * Maps each emitted [InsiderState] before passing it downstream:
 * kind 0 keeps the state when the cache is enabled and otherwise clears the event details,
 * kind 1 marks the selected sections, any other kind resolves all sections.
 */
class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val repository: MultiRoleComponent,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val raw = value as InsiderState
                // When the cache is enabled, mapped is raw, so the elvis below never builds the
                // copy.
                val mapped: InsiderState? = if (MultiRoleComponent.isCacheEnabled(repository)) raw else null
                // The copy keeps section ids and order. It sets showMoreButtonVisible to false,
                // empties filteredSubscriptions and sets bundled to false on every event.
                val safeState = mapped ?: raw.copy(
                    sections = raw.sections.map { section ->
                        section.copy(
                            showMoreButtonVisible = false,
                            events = section.events.map { event ->
                                event.copy(
                                    filteredSubscriptions = emptyList(),
                                    bundled = false
                                )
                            }
                        )
                    }
                )
                downstream.emit(safeState)
            }
            1 -> {
                val raw = value as InsiderState
                val sectionIds = raw.sections.map { it.id }
                // The query carries all section ids plus the isFiltered flag, and the result must
                // be a Set or the cast throws.
                val selectedIds = repository.taggedHandler.execute(
                    SectionQuery(sectionIds, raw.isFiltered)
                ) as Set<*>
                val annotated = MultiRoleComponent.markSelectedSections(
                    repository, raw, selectedIds
                )
                downstream.emit(annotated)
            }
            else -> {
                val raw = value as InsiderState
                // Kind 2 and any other unexpected kind take this branch.
                val resolved = MultiRoleComponent.resolveAllSections(repository, raw)
                downstream.emit(resolved)
            }
        }
    }
}
