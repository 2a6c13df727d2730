/*
 * Runs background work for the add-comment presenter in one of two modes. Mode 1 is scheduled by
 * the presenter's constructor and caches the current user identifier in the presenter's volatile
 * field. Mode 0 is scheduled from onViewCreated; it reads the previously entered name and hands
 * it, with the identifier, to a UserDetailsTask.
 */
package addcomment;

import android.content.SharedPreferences;

import app.apm.network.NetworkTraceRepository;
import app.apm.network.SdkTheme;
import tasks.UserDetailsTask;

import session.SessionIdProvider;

import threading.BackgroundExecutor;

public final class CommentDataLoader implements Runnable {

    public final int mode;
    public final AddCommentPresenter presenter;

    public CommentDataLoader(AddCommentPresenter addCommentPresenter, int i) {
        this.mode = i;
        this.presenter = addCommentPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AddCommentPresenter presenter = this.presenter;
        presenter.getClass();
        switch (i) {
            case 0:
                SdkTheme.getTheme().getClass();
                NetworkTraceRepository repository = NetworkTraceRepository.getInstance();
                String str = "";
                if (repository != null) {
                    SharedPreferences preferences = (SharedPreferences) NetworkTraceRepository.getInstance().preferences;
                    if (preferences != null) {
                        // Falls back to "" when the repository, its preferences or the
                        // "entered_name" key is missing.
                        str = preferences.getString("entered_name", "");
                    }
                }
                // If mode 1 has not run yet the field is still null, so the identifier is fetched
                // directly instead of waiting for it.
                String str2 = presenter.userIdentifier != null ? presenter.userIdentifier : SessionIdProvider.getIdentifier();
                BackgroundExecutor.execute(new UserDetailsTask(27, presenter, str, str2));
                return;
            default:
                presenter.userIdentifier = SessionIdProvider.getIdentifier();
                return;
        }
    }
}
