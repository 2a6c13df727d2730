/*
 * Presenter for the add-comment screen. It records the user name in the background and shares one
 * lazily created a_2 instance. It turns submission callbacks into CommentResultTask runs on the
 * main thread: 0 on success and 1 on error.
 */
package featurerequest;

import mvp.BasePresenter;

import app.callback2.ResultCallback;

import app.executor2.AppComponent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

// 添加评论的 presenter
public final class AddCommentPresenter extends BasePresenter implements ResultCallback {
  public final AddCommentFragment fragment;
  public io.talbelia.internal.functions.a_2 threadPool;
  /**
   * Volatile because one background CommentPrefsTask writes it and another one reads it.
   */
  public volatile String submittedName;

  @Override // app.callback2.ResultCallback
  public final void onResult(Object obj) {
    // The payload is only cast, so a result that is not a JSONObject throws ClassCastException.
    JSONObject jSONObject = (JSONObject) obj;
    AppComponent.runOnMainThread(new CommentResultTask(this, 0));
  }

  @Override // app.callback2.ResultCallback
  public final void onError(Throwable th) {
    AppComponent.runOnMainThread(new CommentResultTask(this, 1));
  }

  public AddCommentPresenter(AddCommentFragment addCommentFragment) {
    super(addCommentFragment);
    AppComponent.runInBackground(new CommentPrefsTask(this, 1));
    Reference reference = (WeakReference) this.viewReference;
    // Taken from viewReference; it is null if that reference is missing or already cleared.
    this.fragment = reference != null ? (AddCommentFragment) reference.get() : null;
    if (addCommentFragment.getContext() != null) {
      // Created once with 14 and stored in the static a_2.c, and only when the fragment has a
      // context. Later presenters reuse the same instance.
      io.talbelia.internal.functions.a_2 instance =
          io.talbelia.internal.functions.a_2.c;
      if (instance == null) {
        instance = new io.talbelia.internal.functions.a_2(14);
        io.talbelia.internal.functions.a_2.c = instance;
      }
      this.threadPool = instance;
    }
  }
}
