/*
 * Presenter for an announcement screen that holds its view only through a weak reference inherited
 * from BaseView. Of the task and page lifecycle callbacks, only close and onError do anything.
 * Both resolve the fragment from that reference, read the fragment's host activity and
 * announcement, and pass the announcement to the activity's K method. The start, stop, complete
 * and cancel callbacks are empty.
 */
package app.survey.ui2;

import ai.belmetor.survey.announcements.ui.activity.AnnouncementActivity;

import android.view.GestureDetector;

import base.BaseView;
import app.callbacks4.PageLifecycleListener;
import app.callbacks4.TaskHandle;
import contract.ViewContract;
import model.Announcement;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class AnnouncementPresenter extends  BaseView implements TaskHandle, PageLifecycleListener {

    public GestureDetector gestureDetector;

    public AnnouncementPresenter(ViewContract view) {
       super(view);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * Walks the chain from weak reference to fragment to host activity to announcement, and hands
     * the announcement to the activity.
     */
    @Override
    public final void close() {
        // The fragment may already have been collected; a null at any step of the chain ends the
        // call without effect.
        Reference viewReference = (WeakReference) this.viewReference;
        AnnouncementFragment fragment;
        if (viewReference != null) {
            fragment = (AnnouncementFragment) viewReference.get();
        } else {
            fragment = null;
        }
        if (fragment != null) {
            AnnouncementActivity activity = fragment.hostActivity;
            if (activity != null) {
                Announcement announcement = fragment.announcement;
                if (announcement != null) {
                    activity.K(announcement);
                }
            }
        }
    }

    @Override
    public final void onComplete() {
    }

    /**
     * Takes the same path as close, so a failed task leads to the same call on the host activity
     * as a close does.
     */
    @Override
    public final void onError() {
        Reference viewReference = (WeakReference) this.viewReference;
        AnnouncementFragment fragment;
        if (viewReference != null) {
            fragment = (AnnouncementFragment) viewReference.get();
        } else {
            fragment = null;
        }
        if (fragment != null) {
            AnnouncementActivity activity = fragment.hostActivity;
            if (activity != null) {
                Announcement announcement = fragment.announcement;
                if (announcement != null) {
                    activity.K(announcement);
                }
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
