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
 * Base type holding every view of the rate-us dialog. Fields are assigned once in the constructor
 * and never reassigned. The subclass chooses which inflated view fills each parameter.
 */
public abstract class RateUsDialogBinding extends ViewDataBinding {

  // Views
  public final ConstraintLayout contentLayout;

  public final AppCompatTextView feedbackTitleText;

  public final EditText feedbackInput;

  public final ConstraintLayout feedbackLayout;

  public final LoadingButton sendButton;

  public final AppCompatTextView feedbackSubtitleText;

  public final BottomSheetDragHandleView dragHandle;

  public final ImageView headerImage;

  public final RatingContainer ratingContainer;

  public final LinearLayout ratingLayout;

  public final ConstraintLayout promptLayout;

  public final TextView promptTitleText;

  public final TextView promptMessageText;

  public final Button promptPositiveButton;

  public final Button promptNegativeButton;

  public final AppCompatTextView promptHeaderText;

  public final LottieAnimationView dialogAnimation;

  public final Button promptActionButton;

  public final ImageView promptImage;

  public final AppCompatImageView starImage1;

  public final AppCompatImageView starImage2;

  public final AppCompatImageView starImage3;

  public final AppCompatImageView starImage4;

  public final AppCompatImageView starImage5;

  public final ConstraintLayout successLayout;

  public final AppCompatTextView successMessageText;

  public final AppCompatTextView successTitleText;

  /**
   * localFieldCount goes straight to ViewDataBinding as the number of observable slots; this
   * dialog's implementation passes 0. Parameter order must match the order the subclass passes its
   * bindings entries, since several neighbouring parameters share a type and a swap would still
   * compile.
   */
  protected RateUsDialogBinding(Object bindingComponent, View decorView, int localFieldCount,
       ConstraintLayout contentLayout,
       AppCompatTextView feedbackTitleText,
       EditText feedbackInput,
       ConstraintLayout feedbackLayout,
       LoadingButton sendButton,
       AppCompatTextView feedbackSubtitleText,
       BottomSheetDragHandleView dragHandle,
       ImageView headerImage,
       RatingContainer ratingContainer,
       LinearLayout ratingLayout,
       ConstraintLayout promptLayout,
       TextView promptTitleText,
       TextView promptMessageText,
       Button promptPositiveButton,
       Button promptNegativeButton,
       AppCompatTextView promptHeaderText,
       LottieAnimationView dialogAnimation,
       Button promptActionButton,
       ImageView promptImage,
       AppCompatImageView starImage1,
       AppCompatImageView starImage2,
       AppCompatImageView starImage3,
       AppCompatImageView starImage4,
       AppCompatImageView starImage5,
       ConstraintLayout successLayout,
       AppCompatTextView successMessageText,
       AppCompatTextView successTitleText) {
    // Java runs the base constructor first, so code it calls cannot see the view fields yet.
    super(bindingComponent, decorView, localFieldCount);
    this.contentLayout = contentLayout;
    this.feedbackTitleText = feedbackTitleText;
    this.feedbackInput = feedbackInput;
    this.feedbackLayout = feedbackLayout;
    this.sendButton = sendButton;
    this.feedbackSubtitleText = feedbackSubtitleText;
    this.dragHandle = dragHandle;
    this.headerImage = headerImage;
    this.ratingContainer = ratingContainer;
    this.ratingLayout = ratingLayout;
    this.promptLayout = promptLayout;
    this.promptTitleText = promptTitleText;
    this.promptMessageText = promptMessageText;
    this.promptPositiveButton = promptPositiveButton;
    this.promptNegativeButton = promptNegativeButton;
    this.promptHeaderText = promptHeaderText;
    this.dialogAnimation = dialogAnimation;
    this.promptActionButton = promptActionButton;
    this.promptImage = promptImage;
    this.starImage1 = starImage1;
    this.starImage2 = starImage2;
    this.starImage3 = starImage3;
    this.starImage4 = starImage4;
    this.starImage5 = starImage5;
    this.successLayout = successLayout;
    this.successMessageText = successMessageText;
    this.successTitleText = successTitleText;
  }
}
