/*
 * Reacts to a view tree layout pass with one of six behaviours, chosen by kind and applied to
 * target. Kind 0 tracks the soft keyboard on the feedback screen and folds the attachments sheet
 * away while the keyboard is up. Kinds 1, 2 and 4 show their popups again after layout and dismiss
 * them when the anchor is missing or hidden. Kind 3 and the default case do one-time work and then
 * unregister themselves from the observer.
 */
package app.adapters;

import ai.belmetor.survey.announcements.ui.custom.DynamicRelativeLayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.priraro.lamarr.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Iterator;

import menus.LiskovThemeTokens;
import menus.NestedMenuEntry;
import menus.NestedMenuPopup;

import announcement.AnnouncementFragment;
import widget.ActionRunnable;
import widget.ItemCache;
import app.url.PopupHost;

/**
 * Global layout listener whose reaction to a layout pass depends on {@code kind}.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final int kind;
  /**
   * Each case casts target to a different type, so kind and target must be created as a matching
   * pair; a mismatch throws ClassCastException on the first layout pass.
   */
  public final Object target;


  public GlobalLayoutListener(Object dateTextView, int kind) {
    this.kind=kind;
    this.target=dateTextView;
  }

  public void onGlobalLayout() {
    switch (this.kind) {
        case 0:
          BaseFeedbackFragment fragment = ((BaseFeedbackFragment) this.target);
          if (fragment.getHostActivity() == null || fragment.contentView == null) {
            return;
          }
          Rect rect = new Rect();
          fragment.getHostActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
          // Example: a 2000 px root view whose visible frame ends at 1600 leaves 400 px covered,
          // which is above the 300 px threshold, so the keyboard counts as shown; a frame ending
          // at 1900 leaves 100 px and counts as hidden.
          int height = fragment.getHostActivity().getWindow().getDecorView().getRootView().getHeight();
          // The keyboard counts as shown once it covers more than 15% of the window height
          boolean keypadHeight = height - rect.bottom > height * 0.15d;
          boolean showAttachmentsBottomSheet = fragment.keyboardVisible;
          // keyboardVisible makes each branch fire only on a change: this one runs once when the
          // keyboard appears, and later layout passes while it stays up do nothing.
          if (keypadHeight && !showAttachmentsBottomSheet) {
            fragment.keyboardVisible = true;

            BottomSheetBehavior bottomSheetBehavior = ((BaseFeedbackFragment) this.target).bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
              bottomSheetBehavior.H(4);
            }

            fragment.sheetCollapsed = true;
            fragment.updateAttachmentsSheet(fragment.attachmentsToggle, fragment.findView(R.id.instabug_attachment_bottom_sheet), false);

            if (fragment.attachmentsIndicator != null) fragment.attachmentsIndicator.setVisibility(View.INVISIBLE);

            return;
          } else if (showAttachmentsBottomSheet && !keypadHeight) {
            fragment.sheetCollapsed = false;
            fragment.keyboardVisible = false;

            if (fragment.attachmentCount > 1) {
              if (fragment.attachmentsIndicator != null) fragment.attachmentsIndicator.setVisibility(View.VISIBLE);
            }

            fragment.updateAttachmentsSheet(fragment.attachmentsToggle, fragment.findView(R.id.instabug_attachment_bottom_sheet), false);
          }
          return;
        case 1:


          NestedMenuPopup popupMenu = (NestedMenuPopup) this.target;
          ArrayList<NestedMenuEntry> items = popupMenu.popups;
          // Nothing happens while the menu is hidden, has no entries, or its first entry's window
          // is modal.
          if (!popupMenu.isShowing() || items.size() <= 0 || ((NestedMenuEntry) popupMenu.popups.get(0)).window.modal) {
            return;
          }
          View view = popupMenu.anchor;
          if (view == null || !view.isShown()) {
            popupMenu.dismiss();
            return;
          }
          // After layout, show() is called again on every nested window, not only on the first.
          Iterator<NestedMenuEntry> iterator = popupMenu.popups.iterator();
          while (iterator.hasNext()) {
            ((NestedMenuEntry) iterator.next()).window.show();
          }
          return;
        case 2:
          LiskovThemeTokens menuPopup = (LiskovThemeTokens) this.target;
          PopupHost listPopupWindow = menuPopup.popup;
          // The single popup follows the same rules as case 1: a modal popup is left alone, and a
          // missing or hidden anchor dismisses the menu.
          if (!menuPopup.isShowing() || listPopupWindow.modal) {
            return;
          }
          View view1 = menuPopup.anchorView;
          if (view1 == null || !view1.isShown()) {
            menuPopup.dismiss();
            return;
          }

          listPopupWindow.show();
          return;
        case 3:
          ItemCache meWidget = (ItemCache) this.target;

          // Shows the spinner popup once, with the widget's current text direction and alignment,
          // unless it is already showing.
          if (!meWidget.getInternalPopup().isShowing()) {
            meWidget.spinnerPopup.show(meWidget.getTextDirection(),meWidget.getTextAlignment());
          }

          // The listener removes itself after the first pass, so this case runs once per
          // registration.
          ViewTreeObserver vto = meWidget.getViewTreeObserver();

          if (vto != null) {
            vto.removeOnGlobalLayoutListener(this);
          }
          return;
        case 4:


          ActionRunnable actionPopupWindow = (ActionRunnable) this.target;
          View view2 = actionPopupWindow.anchorView;
          actionPopupWindow.getClass();
          // getGlobalVisibleRect also fills visibleRect, which computePosition then uses; the
          // popup is dismissed when the anchor is detached or has no visible area.
          if (!view2.isAttachedToWindow() || !view2.getGlobalVisibleRect(actionPopupWindow.visibleRect)) {
            actionPopupWindow.dismiss();
            return;
          }
          actionPopupWindow.computePosition();
          actionPopupWindow.show();
          return;
        default:
          AnnouncementFragment parent = (AnnouncementFragment) this.target;
          // While any of the four views is still null, the listener stays registered and tries
          // again on the next layout pass.
          if (parent.rootLayout == null || parent.startChatButton == null || parent.sendButtonOld == null || parent.sendButtonNew == null) {
            return;
          }

          View startChatBtn = parent.startChatButton;
          View sendBtnOldView = parent.sendButtonOld;
          View sendBtnNewView = parent.sendButtonNew;

          // The buttons are moved only when the root layout's a flag is set: start chat goes to
          // the parent bottom, the old send button to the parent top, and the new one above the
          // submit button.
          if (((DynamicRelativeLayout) parent.rootLayout).a) {
            RelativeLayout.LayoutParams startChatBtnLayoutParams =
                    (RelativeLayout.LayoutParams) startChatBtn.getLayoutParams();
            startChatBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            startChatBtnLayoutParams.removeRule(RelativeLayout.BELOW);
            parent.startChatButton.setLayoutParams(startChatBtnLayoutParams);

            RelativeLayout.LayoutParams sendBtnOldViewLayoutParams = (RelativeLayout.LayoutParams) sendBtnOldView.getLayoutParams();
            sendBtnOldViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            parent.sendButtonOld.setLayoutParams(sendBtnOldViewLayoutParams);

            RelativeLayout.LayoutParams sendBtnNewViewParams =
                    (RelativeLayout.LayoutParams) sendBtnNewView.getLayoutParams();
            sendBtnNewViewParams.addRule(RelativeLayout.ABOVE, R.id.instabug_btn_submit);
            parent.sendButtonNew.setLayoutParams(sendBtnNewViewParams);
          }

          // The listener is removed after the first pass that finds all the views, whether or not
          // the flag was set.
          parent.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          return;
      }
      }
    }
