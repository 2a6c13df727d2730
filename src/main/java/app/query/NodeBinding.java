/*
 * Ties a source node to a target node through a MultiplexLambda; all three are annotated not null
 * and fixed at construction.
 */
package app.query;

import app.layout.motion.MultiplexLambda;

import org.jetbrains.annotations.NotNull;

public final class NodeBinding {

    @NotNull
    public final Node source;

    @NotNull
    public final MultiplexLambda binding;

    @NotNull
    public final Node target;

    public NodeBinding(@NotNull Node source, @NotNull MultiplexLambda binding, @NotNull Node target) {
        this.source = source;
        this.binding = binding;
        this.target = target;
    }
}
