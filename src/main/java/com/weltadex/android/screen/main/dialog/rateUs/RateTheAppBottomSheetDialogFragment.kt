/*
 * Shows a rating prompt as a bottom sheet that moves through three screens: an entry screen with
 * two choice buttons, a feedback screen with a text field and a submit button, and a thank-you
 * screen that closes itself. A row of tappable star images sets currentRating, which the submit
 * handler later sends to the view model. Texts come from the injected SystemConfig, and the view
 * model drives dismissal and the switch to feedback through LiveData observers. Close and submit
 * events go to KibanaEventTracker and update the pending and given flags in PreferencesStorage,
 * while isDismissHandled keeps one close from being logged twice.
 */
package com.weltadex.android.screen.main.dialog.rateUs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.app.Dialog
import android.content.DialogInterface

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import app.config.SystemConfig
import app.databinding.RateUsDialogBinding

import com.weltadex.android.App
import com.weltadex.android.R
import com.weltadex.android.screen.main.dialog.rateUs.view.LoadingButton
import com.weltadex.android.storage.PreferencesStorage
import com.weltadex.kibana.KibanaEventTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.Lazy

import java.util.concurrent.TimeUnit

import javax.inject.Inject


/**
 * Implementing OnLoadingButtonClickListener lets feedBackSubmitBtn call LoadingButtonClicked once
 * it is registered in showFeedBack.
 */
class RateTheAppBottomSheetDialogFragment: BottomSheetDialogFragment(),
	LoadingButton.OnLoadingButtonClickListener {

	companion object {
		// Lazily creates the shared fragment on first access
		@get:Synchronized
		@get:JvmStatic
		var instance: RateTheAppBottomSheetDialogFragment? = null
			get() {
				// When the field is null the getter stores a new fragment through the property
				// setter and returns it, so later reads return that same object until instance is
				// set back to null.
				if (field == null) {
					instance = RateTheAppBottomSheetDialogFragment()
				}
				return field
			}
	}

	private lateinit var binding: RateUsDialogBinding
	@Inject
	lateinit var rateTheAppViewModel: RateTheAppViewModel
	@Inject
	lateinit var preferencesStorage: Lazy<PreferencesStorage>
	@Inject
	lateinit var systemConfigHolder: Lazy<SystemConfig>

	private var animDuration = 750L
	private var animDelay = 200L
	/**
	 * Number of filled stars, counted from the first child; star taps and submission both read it.
	 */
	private var currentRating = 0
	/**
	 * onCreateView replaces this with 2000 ms through setThankyouDismissTime before the thank-you
	 * screen can appear.
	 */
	private var thankYouDismissTime: Long = 5000
	/**
	 * Delay in ms between the submit tap and the actual submission in LoadingButtonClicked.
	 */
	private val submitBtnAnimTime: Long = 2000
	private var potraitMinLines = 8
	private var landscapeMinLines = 4

	/**
	 * A value of zero or less makes setUpFeedBackEditText skip the length filter.
	 */
	val feedbackTextMaxLength = 0 // no limit


	/**
	 * Set when a drag-to-hide or back press has already logged the close; onCancel reads it and
	 * resets it, and onCreateDialog clears it for each new dialog.
	 */
	private var isDismissHandled = false

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		handleBottomSheetWidth()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Injection happens here because onCreateDialog runs before onCreateView, which already
		// uses the view model and config.
		App.getDaggerComponent().inject(this)
		isDismissHandled = false
		// With no context the dialog stays null and the final non-null assertion throws.
		val dialog = context?.let { BottomSheetDialog(it, R.style.rateUsModalBottomSheetDialogFragment) }

		dialog?.setOnShowListener { dialogInterface ->

			val sheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
			// Opening fully expanded avoids the sheet's partly collapsed peek state.
			BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED)

			BottomSheetBehavior.from(sheet)
					.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
						override fun onSlide(bottomSheet: View, slideOffset: Float) {
						}

						override fun onStateChanged(bottomSheet: View, newState: Int) {
							// BottomSheetDialog cancels itself after hiding, so the flag stops
							// onCancel from logging a second "OutSideCancel" event.
							if(newState == BottomSheetBehavior.STATE_HIDDEN){
								handleDismiss("HandleCancel")
								isDismissHandled = true
							}
						}
					})
		}

		dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, event ->
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Acting only on ACTION_UP handles one press once; returning true consumes it so
				// the dialog's default back handling does not also cancel.
				if (event.action == KeyEvent.ACTION_UP) {
					handleDismiss("BackButtonCancel")
					isDismissHandled = true
					this.dismissAllowingStateLoss()
					return@OnKeyListener true
				}
			}
			// Other keys and the ACTION_DOWN of back fall through to default handling.
			false
		})

		return dialog!!
	}


	override fun onStart() {
		super.onStart()
		handleBottomSheetWidth()
	}

	/**
	 * Runs from onStart and on rotation, when the dialog window exists; portrait uses the full
	 * display width, landscape 80 percent, so 2000 px wide gives 1600 px.
	 */
	private fun handleBottomSheetWidth() {
		val whichOrientation = resources.configuration.orientation
		val layoutParams= WindowManager.LayoutParams()
		// Copying the current attributes keeps everything but width and height unchanged.
		layoutParams.copyFrom(dialog?.window?.attributes)
		layoutParams.height= LinearLayout.LayoutParams.WRAP_CONTENT
		if (whichOrientation == Configuration.ORIENTATION_PORTRAIT) {

			layoutParams.width = deviceWidth.toInt()
			setAlignment(true)
		} else {
			layoutParams.width = (deviceWidth * 0.8).toInt()
			setAlignment(false)
		}
		dialog?.window?.attributes = layoutParams
	}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.frag_bottomsheet_rate_the_app, container, false)
		addObservers()
		setRTAContent()
		setThankyouDismissTime()
		// Resetting here matters because the companion getter hands out the same fragment again
		// for later showings.
		currentRating = 0
		handleRTAEntryScreen()
		binding.ratingBarImages.visibility = View.VISIBLE
		binding.ratingMessage.visibility = View.GONE
		binding.bottomLayout.visibility = View.GONE
		binding.loader.visibility = View.GONE
		binding.ratingTitle.visibility = View.VISIBLE
		binding.goodTimeSecondaryTitle.visibility = View.VISIBLE
		binding.feedbackSubTitle.visibility = View.VISIBLE
		val params = binding.feedBackSubmitBtn.layoutParams
		// Width is in pixels, not dp.
		params?.width = 400
		params?.height = ViewGroup.LayoutParams.MATCH_PARENT
		binding.feedBackSubmitBtn.layoutParams = params
		// Stars start empty; showFeedBack later disables the submit button until a star is tapped.
		setupRatingImageViews(binding.ratingBarImages )
		addListeners(binding.ratingBarImages)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The fragment view's parent is the sheet container inside a CoordinatorLayout; the 20 px
		// top margin is set on it.
		val bottomSheet = view.parent as View

		val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
		params.setMargins(0, 20, 0, 0)
		bottomSheet.layoutParams = params

	}

	private fun setThankyouDismissTime() {
		thankYouDismissTime = TimeUnit.SECONDS.toMillis(2)
	}

	private fun handleRTAEntryScreen(){
		binding.positiveButton.setOnClickListener{
			rateTheAppViewModel.handleRTAPositiveButtonClick()
		}
		binding.negativeButton.setOnClickListener{
			showFeedBack()
		}
		binding.closeIcon.setOnClickListener{
			dismissAllowingStateLoss()
		}
	}

	/**
	 * Logs only for the screen that is visible; closing from the entry screen also clears the
	 * pending flag and increments the cancel count, while the thank-you screen logs nothing.
	 */
	fun handleDismiss(kibanaClickAction: String){
		//check current screen is visible and then trigger the kibana event
		if(binding.rtaEntryScreen.isVisible){
			preferencesStorage.get().isRateAppPending = false
			preferencesStorage.get().incrementCancelCount(false)
			KibanaEventTracker.getInstance().logNewRTACloseEvent(kibanaClickAction,"newRTAEntryScreen")
		}else if(binding.feedbackScreen.isVisible){
			KibanaEventTracker.getInstance().logNewRTACloseEvent(kibanaClickAction,"newRTAFeedbackScreen")
		}
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		// A close already logged by the hide callback only resets the flag here.
		if(!isDismissHandled){
			handleDismiss("OutSideCancel")
		}else{
			isDismissHandled = false
		}
	}

	private fun addObservers(){
		rateTheAppViewModel.dialogDismiss.observe(this, Observer {
			dismissAllowingStateLoss()
		})
		rateTheAppViewModel.showFeedBack.observe(this, Observer {
			showFeedBack()
		})
		// A request from the view model to rate is answered by asking it for the rating flow and
		// logging a like event.
		rateTheAppViewModel.showRTAFromPS.observe(this, Observer {
			rateTheAppViewModel.getRatingFromPS()
			KibanaEventTracker.getInstance().logNewRTADialogLikeEvent()
		})
	}

	//handle feedback screen
	private fun showFeedBack() {
		// Choosing feedback logs a dislike and clears the pending flag so the prompt is not kept
		// pending.
		KibanaEventTracker.getInstance().logNewRTADialogDisLikeEvent()
		preferencesStorage.get().isRateAppPending = false
		// Cross-fade: the entry screen fades out over 750 ms, then the feedback screen fades in
		// after a 200 ms delay, about 1700 ms in total.
		binding.rtaEntryScreen.animate().alpha(0f).setDuration(animDuration).setInterpolator(LinearInterpolator())
				.setListener(object: AnimatorListenerAdapter(){
					override fun onAnimationEnd(animation: Animator) {
						super.onAnimationEnd(animation)
						binding.rtaEntryScreen.visibility = View.GONE
						binding.bottomLayout.visibility = View.GONE
						binding.feedbackScreen.visibility = View.VISIBLE
						binding.feedbackScreen.alpha = 0f
						binding.feedbackScreen.animate().alpha(1f).setDuration(animDuration).setInterpolator(LinearInterpolator()).setStartDelay(animDelay).start()
					}
				}).start()
		setUpFeedBackEditText()
		// Submit stays disabled and grey until a star tap re-enables it in loadRatingWithAnim.
		binding.feedBackSubmitBtn.setLayoutEnabled(false)
		setFeedBackSubmitButtonColor(ContextCompat.getColor(requireContext(), R.color.grey2))
		binding.feedBackSubmitBtn.setListener(this)
		binding.feedBackSubmitBtn.buttonLabelTextView.setTextColor(Color.parseColor("#ffffff"))
	}

	private fun setUpFeedBackEditText() {
		if (feedbackTextMaxLength > 0) {
			binding.feedbackEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(feedbackTextMaxLength))
		}
		binding.feedbackEditText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
			if (!hasFocus) {
				// Losing focus hides the keyboard with no delay.
				hideVirtualKeyboard(binding.feedbackEditText,0L)
			}
		}
	}

	//handle thankYou screen
	private fun showThankYouPage() {
		// Timeline: the submit button fades for 750 ms, the thank-you screen fades in after 200 ms
		// over 750 ms, then the sheet closes after thankYouDismissTime, 3700 ms in all.
		binding.feedBackSubmitBtn.animate().alpha(0f).setDuration(animDuration).setInterpolator(LinearInterpolator())
				.setListener(object: AnimatorListenerAdapter(){
					override fun onAnimationEnd(animation: Animator) {
						super.onAnimationEnd(animation)
						binding.feedbackScreen.visibility = View.GONE
						binding.thankyouLayout.visibility = View.VISIBLE
						binding.thankyouLayout.alpha = 0f
						binding.thankyouLayout.animate().alpha(1f).setDuration(animDuration).setInterpolator(LinearInterpolator()).setStartDelay(animDelay).
						setListener(object: AnimatorListenerAdapter(){
							override fun onAnimationEnd(animation: Animator) {
								super.onAnimationEnd(animation)
								binding.loader.cancelAnimation()
								Handler(Looper.getMainLooper()).postDelayed({
									dismissAllowingStateLoss()
								}, thankYouDismissTime)
							}
						}
						).start()
						// The done button closes at once instead of waiting for the timer.
						binding.done.setOnClickListener{
							dismissAllowingStateLoss()
						}
					}
				}).start()
	}

	/**
	 * Width in pixels of the current display, which changes with rotation.
	 */
	private val deviceWidth: Float get() {
		val displayMetrics = resources.displayMetrics
		return displayMetrics.widthPixels.toFloat()
	}


	/**
	 * Every child of the layout must be an AppCompatImageView or the cast throws.
	 */
	private fun setupRatingImageViews(layout: LinearLayout) {
		val buttonColor = positiveButtonColor
		binding.feedBackSubmitBtn.setLayoutEnabled(true)
		setFeedBackSubmitButtonColor(buttonColor)

		for (i in 0 until layout.childCount) {
			val imageView = layout.getChildAt(i) as AppCompatImageView
			loadEmptyStar(imageView)
		}
	}

	private fun setRTAContent() {
		// Each text is replaced only when the config supplies it; otherwise the layout's own text
		// stays.
		val rateUsDialog = systemConfigHolder.get().rateUsDialogConfig
		val rateTheAppConfig = rateUsDialog?.rtaContent
		rateTheAppConfig?.goodTimeTitle?.let {
			binding.goodTitle.text = it
		}
		rateTheAppConfig?.goodTimePrimaryTitle?.let {
			binding.goodTimePrimaryTitle.text = it
		}
		rateTheAppConfig?.goodTimeSecondaryTitle?.let {
			binding.goodTimeSecondaryTitle.text = it
		}
		rateTheAppConfig?.goodTimePrimaryButtonTitle?.let {
			binding.negativeButton.text = it
		}
		rateTheAppConfig?.goodTimeSecondaryButtonTitle?.let {
			binding.positiveButton.text = it
		}
		rateTheAppConfig?.feedbackTitle?.let {
			binding.feedbackTitle.text = it
		}
		rateTheAppConfig?.feedbackSubTitle?.let {
			binding.feedbackSubTitle.text = it
		}
		rateTheAppConfig?.feedbackButtonTitle?.let {
			binding.feedBackSubmitBtn.setLabelText(it)
		}
		rateTheAppConfig?.feedbackSuccessTitle?.let {
			binding.thankyouTitle.text = it
		}
		rateTheAppConfig?.feedbackSuccessSubTitle?.let {
			binding.thankyouMessage.text = it
		}
		rateTheAppConfig?.feedbackCommentPlaceholderTitle?.let {
			binding.feedbackEditText.hint = it
		}
	}

	private fun loadRatingStar(star: AppCompatImageView) {
		star.setImageResource(R.drawable.ic_filled_star)
		ImageViewCompat.setImageTintList(star, ColorStateList.valueOf(this.ratingFillColor))
	}

	private fun loadEmptyStar(star: AppCompatImageView) {
		star.setImageResource(R.drawable.ic_empty_star)
		setEmptyStartColor(star)
	}

	private fun setEmptyStartColor(star: AppCompatImageView) {
		ImageViewCompat.setImageTintList(star, ColorStateList.valueOf(this.ratingFillColor))
	}


	private val positiveButtonColor: Int
		get() = ContextCompat.getColor(requireContext(), R.color.button_default)
	private val ratingFillColor: Int
		get() = ContextCompat.getColor(requireContext(), R.color.grey_2)

	private fun setFeedBackSubmitButtonColor(color:Int){
		val gradientDrawable= ContextCompat.getDrawable(requireContext(),R.drawable.n_ys1) as GradientDrawable
		binding.feedBackSubmitBtn.applyBackgroundDrawable(color,gradientDrawable)
	}

	/**
	 * Fills children from currentRating up to pos - 1. For example, with a rating of 2 and a tap
	 * on 4, children 2 and 3 are filled. Each image change runs on the UI thread.
	 */
	private fun loadRatingWithAnim(pos: Int, layout: LinearLayout) {

		if (pos < currentRating && currentRating != 0) {
			clearselection(pos, currentRating, layout)
		}
		for (i in currentRating until pos) {
			activity?.runOnUiThread { loadRatingStar(layout.getChildAt(i) as AppCompatImageView) }
		}
		// Storing pos means the next tap is compared against the last tapped star.
		currentRating = pos

		val buttonColor = positiveButtonColor
		// Any new rating enables submit and restores its default color.
		binding.feedBackSubmitBtn.setLayoutEnabled(true)
		setFeedBackSubmitButtonColor(buttonColor)
	}


	private fun addListeners(layout: LinearLayout) {
		for (i in 0 until layout.childCount) {
			layout[i].setOnClickListener { v: View ->
				val pos = v.tag.toString().toInt()
				// Tapping at or below the rating empties the stars above the tapped one; tapping
				// the top filled star changes nothing, since the clearing loop is then empty.
				if (pos > currentRating) {
					loadRatingWithAnim(pos, layout)
				} else {
					clearselection(pos, currentRating, layout)
				}
			}
		}
	}

	private fun clearselection(pos: Int, rating: Int, layout: LinearLayout) {
		Log.e("RatingPos", pos.toString())
		Log.e("RatingCurrent", currentRating.toString())
		// Example: rating 5 and pos 2 empty children 4, 3 and 2, leaving the first two filled.
		for (i in rating downTo pos + 1) {
			val imageView = layout[i - 1] as AppCompatImageView
			loadEmptyStar(imageView)
		}
		currentRating = pos
		Log.e("Rating", pos.toString())
	}


	private fun hideVirtualKeyboard(v: TextView, delay: Long) {
		// This Handler uses the calling thread's looper, here the main thread from the focus
		// listener.
		Handler().postDelayed({
			val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(v.windowToken, 0)
		}, delay)
	}

	override fun LoadingButtonClicked() {
		// currentRating is read when the delayed block runs, so a star tap during the 2000 ms wait
		// changes the submitted rating.
		Handler(Looper.getMainLooper()).postDelayed({
			KibanaEventTracker.getInstance().logNewRTAFeedBackSubmittedEvent(currentRating.toString())
			rateTheAppViewModel.submitFeedback(binding.feedbackEditText.text.toString(),currentRating)
			showThankYouPage()
			preferencesStorage.get().isRateAppPending = false
			// Marking the rating as given and no longer pending happens only after a submission.
			preferencesStorage.get().isRatingGiven = true
		}, submitBtnAnimTime)
	}


	/**
	 * Portrait aligns titles to the start with an 8-line feedback box; landscape centers them with
	 * 4 lines to fit the shorter screen.
	 */
	private fun setAlignment(isPotrait:Boolean){
		val constraintParams = binding.ratingMessage.layoutParams as ConstraintLayout.LayoutParams
		val whichGravity:Int
		if(isPotrait){
			binding.feedbackEditText.minLines= potraitMinLines
			constraintParams.horizontalBias = 0f
			whichGravity= Gravity.START
		}else{
			binding.feedbackEditText.minLines= landscapeMinLines
			constraintParams.horizontalBias = 0.5f
			whichGravity= Gravity.CENTER
		}
		binding.goodTitle.gravity = whichGravity
		binding.goodTimePrimaryTitle.gravity = whichGravity
		binding.goodTimeSecondaryTitle.gravity = whichGravity
		binding.feedbackTitle.gravity = whichGravity
		binding.feedbackSubTitle.gravity = whichGravity
		binding.thankyouTitle.gravity = whichGravity
		binding.thankyouMessage.gravity = whichGravity
	}

}
