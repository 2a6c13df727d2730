/*
 * Focus handler for the three add-comment inputs; $r8$classId picks the field: 0 for comment, 1
 * for name, any other value for email. Gaining focus sets the underline height from b_2.o with
 * 2.0f and a highlight color. Losing focus uses 1.0f and the themed underline color. The comment
 * and email cases also color their layout, and switch to the error color when that layout's j.q
 * flag is set. Each case does nothing without a context and an underline view.
 */
package featurerequest;

import android.view.View;

import com.priraro.lamarr.R;

import com.google.android.gms.internal.measurement.c4_2;

import com.google.android.material.textfield.TextInputLayout;

import anr.CoreHelper;

import theme.ThemeUtils;

// 下划线焦点监听
public final class UnderlineFocusListener implements View.OnFocusChangeListener {

  public final /* synthetic */ int $r8$classId;
  public final /* synthetic */ AddCommentFragment this$0;

  public /* synthetic */ UnderlineFocusListener(AddCommentFragment addCommentFragment, int i) {
    this.$r8$classId = i;
    this.this$0 = addCommentFragment;
  }

  @Override // android.view.View.OnFocusChangeListener
  public final void onFocusChange(View view, boolean z) {
    switch (this.$r8$classId) {
      case 0:
        AddCommentFragment addCommentFragment = this.this$0;
        View view2 = addCommentFragment.commentUnderline;
        TextInputLayout textInputLayout = addCommentFragment.commentLayout;
        // Acts only with a context and an underline. commentLayout may still be null here.
        if (addCommentFragment.getContext() != null && view2 != null) {
          if (z) {
            view2.getLayoutParams().height =
                android.support.v4.media.session.b_2.o(addCommentFragment.getContext(), 2.0f);
            // A null layout takes the primary-color branch. A set j.q flag selects the error color
            // for both the layout and the underline.
            if (textInputLayout == null || !textInputLayout.j.q) {
              CoreHelper.getInstance().getClass();
              c4_2.d(textInputLayout, CoreHelper.getPrimaryColor());
              CoreHelper.getInstance().getClass();
              view2.setBackgroundColor(CoreHelper.getPrimaryColor());
            } else {
              c4_2.d(
                  textInputLayout,
                  addCommentFragment
                      .getContext()
                      .getColor(R.color.ib_fr_add_comment_error));
              view2.setBackgroundColor(
                  addCommentFragment
                      .getContext()
                      .getColor(R.color.ib_fr_add_comment_error));
            }
          } else {
            // Losing focus always restores the primary color on the layout, whatever j.q holds,
            // and thins the underline.
            CoreHelper.getInstance().getClass();
            c4_2.d(addCommentFragment.commentLayout, CoreHelper.getPrimaryColor());
            view2.setBackgroundColor(
                ThemeUtils.getColor(
                    addCommentFragment.getContext(),
                    R.attr.ib_fr_add_comment_edit_text_underline_color));
            view2.getLayoutParams().height =
                android.support.v4.media.session.b_2.o(addCommentFragment.getContext(), 1.0f);
          }
          // Layout parameter changes take effect only after requestLayout, so the new height would
          // not be drawn without it.
          view2.requestLayout();
          // Stores back the same references read at the top, so these fields keep their values.
          addCommentFragment.commentUnderline = view2;
          addCommentFragment.commentLayout = textInputLayout;
          return;
        }
        break;
      case 1:
        AddCommentFragment addCommentFragment2 = this.this$0;
        View view3 = addCommentFragment2.nameUnderline;
        // The name case restyles only its underline and never colors its layout.
        if (addCommentFragment2.getContext() != null && view3 != null) {
          if (z) {
            view3.getLayoutParams().height =
                android.support.v4.media.session.b_2.o(addCommentFragment2.getContext(), 2.0f);
            CoreHelper.getInstance().getClass();
            view3.setBackgroundColor(CoreHelper.getPrimaryColor());
          } else {
            view3.setBackgroundColor(
                ThemeUtils.getColor(
                    addCommentFragment2.getContext(),
                    R.attr.ib_fr_add_comment_edit_text_underline_color));
            view3.getLayoutParams().height =
                android.support.v4.media.session.b_2.o(addCommentFragment2.getContext(), 1.0f);
          }
          view3.requestLayout();
          addCommentFragment2.nameUnderline = view3;
          return;
        }
        break;
      default:
        AddCommentFragment addCommentFragment3 = this.this$0;
        View view4 = addCommentFragment3.emailUnderline;
        if (addCommentFragment3.getContext() != null && view4 != null) {
          TextInputLayout textInputLayout3 = addCommentFragment3.emailLayout;
          // The email case also needs nameLayout, because focusing email changes nameLayout's
          // error-enabled flag. Without either layout, nothing changes.
          if (textInputLayout3 != null && addCommentFragment3.nameLayout != null) {
            if (z) {
              view4.getLayoutParams().height =
                  android.support.v4.media.session.b_2.o(addCommentFragment3.getContext(), 2.0f);
              // With emailLayout.j.q set, nameLayout's error display is enabled and the email
              // layout and underline get the error color. Otherwise nameLayout's error display is
              // disabled and both get the primary color.
              if (addCommentFragment3.emailLayout.j.q) {
                addCommentFragment3.nameLayout.setErrorEnabled(true);
                c4_2.d(
                    addCommentFragment3.emailLayout,
                    addCommentFragment3
                        .getContext()
                        .getColor(R.color.ib_fr_add_comment_error));
                view4.setBackgroundColor(
                    addCommentFragment3
                        .getContext()
                        .getColor(R.color.ib_fr_add_comment_error));
              } else {
                addCommentFragment3.nameLayout.setErrorEnabled(false);
                TextInputLayout textInputLayout4 = addCommentFragment3.emailLayout;
                CoreHelper.getInstance().getClass();
                c4_2.d(textInputLayout4, CoreHelper.getPrimaryColor());
                CoreHelper.getInstance().getClass();
                view4.setBackgroundColor(CoreHelper.getPrimaryColor());
              }
            } else {
              // Losing focus ignores j.q: the layout gets the primary color, the underline gets
              // the themed color, and the height is set with 1.0f.
              CoreHelper.getInstance().getClass();
              c4_2.d(textInputLayout3, CoreHelper.getPrimaryColor());
              view4.setBackgroundColor(
                  ThemeUtils.getColor(
                      addCommentFragment3.getContext(),
                      R.attr.ib_fr_add_comment_edit_text_underline_color));
              view4.getLayoutParams().height =
                  android.support.v4.media.session.b_2.o(addCommentFragment3.getContext(), 1.0f);
            }
            view4.requestLayout();
            addCommentFragment3.emailUnderline = view4;
            return;
          }
        }
        break;
    }
  }
}
