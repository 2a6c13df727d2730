/*
 * A shape whose outline comes from running a caller-supplied block on a fresh scene graph each
 * time an outline is requested.
 */
package shape;

import kotlin.jvm.functions.Function3;

import app.density.Density;
import app.density.LayoutDirection;

import geometry.SizeState;

import graphics.CarouselCollectionItems;
import graphics.ComposeShape;
import graphics.DrawStyle;
import graphics.SceneGraph;
import graphics.SceneHolder;

/**
 * A shape whose outline is built by the given block from the size and the layout direction.
 */
public final class GenericShape implements ComposeShape {

    public final Function3 block;

    public GenericShape(Function3 block) {
        this.block = block;
    }


    @Override
    public final DrawStyle createOutline(long size, LayoutDirection direction, Density density) {
        // Creating a new graph on each call keeps outlines for different sizes or directions from
        // sharing graph state.
        SceneGraph sceneGraph = CarouselCollectionItems.newSceneGraph();
        SizeState sizeState = new SizeState(size);
        this.block.invoke(sceneGraph, sizeState, direction);
        // The graph is finished only after the block has added its content, and is then wrapped as
        // the returned outline.
        sceneGraph.finish();
        return new SceneHolder(sceneGraph);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            GenericShape otherShape;
            if (other instanceof GenericShape) {
                otherShape = (GenericShape) other;
            } else {
                otherShape = null;
            }

            Function3 otherBlock = otherShape != null ? otherShape.block : null;
            // Equality compares block identity, so two shapes built from separate but identical
            // lambdas are not equal. This keeps equals in line with hashCode, which is based on
            // the same block.
            return otherBlock == this.block;
        }
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }
}
