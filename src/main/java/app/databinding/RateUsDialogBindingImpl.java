/*
 * Connects the rate-us layout to RateUsDialogBinding by locating its 28 views and handing them to
 * the abstract parent. A static table maps 27 view ids to slots in a bindings array. mapBindings
 * fills that array from the inflated root, and the private constructor casts each slot into its
 * field; slot 0 is the NestedScrollView root. The layout declares no variables or observables, so
 * setVariable and onFieldChange always answer false and executeBindings only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.R;

public class RateUsDialogBindingImpl extends RateUsDialogBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry pairs a view id with its slot in the bindings array. Slot 0 has no entry, because
    // the constructor reads it as the root scroll view.
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.drag_handle, 2);
    sViewsWithIds.put(R.id.prompt_image, 3);
    sViewsWithIds.put(R.id.prompt_layout, 4);
    sViewsWithIds.put(R.id.prompt_header_text, 5);
    sViewsWithIds.put(R.id.prompt_title_text, 6);
    sViewsWithIds.put(R.id.prompt_message_text, 7);
    sViewsWithIds.put(R.id.prompt_positive_button, 8);
    sViewsWithIds.put(R.id.prompt_negative_button, 9);
    sViewsWithIds.put(R.id.feedback_layout, 10);
    sViewsWithIds.put(R.id.feedback_subtitle_text, 11);
    sViewsWithIds.put(R.id.rating_container, 12);
    sViewsWithIds.put(R.id.rating_layout, 13);
    sViewsWithIds.put(R.id.star_image_1, 14);
    sViewsWithIds.put(R.id.star_image_2, 15);
    sViewsWithIds.put(R.id.star_image_3, 16);
    sViewsWithIds.put(R.id.star_image_4, 17);
    sViewsWithIds.put(R.id.star_image_5, 18);
    sViewsWithIds.put(R.id.feedback_title_text, 19);
    sViewsWithIds.put(R.id.feedback_input, 20);
    sViewsWithIds.put(R.id.send_button, 21);
    sViewsWithIds.put(R.id.success_layout, 22);
    sViewsWithIds.put(R.id.dialog_animation, 23);
    sViewsWithIds.put(R.id.success_title_text, 24);
    sViewsWithIds.put(R.id.success_message_text, 25);
    sViewsWithIds.put(R.id.prompt_action_button, 26);
    sViewsWithIds.put(R.id.header_image, 27);
  }

  private final androidx.core.widget.NestedScrollView scrollView;

  /**
   * Starts with all bits set; the invalidateAll call in the constructor replaces it with 2.
   */
  private long dirtyFlags = -1L;

  public RateUsDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for 28 slots: one per entry in sViewsWithIds plus slot 0 for the root. A
    // slot whose view is not found stays null, and the casts below pass that null through.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
  }

  private RateUsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are not in field order; for example, feedbackTitle comes from slot 19 and
    // feedbackEditText from slot 20. Any edit to the id table must be mirrored in these indexes.
    // The 0 is the number of observed fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (android.widget.EditText) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.weltadex.android.screen.main.dialog.rateUs.view.LoadingButton) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (com.google.android.material.bottomsheet.BottomSheetDragHandleView) bindings[2]
        , (android.widget.ImageView) bindings[27]
        , (com.weltadex.android.screen.main.dialog.rateUs.view.RatingContainer) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[23]
        , (android.widget.Button) bindings[26]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        );
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the scroll view's tag now that the bindings array has been filled.
    this.scrollView.setTag(null);
    // Stores this binding on the root view so that it can later be fetched from that view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Only the value 2 is ever set. Any non-zero value makes hasPendingBindings report true
      // until executeBindings runs.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change ever triggers a rebind.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound from data, so a pass only resets the flag, which turns hasPendingBindings
      // false.
      this.dirtyFlags = 0;
    }
  }
}
