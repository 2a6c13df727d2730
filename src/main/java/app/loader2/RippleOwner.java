/*
 * Holder of a pooled RippleView, told to release it when RippleHostView takes the view over.
 */
package app.loader2;

public interface RippleOwner {
    void release();
}
