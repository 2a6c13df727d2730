/*
 * Horizontal RecyclerView pager that snaps the page nearest the center into place. The constructor
 * picks a layout manager from the config, fills a MultiViewAdapter with the config's pages and
 * registers one PagerScrollListener, which reads getDisplayedItemPosition and reports each page
 * passed to scrollListener. interceptAll is shared with that listener: while true every touch is
 * taken by the pager, and the listener clears it once scrolling goes idle.
 */
package app.ui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MultiViewAdapter;
import app.compat.InsetsCompat;
import app.coroutines9.CollectionHolder;
import app.crashreport.ChapterBodyItemsKt;
import app.deeplink2.CheckedChangeCallback;
import app.dispatch15.CallbackAdapter;
import app.dispatch8.ViewHolderBase;
import app.document.ApiSession;
import app.ui.DaoGroupHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向分页显示页面的 RecyclerView，把最靠近中心的页面对齐到中心。
 */
public final class PagerRecyclerView extends RecyclerView {
   public final MultiViewAdapter adapter;
   public final BaseLayoutManager layoutManager;
   public final CenterSnapHelper snapHelper;
   public final CollectionHolder pagerConfig;
   public boolean interceptAll = false;
   public CheckedChangeCallback scrollListener = null;

   public PagerRecyclerView(@NotNull Context context, @NotNull CollectionHolder pagerConfig, @NotNull ChapterBodyItemsKt pagerContext) {
      super(context, null);
      PagerScrollListener listener = new PagerScrollListener(this);
      this.pagerConfig = pagerConfig;
      this.setId(pagerConfig.id);
      this.setHorizontalScrollBarEnabled(false);
      this.snapHelper = new CenterSnapHelper();
      this.snapHelper.attachToRecyclerView(this);
      // For example, no header and one page gives false, so the ScrollLayoutManager branch is
      // taken; three pages without multiPage uses BaseLayoutManager.
      boolean isNotDoubleView = pagerConfig.header != null || pagerConfig.pages.size() >= 2;

      if (isNotDoubleView && !((ApiSession) pagerConfig.kind).multiPage) {
         this.layoutManager = new BaseLayoutManager();
         this.setLayoutManager(layoutManager);
         this.addOnScrollListener(listener);
      } else {
         // ScrollLayoutManager smooth-scrolls with SnapScroller, which counts the target's side
         // margins, and never scrolls vertically.
         this.layoutManager = new ScrollLayoutManager();
         this.setLayoutManager(layoutManager);
         this.addOnScrollListener(listener);
      }

      this.adapter = new MultiViewAdapter(pagerConfig, pagerContext);
      this.adapter.viewType = 2;
      this.adapter.notifier.notifyViewTypeChanged();
      MultiViewAdapter pagerAdapter = this.adapter;
      List pages = pagerConfig.pages;
      MultiViewAdapter adapter = pagerAdapter;
      // The adapter's data must be an ArrayList; it is compared with the pages element by element.
      ArrayList oldData = (ArrayList) adapter.data;
      if (!oldData.equals(pages)) {
         // 如果真的有什么不同的地方，更新适配器。
         oldData.clear();
         oldData.addAll(pages);
         // The adapter is reset only when the pages differ from what it already holds.
         adapter.notifier.reset();
      }

      this.setAdapter(this.adapter);
      CallbackAdapter insetsRequester = new CallbackAdapter(this, 5);
      InsetsCompat.setInsetsListener(this, insetsRequester);
      // The jump to the first page happens only if the view has already been laid out.
      if (DaoGroupHolder.isLaidOut(this)) {
         this.scrollToPosition(0);
      }
   }

   public int getDisplayedItemPosition() {
      // 确定当前显示在中心的位置。
      View view = this.snapHelper.findSnapView(this.layoutManager);
      if (view != null) {
         ViewHolderBase holder = RecyclerView.getChildViewHolderInt(view);
         // -1 means the snapped view has no holder; PagerScrollListener skips any -1 position.
         return holder != null ? holder.getAdapterPosition() : -1;
      } else {
         // 0 is returned when no child is found, as with an empty list.
         return 0;
      }
   }

   public void setPagerScrollListener(@Nullable CheckedChangeCallback listener) {
      // The listener is called once for each page passed, with the current interceptAll value.
      this.scrollListener = listener;
   }

   @Override
   public boolean onInterceptTouchEvent(@NotNull MotionEvent event) {
      // While true, children never receive touch events; PagerScrollListener resets it when
      // scrolling turns idle.
      if (interceptAll) {
         return true;
      }
      return super.onInterceptTouchEvent(event);
   }

}
