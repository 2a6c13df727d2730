/*
 * Removes one attachment from a feedback presenter and then updates the on-screen list, with kind
 * choosing the step. Kind 0 takes the attachment out of the shared list behind r_2.e().a and
 * clears the cached video path for video types. It then deletes the local file, marks the
 * attachment removed and drops it from the presenter's own list. Only when the delete succeeds
 * does it queue a kind-1 copy through AppComponent.runOnMainThread, which removes the same
 * attachment from the fragment's adapter.
 */
package app.adapters;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import ai.belmetor.bug.r_2;
import android.support.v4.media.session.b_2;
import app.storage.Attachment;
import app.storage.AttachmentType;
import app.executor2.AppComponent;
import presenter.FeedbackPresenter;
import cache.Tracker;
import cache.MemoryCache;
import base.BaseView;

public final class AttachmentRemover  implements Runnable {
  public final int kind;
  public final FeedbackPresenter target;
  public final Attachment attachment;

  public AttachmentRemover(FeedbackPresenter p, Attachment attachment,int kind) {
    this.kind=kind;
    this.target=p;
    this.attachment=attachment;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        FeedbackPresenter p=target;
        Attachment attachment=this.attachment;
        p.getClass();
        b_2.O("BELMETOR-BR", "Removing attachment: " + attachment.name);
        // The shared list is touched only when r_2.e().a exists; it is a CopyOnWriteArrayList, so
        // removing from it does not break a loop that is reading it at the same moment.
        if (r_2.e().a != null) {
          ((CopyOnWriteArrayList) r_2.e().a.f()).remove(attachment);
        }
        if (attachment.localPath != null) {
          File file = new File(attachment.localPath);
          if (AttachmentType.EXTRA_VIDEO.equals(attachment.type)
                  || AttachmentType.GALLERY_VIDEO.equals(attachment.type)) {
            b_2.O("BELMETOR-BR", "Removing video attachment");
            MemoryCache cache = Tracker.getInstance().getCache("DEFAULT_IN_MEMORY_CACHE_KEY");
            if (cache != null && cache.remove("video.path") != null) {
              b_2.O("BELMETOR-BR", "video attachment removed successfully");
            }
            if (r_2.e().a != null) {
              r_2.e().a.getClass();
            }
          }
          // The adapter step is queued only when File.delete returns true, so a missing file or a
          // null localPath leaves the adapter as it was, while the presenter list below is still
          // updated.
          if (file.delete()) {
            b_2.O("BELMETOR-BR", "attachment removed successfully");
            AppComponent.runOnMainThread(new AttachmentRemover(p,attachment, 1));
          }
        }
        attachment.removed = true;
        p.attachments.remove(attachment);
        return;
      default:
        BaseView baseView = this.target;
        Attachment removedAttachment = this.attachment;

        WeakReference weakReference = (WeakReference) baseView.viewReference;
        // The reference or the fragment it held may be gone once the screen has closed; in that
        // case this step does nothing.
        if (weakReference == null || weakReference.get() == null) {
            return;
        }
        BaseFeedbackFragment feedbackFragment = (BaseFeedbackFragment) ((WeakReference) baseView.viewReference).get();
        if (feedbackFragment == null || feedbackFragment.attachmentsAdapter == null) {
            return;
        }
        feedbackFragment.attachmentsAdapter.items.remove(removedAttachment);
        feedbackFragment.attachmentsAdapter.a.b();
        feedbackFragment.refreshAttachments();
    }
  }
}
