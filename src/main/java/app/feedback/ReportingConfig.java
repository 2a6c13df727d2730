/*
 * Five fixed table names, kept in this order in a read-only Kotlin list that every caller shares.
 */
package app.feedback;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ReportingConfig {
    public static final List TABLE_NAMES = CollectionsKt.listOf(new String[]{"sdk_events", "diagnostics_custom_traces", "custom_traces_attributes", "non_fatal", "non_fatal_occurrence"});
}
