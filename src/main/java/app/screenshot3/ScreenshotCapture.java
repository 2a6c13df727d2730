package app.screenshot3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import anr.CoreConfig;
import anr.CoreHelper;

import app.capture2.WindowBitmapCapture;
import app.runtime.TaggedAction;
import app.transition.HashUtils;

import exception.FlagSecureException;

import io.talbelia.Scheduler;
import io.talbelia.android.schedulers.AndroidSchedulers;
import io.talbelia.internal.functions.ObjectHelper;
import io.talbelia.internal.operators.single.c_2;
import io.talbelia.internal.operators.single.f_2;
import io.talbelia.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import security.SecureScreenUtils;

/**
 * Static helpers that turn an activity's windows into bitmaps and draw GL, texture and web views
 * that a plain view draw would leave blank.
 */
public abstract class ScreenshotCapture {
    /**
     * Shared scratch array that getRootViews overwrites for every root view, so its contents only
     * hold the view measured last.
     */
    public static final int[] location = new int[2];

    /**
     * Throws before any work when the window is secure. Otherwise the capture steps alternate
     * between Schedulers.b and the main thread, and the tagged step receives the ignored view ids.
     */
    public static io.talbelia.internal.operators.observable.b_2 captureActivity(Activity activity, int[] ignoredViewIds) {
        // Callers must catch FlagSecureException, since a secure window produces no empty result
        // and no capture at all.
        if (SecureScreenUtils.isFlagSecureEnabled(activity)) {
            CoreHelper.getInstance().getClass();
            CoreConfig.getInstance().getClass();
            throw new FlagSecureException("FLAG_SECURE is enabled for activity " + activity.getClass().getName() + " . Not capturing screenshot.");
        }
        final WindowBitmapCapture windowBitmapCapture = new WindowBitmapCapture(activity);
        final io.talbelia.internal.operators.single.b_2 fromCapture = new io.talbelia.internal.operators.single.b_2(windowBitmapCapture);
        Scheduler scheduler = Schedulers.b;
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        final f_2 subscribe = new f_2(fromCapture, scheduler, 1);
        final Scheduler mainThread = AndroidSchedulers.mainThread();
        final f_2 observeOn = new f_2(subscribe, mainThread, 0);
        final c_2 tagged = new c_2(observeOn, new TaggedAction(22, activity, ignoredViewIds), 1);
        final f_2 observeOn2 = new f_2(tagged, scheduler, 0);
        final WindowBitmapCapture windowBitmapCapture2 = new WindowBitmapCapture(activity);
        final c_2 combined = new c_2(observeOn2, windowBitmapCapture2, 0);
        CoreHelper.getInstance().getClass();
        CoreConfig.getInstance().getClass();
        return new io.talbelia.internal.operators.observable.b_2(combined, 2);
    }

    /**
     * Views without a window token are skipped. Otherwise the caller blocks until the GL thread
     * has read the pixels, and an interrupted wait draws nothing.
     */
    public static void drawGlSurfaceView(GLSurfaceView gLSurfaceView, int[] offset, Canvas canvas) {
        android.support.v4.media.session.b_2.O("BELMETOR-Core", "Drawing GLSurfaceView");
        if (gLSurfaceView.getWindowToken() != null) {
            int width = gLSurfaceView.getWidth();
            int height = gLSurfaceView.getHeight();
            // One int per pixel. For example, 1080 x 1920 gives 2,073,600 ints (about 8.3 MB), and
            // the flipped copy doubles that.
            IntBuffer wrap = IntBuffer.wrap(new int[width * height]);
            wrap.position(0);
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // glReadPixels needs the view's current GL context, so the read has to run on its GL
            // thread.
            gLSurfaceView.queueEvent(new GlReadPixelsTask(width, height, wrap, countDownLatch));
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                android.support.v4.media.session.b_2.s("BELMETOR-Core", "Something went wrong".concat(String.valueOf(e)));
                Thread.currentThread().interrupt();
                return;
            }
            int[] array = wrap.array();
            int[] flipped = new int[width * height];
            // GL rows come bottom-up in RGBA order: flip vertically and swap red and blue
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int pixel = array[row * width + col];
                    // Row 0 lands on row height-1. Example: 0xFF0000FF becomes 0xFFFF0000, because
                    // alpha and green stay in place while the low and bit-16 bytes swap.
                    flipped[(height - row - 1) * width + col] = pixel & ~0xff00ff | pixel << 16 & 0xff0000 | pixel >> 16 & 0xff;
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            // DST_ATOP keeps canvas pixels already drawn on top and lets the bitmap show only
            // where the canvas is transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
            canvas.drawBitmap(createBitmap, offset[0], offset[1], paint);
            // The bitmap is used only for this one draw, so it is freed right away.
            createBitmap.recycle();
        }
    }


    /**
     * A null bitmap draws nothing. An OutOfMemoryError is logged and swallowed, so the rest of the
     * capture carries on without this view.
     */
    public static void drawTextureView(TextureView textureView, int[] offset, Canvas canvas) {
        android.support.v4.media.session.b_2.O("BELMETOR-Core", "Drawing TextureView");
        try {
            Bitmap bitmap = textureView.getBitmap();
            if (bitmap != null) {
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                canvas.drawBitmap(bitmap, offset[0], offset[1], paint);
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            com.bumptech.glide.c_2.g("Drawing textureView failed due to an OOM: " + e.getMessage(), 0, e);
            android.support.v4.media.session.b_2.t("BELMETOR-Core", "OOM while taking screenshot", e);
        }
    }

    /**
     * Only layer type 2 is handled. The view is switched to layer type 0 so a drawing cache can be
     * built, and its own type is put back afterwards; any other type draws nothing here.
     */
    public static void drawWebView(WebView webView, Canvas canvas) {
        int layerType = webView.getLayerType();
        if (layerType == 2) {
            webView.setLayerType(0, null);
            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache(true);
            Bitmap drawingCache = webView.getDrawingCache();
            if (drawingCache != null) {
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                int[] viewLocation = new int[2];
                webView.getLocationOnScreen(viewLocation);
                // This method uses the WebView's own screen position instead of a caller-supplied
                // offset.
                canvas.drawBitmap(drawingCache, viewLocation[0], viewLocation[1], paint);
                drawingCache.recycle();
            }
            webView.setDrawingCacheEnabled(false);
            webView.setLayerType(layerType, null);
        }
    }

    /**
     * mWindowManager is searched up the superclass chain. Any other name must be declared on the
     * runtime class itself, or NoSuchFieldException is thrown.
     */
    public static Object getFieldValue(Object target, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        if (fieldName.equals("mWindowManager")) {
            Class<?> cls = target.getClass();
            Class<?> current = cls;
            while (current != null && current != Object.class) {
                for (Field field : current.getDeclaredFields()) {
                    if (fieldName.equals(field.getName())) {
                        field.setAccessible(true);
                        return field.get(target);
                    }
                }
                current = current.getSuperclass();
            }
            throw new NoSuchFieldException(HashUtils.concatToBuilder("Field: ", fieldName, " is not found in class: ").append(cls.toString()).toString());
        }
        Field declaredField = target.getClass().getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        return declaredField.get(target);
    }

    /**
     * Reads root views and their window params by reflection. If any of the three lookups fails,
     * the list comes back empty, and a failure on a single root only skips that root.
     */
    public static ArrayList getRootViews(Activity activity, int[] ignoredViewIds) {
        Object fieldValue;
        Object fieldValue3;
        ArrayList arrayList = new ArrayList();
        try {
            Object fieldValue2 = getFieldValue(activity.getWindowManager(), "mGlobal");
            fieldValue3 = getFieldValue(fieldValue2, "mRoots");
            fieldValue = getFieldValue(fieldValue2, "mParams");
        } catch (Exception e) {
            android.support.v4.media.session.b_2.t("BELMETOR-Core", "Can't fine one of (WindowManager, rootObjects, paramsObject) field name so screenshot capturing failed", e);
            return arrayList;
        }

        Object[] array = null;
        if (fieldValue3 != null) {
            array = ((List) fieldValue3).toArray();
        }
        WindowManager.LayoutParams[] layoutParamsArr = null;
        if (fieldValue != null) {
            List list = (List) fieldValue;
            // Entry i here belongs to root i in mRoots. If the params are missing, no root is
            // added.
            layoutParamsArr = (WindowManager.LayoutParams[]) list.toArray(new WindowManager.LayoutParams[list.size()]);
        }
        if (array == null) {
            return arrayList;
        }
        for (int i = 0; i < array.length; i = i + 1) {
            try {
                View view = (View) getFieldValue(array[i], "mView");
                boolean excluded = false;
                if (ignoredViewIds != null) {
                    int length = ignoredViewIds.length;
                    for (int j = 0; j < length; j = j + 1) {
                        int id = ignoredViewIds[j];
                        if (view != null && id == view.getId()) {
                            excluded = true;
                        }
                    }
                }
                // Visibility 0 is VISIBLE, so gone or invisible roots and those whose id is in
                // ignoredViewIds are left out.
                if (view != null && view.getVisibility() == 0 && !excluded && layoutParamsArr != null) {
                    int[] screenLocation = location;
                    view.getLocationOnScreen(screenLocation);
                    int left = screenLocation[0];
                    int top = screenLocation[1];
                    int width = view.getWidth() + left;
                    int height = view.getHeight() + top;
                    // The right and bottom edges are the origin plus the size. For example, a 1080
                    // x 1857 view at (0, 63) gives Rect(0, 63, 1080, 1920).
                    Rect rect = new Rect(left, top, width, height);
                    // If mParams is shorter than mRoots, the index exception is caught below and
                    // that root is dropped.
                    WindowManager.LayoutParams layoutParams = layoutParamsArr[i];
                    arrayList.add(new ViewRootInfo(view, rect, layoutParams));
                }
            } catch (Exception e2) {
                android.support.v4.media.session.b_2.t("BELMETOR-Core", "Screenshot capturing failed in one of the viewRoots", e2);
            }
        }
        return arrayList;
    }
}
