/*
 * Holds typed references to the views of the rate-us dialog layout, with one public final field
 * per bound view. The generated subclass RateUsDialogBindingImpl finds the views in the inflated
 * tree and passes them to the constructor in parameter order. The constructor assigns each field
 * once, and this class adds no behavior of its own. Callers read the views through these fields
 * instead of calling findViewById.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weltadex.android.screen.main.dialog.rateUs.view.LoadingButton;
import com.weltadex.android.screen.main.dialog.rateUs.view.RatingContainer;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

/**
 * Abstract so that only the generated subclass, which knows where each view sits in the bindings
 * array, can construct it. Every field is final and is never reassigned after construction.
 */
public abstract class RateUsDialogBinding extends ViewDataBinding {

  // Views
  public final ConstraintLayout bottomLayout;

  public final AppCompatTextView feedbackTitle;

  public final EditText feedbackEditText;

  public final ConstraintLayout feedbackScreen;

  public final LoadingButton feedBackSubmitBtn;

  public final AppCompatTextView feedbackSubTitle;

  public final BottomSheetDragHandleView dragHandle;

  /**
   * The subclass fills ratingTitle with the ImageView found at binding slot 27.
   */
  public final ImageView ratingTitle;

  public final RatingContainer ratingBarImages;

  public final LinearLayout ratingMessage;

  public final ConstraintLayout rtaEntryScreen;

  public final TextView goodTimePrimaryTitle;

  public final TextView goodTimeSecondaryTitle;

  public final Button positiveButton;

  public final Button negativeButton;

  public final AppCompatTextView goodTitle;

  public final LottieAnimationView loader;

  public final Button done;

  /**
   * The subclass fills closeIcon from binding slot 3.
   */
  public final ImageView closeIcon;

  /**
   * The five star images are separate fields rather than an array, so code that walks the stars
   * must name each one.
   */
  public final AppCompatImageView starImage1;

  public final AppCompatImageView starImage2;

  public final AppCompatImageView starImage3;

  public final AppCompatImageView starImage4;

  public final AppCompatImageView starImage5;

  public final ConstraintLayout thankyouLayout;

  public final AppCompatTextView thankyouMessage;

  public final AppCompatTextView thankyouTitle;

  /**
   * Receives the views by position, so the argument order must match the field list. Several
   * parameters share a type, such as the five AppCompatImageView stars and the four
   * ConstraintLayout panels, so a swap would still compile but bind the wrong view.
   */
  protected RateUsDialogBinding(Object bindingComponent, View decorView, int localFieldCount,
       ConstraintLayout bottomLayout,
       AppCompatTextView feedbackTitle,
       EditText feedbackEditText,
       ConstraintLayout feedbackScreen,
       LoadingButton feedBackSubmitBtn,
       AppCompatTextView feedbackSubTitle,
       BottomSheetDragHandleView dragHandle,
       ImageView ratingTitle,
       RatingContainer ratingBarImages,
       LinearLayout ratingMessage,
       ConstraintLayout rtaEntryScreen,
       TextView goodTimePrimaryTitle,
       TextView goodTimeSecondaryTitle,
       Button positiveButton,
       Button negativeButton,
       AppCompatTextView goodTitle,
       LottieAnimationView loader,
       Button done,
       ImageView closeIcon,
       AppCompatImageView starImage1,
       AppCompatImageView starImage2,
       AppCompatImageView starImage3,
       AppCompatImageView starImage4,
       AppCompatImageView starImage5,
       ConstraintLayout thankyouLayout,
       AppCompatTextView thankyouMessage,
       AppCompatTextView thankyouTitle) {
    // The base class keeps the root view and the number of observed fields. The subclass passes 0,
    // so no observable is tracked for this layout.
    super(bindingComponent, decorView, localFieldCount);
    this.bottomLayout = bottomLayout;
    this.feedbackTitle = feedbackTitle;
    this.feedbackEditText = feedbackEditText;
    this.feedbackScreen = feedbackScreen;
    this.feedBackSubmitBtn = feedBackSubmitBtn;
    this.feedbackSubTitle = feedbackSubTitle;
    this.dragHandle = dragHandle;
    this.ratingTitle = ratingTitle;
    this.ratingBarImages = ratingBarImages;
    this.ratingMessage = ratingMessage;
    this.rtaEntryScreen = rtaEntryScreen;
    this.goodTimePrimaryTitle = goodTimePrimaryTitle;
    this.goodTimeSecondaryTitle = goodTimeSecondaryTitle;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.goodTitle = goodTitle;
    this.loader = loader;
    this.done = done;
    this.closeIcon = closeIcon;
    this.starImage1 = starImage1;
    this.starImage2 = starImage2;
    this.starImage3 = starImage3;
    this.starImage4 = starImage4;
    this.starImage5 = starImage5;
    this.thankyouLayout = thankyouLayout;
    this.thankyouMessage = thankyouMessage;
    this.thankyouTitle = thankyouTitle;
  }
}
