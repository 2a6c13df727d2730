/*
 * Keeps one layer's drawing properties next to a platform RenderNode and pushes its clip and
 * compositing settings into that node. setVisible and updateClipping turn clip and hasOutline into
 * bounds clipping or outline clipping, calling the node only when a derived flag changes.
 * applyCompositingState picks a strategy from compositingStrategy, blendMode and brush and applies
 * it.
 */
package graphics2;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RenderNode;

import graphics.CanvasHolder;

import render.Brush2;
import render.Color2;
import render.DensityScope;

public final class GraphicsLayer {
    public Paint layerPaint;
    public Matrix matrix;
    public boolean hasOutline;
    public Brush2 brush;
    public float translationX;
    public float translationY;
    public float shadowElevation;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public boolean clip;
    public boolean clipToBounds;
    public boolean clipToOutline;
    public final DensityScope density;
    public final CanvasHolder canvasHolder;
    public final RenderNode renderNode;
    public long size;
    public float alpha;
    public int blendMode;
    public float scaleX;
    public float scaleY;
    public long ambientShadowColor;
    public long spotShadowColor;
    public float cameraDistance;
    public int compositingStrategy;

    public GraphicsLayer() {
        DensityScope density = new DensityScope();
        CanvasHolder canvasHolder = new CanvasHolder();
        this.density = density;
        this.canvasHolder = canvasHolder;
        RenderNode renderNode = new RenderNode("graphicsLayer");
        this.renderNode = renderNode;
        this.size = 0;
        renderNode.setClipToBounds(false);
        // The node starts unclipped and with strategy 0. layerPaint is still null at this point,
        // so no layer paint is passed.
        applyCompositingStrategy(renderNode, 0);
        this.alpha = 1.0f;
        // 3 is the only blendMode for which applyCompositingState does not force a compositing
        // layer.
        this.blendMode = 3;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.ambientShadowColor = Color2.black;
        this.spotShadowColor = Color2.black;
        this.cameraDistance = 8.0f;
        this.compositingStrategy = 0;
    }

    /**
     * Clip off clears both modes. Clip on without an outline clips to bounds, and clip on with an
     * outline clips to the outline, so the two are never on together.
     */
    public final void updateClipping() {
        boolean z = this.clip;
        boolean clip = z && !this.hasOutline;
        boolean outline = z && this.hasOutline;

        if (clip != this.clipToBounds) {
            this.clipToBounds = clip;
            this.renderNode.setClipToBounds(clip);
        }

        if (outline != this.clipToOutline) {
            this.clipToOutline = outline;
            this.renderNode.setClipToOutline(outline);
        }
    }

    /**
     * 1 uses an offscreen layer with overlapping rendering, 2 uses neither, and any other value,
     * such as 0, keeps overlapping rendering without a layer. layerPaint is read at call time.
     */
    public final void applyCompositingStrategy(RenderNode renderNode, int strategy) {
        if (strategy == 1) {
            renderNode.setUseCompositingLayer(true, this.layerPaint);
            renderNode.setHasOverlappingRendering(true);
        } else if (strategy == 2) {
            renderNode.setUseCompositingLayer(false, this.layerPaint);
            renderNode.setHasOverlappingRendering(false);
        } else {
            renderNode.setUseCompositingLayer(false, this.layerPaint);
            renderNode.setHasOverlappingRendering(true);
        }
    }

    /**
     * A change to hasOutline alone has no effect until updateClipping runs again.
     */
    public final void setVisible(boolean clip) {
        this.clip = clip;
        updateClipping();
    }

    /**
     * Example: strategy 2 with blendMode 3 and no brush stays 2, while the same state with a brush
     * set becomes 1.
     */
    public final void applyCompositingState() {
        int strategy = this.compositingStrategy;
        // Strategy 1, a non-default blend mode or a brush forces a compositing layer.
        if (strategy == 1 || this.blendMode != 3 || this.brush != null) {
            applyCompositingStrategy(this.renderNode, 1);
        } else {
            applyCompositingStrategy(this.renderNode, strategy);
        }
    }
}
