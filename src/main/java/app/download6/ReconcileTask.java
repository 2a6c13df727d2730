/*
 * Runs one of three small coroutine bodies against a DownloadManager2, chosen by the int passed at
 * construction. create copies that selector into a fresh instance, invoke builds one through
 * create and starts it with Unit, and invokeSuspend does the work without suspending, so each body
 * returns Unit.INSTANCE directly. Body 1 reads the queued requests from the database and writes
 * four counters back onto the manager.
 */
package app.download6;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.database.QueryRunner;
import app.download.db.DownloadDao;
import app.download.db.DownloadRequestLoader;
import app.download4.DownloadRequestInfo;
import app.task2.EditionType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Three coroutine bodies share this class: 0 creates the download directory,
// 1 recounts the queued requests per edition type, 2 stores the reconcile timestamp.
public final class ReconcileTask extends SuspendLambda implements Function2 {
    /**
     * Selects the body: 0 and 1 pick their own cases, and any other value runs the default case.
     */
    public final int errorType;
    public final DownloadManager2 owner;

    public ReconcileTask(DownloadManager2 owner, Continuation completion, int errorType) {
        // Arity 2 matches Function2: invoke receives a CoroutineScope and a Continuation.
        super(2, completion);
        this.errorType = errorType;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each branch rebuilds the task with the same selector except default, which normalises
        // it: a task built with 5 yields a copy holding 2, which still runs the default body.
        switch (errorType) {
            case 0:
                return new ReconcileTask(owner, completion, 0);
            case 1:
                return new ReconcileTask(owner, completion, 1);
            default:
                return new ReconcileTask(owner, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        int kind = this.errorType;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) continuation;
        // The three branches are identical: each makes a new instance so the call runs on its own
        // frame, then starts it with Unit as the incoming result.
        switch (kind) {
            case 0:
                return ((ReconcileTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ReconcileTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ReconcileTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (errorType) {
            case 0:
                {
                    // throwOnFailure rethrows if the resumed value is a failed Result, before any
                    // disk work.
                    ResultKt.throwOnFailure(obj);
                    DownloadManager2 manager = this.owner;
                    Map map = DownloadManager2.CACHE;
                    String path = manager.downloadDirPath();
                    File dir = new File(path);
                    // mkdirs also creates missing parent directories; the exists check skips it
                    // when the path is already there.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ResultKt.throwOnFailure(obj);
                    DownloadDao dao = this.owner.database.downloadDao();
                    // Runs a DownloadRequestLoader query on the DAO's database and treats the
                    // result as a list of DownloadRequestInfo.
                    List requests = (List) QueryRunner.runQuery(dao.db, true, true, new DownloadRequestLoader(dao, 1));
                    DownloadManager2 manager = this.owner;
                    // Joins stopServiceIfIdle and scheduleNotification into one list; only
                    // requests whose URL appears in either list survive the filter below.
                    List urls = CollectionsKt.plus((Collection) manager.stopServiceIfIdle, (Iterable) manager.scheduleNotification);
                    ArrayList matching = new ArrayList<>();
                    for (Object item : (Iterable) requests) {
                        if (urls.contains(((DownloadRequestInfo) item).downloadRequestEntity.url)) {
                            matching.add(item);
                        }
                    }

                    // The per-type counts skip URLs in scheduleNotification, which are counted
                    // once, in selectedCount, whatever their type. Example: a zip in
                    // stopServiceIfIdle only, a PDF in scheduleNotification and a podcast in
                    // neither give zipCount 1, pdfCount 0, podcastCount 0 and selectedCount 1.
                    int zipCount = 0;
                    if (!matching.isEmpty()) {
                        for (DownloadRequestInfo info : (ArrayList<DownloadRequestInfo>) matching) {
                            // The ++count < 0 test catches the int wrapping past Integer.MAX_VALUE
                            // and throws instead of storing a negative count.
                            if (!manager.scheduleNotification.contains(info.downloadRequestEntity.url) && info.downloadRequestEntity.type == EditionType.EDITION_ZIP && ++zipCount < 0) {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                    }
                    manager.zipCount = zipCount;

                    int podcastCount = 0;
                    if (!matching.isEmpty()) {
                        for (DownloadRequestInfo info : (ArrayList<DownloadRequestInfo>) matching) {
                            if (!manager.scheduleNotification.contains(info.downloadRequestEntity.url) && info.downloadRequestEntity.type == EditionType.PODCAST_EPISODE && ++podcastCount < 0) {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                    }
                    manager.podcastCount = podcastCount;

                    int pdfCount = 0;
                    if (!matching.isEmpty()) {
                        for (DownloadRequestInfo info : (ArrayList<DownloadRequestInfo>) matching) {
                            if (!manager.scheduleNotification.contains(info.downloadRequestEntity.url) && info.downloadRequestEntity.type == EditionType.EDITION_PDF && ++pdfCount < 0) {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                    }
                    manager.pdfCount = pdfCount;

                    int selectedCount = 0;
                    if (!matching.isEmpty()) {
                        for (DownloadRequestInfo info : (ArrayList<DownloadRequestInfo>) matching) {
                            // Counts matching requests of any type whose URL is in
                            // scheduleNotification.
                            if (manager.scheduleNotification.contains(info.downloadRequestEntity.url) && ++selectedCount < 0) {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                    }
                    manager.selectedCount = selectedCount;
                    return Unit.INSTANCE;
                }
            default:
                {
                    ResultKt.throwOnFailure(obj);
                    // Records the current epoch milliseconds under the key last_run_reconcile_ts.
                    this.owner.sharedPrefsHelper.putLong(System.currentTimeMillis(), "last_run_reconcile_ts");
                    return Unit.INSTANCE;
                }
        }
    }
}
