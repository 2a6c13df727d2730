/*
 * Sends chat sync requests to the server through the NetworkManager each ChatSyncManager owns.
 * getInstance builds a shared instance under a lock, and getUnsafeInstance keeps a second instance
 * that is separate from it. syncMessages assembles a POST to /chats/sync whose parameters depend
 * on its arguments. It then passes the built request to the network manager, together with a
 * response handler that wraps the caller's dispatcher.
 */
package app.push;

import ai.belmetor.library.networkv2.NetworkManager;

import app.api.Header;
import app.api.RequestBuilder;
import app.callbacks.ResponseHandler2;
import app.database.dao.RequestDispatcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

public final class ChatSyncManager {
    public static ChatSyncManager fallbackInstance = null;
    public static ChatSyncManager instance = null;

    public NetworkManager networkManager;

    public static ChatSyncManager getInstance() {
        ChatSyncManager chatSyncManager;
        // The check, creation and assignment all run inside the lock, so concurrent first calls
        // build just one instance and every caller gets the same one.
        synchronized (ChatSyncManager.class.getName()) {
            if (instance == null) {
                ChatSyncManager manager = new ChatSyncManager();
                manager.networkManager = new NetworkManager();
                instance = manager;
            }
            chatSyncManager = instance;
        }
        return chatSyncManager;
    }

    // Lazily created without synchronization.
    public static ChatSyncManager getUnsafeInstance() {
        // This path never sees instance, so it can return a different object from the one
        // getInstance returns.
        if (fallbackInstance == null) {
            ChatSyncManager manager = new ChatSyncManager();
            manager.networkManager = new NetworkManager();
            fallbackInstance = manager;
        }
        return fallbackInstance;
    }

    /**
     * j is a Unix time in seconds, and 0 means no last-message time is sent. i is always sent as
     * messages_count. jSONArray must be non-null, and when it is empty, read_messages is left out.
     */
    public void syncMessages(long j, int i, JSONArray jSONArray, RequestDispatcher requestDispatcher) {
        android.support.v4.media.session.b_2.r("BELMETOR-BR", "Syncing messages with server");
        RequestBuilder payload = new RequestBuilder();
        payload.endpoint = "/chats/sync";
        payload.httpMethod = "POST";
        if (j != 0) {
            Calendar calendar = Calendar.getInstance();
            // The seconds are multiplied as a long, so large values do not overflow; for example,
            // j = 1700 becomes 1700000 milliseconds.
            calendar.setTimeInMillis(j * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // The pattern writes a literal Z, so the formatter zone must be UTC for the suffix to
            // be correct.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            payload.addParameter(new Header("last_message_messaged_at", simpleDateFormat.format(calendar.getTime())));
        }
        payload.addParameter(new Header("messages_count", Integer.valueOf(i)));
        if (jSONArray.length() != 0) {
            payload.addParameter(new Header("read_messages", jSONArray));
        }
        // The request is tagged CHATS, and replies go to a ResponseHandler2 built from the
        // dispatcher and the code 29.
        this.networkManager.doRequest("CHATS", 1, payload.build(), new ResponseHandler2(requestDispatcher, 29));
    }
}
