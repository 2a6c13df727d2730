/*
 * Reacts to the outcome of two chat operations, chosen by kind. With kind 0, success delivers a
 * synced id: the chat is rekeyed from its local id to that id, the mapping is recorded in a shared
 * cache, the chat is persisted, and its messages are uploaded. Any other kind concerns chat-log
 * uploads, where success sets state 4 and persists. Failures are only logged.
 */
package app.chat;

import app.bugs.AppUtilsKt;
import app.cache.Cache2;
import app.callbacks.AudioClickLambda;
import app.chatdata.Chat;
import app.chatdata.ReplyMessage;
import app.chatsync.ChatCacheEntry;
import app.dispatch4.CacheValueHandle;
import app.lifecycle4.SingletonC;
import app.logging.LogUtils;

public final class ChatUploadCallback implements AudioClickLambda {

    /**
     * 0 selects the offline-chat path; every other value falls to the log-upload branches.
     */
    public final int kind;
    public final Chat chat;

    public ChatUploadCallback(Chat chat, int kind) {
        this.kind = kind;
        this.chat = chat;
    }

    @Override
    public final void onFailed(Object obj) {
        switch (kind) {
            case 0:
                // On this path the failure object must be a Throwable, or the cast throws.
                Throwable e = (Throwable) obj;
                StringBuilder sb = new StringBuilder("Something went wrong while triggering offline chat with id: ");
                sb.append(this.chat.id);
                LogUtils.logError("ACME-BR", sb.toString(), e);
                break;
            default:
                LogUtils.logDebug("ACME-BR", "Something went wrong while uploading chat logs");
                break;
        }

    }

    @Override
    public final void onSucceeded(Object obj) {

        switch (kind) {
            case 0:
                String syncedId = (String) obj;

                // A null id leaves the chat untouched: no rekeying, persisting or uploading
                // happens.
                if (syncedId != null) {
                    String localId = this.chat.id;
                    // Lazily create the shared cache handle
                    if (SingletonC.instance == null) {
                        SingletonC.instance = new SingletonC(8);
                    }
                    CacheValueHandle cacheHandle = SingletonC.instance;
                    ChatCacheEntry chatCacheEntry = new ChatCacheEntry();
                    chatCacheEntry.localId = localId;
                    chatCacheEntry.syncedId = syncedId;
                    // Records that localId now maps to syncedId.
                    cacheHandle.insert(chatCacheEntry);
                    StringBuilder sb = new StringBuilder("Updating local chat with id: ");
                    sb.append(localId);
                    sb.append(", with synced chat with id: ");
                    sb.append(syncedId);
                    LogUtils.logVerbose("ACME-BR", sb.toString());
                    Chat chat = this.chat;
                    chat.id = syncedId;
                    // Every message gets the new chat id, so messages uploaded below carry the
                    // synced id.
                    for (int i = 0; i < chat.getMessages().size(); i++) {
                        ((ReplyMessage) this.chat.getMessages().get(i)).chatId = this.chat.id;
                    }
                    this.chat.state = 3;
                    Cache2 chatsCache = AppUtilsKt.getChatsCache();
                    if (chatsCache != null) {
                        // The delete runs before the put, so when both ids are equal the chat
                        // stays cached rather than being removed.
                        chatsCache.delete(localId);
                        chatsCache.put(this.chat.id, this.chat);
                    }
                    AppUtilsKt.persistChats();
                    // Runs only after the id, message ids, state and persisted copy are all
                    // updated.
                    ChatUploader.uploadMessages(this.chat);
                    break;
                }
                break;

            default:
                LogUtils.logDebug("ACME-BR", "chat logs uploaded successfully, changing its state");
                this.chat.state = 4;
                AppUtilsKt.persistChats();
                break;

        }
    }
}
