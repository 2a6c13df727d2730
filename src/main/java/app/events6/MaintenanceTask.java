/*
 * Runs one of several maintenance jobs chosen by the integer given at construction, so one
 * Runnable type can be queued for different work. Code 0 migrates the stored user UUID to the one
 * saved under the "ib_md5_uuid" preference. Code 1 deletes each stored crash with its state file
 * and attachments. Code 3 syncs and then cleans up sessions with failures caught, code 6 clears
 * the disk cache and code 9 marks the push token as sent. Codes 2, 5 and 7 hand off to other
 * classes.
 */
package app.events6;

import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.media.session.b_2;

import androidx.compose.ui.platform.AndroidComposeView;

import ai.belmetor.bug.u;
import ai.belmetor.library.networkv2.NetworkManager;

import anr.ConfigHolder;
import anr.CoreHelper;

import app.common.AppHelpers;
import app.cache.disk.DiskCache;
import dispatch2.CacheConfig;
import app.core.AppCompatDelegateBase;
import app.core8.SessionCleanup;
import app.core8.SessionSyncKt;
import app.dispatch2.ActionHandler;
import app.dispatch2.ChainedCallback;
import common.TypedDelegate;
import app.dispatch22.NetworkHolder;
import app.encoding.CallTracer;
import app.error2.CoreUtils;
import app.error2.FileUtils;
import app.files.CacheDirectoryResolver;
import app.log.CrashReport;
import app.model2.ClipRequestFactory;
import app.result.ResultUtils;
import app.session5.SessionConfig;
import app.storage.AgentState;
import app.storage.Attachment;

import callback.AppContext;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.newrelic.agent.android.rum.AppApplicationLifeCycle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result$Companion;
import kotlin.Unit;

import org.json.JSONException;

public final class MaintenanceTask implements Runnable {
    /**
     * Selects the switch branch in run; any value outside 0 to 9 falls to the default branch.
     */
    public final int taskId;

    public MaintenanceTask(int taskId) {
        this.taskId = taskId;
    }

    private final void noop() {
    }

    @Override
    public final void run() {
        // Stays null unless the config holder and its preferences both exist and hold a value
        // under "ib_md5_uuid"; later steps test it for null.
        String newUuid = null;

        switch (this.taskId) {
            case 0: {
                b_2.r("BELMETOR-Core", "migrate UUID");
                CoreHelper instance = CoreHelper.getInstance();

                instance.getClass();
                if (ConfigHolder.getConfigHolder() != null) {
                    SharedPreferences preferences = (SharedPreferences) ConfigHolder.getConfigHolder().preferences;
                    if (preferences != null) {
                        newUuid = preferences.getString("ib_md5_uuid", null);
                    }
                }

                // When migration is required, the flag is set before any request and both UUIDs
                // must be non-null; otherwise the pending migration is cleared and a null new UUID
                // is only reported.
                if (AuthDebugIapsViewModel.isUuidMigrationRequired()) {
                    instance = CoreHelper.getInstance();
                    instance.getClass();

                    CoreHelper.setUuidMigrationRequired(true);

                    try {
                        // lets the checked JSONException be caught below
                        if (false) {
                            throw (JSONException) null;
                        }
                        instance = CoreHelper.getInstance();
                        instance.getClass();
                        // With no old UUID there is nothing to migrate, so the task returns before
                        // any network request.
                        String oldUuid = CoreHelper.getUuid();

                        if (oldUuid == null) {
                            b_2.O("BELMETOR-Core", "old uuid is null");
                            return;
                        }

                        if (newUuid != null) {
                            // The local migration is applied first, and then the server request is
                            // sent with both UUIDs.
                            AuthDebugIapsViewModel.migrateUuid(oldUuid, newUuid);

                            NetworkHolder networkHolder;
                            // Creates the shared NetworkHolder lazily under a class lock so
                            // concurrent tasks cannot create two instances; each new holder gets a
                            // fresh NetworkManager.
                            synchronized (NetworkHolder.class) {
                                if (NetworkHolder.instance == null) {
                                    NetworkHolder created = new NetworkHolder();
                                    created.networkManager = new NetworkManager();
                                    NetworkHolder.instance = created;
                                }
                                networkHolder = NetworkHolder.instance;
                            }

                            ChainedCallback callback = new ChainedCallback(8, oldUuid, false, newUuid);
                            networkHolder.requestUuidMigration(oldUuid, newUuid, callback);
                        } else {
                            b_2.O("BELMETOR-Core", "New UUID is null");
                        }

                    } catch (JSONException exception) {
                        b_2.t("BELMETOR-Core", "Something went wrong while do UUID migration request", exception);
                    }
                } else {
                    AuthDebugIapsViewModel.clearUuidMigration();
                    if (newUuid == null) {
                        b_2.O("BELMETOR-Core", "New UUID is null");
                    }
                }

                return;
            }
            case 1:
                // Cleanup runs only when an application context exists, since each crash is loaded
                // with it.
                if (TypedDelegate.getAppContext() != null) {
                    ArrayList<String> crashes = AppHelpers.getCrashIds();

                    // The head of the list is removed on every path through the loop, so each
                    // crash ID is handled once and the loop ends when the list is empty; with IDs
                    // [a, b], a is processed and removed, then b.
                    while (crashes.size() > 0) {
                        String id = crashes.get(0);
                        CrashReport crash = AppHelpers.loadLatestCrash(TypedDelegate.getAppContext(), id);

                        // A crash that cannot be loaded is dropped from the list without deleting
                        // anything else.
                        if (crash == null) {
                            b_2.s("BELMETOR-CR", "Something went wrong while retrieving crash " + id + " while deleting all crashes");
                            crashes.remove(0);
                            continue;
                        }

                        AgentState stateFile = crash.agentState;
                        if (stateFile != null) {
                            Uri stateUri = stateFile.stateFileUri;
                            if (stateUri != null) {
                                // State-file removal runs under the CallTracer class lock with the
                                // context checked again inside it, and Exception or
                                // OutOfMemoryError from the handler is caught so one bad state
                                // file does not stop the rest of the cleanup.
                                synchronized (CallTracer.class) {
                                    if (TypedDelegate.getAppContext() != null) {
                                        try {
                                            ActionHandler handler = new ActionHandler(stateUri, 29);
                                            handler.transform(null);
                                        } catch (Exception | OutOfMemoryError error) {
                                            com.bumptech.glide.c_2.g("crash state file couldn't be removed", 0, error);
                                        }
                                    }
                                }
                            }
                        }

                        // Uses the same lock as the state-file removal. Attachments missing a path
                        // or name are skipped; otherwise the file is deleted and its stored record
                        // is removed by ID, or by name and crash ID when the ID is -1.
                        synchronized (CallTracer.class) {
                            for (Attachment attachment : (List<Attachment>) crash.attachments.items) {
                                if (attachment.filePath == null || attachment.name == null) {
                                    continue;
                                }

                                new File(attachment.filePath).delete();

                                if (attachment.id != -1L) {
                                    CacheDirectoryResolver.deleteAttachmentById(attachment.id);
                                } else if (crash.id != null) {
                                    CacheDirectoryResolver.deleteAttachmentByName(attachment.name, crash.id);
                                } else {
                                    b_2.s("CrashCleanupUtils", "Couldn't delete attachments: crash.getId() is null");
                                }
                            }
                        }

                        // The crash record itself is deleted last, after its files.
                        if (crash.id != null) {
                            AppHelpers.deleteCrash(crash.id);
                        }

                        crashes.remove(0);
                    }
                }
                return;

            case 2:
                AppApplicationLifeCycle.a();
                return;

            case 3: {
                Object result;

                try {
                    Result$Companion companion = ResultUtils.companion;
                    SessionConfig.INSTANCE.getClass();
                    // Cleanup runs only after sync returns normally; if sync throws, cleanup is
                    // skipped for this run.
                    SessionSyncKt.syncAllSessions();
                    SessionCleanup.cleanUp();
                    result = Unit.a;
                } catch (Throwable th) {
                    Result$Companion companion = ResultUtils.companion;
                    result = AppCompatDelegateBase.wrapFailure(th);
                }

                Throwable error = ResultUtils.exceptionOrNull(result);
                // The failure is passed on with the built message and is not rethrown, so run
                // returns normally.
                if (error != null) {
                    String msg = CoreUtils.buildErrorMessage("Something Went Wrong while syncing Sessions", error);
                    com.bumptech.glide.c_2.g(msg, 0, error);
                    b_2.t("BELMETOR-Core", msg, error);
                }

                return;
            }

            case 4:
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;

            case 5:
                AndroidComposeView.Companion.a();
                return;

            case 6: {
                DiskCache cache = DiskCache.getInstance();
                cache.getClass();

                // Clears the whole disk cache through a static call after the shared instance has
                // been obtained.
                DiskCache.clearAll();
                return;
            }

            case 7: {
                u task = new u(new ClipRequestFactory(new CacheConfig(2)), new ClipRequestFactory[0]);
                task.run();
                return;
            }

            case 8:
                break;

            case 9:
                // Only records the push token as sent; this branch does no network work.
                CoreUtils.setPushTokenSent(true);
                break;

            default:
                File cacheDir = AppContext.getInstance().getCacheDir();

                if (cacheDir != null) {
                    for (File file : (List<File>) FileUtils.listFiles(cacheDir)) {
                        if (CoreUtils.isFileEncrypted(file.getPath())) {
                            continue;
                        }
                        file.getPath();
                    }
                }
                return;
        }
    }
}
