/*
 * Puts a floating record button over the current activity for manual screen recording. show()
 * builds a full-screen FrameLayout on the decor view holding the main button, creates the mute and
 * pause mini buttons and the hint bubble, and computes the slots leftPosition, topBound and
 * bottomPosition that reattachViews, updateFabPosition and layoutSubFabs compare against.
 * onActivityResumed measures and calls show(); onActivityPaused and resetState detach views
 * through releaseViews, and resetState also disposes subscriptions and clears flags. A click
 * toggles the mini buttons, and the first click after a reset starts ScreenRecordingService.
 */
package app.screenshot;

import ai.belmetor.bug.internal.video.ScreenRecordingService;
import ai.belmetor.bug.invocation.invoker.FabInvoker;
import ai.belmetor.bug.view.floatingactionbutton.MuteButton;
import ai.belmetor.bug.view.floatingactionbutton.PauseButton;
import ai.belmetor.library.internal.view.BubbleTextView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import callback.AppContext;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.j4;

import app.dispatch2.ChatsType;
import common.TaskRunnable;
import app.dispatch2.TaskRunnable2;
import common.TypedDelegate;

import compat.PermissionCheck;

import disposal.Subscription;

import events.RecordingEvents;
import app.dispatch12.RecordingFabListener;
import app.dispatch12.TaggedHandler;

import app.executor2.AppComponent;

import app.ui.helpers.ViewHelpers;

import app.misc.ActionHandler;

import app.fragment.ForegroundTracker;

import app.listeners.ClickListener;

import recording.RecordingCallbacks;

import app.util3.TextHelpers;

import state.RecordingState;

import tasks.DelayedTask;

import ui.FabStateHandler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class RecordingFabController implements View.OnClickListener, RecordingFabListener {

    public FabInvoker.FloatingFab floatingFab;
    public final RecordingCallbacks recorderCallbacks;
    /**
     * Collects the pause-visibility subscription from show() and the event subscriptions from
     * observeRecordingState(); resetState() disposes everything in it but leaves the group
     * reusable.
     */
    public final io.talbelia.disposables.a_2 disposables = new io.talbelia.disposables.a_2();
    private boolean pauseVisibilitySubscribed = false;
    public TaggedHandler stateSubscription = null;

    /**
     * Full-screen layer added to the decor view; it parents the main button and, while shown, the
     * mini buttons and the hint bubble.
     */
    public FrameLayout overlayContainer;
    public int leftOffset = 0;
    public int topOffset = 0;

    /**
     * Survives releaseViews(), so only the first show() after construction places the button in
     * the configured corner; later calls restore the stored margins.
     */
    public FrameLayout.LayoutParams fabLayoutParams;
    public int previousWidth = 0;
    public int screenHeight = 0;
    public int screenWidth = 0;

    public int orientation = 0;

    /**
     * leftPosition is the x of the right-hand column, topBound the y of the top row (the status
     * bar height) and bottomPosition the y of the bottom row, all as margins inside the overlay.
     */
    public int leftPosition;
    public int topBound;
    public int bottomPosition;

    public boolean isRecording = false;

    public boolean hintShown;
    public BubbleTextView hintBubble;

    public boolean isCollapsed = true;
    /**
     * True while the mini buttons are in the overlay; onClick uses it to choose between removing
     * them and trying reattachViews().
     */
    public boolean subButtonsShown = false;
    public MuteButton muteButton;
    public PauseButton pauseButton;
    public final Handler handler = new Handler();
    /**
     * Held weakly so the controller does not keep a paused activity alive; releaseViews() clears
     * it.
     */
    public WeakReference activityRef;
    public FabStateHandler fabState;
    public int normalFabSize;
    public int miniFabSize;
    public int actionsSpacing;
    public float density;
    /**
     * When set and the button is not already in the top row, reattachViews() tests the top margin
     * against getVisibleHeight() instead of topBound.
     */
    public boolean repositionOnKeyboard = false;

    public long recordingStartTime;

    public int statusBarHeight = 0;

    public final TaskRunnable2 hideHintRunnable = new TaskRunnable2(this, 13);

    public RecordingFabController(RecordingCallbacks callbacks) {
        this.recorderCallbacks = callbacks;
    }

    /**
     * releaseViews() nulls overlayContainer first, so hideHint() here only resets hintShown; the
     * bubble leaves the screen together with the removed container.
     */
    @Override
    public final void onActivityPaused() {
        releaseViews();
        hideHint();
    }

    /**
     * Gives the y at which the main button sits one spacing above the bottom of the visible window
     * frame; e.g. frame height 1800, spacing 44 and button 154 give 1602.
     */
    public final int getVisibleHeight(Activity activity) {
        Window window = activity.getWindow();
        View rootView = window.getDecorView().getRootView();
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        return r.height() - actionsSpacing - normalFabSize;
    }

    /**
     * screenW and screenH are the width and height that size the corner slots, while screenWidth
     * stores the real display width.
     */
    public final void show(final Activity activity, final int screenW, final int screenH) {
        if (overlayContainer != null) {
            overlayContainer.removeAllViews();
        }
        overlayContainer = new FrameLayout(activity);

        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        orientation = config.orientation;
        density = resources.getDisplayMetrics().density;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        normalFabSize = (int) activity.getResources().getDimension(R.dimen.instabug_fab_size_normal);
        miniFabSize = (int) activity.getResources().getDimension(R.dimen.instabug_fab_size_mini);
        actionsSpacing = (int) activity.getResources().getDimension(R.dimen.instabug_fab_actions_spacing);

        int navBar2 = j4.l(activity);

        // The status bar height falls back in turn to the top of the visible frame, the platform
        // status_bar_height dimension and 24 dp; at density 2.75 the last gives 24*2.75+0.5 =
        // 66.5, truncated to 66.
        int statusHeight = statusBarHeight;
        if (statusHeight <= 0) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            statusHeight = r.top;
        }
        if (statusHeight <= 0) {
            try {
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusHeight = resources.getDimensionPixelSize(resourceId);
                }
            } catch (Exception ignored) {
            }
        }
        if (statusHeight <= 0) {
            statusHeight = (int) (24 * resources.getDisplayMetrics().density + 0.5f);
        }
        statusBarHeight = statusHeight;

        // With screenW 1080, button 154 and spacing 44, the right column starts at 882; the bottom
        // row also keeps clear of the value returned by j4.l.
        leftPosition = screenW - (normalFabSize + actionsSpacing);
        topBound = statusBarHeight;
        bottomPosition = screenH - (normalFabSize + actionsSpacing + navBar2);

        hintBubble = new BubbleTextView(activity, null);
        hintBubble.arrowDirection = -1;
        hintBubble.setTextColor(Color.WHITE);
        hintBubble.bubbleRect = new RectF();
        hintBubble.bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintBubble.bubblePaint.setColor(Color.DKGRAY);
        hintBubble.bubblePaint.setStyle(Paint.Style.FILL);
        // The arrow size is 7 dp and the corner radius is half of it. The padding is 1.5, 1, 2.5
        // and 1 arrow sizes on the left, top, right and bottom.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0F,
                hintBubble.getContext().getResources().getDisplayMetrics());
        hintBubble.arrowSize = textSize;
        hintBubble.cornerRadius = textSize / 2;
        hintBubble.setPadding(
                (int) (textSize * 1.5),
                (int) textSize,
                (int) (textSize * 1.5 + textSize),
                (int) textSize
        );
        hintBubble.arrowStart = new PointF();
        hintBubble.arrowTip = new PointF();
        hintBubble.arrowEnd = new PointF();
        hintBubble.arrowPath = new Path();

        String hintText = a4_2.A(
                TypedDelegate.getAppContext(),
                ChatsType.VIDEO_RECORDING_FAB_BUBBLE_HINT,
                R.string.instabug_str_video_recording_hint
        );
        hintBubble.setText(hintText);

        muteButton = new MuteButton(activity);
        Activity currentActivity = ForegroundTracker.current.getCurrentActivity();
        // checkSelfPermission returns 0 for a granted permission, so the mute button is hidden
        // when audio recording is not granted or no activity is in the foreground.
        if ((currentActivity == null || PermissionCheck.checkSelfPermission(currentActivity, "android.permission.RECORD_AUDIO") != 0)) {
            if (muteButton.getVisibility() == View.VISIBLE) {
                muteButton.setVisibility(View.GONE);
            }
        }
        if (isCollapsed) {
            muteButton.showCollapsed();
        } else {
            muteButton.showExpanded();
        }
        muteButton.setOnClickListener(new ClickHandler(this, 0));

        pauseButton = new PauseButton(activity);
        io.talbelia.disposables.a_2 group = disposables;
        io.talbelia.subjects.b_2 subject = (io.talbelia.subjects.b_2) RecordingCallbacks.getInstance().subject;
        // The subscription is made once until resetState() clears the flag, while each show()
        // still creates a fresh pauseButton.
        if (!pauseVisibilitySubscribed) {
            group.c(new io.talbelia.internal.operators.observable.s_2(subject)
                    .g(new VisibilityListener(this), io.talbelia.internal.functions.e_2.e));
            pauseVisibilitySubscribed = true;
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(new ClickListener(1, this, activity));
        }

        floatingFab = new FabInvoker.FloatingFab(this, activity);
        if (fabLayoutParams == null) {
            fabLayoutParams = new FrameLayout.LayoutParams(normalFabSize, normalFabSize, Gravity.TOP | Gravity.LEFT);
            floatingFab.setLayoutParams(fabLayoutParams);

            switch (TextHelpers.defaultConfig().fabPosition) {
                case BOTTOM_LEFT:
                    floatingFab.moveTo(0, bottomPosition);
                    break;
                case TOP_LEFT:
                    floatingFab.moveTo(0, topBound);
                    break;
                case TOP_RIGHT:
                    floatingFab.moveTo(leftPosition, topBound);
                    break;
                default:
                    floatingFab.moveTo(leftPosition, bottomPosition);
                    break;
            }

        } else {
            // Multiplying and dividing by the same width leaves the saved offset unchanged, e.g.
            // 300*1080/1080 = 300; a width of 0 yields NaN, which Math.round maps to 0.
            float scaledLeft = (float) (leftOffset * screenW) / screenW;
            float scaledTop = (float) (topOffset * screenH) / screenH;
            leftOffset = Math.round(scaledLeft);
            topOffset = Math.round(scaledTop);
            fabLayoutParams.leftMargin = leftOffset;
            fabLayoutParams.rightMargin = screenW - fabLayoutParams.leftMargin;
            fabLayoutParams.topMargin = topOffset;
            fabLayoutParams.bottomMargin = screenH - topOffset;
            floatingFab.setLayoutParams(fabLayoutParams);
            floatingFab.refreshPosition();
        }

        if (floatingFab != null) {
            floatingFab.setOnClickListener(this);
            if (overlayContainer != null) {
                overlayContainer.addView(floatingFab);
            }
        }

        RecordingState state = isRecording ? RecordingState.RECORDING : RecordingState.STOPPED;
        if (floatingFab != null) {
            floatingFab.setRecordingState(state);
        }

        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rootView.addView(overlayContainer, lp);

        new Handler(Looper.getMainLooper()).postDelayed(
                new TaskRunnable(15, this, activity),
                100L);

        activityRef = new WeakReference<>(activity);
        fabState = new FabStateHandler(activity, new VisibilityListener(this));
    }

    /**
     * Adds the mini buttons only while the main button sits in a corner; otherwise it returns with
     * subButtonsShown still false, so the next click tries again.
     */
    public final void reattachViews() {
        final int finalTopPos = topBound;
        Activity currentActivity = activityRef != null ? (Activity) activityRef.get() : null;
        int[] loc = {0, 0};
        if (floatingFab != null) {
            floatingFab.getLocationOnScreen(loc);
        }

        int yCheck;
        // The top-row reference stays topBound unless keyboard repositioning is on, an activity is
        // attached and the button is not already in the top row on screen.
        if (!repositionOnKeyboard || currentActivity == null || loc[1] == topBound) {
            yCheck = finalTopPos;
        } else {
            yCheck = getVisibleHeight(currentActivity);
        }

        // Sub-buttons are only shown while the button sits in a screen corner
        FrameLayout.LayoutParams p = fabLayoutParams;
        // && binds tighter than ||, so the method returns when the left margin is over 20 px from
        // both columns or the top margin is over 20 px from both rows; e.g. left 10 and top 1590
        // with bottomPosition 1600 passes.
        if (p != null && (Math.abs(p.leftMargin) > 20 && Math.abs(p.leftMargin - leftPosition) > 20
                || Math.abs(p.topMargin - yCheck) > 20 && Math.abs(p.topMargin - bottomPosition) > 20)) {
            return;
        }

        layoutSubFabs();

        if (muteButton != null) {
            // Android throws IllegalStateException when adding a view that still has a parent, so
            // each button is detached first.
            if (muteButton.getParent() != null) {
                ((ViewGroup) muteButton.getParent()).removeView(muteButton);
            }
            if (overlayContainer != null && muteButton != null) {
                overlayContainer.addView(muteButton);
                overlayContainer.setNextFocusForwardId(R.id.instabug_video_mute_button);
            }
        }

        if (pauseButton != null) {
            if (pauseButton.getParent() != null) {
                ((ViewGroup) pauseButton.getParent()).removeView(pauseButton);
            }
            if (overlayContainer != null && pauseButton != null) {
                overlayContainer.addView(pauseButton);
            }
        }
        subButtonsShown = true;
    }

    /**
     * The value from j4.n serves as the screen height. A result of 0 or less skips show() and
     * hands the work to PositionUpdater after 500 ms.
     */
    @Override
    public final void onActivityResumed() {
        Activity currentActivity = ForegroundTracker.current.getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        int topOfScreen = j4.n(currentActivity);
        if (topOfScreen > 0) {
            int screenH = j4.n(currentActivity);
            screenHeight = screenH;

            Window window = currentActivity.getWindow();
            int width = 0;
            if (window != null) {
                width = window.getDecorView().getWidth();
            }
            previousWidth = width;
            int w = width;
            show(currentActivity, w, screenH);
        } else {
            AppComponent.postDelayed(new PositionUpdater(this, 0), 500L);
        }
    }

    /**
     * Moves a button that is not in the top row to the bottom row at its current x. It compares
     * on-screen coordinates with overlay margins, so matches depend on the overlay starting at the
     * screen origin.
     */
    public final void updateFabPosition() {
        int[] fabLoc = {0, 0};
        if (floatingFab != null) {
            floatingFab.getLocationOnScreen(fabLoc);
        }
        if (fabLoc[1] == topBound || floatingFab == null) {
            return;
        }
        if (activityRef != null && activityRef.get() != null) {
            Activity act = (Activity) activityRef.get();
            int height = act.getResources().getDisplayMetrics().heightPixels;
            screenHeight = height;
        }
        // In the right column the bottom row is recomputed without the j4.l value, e.g. 2000 -
        // (154 + 44) = 1802.
        if (fabLoc[0] == leftPosition) {
            bottomPosition = screenHeight - (normalFabSize + actionsSpacing);
        }
        floatingFab.moveTo(fabLoc[0], bottomPosition);
        if (hintShown) {
            hideHint();
        }
    }

    /**
     * Detaches the overlay and drops the main button, but keeps fabLayoutParams, the mini buttons
     * and the hint bubble. fabState is dismissed but kept, so repeated calls dismiss it again.
     */
    public final void releaseViews() {
        activityRef = null;
        if (fabState != null) {
            fabState.dismiss();
        }
        if (floatingFab != null) {
            floatingFab.setOnClickListener(null);
            floatingFab = null;
        }
        if (overlayContainer != null) {
            overlayContainer.setOnClickListener(null);

            View frame;
            ViewParent p = overlayContainer.getParent();
            if (p instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) overlayContainer.getParent();
                frame = overlayContainer;
                vg.removeView(frame);
            }
            overlayContainer = null;
        }
    }

    /**
     * Toggles the mini buttons on every click, starts recording only on the first click after a
     * reset, and always hides the hint.
     */
    @Override
    public final void onClick(View v) {
        if (subButtonsShown) {

            if (overlayContainer != null && muteButton != null) {
                overlayContainer.removeView(muteButton);
            }
            if (overlayContainer != null && pauseButton != null) {
                overlayContainer.removeView(pauseButton);
            }
            subButtonsShown = false;
        } else {
            reattachViews();
        }

        if (!isRecording) {
            if (floatingFab != null) {
                floatingFab.showTimer("00:00", true);
            }
            // isRecording is set before the callbacks are checked, so a null recorderCallbacks
            // still leaves the controller in the recording state without any service start.
            isRecording = true;

            RecordingCallbacks callbacks = recorderCallbacks;
            if (callbacks != null) {
                callbacks.started = true;

                Context context = TypedDelegate.getAppContext();
                if (context != null) {
                    // -1 equals Activity.RESULT_OK; the intent held in p.m_2 travels as the data
                    // extra next to the manual recording flag.
                    int RESULT_OK = -1;

                    Intent intent = com.uber.rxdogtag.p.m_2;
                    Intent serviceIntent = new Intent(context, ScreenRecordingService.class);
                    serviceIntent.putExtra("result-code", RESULT_OK);
                    serviceIntent.putExtra("is.manual.screen.recording", true);
                    serviceIntent.putExtra("data", intent);

                    ScreenRecordingService.start(context, serviceIntent);
                }

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(
                        new DelayedTask(callbacks, 26),
                        1000L);
            }

            if (floatingFab != null) {
                floatingFab.setRecordingState(RecordingState.RECORDING);
            }
        }

        hideHint();
    }

    public final void hideHint() {
        if (hintShown) {
            hintShown = false;

            if (overlayContainer != null && hintBubble != null) {
                overlayContainer.removeView(hintBubble);
            }
        }
    }

    /**
     * Creates stateSubscription once and initialises it on every call; each call also adds one
     * more RecordingEvents subscription to disposables, and only resetState() disposes them.
     */
    public final void observeRecordingState() {
        if (stateSubscription == null) {
            stateSubscription = AppContext.create(this);
        }
        stateSubscription.ensureInitialized();

        if (RecordingEvents.instance == null) {
            RecordingEvents.instance = new RecordingEvents(8);
        }
        RecordingEvents s = RecordingEvents.instance;

        io.talbelia.disposables.b_2 disposable = s.subscribe(new ActionHandler(this, 5));
        io.talbelia.disposables.a_2 group = disposables;
        group.c(disposable);
    }

    /**
     * updateFabPosition() runs first because it needs floatingFab, which releaseViews() later sets
     * to null.
     */
    public final void resetState() {
        updateFabPosition();

        TaggedHandler ss = stateSubscription;
        if (ss != null) {
            synchronized (ss) {
                Subscription gone = (Subscription) ss.secondary;
                if (gone != null) {
                    gone.dispose();
                }
                ss.secondary = null;
            }
        }

        io.talbelia.disposables.a_2 group = disposables;
        // The set is swapped out under the group's lock and disposed outside it. group.b stays
        // unchanged, so later show() and observeRecordingState() calls can add to the same group.
        if (!group.b) {
            io.reactivex.internal.util.m items = null;
            synchronized (group) {
                if (!group.b) {
                    io.reactivex.internal.util.m set = group.a;
                    group.a = null;
                    items = set;
                }
            }
            if (items != null) {
                io.talbelia.disposables.a_2.e(items);
            }
        }

        // Clearing the flag lets the next show() subscribe the pause listener again; isCollapsed
        // returns to true, so the next mute button starts collapsed.
        pauseVisibilitySubscribed = false;
        isRecording = false;
        isCollapsed = true;
        subButtonsShown = false;

        handler.removeCallbacks(hideHintRunnable);

        releaseViews();
        // fabLayoutParams is kept, so the next show() restores the saved margins rather than the
        // configured corner.
        muteButton = null;
        pauseButton = null;
        hintBubble = null;
    }

    /**
     * Centres each mini button on the main button's column, e.g. an offset of (154 - 110) / 2 =
     * 22. The buttons stack above the main one when its top margin is past the threshold, and
     * below it otherwise.
     */
    public final void layoutSubFabs() {
        FrameLayout.LayoutParams muteParams =
                new FrameLayout.LayoutParams(miniFabSize, miniFabSize);
        FrameLayout.LayoutParams mainParams = fabLayoutParams;
        if (mainParams != null) {
            muteParams.leftMargin = mainParams.leftMargin +
                    ((normalFabSize - miniFabSize) / 2);
            muteParams.rightMargin = mainParams.rightMargin +
                    ((normalFabSize - miniFabSize) / 2);
        }

        FrameLayout.LayoutParams pauseParams = null;
        if (pauseButton != null && mainParams != null) {
            pauseParams = new FrameLayout.LayoutParams(
                    miniFabSize,
                    miniFabSize);
            pauseParams.leftMargin = mainParams.leftMargin +
                    ((normalFabSize - miniFabSize) / 2);
            pauseParams.rightMargin = mainParams.rightMargin +
                    ((normalFabSize - miniFabSize) / 2);
        }

        // ViewHelpers.clamp gives the threshold that the main button's top margin must exceed for
        // the stack to go above it.
        int availMini = ViewHelpers.clamp(
                actionsSpacing,
                2,
                miniFabSize,
                2);

        if (mainParams != null) {
            int y = mainParams.topMargin;
            int muteY;
            int pauseY;
            // With top 1600, mini 110 and spacing 44 the slots above are 1446 and 1292; with top
            // 66 the slots below are 264 and 418.
            if (y > availMini) {

                muteY = y - (miniFabSize + actionsSpacing);
                pauseY = muteY - (miniFabSize + actionsSpacing);
            } else {

                muteY = y + normalFabSize + actionsSpacing;
                pauseY = muteY + miniFabSize + actionsSpacing;
            }
            // The pause button takes the slot next to the main button and the mute button the one
            // beyond it; without a pause button the nearer slot stays empty.
            if (pauseParams != null) {
                pauseParams.topMargin = muteY;
            }
            muteParams.topMargin = pauseY;
        }

        if (muteButton != null) {
            muteButton.setLayoutParams(muteParams);
        }

        View pauseForParams = pauseButton;
        if (pauseForParams != null && pauseParams != null) {
            pauseButton.setLayoutParams(pauseParams);
        }
    }
}
