package app.belmetor.core;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.bugreports.BugReportsDbHelper;
import app.events6.UserManager2;

public final class LogCache {
   public static volatile LogCache instance;
   public final CopyOnWriteArrayList logs = new CopyOnWriteArrayList();
   public final ConcurrentHashMap sessionMap = new ConcurrentHashMap();
   public final BugReportsDbHelper lruCache = new BugReportsDbHelper(25);

   /**
    * The instance is created lazily and only once. The method is synchronized so two threads
    * cannot both create one.
    */
   public static synchronized LogCache getInstance() {
      if (instance == null) {
         instance = new LogCache();
      }
      return instance;
   }

   public final List getRecentLogs(float factor) {
      // Returns the newest round(factor * 1000) entries, or all of them if there are fewer
      int count = Math.round(factor * 1000.0F);
      CopyOnWriteArrayList logs = this.logs;
      // Factor 0.25 gives 250, so with 1000 logs entries 750 to 999 come back. The result is the
      // live list or a copy of its tail taken from one snapshot.
      Object[] snapshot = logs.toArray();
      if (snapshot.length <= count) {
         return logs;
      }
      return Arrays.asList(Arrays.copyOfRange(snapshot, snapshot.length - count, snapshot.length));
   }

   public int getStringSize(String text) {
      return com.bumptech.glide.c_2.h(text, UserManager2.current());
   }
}
