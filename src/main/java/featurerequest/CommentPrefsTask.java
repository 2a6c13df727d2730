/*
 * Background work for AddCommentPresenter, chosen by $r8$classId. Case 0 reads the stored
 * "entered_name" preference and a user name, then posts both to the main thread. Any other value
 * caches the current user name in submittedName.
 */
package featurerequest;

import android.content.SharedPreferences;

import app.events6.UserManager2;

import app.executor2.AppComponent;

import app.tasks2.CarouselCollectionItems;

import anr.ConfigHolder;

import anr.CoreHelper;

// 读取已保存的姓名与邮箱
public final class CommentPrefsTask implements Runnable {

  public final /* synthetic */ int $r8$classId;
  public final /* synthetic */ AddCommentPresenter this$0;

  public /* synthetic */ CommentPrefsTask(AddCommentPresenter addCommentPresenter, int i) {
    this.$r8$classId = i;
    this.this$0 = addCommentPresenter;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int i = this.$r8$classId;
    AddCommentPresenter addCommentPresenter = this.this$0;
    addCommentPresenter.getClass();
    switch (i) {
      case 0:
        CoreHelper.getInstance().getClass();
        ConfigHolder configHolder = ConfigHolder.getInstance();
        String str = "";
        if (configHolder != null) {
          SharedPreferences sharedPreferences =
              (SharedPreferences) ConfigHolder.getInstance().preferences;
          if (sharedPreferences != null) {
            // Falls back to an empty string when the config holder, its preferences or the key is
            // missing.
            str = sharedPreferences.getString("entered_name", "");
          }
        }
        String str3;
        // The two tasks run independently in the background, so submittedName may still be null
        // here. In that case the name is read directly from UserManager2, the same source that
        // case 1 uses.
        if (addCommentPresenter.submittedName != null) {
          str3 = addCommentPresenter.submittedName;
        } else {
          str3 = UserManager2.getCurrentUserName();
        }
        // CarouselCollectionItems with id 26 carries the presenter and both strings to the main
        // thread.
        AppComponent.runOnMainThread(
            new CarouselCollectionItems(
                26, addCommentPresenter, str, str3));
        return;
      default:
        addCommentPresenter.submittedName = UserManager2.getCurrentUserName();
        return;
    }
  }
}
