/*
 * Shows a health declaration screen before a check-in or a visitor sign-in. It reads the pending
 * check-in or sign-in record from intent extras as JSON into the view model. It then fills one
 * RecyclerView from four adapters in this order: a header, the numbered questions, an optional
 * SafeEntry QR code item and a footer. Event hooks registered on the adapter are given the
 * activity, and the companion functions act on its view model and question list. They run the
 * store-and-queue work on an IO thread and hand the result to completion callbacks on the main
 * thread.
 */
package com.privivio.littlecheckin.ui.healthdeclaration

import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.checkinout.CheckInOutWorker
import com.privivio.littlecheckin.data.job.JobSubscription
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import unnamed.BaseActivity
import unnamed.CheckInErrorLogger
import unnamed.CheckInHook
import unnamed.CheckInType
import unnamed.DrawingParams
import unnamed.FooterItem
import unnamed.HeaderItem
import unnamed.HealthDeclarationCompletion
import unnamed.HealthDeclarationCompletionHook
import unnamed.ItemDecoration
import unnamed.QrCodeRenderer
import unnamed.QuestionItem
import unnamed.QrCodeColors
import unnamed.SafeEntryItem
import unnamed.SignInCompletion
import unnamed.SignInErrorLogger

class HealthDeclarationActivity : BaseActivity() {
    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var jobSubscription: JobSubscription

    val viewModel: HealthDeclarationViewModel by viewModels()

    /**
     * The question rows in display order; refreshUnwellItem reaches the unwell question by its
     * index 6 in this list, so that question must stay the seventh entry.
     */
    val items = mutableListOf<QuestionItem>()

    private val headerAdapter by lazy { ItemAdapter<HeaderItem>() }
    private val questionAdapter by lazy { ItemAdapter<QuestionItem>() }
    private val imageAdapter by lazy { ItemAdapter<SafeEntryItem>() }
    private val footerAdapter by lazy { ItemAdapter<FooterItem>() }
    /**
     * The order of this list sets the order of the sections on screen, since FastAdapter places
     * each adapter's items after those of the adapters before it.
     */
    private val adapters = listOf(
        headerAdapter,
        questionAdapter,
        imageAdapter,
        footerAdapter
    )
    private val fastAdapter: FastAdapter<IItem<out RecyclerView.ViewHolder>> by lazy {
        FastAdapter.with(adapters)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_declaration)

        // A JSON check-in record marks this as a staff check-in; if parsing throws, the error is
        // logged and the activity is finished.
        val checkInOutJson = intent.getStringExtra("check_in_out")
        if (checkInOutJson != null) {
            try {
                viewModel.checkInOut = gson.fromJson(checkInOutJson, CheckInOut::class.java)
                viewModel.checkInType = CheckInType.CHECK_IN
            } catch (e: JsonSyntaxException) {
                Timber.e("parsing checkInOut json from intent extras is failing!")
                finish()
            }
        }

        // Parsed after the check-in extra, so if both extras are present the type ends up as
        // SIGN_IN.
        val signInOutJson = intent.getStringExtra("sign_in_out")
        if (signInOutJson != null) {
            try {
                viewModel.signInOut = gson.fromJson(signInOutJson, SignInOut::class.java)
                viewModel.checkInType = CheckInType.SIGN_IN
            } catch (e: JsonSyntaxException) {
                Timber.e("parsing signInOut json from intent extras is failing!")
                finish()
            }
        }

        // Kept as the raw JSON string and passed to SignInWorker when the visitor sign-in is
        // queued.
        intent.getStringExtra("travel_declaration_responses")?.let { travelDeclarationJson ->
            viewModel.travelDeclarationResponses = travelDeclarationJson
        }

        title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // This has to run after the extras are parsed, because isHealthDeclarationEnabled reads
        // checkInType; when only SafeEntry is on, the title switches to the SafeEntry text.
        if (!viewModel.isHealthDeclarationEnabled && viewModel.isSafeEntryEnabled) {
            findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.safe_entry)
        }

        findViewById<RecyclerView>(R.id.recyclerViewHealthDeclaration).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = fastAdapter
            // The first argument is 16 dp converted to pixels with the system density, so at a
            // density of 2.0 it is 32.
            addItemDecoration(
                ItemDecoration(
                    (16 * Resources.getSystem().displayMetrics.density).toInt(),
                    includeTopPadding = false
                )
            )
        }


        headerAdapter.add(HeaderItem(""))

        if (viewModel.isHealthDeclarationEnabled) {
            // The first argument numbers the questions 1 to 8, and only the unwell question gets a
            // text field.
            items.add(QuestionItem(1, R.string.have_you_been_having_fever))
            items.add(QuestionItem(2, R.string.do_you_have_cough))
            items.add(QuestionItem(3, R.string.do_you_have_sore_throat))
            items.add(QuestionItem(4, R.string.do_you_have_runny_nose))
            items.add(QuestionItem(5, R.string.do_you_have_shortness_breath))
            items.add(QuestionItem(6, R.string.do_you_have_loss_smell))
            items.add(QuestionItem(7, R.string.are_you_unwell, showEditText = true))
            items.add(QuestionItem(8, R.string.are_there_adult_household_members))

            // Filled only when the declaration is enabled, so otherwise items stays empty and the
            // question section has no rows.
            questionAdapter.set(items)
        }

        if (viewModel.isSafeEntryEnabled) {
            viewModel.safeEntryUrl?.also { url ->
                val drawingParams = DrawingParams().also {
                    it.url = url
                    it.size = 400
                    it.scale = 1f
                    it.colors = QrCodeColors(
                        isTransparent = false,
                        backgroundColor = ContextCompat.getColor(
                            this,
                            R.color.material_color_white
                        ),
                        marginColor = ContextCompat.getColor(
                            this,
                            R.color.material_color_white
                        ),
                        codeColor = ContextCompat.getColor(
                            this,
                            R.color.material_color_black
                        )
                    )
                }
                // If rendering throws, the item is still added with a null image, so the SafeEntry
                // URL stays in the list.
                try {
                    val qrCode = QrCodeRenderer.render(drawingParams, null)
                    imageAdapter.add(SafeEntryItem(url, qrCode, viewModel.isHealthDeclarationEnabled))
                } catch (e: Exception) {
                    imageAdapter.add(SafeEntryItem(url, null, viewModel.isHealthDeclarationEnabled))
                }
            }
        }

        footerAdapter.add(FooterItem(""))

        fastAdapter.addEventHook(
            HealthDeclarationCompletionHook(
                this
            )
        )
        fastAdapter.addEventHook(CheckInHook(this))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation reports RESULT_CANCELED to the caller before closing, without
                // calling signIn or checkIn.
                setResult(RESULT_CANCELED)
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * If no sign-in record was parsed, this fails at once with an error, so SignInErrorLogger
         * runs instead of SignInCompletion.
         */
        fun signIn(activity: HealthDeclarationActivity) {
            with(activity) {
                val model = viewModel
                Timber.d("signIn() called with: signInOut = ${model.signInOut}")
                val signInCompletable = if (model.signInOut == null) {
                    Completable.error(Throwable("SignInOut is null"))
                } else {
                    // SignInCompletion runs once the sign-in is stored and queued, and an error
                    // thrown inside it reaches SignInErrorLogger.
                    Completable.fromAction {
                        // Checked again because the action runs later on an IO thread and
                        // signInOut is a mutable property.
                        model.signInOut?.let { signInOut ->
                            model.signIn(signInOut)
                        }
                    }
                }

                // The work runs on an IO thread, and both consumers run on the main thread, where
                // they can touch the activity.
                signInCompletable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(SignInErrorLogger, SignInCompletion(activity))
            }
        }

        fun checkIn(activity: HealthDeclarationActivity) {
            with(activity) {
                val model = viewModel
                // Read on the calling thread; checkInOut is lateinit, so a check-in extra must
                // have been parsed before this is called.
                val checkInOut = viewModel.checkInOut
                Timber.d("checkIn() called with: checkInOut = [$checkInOut]")

                // Stores the check-in first and then queues its upload, both on an IO thread; an
                // exception from either step goes to CheckInErrorLogger instead of
                // HealthDeclarationCompletion.
                Completable.fromAction {
                    model.classroomAttendanceRepository.checkIn(
                        checkInOut
                    )
                    // Sent by CheckInOutWorker, as a check-in without the declaration is.
                    model.workManager.enqueue(CheckInOutWorker.getOneTimeWorkRequest(checkInOut))
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(CheckInErrorLogger, HealthDeclarationCompletion(activity))
            }
        }

        fun refreshUnwellItem(activity: HealthDeclarationActivity) {
            with(activity) {
                // index 6 holds the "are you unwell" question
                items[6].showError = true

                // The position counts the rows of all adapters, so with the single header row, the
                // question at index 6 sits at position 7, not 6.
                val position = fastAdapter.getPosition(items[6])
                // Rebinds only that row so its error state shows, then scrolls it into view.
                fastAdapter.notifyItemChanged(position)

                findViewById<RecyclerView>(R.id.recyclerViewHealthDeclaration).scrollToPosition(position)
            }
        }
    }
}
