/*
 * Keeps one shared manager that fetches announcements, mirrors them into announcement_table and
 * decides which cached announcement to dispatch. fetchAnnouncements checks a stored first-fetch
 * timestamp, the ANNOUNCEMENTS feature state and a ten-second throttle. It then either starts a
 * fetch through AnnouncementsFetcher with a FetchCallback bound to this manager, or goes straight
 * to showValidAnnouncement. onFetchSucceeded takes a fetched list, deletes rows the list no longer
 * contains, saves the list through saveAnnouncements and calls checkAndShow; onFetchFailed goes
 * straight to checkAndShow. checkAndShow and showValidAnnouncement read the cache back, apply full
 * targeting to type 101 announcements and a narrower app-version check to type 100 ones, and hand
 * the first match to a background dispatch task. The instance state these paths share is the
 * inProgress flag and the lazily built validator.
 */
package announcement;

import ai.belmetor.library.util.TimeUtils;
import ai.belmetor.survey.announcements.ui.activity.AnnouncementActivity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.media.session.b_2;

import appinfo.AppVersionUtils;

import assets.AnnouncementAssetsLoader;

import cache.AnnouncementCacheManager;

import callbacks.FetchCallback;

import com.google.android.gms.internal.ads.uq0_2;

import core.FeatureState;
import core.PresentationManager;
import core.SdkState;

import database.DatabaseManager;

import device.PackageInfoUtils;

import dispatch.DispatchAnnouncementTask;

import features.CoreApi;
import features.LocaleUtils;

import fetching.AnnouncementsFetcher;

import interactions.UserInteractionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import location.CountryInfo;

import model.Announcement;
import model.AnnouncementItem;

import org.json.JSONArray;
import org.json.JSONException;

import prefs.LocalPreferences;
import prefs.SettingsPreferences;

import presentation.AnnouncementPresenter;

import runner.ShowAnnouncementRunnable;

import service.FetchTracer;

import session.AppVariantSettings;
import session.SessionSettings;

import settings.AnnouncementSettings;

import sqlite.DatabaseWrapper;

import startup.StartupTask;

import state.AnnouncementsState;

import targeting.Condition;
import targeting.Localization;
import targeting.Target;
import targeting.UserInteraction;

import threading.ThreadExecutor;

import user.UserManager;

import validation.AnnouncementValidator;

/**
 * Callers normally reach this through getInstance, so the validator and the inProgress flag are
 * shared by every caller in the process.
 */
public final class AnnouncementManager {
    /**
     * Created lazily by getInstance and returned unchanged from then on, whatever context later
     * callers pass.
     */
    public static AnnouncementManager instance;
    /**
     * Built on first use inside showValidAnnouncement from the package version name and the
     * AppVersionUtils version, then reused for every later evaluation on this instance.
     */
    public AnnouncementValidator validator;
    /**
     * While true, showValidAnnouncement returns without evaluating anything; onFetchSucceeded sets
     * it back to false at the end of its enabled path.
     */
    public boolean inProgress = false;
    /**
     * May be null when the first getInstance call had no context; fetchAnnouncements and
     * onFetchSucceeded check it, and showValidAnnouncement reads package and version info from it.
     */
    public final Context context;

    /**
     * The object is created even with a null context. In that case the background StartupTask is
     * not queued and only a message is passed to b_2.s.
     */
    public AnnouncementManager(Context context) {
        this.context = context;
        if (context != null) {
            ThreadExecutor.execute(new StartupTask(23));
        } else {
            b_2.s("BELMETOR-Surveys", "Couldn't sync announcements due to null context");
        }
    }

    /**
     * Only the first call's context is used; every later call returns the existing instance and
     * ignores its argument, so a null context on the first call stays for the life of the process.
     */
    public static AnnouncementManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnnouncementManager(context);
        }

        return instance;
    }

    /**
     * Does nothing when SdkState has no application context. Only the top activity of the most
     * recent running task is inspected, and a new show is queued only when that activity is not
     * AnnouncementActivity.
     */
    public static void show(Announcement announcement) {
        Context appContext = SdkState.getApplicationContext();
        if (appContext != null) {
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            // An empty class name, used when the top activity is unknown, never equals the
            // AnnouncementActivity name, so that case is treated as nothing showing and the
            // announcement is queued.
            String ComponentclassName = "";
            if (componentInfo != null)
                ComponentclassName = componentInfo.getClassName();
            if (!AnnouncementActivity.class.getName().equals(ComponentclassName)) {
                AnnouncementPresenter presenter = AnnouncementPresenter.getInstance();
                // The runnable is stored on the presenter's pendingRunnable before the same object
                // is passed to PresentationManager, so the presenter keeps a reference to the show
                // in flight.
                presenter.pendingRunnable = new ShowAnnouncementRunnable(presenter, announcement);
                PresentationManager.getInstance().show((ShowAnnouncementRunnable) presenter.pendingRunnable);
            } else {
                b_2.r("BELMETOR-Surveys", "An announcement is being displayed. Skip showing another one");
            }
        }
    }

    /**
     * Reconciles a fetched list with announcement_table one entry at a time, skipping null
     * entries. Rows that already exist are not rewritten here: at most their assets are reloaded
     * and a uq0_2 task is queued when paused or locale differ. New rows are inserted only when not
     * paused, so a paused announcement that is seen for the first time is never stored.
     */
    public static void saveAnnouncements(ArrayList<Announcement> announcements) {
        for (Announcement announcement : announcements) {
            if (announcement != null) {
                boolean exists;
                // Existence means the id query returned at least one row. Any exception or
                // OutOfMemoryError counts as not present, which sends the announcement down the
                // insert path.
                DatabaseWrapper db = DatabaseManager.getInstance().openDatabase();
                // try-with-resources closes this first cursor before the finally block runs.
                try (Cursor cursor = db.query("announcement_table", null, "announcement_id=? ",
                        new String[]{String.valueOf(announcement.id)}, null)) {
                    exists = cursor != null && cursor.moveToFirst();
                } catch (Exception | OutOfMemoryError e) {
                    com.bumptech.glide.c_2.g("check announcement Existing failed due to " + e.getMessage(), 0, e);
                    exists = false;
                } finally {
                    // releases the database wrapper (lock only)
                    synchronized (db) {
                    }
                }

                // The stored row is read back so its paused flag and current locale can be
                // compared with the incoming copy.
                if (exists) {
                    Announcement cached = null;
                    DatabaseWrapper cacheDb = DatabaseManager.getInstance().openDatabase();
                    // Unlike the first query, this cursor is closed by hand in the finally below.
                    Cursor cursor = cacheDb.query("announcement_table", null, "announcement_id=? ",
                            new String[]{String.valueOf(announcement.id)}, null);
                    if (cursor != null) {
                        // Column indexes are resolved once up front; the values are read only if
                        // the cursor can move to its first row.
                        int idIndex = cursor.getColumnIndex("announcement_id");
                        int typeIndex = cursor.getColumnIndex("announcement_type");
                        int titleIndex = cursor.getColumnIndex("announcement_title");
                        int operatorIndex = cursor.getColumnIndex("conditions_operator");
                        int answeredIndex = cursor.getColumnIndex("answered");
                        int dismissedAtIndex = cursor.getColumnIndex("dismissed_at");
                        int shownAtIndex = cursor.getColumnIndex("shown_at");
                        int cancelledIndex = cursor.getColumnIndex("isCancelled");
                        int eventIndexIndex = cursor.getColumnIndex("eventIndex");
                        int alreadyShownIndex = cursor.getColumnIndex("isAlreadyShown");
                        int pausedIndex = cursor.getColumnIndex("paused");
                        int targetAudiencesIndex = cursor.getColumnIndex("targetAudiences");
                        int announcementIndex = cursor.getColumnIndex("announcement");
                        int assetsStatusIndex = cursor.getColumnIndex("announceAssetsStatus");
                        int supportedLocalesIndex = cursor.getColumnIndex("supportedLocales");
                        int localizedIndex = cursor.getColumnIndex("isLocalized");
                        int currentLocaleIndex = cursor.getColumnIndex("currentLocale");
                        try {
                            // No matching row leaves cached null, so neither change flag can be
                            // set below.
                            if (!cursor.moveToFirst()) {
                                cursor.close();
                            } else {
                                // Integer columns hold booleans as 1 for true, and any other value
                                // reads as false. The announcement, supportedLocales and
                                // targetAudiences columns hold JSON text that is parsed back into
                                // objects here.
                                long id = cursor.getLong(idIndex);
                                String title = cursor.getString(titleIndex);
                                int type = cursor.getInt(typeIndex);
                                String conditionsOperator = cursor.getString(operatorIndex);
                                int answered = cursor.getInt(answeredIndex);
                                int dismissedAt = cursor.getInt(dismissedAtIndex);
                                int shownAt = cursor.getInt(shownAtIndex);
                                int cancelled = cursor.getInt(cancelledIndex);
                                int eventIndex = cursor.getInt(eventIndexIndex);
                                int alreadyShown = cursor.getInt(alreadyShownIndex);
                                int paused = cursor.getInt(pausedIndex);
                                String targetAudiences = cursor.getString(targetAudiencesIndex);
                                String items = cursor.getString(announcementIndex);
                                int assetsStatus = cursor.getInt(assetsStatusIndex);
                                String supportedLocales = cursor.getString(supportedLocalesIndex);
                                int localized = cursor.getInt(localizedIndex);
                                String currentLocale = cursor.getString(currentLocaleIndex);

                                cached = new Announcement();
                                cached.id = id;
                                cached.type = type;
                                cached.title = title;
                                UserInteraction userInteraction = cached.userInteraction;
                                userInteraction.target.conditionsOperator = conditionsOperator;
                                userInteraction.answered = answered == 1;
                                userInteraction.dismissedAt = dismissedAt;
                                userInteraction.shownAt = shownAt;
                                userInteraction.cancelled = cancelled == 1;
                                userInteraction.eventIndex = eventIndex;
                                userInteraction.alreadyShown = alreadyShown == 1;
                                cached.paused = paused == 1;
                                cached.items = AnnouncementItem.fromJson(new JSONArray(items));
                                cached.assetsStatus = assetsStatus;
                                cached.localization.setSupportedLocales(new JSONArray(supportedLocales));
                                Localization localization = cached.localization;
                                localization.currentLocale = currentLocale;
                                localization.localized = localized == 1;
                                Target target = new Target();
                                target.fromJson(targetAudiences);
                                cached.userInteraction.target = target;
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            com.bumptech.glide.c_2.g("announcement conversion failed due to " + e.getMessage(), 0, e);
                            cached = null;
                        } finally {
                            cursor.close();
                            synchronized (cacheDb) {
                            }
                        }
                    }

                    // Example: stored paused=false and incoming paused=true give
                    // pausedChanged=true. For the locale, stored "en" and incoming "fr" set
                    // localeChanged, while an incoming null locale never counts as a change.
                    boolean pausedChanged = cached != null && cached.paused != announcement.paused;
                    String newLocale;
                    boolean localeChanged = cached != null && (newLocale = announcement.localization.currentLocale) != null
                            && !newLocale.equals(cached.localization.currentLocale);
                    // Assets are reloaded for an existing announcement whenever its incoming
                    // assetsStatus is 0, whether or not anything else changed.
                    if (announcement.assetsStatus == 0) {
                        AnnouncementAssetsLoader.load(announcement);
                    }
                    if (pausedChanged || localeChanged) {
                        // The task gets the incoming announcement and both flags, and it is queued
                        // only when at least one flag is true.
                        ThreadExecutor.execute(new uq0_2(1, announcement, pausedChanged, localeChanged));
                    }
                } else if (!announcement.paused) {
                    AnnouncementAssetsLoader.load(announcement);
                    // Takes the same AnnouncementCacheManager.class lock as the delete loop in
                    // onFetchSucceeded, so inserts and deletes made through these two paths run
                    // one at a time.
                    synchronized (AnnouncementCacheManager.class) {
                        DatabaseWrapper insertDb = DatabaseManager.getInstance().openDatabase();
                        try {
                            insertDb.beginTransaction();
                            // A result of -1 is treated as a failed insert, and the announcement
                            // is then written through updateAnnouncement inside the same
                            // transaction.
                            if (insertDb.insert("announcement_table", AnnouncementCacheManager.toContentValues(announcement)) == -1L) {
                                AnnouncementCacheManager.updateAnnouncement(announcement);
                            }
                            insertDb.setTransactionSuccessful();
                            b_2.r("BELMETOR-Surveys", "announcement id: " + announcement.id + " has been added to DB");
                        } catch (Exception | OutOfMemoryError e) {
                            com.bumptech.glide.c_2.g("announcement insertion failed due to " + e.getMessage(), 0, e);
                        } finally {
                            insertDb.endTransaction();
                            synchronized (insertDb) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed fetch falls back to whatever is already cached: checkAndShow still runs and may
     * show something.
     */
    public final void onFetchFailed(final Throwable th) {
        b_2.s("BELMETOR-Surveys", "Announcement Fetching Failed due to " + th.getMessage());
        checkAndShow();
    }

    /**
     * Fetches only when the context is set, a positive LAST_FETCHED_AT is stored in the settings
     * preferences and the ANNOUNCEMENTS feature is ENABLED. If any of these fails, nothing
     * happens, not even an evaluation of cached announcements. The str argument is passed to the
     * fetcher unchanged.
     */
    public final void fetchAnnouncements(String str) {
        try {
            if (this.context != null) {
                FetchTracer.getInstance();

                Context context = SdkState.getApplicationContext();
                boolean isAppExecutionTraceFirstRunDone = false;
                boolean isFeatureAvailable = false;

                // Without an application context the first-run flag stays false and the method
                // ends without fetching.
                if (context != null) {
                    SharedPreferences preferences = SettingsPreferences.getSharedPreferences();
                    long appExecutionTraceFirstRunTime = 0L;
                    if (preferences != null) {
                        appExecutionTraceFirstRunTime = preferences.getLong("LAST_FETCHED_AT", 0L);
                    }
                    // A stored 0 or a missing key means no earlier fetch time was recorded, and
                    // that blocks fetching here.
                    isAppExecutionTraceFirstRunDone = appExecutionTraceFirstRunTime > 0L;
                }
                if (isAppExecutionTraceFirstRunDone) {
                    if (CoreApi.getFeatureState("ANNOUNCEMENTS") == FeatureState.ENABLED) {
                        isFeatureAvailable = true;
                    }
                }
                if (isFeatureAvailable) {
                    long currentTimeMillis = TimeUtils.currentTimeMillis();

                    AnnouncementsState.getInstance();
                    LocalPreferences preferences;
                    long lastFetchTime = 0L;
                    // Missing settings give a last fetch time of -1, which makes the elapsed time
                    // exceed the throttle and start a fetch. Missing preferences give 0, which has
                    // the same effect for any real clock value.
                    if (AnnouncementSettings.getInstance() == null) {
                        lastFetchTime = -1L;
                    } else {
                        preferences = (LocalPreferences) AnnouncementSettings.getInstance().preferences;

                        if (preferences != null) {
                            lastFetchTime = preferences.getLong("announcements_last_fetch_time", 0L);
                        }
                    }
                    // Throttle of 10000 ms. Example: now=50000 and last fetch=45000 give 5000, so
                    // cached announcements are evaluated instead; last fetch=30000 gives 20000 and
                    // a new fetch starts.
                    if (currentTimeMillis - lastFetchTime > 10000L) {
                        // The fetcher is shared through its static instance field and created here
                        // the first time it is needed.
                        if (AnnouncementsFetcher.instance == null) {
                            AnnouncementsFetcher.instance = new AnnouncementsFetcher();
                        }
                        AnnouncementsFetcher.instance.fetch(str, new FetchCallback(this, 11));
                    } else {
                        showValidAnnouncement();
                    }
                }
            }
        } catch (JSONException e) {
            onFetchFailed(e);
            b_2.t("BELMETOR-Surveys", "Something went wrong while fetching announcements", e);
        }
    }

    /**
     * The fetched list is applied only while SdkState reports enabled. Otherwise the list is
     * dropped and inProgress keeps its current value.
     */
    public final void onFetchSucceeded(ArrayList<Announcement> arrayList) {
        b_2.r("BELMETOR-Surveys", "Announcement Fetching Succeeded");
        if (SdkState.isEnabled()) {
            if (context != null) {
                Object localeHolder = LocaleUtils.INSTANCE;
                // Records the device locale at fetch time under
                // announcement_last_retrieved_locale. apply queues the write without waiting for
                // it.
                String localeCode = LocaleUtils.localeToString(CoreApi.getLocale(context));

                if (AnnouncementSettings.getInstance() != null) {
                    // Recording the locale is skipped when AnnouncementSettings or its editor is
                    // null.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) AnnouncementSettings.getInstance().editor;

                    if (editor != null) {
                        editor.putString("announcement_last_retrieved_locale", localeCode);
                        editor.apply();
                    }
                }

            }
            for (Announcement announcement : arrayList) {
                if (announcement.type == 101) {
                    AnnouncementsState.getInstance();
                    int interval = announcement.userInteraction.target.frequency.interval;
                } else if (announcement.type == 100) {
                    AnnouncementsState.getInstance();
                    int interval = announcement.userInteraction.target.frequency.interval;
                }
            }

            // For each cached announcement missing from the fetched list, the stored interaction
            // for the current user is looked up with first argument 1 and collected. Membership is
            // decided by Announcement.equals. This runs before the matching rows are deleted
            // below.
            ArrayList<Announcement> allAnnouncements = AnnouncementCacheManager.getAllAnnouncements();
            String currentUserId = UserManager.getUserId();
            ArrayList<UserInteraction> availableOccurrenceTracking = new ArrayList();
            for (Announcement announcement : allAnnouncements) {
                if (!arrayList.contains(announcement)) {
                    UserInteraction availableOccurrenceTracking2 = UserInteractionCache.retrieve(1, currentUserId, announcement.id);
                    if (availableOccurrenceTracking2 != null) availableOccurrenceTracking.add(availableOccurrenceTracking2);
                }
            }

            // Interactions are inserted only when at least one was found.
            if (!availableOccurrenceTracking.isEmpty()) {
                UserInteractionCache.insertAll(availableOccurrenceTracking);
            }

            // The table is read again instead of reusing the earlier list. Each row whose
            // announcement is absent from the fetched list is then deleted in its own transaction.
            ArrayList<Announcement> dbAnnouncements = AnnouncementCacheManager.getAllAnnouncements();

            for (Announcement liAnnouncement : dbAnnouncements) {
                if (!arrayList.contains(liAnnouncement)) {
                    String announcementId = String.valueOf(liAnnouncement.id);
                    String removeAnnouncementQuery = "announcement_id=? ";

                    // Uses the same class-level lock as the insert path in saveAnnouncements.
                    synchronized (AnnouncementCacheManager.class) {
                        DatabaseWrapper db = DatabaseManager.getInstance().openDatabase();
                        String[] args = new String[]{announcementId};
                        db.beginTransaction();
                        try {
                            db.delete("announcement_table", removeAnnouncementQuery, args);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                            synchronized (db) {
                            }
                        }
                    }
                }
            }

            // Saving runs after the stale rows are removed, and checkAndShow runs last, so its
            // type queries see the updated table.
            saveAnnouncements(arrayList);
            checkAndShow();
            // inProgress goes back to false only at the end of this enabled path, after the show
            // check.
            this.inProgress = false;
        }
    }

    /**
     * Picks at most one cached announcement and dispatches it on ThreadExecutor. Type 101
     * announcements are checked against their full targeting; type 100 ones are tried only when no
     * type 101 announcement qualified. Nothing happens when the feature is unavailable or not
     * ENABLED, or while inProgress is true.
     */
    public final void showValidAnnouncement() {
        // check if feature is enabled to go further
        if (CoreApi.isFeatureAvailable("ANNOUNCEMENTS") && CoreApi.getFeatureState("ANNOUNCEMENTS") == FeatureState.ENABLED) {
            if (!inProgress) {
                // The validator is built once and kept on the instance: appVersionName comes from
                // the package's versionName and appVersion from AppVersionUtils.
                if (validator == null) {
                    Context applicationContext = context;
                    String appVersion = PackageInfoUtils.getPackageInfo(applicationContext).versionName;
                    String currentVersion = AppVersionUtils.getAppVersion(applicationContext);
                    AnnouncementValidator newValidator = new AnnouncementValidator();
                    newValidator.appVersionName = appVersion;
                    newValidator.appVersion = currentVersion;
                    validator = newValidator;
                }
                AnnouncementValidator activeValidator = validator;

                // Candidates keep the order the cache returns them in, and the first one that
                // qualifies is the one dispatched.
                ArrayList<Announcement> validAnnouncements = new ArrayList();
                ArrayList<Announcement> allAnnouncements = AnnouncementCacheManager.getAnnouncementsByType(101);

                if (allAnnouncements.size() > 0) {

                    for (Announcement announcement : allAnnouncements) {
                        AnnouncementValidator.log("checkStringCondition(announcement: " + announcement + ")");
                        // Primitive conditions are combined with the target's conditionsOperator,
                        // the same operator that later joins the three condition groups.
                        ArrayList primitiveConditions = announcement.userInteraction.target.getPrimitiveTypes();
                        String primitiveOperator = announcement.userInteraction.target.conditionsOperator;

                        int size = primitiveConditions.size();

                        AnnouncementValidator.log("checkPrimitiveTypes(primitiveTypesConditions: " + size + ", conditionsOperator: " + primitiveOperator + ")");
                        // Starting value for an empty condition list: true for "and" and false for
                        // any other operator. With at least one condition, the first result at i
                        // == 0 replaces it.
                        boolean primitiveTypesValidity = primitiveOperator.equals("and");
                        for (int i = 0; i < size; i++) {
                            Condition primitiveTypeCondition = (Condition) primitiveConditions.get(i);
                            AnnouncementValidator.log("checkPrimitiveType(primitiveTypeCondition: " + primitiveTypeCondition + ")");
                            // Each condition starts as false, so an unknown key, a missing
                            // operator or a missing value fails that condition.
                            boolean result = false;
                            String conditionName = primitiveTypeCondition.key;
                            if (conditionName != null) {
                                switch (conditionName) {
                                    case "android_version":
                                        AnnouncementValidator.log("validateOSApiLevel(condition: " + primitiveTypeCondition + ")");
                                        // Compares the device API level with the integer value.
                                        // Example: SDK_INT 30 with greater_than and value 28
                                        // passes. The value must parse as an int, and an unknown
                                        // operator leaves the result false.
                                        int currentAPIVersion = Build.VERSION.SDK_INT;
                                        AnnouncementValidator.log("Build.VERSION.SDK_INT: " + currentAPIVersion);
                                        String conditionValue = primitiveTypeCondition.value;
                                        if (conditionValue != null && primitiveTypeCondition.operator != null) {
                                            int intConditionValue = Integer.parseInt(conditionValue);
                                            String conditionOperator = primitiveTypeCondition.operator;
                                            switch (conditionOperator) {
                                                case "equal":
                                                    if (currentAPIVersion == intConditionValue)
                                                        result = true;
                                                    break;
                                                case "not_equal":
                                                    if (currentAPIVersion != intConditionValue)
                                                        result = true;
                                                    break;
                                                case "greater_than":
                                                    if (currentAPIVersion > intConditionValue)
                                                        result = true;
                                                    break;
                                                case "less_than":
                                                    if (currentAPIVersion < intConditionValue)
                                                        result = true;
                                                    break;
                                            }
                                            break;
                                        }
                                        break;
                                    case "country":
                                        // The stored survey_resolve_country_code string is passed
                                        // to d_2.z, and the result is used as a CountryInfo. Only
                                        // the equal operator is handled, compared
                                        // case-insensitively, so an expected "de" matches "DE".
                                        // Any other operator or a null CountryInfo leaves the
                                        // result false.
                                        String str = null;
                                        if (AnnouncementSettings.getInstance() != null) {
                                            LocalPreferences dm = (LocalPreferences) AnnouncementSettings.getInstance().preferences;
                                            if (dm != null) {
                                                str = dm.getString("survey_resolve_country_code", null);
                                            }
                                        }
                                        CountryInfo countryInfo = (CountryInfo) com.bumptech.glide.d_2.z(str);
                                        if (countryInfo != null) {
                                            String countryCode = countryInfo.countryCode;
                                            String expectedCountry = primitiveTypeCondition.value;

                                            if ("equal".equals(primitiveTypeCondition.operator)) {
                                                if (expectedCountry != null)
                                                    result = expectedCountry.equalsIgnoreCase(countryCode);
                                                break;
                                            }
                                        }
                                        break;
                                    case "last_seen":
                                        if (primitiveTypeCondition.operator != null && primitiveTypeCondition.value != null) {
                                            // Days since last seen are truncated toward zero by
                                            // TimeUnit. Example: 3.9 days of elapsed milliseconds
                                            // become 3, so equal with value 3 passes while
                                            // greater_than 3 does not. The value must parse as a
                                            // long.
                                            long parse = Long.parseLong(primitiveTypeCondition.value);
                                            long lastSeenTimestamp = CoreApi.getLastSeenTimestamp();
                                            long systemCurrentTimeMillis = TimeUtils.currentTimeMillis();
                                            // getting number of days passed since last seen
                                            long lastSeenDays = (int) TimeUnit.DAYS.convert(systemCurrentTimeMillis - lastSeenTimestamp, TimeUnit.MILLISECONDS);
                                            AnnouncementValidator.log("checkLastSeenTimestamp(condition: " + primitiveTypeCondition + "). daysSinceLastSeen: " + lastSeenDays);
                                            String conditionOperator = primitiveTypeCondition.operator;
                                            switch (conditionOperator) {
                                                case "equal":
                                                    if (lastSeenDays == parse)
                                                        result = true;
                                                    break;
                                                case "not_equal":
                                                    if (lastSeenDays != parse)
                                                        result = true;
                                                    break;
                                                case "greater_than":
                                                    if (lastSeenDays > parse)
                                                        result = true;
                                                    break;
                                                case "less_than":
                                                    if (lastSeenDays < parse)
                                                        result = true;
                                                    break;
                                            }
                                        }
                                        break;
                                    case "app_version":
                                        AnnouncementValidator.log("validateAppVersion(condition: " + primitiveTypeCondition + ")");
                                        // Takes the first dotted number from the condition value,
                                        // for example "v2.10.3-beta" gives "2.10.3". The same
                                        // pattern is then applied to the validator's appVersion.
                                        String conditionValue2 = primitiveTypeCondition.value;
                                        String versionNumber = null;
                                        if (conditionValue2 != null) {
                                            Matcher matcher = Pattern.compile("\\d+(\\.\\d+)*").matcher(conditionValue2);
                                            if (matcher.find()) {
                                                versionNumber = matcher.group(0);
                                            }
                                        }
                                        String currentVersion2 = (String) activeValidator.appVersion;
                                        String versionNumber2 = null;
                                        Matcher matcher1 = Pattern.compile("\\d+(\\.\\d+)*").matcher(currentVersion2);
                                        if (matcher1.find()) {
                                            versionNumber2 = matcher1.group(0);
                                        }
                                        // When both strings yield a number, p.k is called with the
                                        // current version first and its result is matched against
                                        // 0, 1 or -1 for the operator. No number in the current
                                        // version fails the condition. No number in the condition
                                        // value falls back to b_2.h with the package version name.
                                        if (versionNumber != null) {
                                            if (versionNumber2 == null)
                                                break;

                                            // A NumberFormatException raised in this block is
                                            // swallowed and leaves the result false.
                                            try {
                                                int classicResult = com.uber.rxdogtag.p.k(versionNumber2, versionNumber);
                                                String conditionOperator = primitiveTypeCondition.operator;
                                                // A null operator leaves the result false even
                                                // though both versions were found.
                                                if (conditionOperator == null)
                                                    break;

                                                switch (conditionOperator) {
                                                    case "equal":
                                                        if (classicResult == 0)
                                                            result = true;
                                                        break;
                                                    case "not_equal":
                                                        if (classicResult != 0)
                                                            result = true;
                                                        break;
                                                    case "greater_than":
                                                        if (classicResult == 1)
                                                            result = true;
                                                        break;
                                                    case "less_than":
                                                        if (classicResult == -1)
                                                            result = true;
                                                        break;
                                                }
                                            } catch (NumberFormatException ex) {
                                            }

                                            break;
                                        } else {
                                            result = b_2.h(primitiveTypeCondition, (String) activeValidator.appVersionName);
                                            break;
                                        }
                                    case "app_version_v2":
                                        // The app_version_v2 check is left entirely to the
                                        // validator; the type 100 path below uses the same method.
                                        result = activeValidator.validateAppVersion2(primitiveTypeCondition);
                                        break;
                                    case "email":
                                        // The UserManager email is checked through b_2.h, as in
                                        // the non-numeric app_version case.
                                        String currentUserEmail = UserManager.getUserEmail();
                                        AnnouncementValidator.log("validateUserEmail(condition: " + primitiveTypeCondition + "). userEmail: " + currentUserEmail);
                                        result = b_2.h(primitiveTypeCondition, currentUserEmail);
                                        break;
                                    case "sessions_count":
                                        // Compares the stored session count with the integer
                                        // value. Example: 5 sessions with less_than and value 10
                                        // pass. The value must parse as an int.
                                        SessionSettings.getInstance();
                                        int sessionCount = SessionSettings.getSessionCount();
                                        AnnouncementValidator.log("checkSessionCountCondition(condition: " + primitiveTypeCondition + "). actualSessionCount: " + sessionCount);
                                        String countValue = primitiveTypeCondition.value;
                                        if (countValue != null && primitiveTypeCondition.operator != null) {
                                            int targetCount = Integer.parseInt(countValue);
                                            String countOperator = primitiveTypeCondition.operator;

                                            switch (countOperator) {
                                                case "equal":
                                                    if (sessionCount == targetCount)
                                                        result = true;
                                                    break;
                                                case "not_equal":
                                                    if (sessionCount != targetCount)
                                                        result = true;
                                                    break;
                                                case "greater_than":
                                                    if (sessionCount > targetCount)
                                                        result = true;
                                                    break;
                                                case "less_than":
                                                    if (sessionCount < targetCount)
                                                        result = true;
                                                    break;
                                            }
                                            break;
                                        }
                                        break;
                                    case "app_variant":
                                        // This case never sets result, so an app_variant condition
                                        // always counts as false here.
                                        AnnouncementValidator.log("validateAppVariant(condition: " + primitiveTypeCondition + ")");
                                        SessionSettings.getInstance();
                                        AppVariantSettings.getInstance();
                                        AnnouncementValidator.log("validateAppVariant: No app variant set. Condition fails.");
                                }

                            }

                            // Folds each result into the running validity: the first replaces it,
                            // and later ones are OR-ed when the operator is "or" and AND-ed
                            // otherwise. Example with "or" and results false, true, false: false,
                            // then true, then true.
                            if (i != 0) {
                                if ("or".equals(primitiveOperator)) {
                                    primitiveTypesValidity |= result;
                                } else {
                                    primitiveTypesValidity &= result;
                                }
                            } else {
                                primitiveTypesValidity = result;
                            }
                        }

                        AnnouncementValidator.log("primitiveTypesValidity: " + primitiveTypesValidity);

                        //Check customAttributes validity
                        ArrayList customAttributes = announcement.userInteraction.target.customAttributes;
                        String conditionsOperator = announcement.userInteraction.target.conditionsOperator;
                        // Custom attributes and user events are each evaluated by b_2 with the
                        // target's operator; the outcome of each is decided there.
                        boolean customAttributesValidity = b_2.f(conditionsOperator, customAttributes);
                        AnnouncementValidator.log("customAttributesValidity: " + customAttributesValidity);

                        // Check userEvents validity
                        ArrayList userEvents = announcement.userInteraction.target.userEvents;
                        conditionsOperator = announcement.userInteraction.target.conditionsOperator;
                        boolean userEventsValidity = b_2.m(conditionsOperator, userEvents);
                        AnnouncementValidator.log("userEventsValidity: " + userEventsValidity);

                        Target target = announcement.userInteraction.target;
                        // An announcement with no conditions of any kind qualifies outright.
                        // Otherwise the three group results are joined with the target's operator;
                        // for example, "and" with primitives true, attributes true and events
                        // false rejects it. In every case it must still pass shouldShow.
                        if (target.userEvents.size() <= 0 && target.customAttributes.size() <= 0 && target.getPrimitiveTypes().size() <= 0
                                || ("or".equals(announcement.userInteraction.target.conditionsOperator)
                                ? primitiveTypesValidity || customAttributesValidity || userEventsValidity
                                : primitiveTypesValidity && customAttributesValidity && userEventsValidity)) {
                            boolean shouldShow = announcement.shouldShow();
                            AnnouncementValidator.log("validateShowingRepetition(announcement: " + announcement + "). ShouldShow ? " + shouldShow);
                            if (shouldShow) validAnnouncements.add(announcement);
                        }
                    }
                }

                // Type 100 announcements are tried only as a fallback when no type 101
                // announcement qualified.
                if (validAnnouncements.size() == 0) {
                    allAnnouncements = AnnouncementCacheManager.getAnnouncementsByType(100);
                    if (allAnnouncements.size() > 0) {

                        validAnnouncements = new ArrayList();

                        for (Announcement announcement : allAnnouncements) {
                            boolean appVariantDispatchable = false;
                            if (SdkState.getApplicationContext() != null) {
                                Context context = SdkState.getApplicationContext();
                                long applicationFirstInstallTime = 0L;
                                long applicationUpdateTime = 0L;
                                boolean packageInfoFound = true;
                                // Equal firstInstallTime and lastUpdateTime are treated as a fresh
                                // install with no update, and that excludes every type 100
                                // announcement. A package that cannot be found is treated the same
                                // way.
                                try {
                                    applicationFirstInstallTime = context.getPackageManager().getPackageInfo(PackageInfoUtils.getPackageName(context), 0).firstInstallTime;
                                    applicationUpdateTime = context.getPackageManager().getPackageInfo(PackageInfoUtils.getPackageName(context), 0).lastUpdateTime;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                    packageInfoFound = false;
                                }
                                if (packageInfoFound && applicationFirstInstallTime != applicationUpdateTime) {
                                    Condition targetVersionCondition = null;
                                    if (announcement != null) {
                                        AnnouncementValidator.log("getTargetVersionCondition(announcementId: " + announcement.id + ")");
                                        ArrayList conditions = announcement.userInteraction.target.getPrimitiveTypes();
                                        int conditionCount = conditions.size();
                                        // Only the first app_version_v2 condition is used. A type
                                        // 100 announcement without one is never dispatched.
                                        for (int i = 0; i < conditionCount; i++) {
                                            Condition condition = (Condition) conditions.get(i);
                                            String key = condition.key;
                                            if (key != null && key.equals("app_version_v2")) {
                                                AnnouncementValidator.log("condition: " + condition);
                                                targetVersionCondition = condition;
                                                break;
                                            }
                                        }
                                    } else {
                                        AnnouncementValidator.log("getTargetVersionCondition(announcement: null)");
                                    }
                                    if (targetVersionCondition != null) {
                                        appVariantDispatchable = activeValidator.validateAppVersion2(targetVersionCondition);
                                    }
                                }
                            }
                            if (appVariantDispatchable) {
                                boolean shouldShow = announcement.shouldShow();
                                AnnouncementValidator.log("validateShowingRepetition(announcement: " + announcement + "). ShouldShow ? " + shouldShow);
                                if (shouldShow) {
                                    // Besides passing shouldShow, a type 100 announcement needs
                                    // assetsStatus 1. The type 101 path above does not check
                                    // assets.
                                    if (announcement.assetsStatus == 1) {
                                        validAnnouncements.add(announcement);
                                    }
                                }
                            }
                        }
                    }
                }

                Announcement liAnnouncement;

                // Only the first qualifying announcement is dispatched; any others are left for a
                // later call.
                if (validAnnouncements.size() > 0) {
                    liAnnouncement = (Announcement) validAnnouncements.get(0);
                    AnnouncementValidator.log("getFirstValidAnnouncement:" + validAnnouncements.size() + " available announcements");
                    AnnouncementValidator.log("getFirstValidAnnouncement: " + liAnnouncement);
                } else {
                    AnnouncementValidator.log("getFirstValidAnnouncement: no valid announcements. Returning null...");
                    liAnnouncement = null;
                }

                if (liAnnouncement != null) {
                    // The dispatch task runs on ThreadExecutor rather than on the calling thread.
                    ThreadExecutor.execute(new DispatchAnnouncementTask(this, liAnnouncement));
                }
            }
        }
    }

    /**
     * Decides whether an evaluation is worth running. Any type 101 announcement whose shouldShow
     * is true triggers showValidAnnouncement once and returns. Otherwise any type 100 announcement
     * at all triggers it, and with neither type cached nothing runs.
     */
    public final void checkAndShow() {
        ArrayList<Announcement> allShowEveryLaunchAnnouncements = AnnouncementCacheManager.getAnnouncementsByType(101);
        // Both lists are loaded up front, even when the type 101 check returns early.
        ArrayList<Announcement> allShowEveryLaunchAppAnnouncements = AnnouncementCacheManager.getAnnouncementsByType(100);

        if (allShowEveryLaunchAnnouncements.size() > 0) {
            for (Announcement announcement : allShowEveryLaunchAnnouncements) {
                if (announcement.shouldShow()) {
                    showValidAnnouncement();
                    return;
                }
            }
        }

        // Type 100 announcements get no shouldShow pre-check here; showValidAnnouncement applies
        // its own install, version, repetition and asset checks.
        if (allShowEveryLaunchAppAnnouncements.size() > 0) {
            showValidAnnouncement();
        }
    }
}
