/*
 * Builds and runs the new-visitor form screen. onCreate inflates the layout, fills the purpose
 * spinner and an English copy of its labels, and attaches a tappable privacy-policy notice. It
 * then appends one title and one input per question returned by organizationData. Each recognized
 * response type gets a listener built with the activity and the question's zero-based position,
 * and questionDataByIndex maps that position back to its Data. When there are no questions, a
 * fixed travel section is shown instead. The view model receives the organization, and its
 * LiveData is observed here. A classroom load runs on an IO thread and delivers its results on the
 * main thread.
 */
package com.privivio.littlecheckin.ui.visitor.newvisitor

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import com.privivio.littlecheckin.BuildConfig
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.organization.Data
import com.privivio.littlecheckin.data.organization.Organization
import com.privivio.littlecheckin.data.organization.OrganizationData
import java.util.Locale
import javax.inject.Inject
import unnamed.AnswerTextWatcher
import unnamed.BaseActivity
import unnamed.ClassroomsObserver
import unnamed.NewVisitorCancelClickListener
import unnamed.CountryClickListener
import unnamed.DateClickListener
import unnamed.DateRangeClickListener
import unnamed.DateTimeClickListener
import unnamed.LoadClassroomErrorLogger
import unnamed.LoadClassroomsConsumer
import unnamed.LoadingObserver
import unnamed.MultipleOptionCheckedListener
import unnamed.NewVisitorSubmitClickListener
import unnamed.PrivacyPolicyCheckedListener
import unnamed.PrivacyPolicySpan
import unnamed.PurposeSelectedListener
import unnamed.RadioChangeListener
import unnamed.RadioCheckedListener
import unnamed.ResultCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import unnamed.StudentAdapter
import unnamed.TimeClickListener
import unnamed.TrueTimeClock
import unnamed.TravelPeriodClickListener
import unnamed.AppColorConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import unnamed.SignedInVisitorObserver

class NewVisitorActivity : BaseActivity() {
  /**
   * Created with an empty list in onCreate and attached to spinnerWhoAreYouMeeting; this class
   * never adds entries itself.
   */
  lateinit var staffSpinnerAdapter: StudentAdapter

  /**
   * The viewModels() delegate creates the view model lazily on first access, scoped to this
   * activity, so it survives configuration changes.
   */
  val viewModel: NewVisitorViewModel by viewModels()
  /**
   * Read once from a boolean resource in onCreate; onPause uses it to decide whether to suppress
   * the transition animation.
   */
  private var isTablet: Boolean = false

  var selectedPurpose: String? = null
  var selectedCountry: String? = null
  var selectedTravelPeriod: String? = null

  /**
   * Both lists come from the same array resource, one in the current locale and one forced to
   * English, so an index chosen in the spinner can be looked up in either list.
   */
  lateinit var purposesOfVisit: List<String>
  lateinit var englishPurposesOfVisit: List<String>

  @Inject
  lateinit var trueTime: TrueTimeClock

  /**
   * Keyed by each question's zero-based position, the same number passed to that question's
   * listener. It is cleared before the form is built, so a repeated build does not leave stale
   * entries behind.
   */
  val questionDataByIndex = SparseArray<Data>()

  /**
   * Holds the formatted privacy notice with three spans over the policy name; it is built in
   * onCreate before being set on textViewPrivacyPolicyWarning.
   */
  lateinit var privacyPolicyWarning: SpannableStringBuilder

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isTablet = resources.getBoolean(R.bool.isTablet)

    setContentView(R.layout.activity_new_visitor)

    purposesOfVisit = resources.getStringArray(R.array.purposes_of_visit).toList()

    // Copies the configuration so the activity's own configuration stays untouched. The derived
    // context only resolves resources in English and does not change the locale shown on screen.
    val config = Configuration(resources.configuration)
    config.setLocale(Locale.ENGLISH)
    val localeContext = createConfigurationContext(config)
    englishPurposesOfVisit = localeContext.resources.getStringArray(R.array.purposes_of_visit).toList()

    // Must run before the view model block below, which reads this lateinit property and would
    // throw if it were still unset.
    organization = organizationData.load()

    staffSpinnerAdapter = StudentAdapter(ArrayList(), this)

    val privacyPolicy = getString(R.string.privacy_policy)
    // The policy name is formatted into the sentence, and indexOf finds where it landed. For
    // example, a 14-character name at index 40 gives every span the range 40 to 54. If the name
    // were not found, indexOf would return -1 and setSpan would throw an
    // IndexOutOfBoundsException.
    val privacyPolicyWarningText = getString(R.string.click_here_to_indicate_that_etc, privacyPolicy)
    privacyPolicyWarning = SpannableStringBuilder(privacyPolicyWarningText)
    // The click, underline and colour spans share the same range. EXCLUSIVE_EXCLUSIVE keeps text
    // inserted at either edge outside the spans.
    privacyPolicyWarning.setSpan(
        PrivacyPolicySpan(this),
        privacyPolicyWarningText.indexOf(privacyPolicy),
        privacyPolicyWarningText.indexOf(privacyPolicy) + privacyPolicy.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    privacyPolicyWarning.setSpan(
        UnderlineSpan(),
        privacyPolicyWarningText.indexOf(privacyPolicy),
        privacyPolicyWarningText.indexOf(privacyPolicy) + privacyPolicy.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    privacyPolicyWarning.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(this, R.color.visitor)),
        privacyPolicyWarningText.indexOf(privacyPolicy),
        privacyPolicyWarningText.indexOf(privacyPolicy) + privacyPolicy.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Blanks the activity label on the action bar; the visible heading comes from textViewTitle
    // instead.
    title = ""
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    // findViewById returns null when the inflated layout has no toolbar, so the action bar setup
    // is skipped in that case.
    if (toolbar != null) {
      setSupportActionBar(toolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.new_visitor_info)

    appColorConfig.applyTo(this)

    // Built from the same array resource as purposesOfVisit, so spinner positions line up with
    // indexes in both lists.
    findViewById<Spinner>(R.id.spinnerPurposeOfVisit).adapter = ArrayAdapter.createFromResource(
        this,
        R.array.purposes_of_visit,
        android.R.layout.simple_spinner_dropdown_item
    )
    findViewById<Spinner>(R.id.spinnerWhoAreYouMeeting).adapter = staffSpinnerAdapter
    findViewById<TextView>(R.id.textViewPrivacyPolicyWarning).text = privacyPolicyWarning
    // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
    findViewById<TextView>(R.id.textViewPrivacyPolicyWarning).movementMethod = LinkMovementMethod.getInstance()
    findViewById<Button>(R.id.buttonNext).setOnClickListener(NewVisitorSubmitClickListener(this))
    findViewById<CheckBox>(R.id.checkboxPrivacyPolicy).setOnCheckedChangeListener(PrivacyPolicyCheckedListener(this))

    run {
      // position is zero-based and passed to the listeners, while id is one-based and shown in the
      // title. For the third question, position is 2 and the title starts with "3.".
      var position = 0
      questionDataByIndex.clear()
      // A null result, null data or empty list skips the loop entirely and leaves noQuestions true
      // below.
      val data = organizationData.loadQuestions()?.data
      data?.forEach { questionData ->
        val id = position + 1

        questionDataByIndex.put(position, questionData)

        // Every generated view is appended after the children the layout already contains, in
        // question order.
        val linearLayout = findViewById<LinearLayout>(R.id.linearLayout)
        val textView = TextView(linearLayout.context)
        val titleStringBuilder = SpannableStringBuilder()
        titleStringBuilder.append("$id. ${questionData.title}")
        // The flag is compared as the string "1". For a required title "2. Email", the text
        // becomes "2. Email*", and a red span covers only the last character.
        if (questionData.required == "1") {
          titleStringBuilder.append("*")
          titleStringBuilder.setSpan(
              ForegroundColorSpan(Color.RED),
              titleStringBuilder.length - 1,
              titleStringBuilder.length,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
        }
        textView.setText(SpannedString(titleStringBuilder))
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.warm_grey_two))
        textView.textSize = 16F
        var layoutParams =
          LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Fresh params have zero start and end margins. The top margin is set to the 2x grid
        // spacing, and the bottom margin copies the container's own bottom margin.
        layoutParams.setMargins(
            layoutParams.marginStart,
            linearLayout.context.resources.getDimensionPixelSize(R.dimen.material_baseline_grid_2x),
            layoutParams.marginEnd,
            linearLayout.marginBottom
        )
        linearLayout.addView(textView, layoutParams)

        // An unrecognized responseType adds only the title, with no input. position still
        // advances, so later questions keep their numbering.
        when (questionData.responseType) {
          "DATE" -> {
            // The date-like fields cannot take focus, accept no input type and show no cursor, so
            // no keyboard appears. A tap goes to the click listener, which receives this field and
            // the question position.
            val editTextDate = AppCompatEditText(linearLayout.context, null)
            with(editTextDate) {
              isCursorVisible = false
              setCompoundDrawablesWithIntrinsicBounds(
                  null,
                  null,
                  context.getDrawable(R.drawable.ic_date_picker),
                  null
              )
              isFocusable = false
              isFocusableInTouchMode = false
              hint = ""
              inputType = InputType.TYPE_NULL
              setHintTextColor(ContextCompat.getColor(context, R.color.warm_grey_two))
              setOnClickListener(DateClickListener(this@NewVisitorActivity, this, position))
            }

            linearLayout.addView(
                editTextDate, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
          }
          "DATETIME" -> {
            // Same read-only setup as the DATE branch; only the click listener class differs.
            val editTextDateTime = AppCompatEditText(linearLayout.context, null)
            with(editTextDateTime) {
              isCursorVisible = false
              setCompoundDrawablesWithIntrinsicBounds(
                  null,
                  null,
                  context.getDrawable(R.drawable.ic_date_picker),
                  null
              )
              isFocusable = false
              isFocusableInTouchMode = false
              hint = ""
              inputType = InputType.TYPE_NULL
              setHintTextColor(ContextCompat.getColor(context, R.color.warm_grey_two))
              setOnClickListener(DateTimeClickListener(this@NewVisitorActivity, this, position))
            }

            linearLayout.addView(
                editTextDateTime, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
          }
          "DATE_RANGE" -> {
            // Same read-only setup as the DATE branch, with a date-range listener.
            val editTextDateRange = AppCompatEditText(linearLayout.context, null)
            with(editTextDateRange) {
              isCursorVisible = false
              setCompoundDrawablesWithIntrinsicBounds(
                  null,
                  null,
                  context.getDrawable(R.drawable.ic_date_picker),
                  null
              )
              isFocusable = false
              isFocusableInTouchMode = false
              hint = ""
              inputType = InputType.TYPE_NULL
              setHintTextColor(ContextCompat.getColor(context, R.color.warm_grey_two))
              setOnClickListener(DateRangeClickListener(this@NewVisitorActivity, this, position))
            }

            linearLayout.addView(
                editTextDateRange, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
          }
          "TIME" -> {
            // Same read-only setup as the DATE branch, with a time listener, although it shows the
            // same date-picker icon.
            val editTextTime = AppCompatEditText(linearLayout.context, null)
            with(editTextTime) {
              isCursorVisible = false
              setCompoundDrawablesWithIntrinsicBounds(
                  null,
                  null,
                  context.getDrawable(R.drawable.ic_date_picker),
                  null
              )
              isFocusable = false
              isFocusableInTouchMode = false
              hint = ""
              inputType = InputType.TYPE_NULL
              setHintTextColor(ContextCompat.getColor(context, R.color.warm_grey_two))
              setOnClickListener(TimeClickListener(this@NewVisitorActivity, this, position))
            }

            linearLayout.addView(
                editTextTime, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
          }
          "BOOLEAN" -> {
            // The two labels are the literal strings "Yes" and "No", not resources. The listener
            // sits on the group, so it fires once per change of selection with this question's
            // position.
            val radioGroup = RadioGroup(linearLayout.context)
            radioGroup.setOnCheckedChangeListener(RadioChangeListener(
                this@NewVisitorActivity,
                position
            ))
            listOf("Yes", "No").forEach {
              val radioButton = MaterialRadioButton(radioGroup.context, null)
              radioButton.buttonTintList = ColorStateList.valueOf(
                  ContextCompat.getColor(radioButton.context, R.color.color_state_travel_declaration))
              radioButton.text = it
              radioButton.setTextColor(ContextCompat.getColor(radioButton.context, R.color.warm_grey_two))
              radioButton.textSize = 16F
              radioGroup.addView(
                  radioButton, RadioGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT
              ))
            }

            // layoutParams is reassigned with a 1x grid top margin, which leaves a smaller gap
            // between the title and its options than between questions.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                layoutParams.marginStart,
                linearLayout.context.resources.getDimensionPixelSize(R.dimen.material_baseline_grid_1x),
                layoutParams.marginEnd,
                linearLayout.marginBottom
            )
            linearLayout.addView(radioGroup, layoutParams)
          }
          "TEXT" -> {
            // Free-text answers reach AnswerTextWatcher on every edit, tagged with the question
            // position.
            val editTextText = AppCompatEditText(linearLayout.context, null)
            with(editTextText) {
              addTextChangedListener(AnswerTextWatcher(this@NewVisitorActivity, position))
              setHintTextColor(ContextCompat.getColor(context, R.color.warm_grey_two))
            }

            linearLayout.addView(
                editTextText, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
          }
          "MULTIPLE_OPTIONS" -> {
            val checkBoxLinearLayout = LinearLayout(linearLayout.context)
            checkBoxLinearLayout.orientation = LinearLayout.VERTICAL
            // responseOptions is parsed as a JSON array; for example, ["Car","Bus"] produces two
            // checkboxes in that order. A null responseOptions makes fromJson return null, and the
            // cast to a non-null List then fails.
            val multipleOptions = gson.fromJson(
                questionData.responseOptions,
                ArrayList::class.java
            ) as List<String>
            multipleOptions.forEach {
              val checkBox = CheckBox(checkBoxLinearLayout.context)
              // Each checkbox's listener also receives the containing layout, so every option
              // shares one container and one position.
              checkBox.setOnCheckedChangeListener(MultipleOptionCheckedListener(
                  checkBoxLinearLayout,
                  this@NewVisitorActivity,
                  position
              ))
              checkBox.buttonTintList = ColorStateList.valueOf(
                  ContextCompat.getColor(checkBox.context, R.color.color_state_travel_declaration))
              checkBox.text = it
              checkBox.setTextColor(ContextCompat.getColor(checkBox.context, R.color.warm_grey_two))
              checkBox.textSize = 16F
              // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so the vertical
              // LinearLayout accepts it.
              checkBoxLinearLayout.addView(
                  checkBox, RadioGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT
              ))
            }

            layoutParams =
              LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                layoutParams.marginStart,
                linearLayout.context.resources.getDimensionPixelSize(R.dimen.material_baseline_grid_1x),
                layoutParams.marginEnd,
                linearLayout.marginBottom
            )

            linearLayout.addView(checkBoxLinearLayout, layoutParams)
          }
          "SINGLE_OPTION" -> {
            // Same layout as the BOOLEAN branch, but the labels come from responseOptions and a
            // different listener class is used.
            val radioGroup = RadioGroup(linearLayout.context)
            radioGroup.setOnCheckedChangeListener(RadioCheckedListener(
                this@NewVisitorActivity,
                position
            ))
            val singleOptions = gson.fromJson(
                questionData.responseOptions,
                ArrayList::class.java
            ) as List<String>
            singleOptions.forEach {
              val radioButton = MaterialRadioButton(radioGroup.context, null)
              radioButton.buttonTintList = ColorStateList.valueOf(
                  ContextCompat.getColor(radioButton.context, R.color.color_state_travel_declaration))
              radioButton.text = it
              radioButton.setTextColor(ContextCompat.getColor(radioButton.context, R.color.warm_grey_two))
              radioButton.textSize = 16F
              radioGroup.addView(
                  radioButton, RadioGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT
              ))
            }

            layoutParams =
              LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                layoutParams.marginStart,
                linearLayout.context.resources.getDimensionPixelSize(R.dimen.material_baseline_grid_1x),
                layoutParams.marginEnd,
                linearLayout.marginBottom
            )

            linearLayout.addView(radioGroup, layoutParams)
          }
        }

        // Setting position to id advances it by exactly one per question, whichever branch ran.
        position = id
      }

      // isNullOrEmpty treats a null list and an empty list the same way.
      val noQuestions = data.isNullOrEmpty()

      // Exactly one of two sets is visible: either the generated questions, or the fixed travel
      // question, country and travel-period fields.
      findViewById<LinearLayout>(R.id.linearLayout).visibility = if (noQuestions) View.GONE else View.VISIBLE
      findViewById<TextView>(R.id.textViewTraveled).visibility = if (noQuestions) View.VISIBLE else View.GONE
      findViewById<RadioGroup>(R.id.radioGroupYesNo).visibility = if (noQuestions) View.VISIBLE else View.GONE
      findViewById<AppCompatEditText>(R.id.editTextCountry).visibility =
        if (noQuestions) View.VISIBLE else View.GONE
      findViewById<CountryCodePicker>(R.id.ccp).visibility = if (noQuestions) View.VISIBLE else View.GONE
      findViewById<AppCompatEditText>(R.id.editTextTravelPeriod).visibility =
        if (noQuestions) View.VISIBLE else View.GONE
    }

    findViewById<Spinner>(R.id.spinnerPurposeOfVisit).onItemSelectedListener = PurposeSelectedListener(this)

    findViewById<Button>(R.id.buttonCancel).setOnClickListener(NewVisitorCancelClickListener(this))
    findViewById<AppCompatEditText>(R.id.editTextCountry).setOnClickListener(CountryClickListener(this))
    findViewById<AppCompatEditText>(R.id.editTextTravelPeriod).setOnClickListener(TravelPeriodClickListener(this))

    // Prefill the form in debug builds
    if (BuildConfig.BUILD_TYPE == "debug") {
      findViewById<TextInputEditText>(R.id.materialEditTextName).setText("Jamie")
      findViewById<TextInputEditText>(R.id.materialEditTextNRIC).setText("123")
      findViewById<TextInputEditText>(R.id.materialEditTextContact).setText("5555")
      findViewById<TextInputEditText>(R.id.materialEditTextEmail).setText("jamie@mail.example")
      findViewById<CheckBox>(R.id.checkboxPrivacyPolicy).isChecked = true
    }

    // Inside with, this refers to the view model, so the activity has to be named explicitly as
    // this@NewVisitorActivity.
    with(viewModel) {
      // The organization must be assigned before loadRemote below reads its id.
      this.organization = this@NewVisitorActivity.organization

      // Observers bound to the activity as lifecycle owner receive updates only while it is
      // started, and are removed when it is destroyed.
      this.classrooms.observe(this@NewVisitorActivity, ClassroomsObserver(this@NewVisitorActivity))
      this.loading.observe(this@NewVisitorActivity, LoadingObserver(this@NewVisitorActivity))
      this.signedInVisitor.observe(this@NewVisitorActivity, SignedInVisitorObserver(this@NewVisitorActivity))

      Timber.d("refresh() called")
      // subscribeOn moves the remote load to the IO scheduler, and observeOn delivers each
      // emission on the main thread. Adding the subscription to compositeDisposable lets it be
      // disposed along with everything else held there.
      this.compositeDisposable.add(
          this.classroomRepository.loadRemote(this.organization.id)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeBy(onError = LoadClassroomErrorLogger, onNext = LoadClassroomsConsumer(this))
      )
    }
  }

  /**
   * The home arrow is routed through the back dispatcher, so registered back callbacks run. The
   * superclass result is still returned for every item.
   */
  override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
    when (menuItem.itemId) {
      android.R.id.home -> {
        onBackPressedDispatcher.onBackPressed()
      }
    }

    return super.onOptionsItemSelected(menuItem)
  }

  /**
   * Only RESULT_OK results are handled. Request code 1 ticks the privacy checkbox, 9 closes the
   * screen, and any other code is ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == RESULT_OK) {
      when (requestCode) {
        1 -> {
          findViewById<CheckBox>(R.id.checkboxPrivacyPolicy).isChecked = true
        }
        9 -> {
          finish()
        }
      }
    }
  }

  /**
   * On tablets, passing 0 for both animations removes the transition played as this activity
   * leaves the foreground.
   */
  override fun onPause() {
    super.onPause()
    if (isTablet) {
      overridePendingTransition(0, 0)
    }
  }

  companion object {
    const val UNSET_FLAG = 0
  }

  /**
   * Created during construction, before onCreate runs, with a reference to this activity.
   */
  val resultLauncher: ActivityResultCallback<ActivityResult> = ResultCallback(this)

  /**
   * Read in onCreate when question options are parsed, so injection must have filled it by then.
   */
  @Inject
  lateinit var gson: Gson

  /**
   * Set in onCreate from organizationData.load() and then handed to the view model.
   */
  lateinit var organization: Organization

  @Inject
  lateinit var appColorConfig: AppColorConfig
  /**
   * Supplies both the organization and the question list in onCreate, so it must be injected
   * before onCreate runs.
   */
  @Inject
  lateinit var organizationData: OrganizationData
}
