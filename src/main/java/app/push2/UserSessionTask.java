/*
 * Background task whose mode picks one of several user-session actions. These are: refreshing the
 * tracker and rewriting the user record, marking a login, resetting state on logout, moving
 * anonymous event counts or attributes to uuid, and merging the sessions count. State is shared
 * through the DatabaseManager database, the ConfigHolder preferences and static members of
 * UserManager2 and CoreHelper. Every mode value outside 0 to 4 falls through to the session-count
 * merge.
 */
package app.push2;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.google.android.gms.internal.ads.s7_2;

import app.storage.UserAttribute;

import tracking.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import anr.ConfigHolder;
import anr.CoreHelper;

import app.events6.UserManager2;
import app.work2.CollectionUtils;
import app.util4.CommonHelpers;
import app.sdk.SdkUtils;
import app.helpers2.AppUtils;
import app.ui.helpers.ViewHelpers;

import automation.limits.GetContentAccessResolverUseCase;

import database.DatabaseManager;

import sessions.EventSender;

import userdata.CursorUtil;

public final class UserSessionTask implements Task2 {

    /**
     * Selects the branch in run. Values 0 to 4 pick specific actions, and any other value runs the
     * default session-count merge.
     */
    public final int mode;

    /**
     * User id the task acts on. It is stored in preferences, becomes the owner of migrated rows
     * and is the lookup key for the user record.
     */
    public final String uuid;

    public UserSessionTask(String str, int i) {
        this.mode = i;
        this.uuid = str;
    }

    /**
     * Reads every anonymous row of user_attributes_table, merges them into the map from
     * CursorUtil.getAttributes, writes the merged map back as non-anonymous rows owned by uuid,
     * then deletes the anonymous rows. A null cursor, a read error or no accepted row ends the
     * method with nothing inserted or deleted.
     */
    private final void migrateAnonymousAttributes() {
        List<UserAttribute> list;
        // Creates the shared UserManager2 only if no instance exists yet.
        if (UserManager2.instance == null) {
            UserManager2.instance = new UserManager2();
        }
        UserManager2 userManager22 = UserManager2.instance;
        String str = this.uuid;
        userManager22.getClass();
        GetContentAccessResolverUseCase db = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = db.query("user_attributes_table", null, "is_anonymous=? ", new String[]{"1"}, null);
        if (cursor != null) {
            // Column indexes are looked up once and reused for every row. A missing column gives
            // -1 from getColumnIndex.
            int columnIndex = cursor.getColumnIndex("value");
            int columnIndex2 = cursor.getColumnIndex("key");
            int columnIndex3 = cursor.getColumnIndex("uuid");
            int columnIndex4 = cursor.getColumnIndex("type");
            try {
                ArrayList arrayList = new ArrayList();
                list = arrayList;
                if (cursor.moveToFirst()) {
                    do {
                        String string = cursor.getString(columnIndex);
                        String string2 = cursor.getString(columnIndex2);
                        String string3 = cursor.getString(columnIndex3);
                        int i = cursor.getInt(columnIndex4);
                        // Rows of type 1 are kept unconditionally. Other types are kept only when
                        // CollectionUtils.isValidAttribute accepts the key and value.
                        if (i == 1 || CollectionUtils.isValidAttribute(string2, string)) {
                            arrayList.add(new UserAttribute(i, string2, string, string3, true));
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e2) {
                SdkUtils.logError("an exception has occurred while retrieving user attributes: " + e2.getMessage(), "BELMETOR-Core", e2);
                list = Collections.EMPTY_LIST;
            } finally {
                cursor.close();
                synchronized (db) {
                }
            }
        } else {
            list = Collections.EMPTY_LIST;
        }
        if (list.isEmpty()) {
            return;
        }
        // Anonymous values are put last, so they override an existing entry with the same key. For
        // example, stored plan=free plus anonymous plan=pro becomes plan=pro.
        HashMap attributes = CursorUtil.getAttributes();
        for (UserAttribute userAttribute : list) {
            attributes.put(userAttribute.key, userAttribute.value);
        }
        // Every merged entry, not only the anonymous ones, is rebuilt as a type 0, non-anonymous
        // attribute under uuid. A row read with type 1 is therefore written back as type 0.
        ArrayList arrayList2 = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
            String str2 = (String) entry.getKey();
            arrayList2.add(new UserAttribute(0, str2, (String) entry.getValue(), str, false));
        }
        // The insert runs before the delete. If it throws, the anonymous rows stay in the table.
        CommonHelpers.insertAll(arrayList2);
        GetContentAccessResolverUseCase db2 = DatabaseManager.getInstance().getDatabase();
        String[] strArr = {"1"};
        // The delete has its own transaction, separate from the insert above, so the two steps are
        // not atomic together.
        db2.beginTransaction();
        try {
            db2.delete("user_attributes_table", "is_anonymous = ?", strArr);
            db2.setTransactionSuccessful();
        } finally {
            db2.endTransaction();
            synchronized (db2) {
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Refreshes the tracker, then rewrites the user record for uuid. It keeps the record's
            // b field (0 if no record exists) and puts 0 where CounterSetTask puts its time.
            case 0:
                Tracker.getInstance().refresh();
                String str = this.uuid;
                s7_2 userByUuid = AppUtils.getUserByUuid(str);
                AppUtils.updateUserInDb(new s7_2(userByUuid != null ? userByUuid.b : 0, str, 0L));
                return;
            // Login clears the logged-out flag only when a context exists. It stores uuid under
            // ib_md5_uuid only when a ConfigHolder instance exists. Both writes also need non-null
            // preferences.
            case 1:
                if (ViewHelpers.getContext() != null) {
                    SharedPreferences preferences = (SharedPreferences) ConfigHolder.getInstance().preferences;
                    if (preferences != null) {
                        preferences.edit().putBoolean("ib_is_user_logged_out", false).apply();
                    }
                }
                CoreHelper coreHelper = CoreHelper.getInstance();
                String str2 = this.uuid;
                coreHelper.getClass();
                if (ConfigHolder.getInstance() != null) {
                    SharedPreferences preferences = (SharedPreferences) ConfigHolder.getInstance().preferences;
                    if (preferences != null) {
                        preferences.edit().putString("ib_md5_uuid", str2).apply();
                    }
                }
                return;
            // Logout zeroes ib_sessions_count, sets the logged-out flag, stores uuid as ib_uuid
            // and clears ib_md5_uuid. Each write needs a context and non-null preferences.
            case 2:
                String str3 = this.uuid;
                if (ViewHelpers.getContext() != null) {
                    SharedPreferences preferences = (SharedPreferences) ConfigHolder.getInstance().preferences;
                    if (preferences != null) {
                        preferences.edit().putInt("ib_sessions_count", 0).apply();
                    }
                }
                if (ViewHelpers.getContext() != null) {
                    SharedPreferences preferences = (SharedPreferences) ConfigHolder.getInstance().preferences;
                    if (preferences != null) {
                        preferences.edit().putBoolean("ib_is_user_logged_out", true).apply();
                    }
                }
                if (ViewHelpers.getContext() != null) {
                    SharedPreferences preferences = (SharedPreferences) ConfigHolder.getInstance().preferences;
                    if (preferences != null) {
                        preferences.edit().putString("ib_uuid", str3).apply();
                    }
                }
                if (ViewHelpers.getContext() != null) {
                    SharedPreferences preferences = (SharedPreferences) ConfigHolder.getInstance().preferences;
                    if (preferences != null) {
                        preferences.edit().putString("ib_md5_uuid", null).apply();
                    }
                }
                // Clears the username and email, turns off uuid migration and resets UserManager2
                // before the sessions count is saved for uuid.
                UserManager2.setUsername("");
                UserManager2.setEmail("");
                CoreHelper.getInstance().getClass();
                CoreHelper.setUuidMigrationRequired(false);
                UserManager2.reset();
                CoreHelper.getInstance().getClass();
                // The count is read from CoreHelper.getSessionsCount after ib_sessions_count was
                // set to 0 above.
                EventSender.saveSessionsCount(CoreHelper.getSessionsCount(), str3);
                return;
            case 3:
                // Moves anonymous event counts to the current user unless that user already logged the event.
                GetContentAccessResolverUseCase db = DatabaseManager.getInstance().getDatabase();
                String[] strArr = {"event_identifier", "event_logging_count"};
                String[] strArr2 = {"1"};
                // Maps each anonymous event identifier to its logging count. A repeated identifier
                // keeps the count of the last row read.
                HashMap<String, Integer> hashMap = new HashMap<>();
                Cursor cursor = null;
                try {
                    cursor = db.query("user_events_logs", strArr, "is_anonymous = ? ", strArr2, null);
                    // A null or empty cursor leaves the map empty, so no event is copied, but the
                    // delete below still runs.
                    if (cursor != null && cursor.getCount() > 0) {
                        int columnIndex = cursor.getColumnIndex("event_identifier");
                        int columnIndex2 = cursor.getColumnIndex("event_logging_count");
                        while (cursor.moveToNext()) {
                            hashMap.put(cursor.getString(columnIndex), cursor.getInt(columnIndex2));
                        }
                    }
                } catch (Exception e2) {
                    android.support.v4.media.session.b_2.s("BELMETOR-Core", "Retrieving anonymous user events failed due to: " + e2.getMessage());
                    com.bumptech.glide.c_2.g("Retrieving anonymous user events failed due to: " + e2.getMessage(), 0, e2);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    synchronized (db) {
                    }
                }
                for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
                    String str4 = entry.getKey();
                    int intValue = entry.getValue();
                    // Checks whether uuid already has a row for the same event identifier.
                    String[] strArr3 = {str4, this.uuid};
                    GetContentAccessResolverUseCase db2 = DatabaseManager.getInstance().getDatabase();
                    String[] strArr4 = {"event_logging_count"};
                    Cursor cursor2 = null;
                    boolean exists;
                    try {
                        cursor2 = db2.query("user_events_logs", strArr4, "event_identifier = ? AND uuid = ? ", strArr3, null);
                        exists = cursor2 != null && cursor2.getCount() > 0;
                    } catch (Exception e3) {
                        android.support.v4.media.session.b_2.s("BELMETOR-Core", "Retrieving user events failed due to: " + e3.getMessage());
                        com.bumptech.glide.c_2.g("Retrieving user events failed due to: " + e3.getMessage(), 0, e3);
                        // A failed lookup is treated as no existing row, so the anonymous count is
                        // copied anyway.
                        exists = false;
                    } finally {
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                        synchronized (db2) {
                        }
                    }
                    // An event that uuid already has keeps its own count, and its anonymous count
                    // is lost in the delete below. For example, anonymous open=4 and user open=2
                    // leaves open=2. The last argument is true when UserManager2 reports no
                    // logged-in user.
                    if (!exists) {
                        com.bumptech.glide.c_2.f(str4, intValue, this.uuid, !UserManager2.isLoggedIn());
                    }
                }
                // Deletes all anonymous rows, including those skipped above. A failure is logged
                // and the transaction ends without being marked successful.
                GetContentAccessResolverUseCase db3 = DatabaseManager.getInstance().getDatabase();
                String[] strArr5 = {"1"};
                try {
                    db3.beginTransaction();
                    db3.delete("user_events_logs", "is_anonymous = ? ", strArr5);
                    db3.setTransactionSuccessful();
                } catch (Exception e4) {
                    android.support.v4.media.session.b_2.s("BELMETOR-Core", "Deleting anonymous user events failed due to: " + e4.getMessage());
                    com.bumptech.glide.c_2.g("Deleting anonymous user events failed due to: " + e4.getMessage(), 0, e4);
                } finally {
                    db3.endTransaction();
                    synchronized (db3) {
                    }
                }
                return;
            // Moves anonymous attributes to uuid.
            case 4:
                migrateAnonymousAttributes();
                return;
            // Adds the current sessions count to the stored record's b value. It writes the sum
            // through EventSender and, when a ConfigHolder instance exists, to ib_sessions_count.
            // For example, b=3 with 2 sessions gives 5, and with no record it gives just 2.
            default:
                CoreHelper.getInstance().getClass();
                int sessionsCount = CoreHelper.getSessionsCount();
                String str6 = this.uuid;
                s7_2 userByUuid2 = AppUtils.getUserByUuid(str6);
                int i = (userByUuid2 != null ? userByUuid2.b : 0) + sessionsCount;
                EventSender.updateSessionsCount(i, str6);
                CoreHelper.getInstance().getClass();
                if (ConfigHolder.getInstance() != null) {
                    SharedPreferences preferences = (SharedPreferences) ConfigHolder.getInstance().preferences;
                    if (preferences != null) {
                        preferences.edit().putInt("ib_sessions_count", i).apply();
                    }
                }
                return;
        }
    }
}
