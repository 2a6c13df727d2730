/*
 * Contract for a component that composes and runs Pipeline values. It can combine two pipelines,
 * merge one with a MergeSpec, or execute one with filter, merge, schedule and a
 * LoadRequestHandler. It also exposes an index, an active check and a router.
 */
package app.dispatch29;

import app.graphql.builder.TypedWrapper;

import app.pipeline.DataIndex;
import app.pipeline.FilterSpec;
import app.pipeline.MergeSpec;
import app.pipeline.Pipeline;

import app.scheduling.SchedulePolicy;

import com.bumptech.glide.f_2;

public interface RequestManager {
    TypedWrapper createRouter();

    DataIndex getIndex();

    boolean isActive();

    Pipeline combineChains(Pipeline pipeline, Pipeline pipeline2, f_2 options);

    Pipeline applyOperation(Pipeline pipeline, MergeSpec mergeSpec);

    Pipeline executeChain(Pipeline pipeline, FilterSpec filterSpec, MergeSpec mergeSpec, SchedulePolicy schedulePolicy, LoadRequestHandler loadRequestHandler, f_2 options);
}
