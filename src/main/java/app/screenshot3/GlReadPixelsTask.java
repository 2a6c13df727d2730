package app.screenshot3;

import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public final class GlReadPixelsTask implements Runnable {
    public final int width;
    public final int height;
    public final IntBuffer pixels;
    public final CountDownLatch latch;

    /**
     * The task fills pixels and counts down latch; the caller waits on latch before reading
     * pixels.
     */
    public GlReadPixelsTask(int width, int height, IntBuffer pixels, CountDownLatch latch) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.latch = latch;
    }

    @Override
    public final void run() {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        // Pending GL commands are completed before the read, so the frame is fully rendered.
        egl10.eglWaitGL();
        GL10 gl10 = (GL10) egl10.eglGetCurrentContext().getGL();
        gl10.glFinish();
        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            android.support.v4.media.session.b_2.s("BELMETOR-Core", "Something went wrong".concat(String.valueOf(e)));
        }
        // RGBA pixels as unsigned bytes
        gl10.glReadPixels(0, 0, this.width, this.height, 6408, 5121, this.pixels);
        // The caller is released only after glReadPixels returns.
        this.latch.countDown();
    }
}
