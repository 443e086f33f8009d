/*
 * Shows one classroom's students on three pager tabs: check-in/out, temperature and attendance
 * remarks. Staff tick students and then check them all in at once from the toolbar action.
 * onCreate reads the classroom details from the intent and hands the classroom id to the view
 * model. It then watches the view model's check-in result, clearing the ticks on success or
 * showing the error message. The view model's tickedStudentIds list is the shared state: the menu
 * action checks it, the confirm dialog turns it into records, and a successful result empties it.
 * The selected tab is saved in appSettingsData.currentAppMode and restored on open, unless face
 * recognition mode hides the tabs.
 */
package com.privivio.littlecheckin.ui.studentstickcheckin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.organization.Organization
import com.privivio.littlecheckin.data.organization.OrganizationData

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_students_tick_check_in.*

import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import unnamed.AnalyticsTracker
import unnamed.BaseHasBluetoothActivity
import unnamed.LoadStatus
import unnamed.TickCheckInPagerAdapter
import unnamed.TrueTimeClock

@AndroidEntryPoint
class StudentsTickCheckInActivity : BaseHasBluetoothActivity() {
    @Inject
    lateinit var appSettingsData: AppSettingsData

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val disposables = CompositeDisposable()

    /**
     * Scoped to this activity, so the tick list and classroom data survive configuration changes.
     */
    private val viewModel: StudentsTickCheckInViewModel by viewModels()

    /**
     * Always assigned in onCreate; a missing extra becomes an empty string, not an uninitialized
     * property.
     */
    private lateinit var classroomId: String
    private var classroomName: String? = null
    /**
     * When true, the tab strip is hidden and the saved mode is neither restored nor updated.
     */
    private var isFaceRecognition: Boolean = false

    private var studentId: String? = null
    private var studentName: String? = null
    private var studentProfileImage: String? = null
    private var jumpToStudent: Boolean = false

    /**
     * Read only by the Up handler, which checks isInitialized before using it.
     */
    lateinit var organization: Organization

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var organizationData: OrganizationData

    @Inject
    lateinit var trueTimeClock: TrueTimeClock

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate() called with: savedInstanceState = [$savedInstanceState]")
        // Hilt injects the @Inject fields during super.onCreate, so organizationData and the other
        // injected fields may only be used after this call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_students_tick_check_in)

        // A failed load is only logged, so organization stays unset and Up logs no analytics event.
        try {
            this.organization = organizationData.load()
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
        }

        viewPager2TickCheckIn.run {
            adapter = TickCheckInPagerAdapter(this@StudentsTickCheckInActivity)
        }

        intent.run {
            classroomId = getStringExtra(KEY_CLASSROOM_ID) ?: ""
            classroomName = getStringExtra(KEY_CLASSROOM_NAME)
            isFaceRecognition = getBooleanExtra(KEY_IS_FACE_RECOGNITION, false)
            studentId = getStringExtra(KEY_STUDENT_ID)
            studentName = getStringExtra(KEY_STUDENT_NAME)
            studentProfileImage = getStringExtra(KEY_STUDENT_PROFILE_IMAGE)
            jumpToStudent = getBooleanExtra(KEY_JUMP_TO_STUDENT, false)
        }

        viewModel.apply {
            // The same id goes to both calls; an empty id from a missing extra is passed on as is.
            initClassroomAndListeners(classroomId, this@StudentsTickCheckInActivity)
            loadClassroom(classroomId)
        }
        // A bulk check-in that went through clears the ticks; a failed one keeps them and says why.
        viewModel.checkInOutResult.observe(this) { result ->
            if (result.status == LoadStatus.SUCCESS) {
                viewModel.tickedStudentIds.clear()
                // Assigning the current value back makes LiveData notify its observers again, so
                // views bound to the classroom redraw with no ticks.
                viewModel.classroomLiveData.value = viewModel.classroomLiveData.value
            } else {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show()
            }
        }

        setSupportActionBar(toolbarTickCheckIn)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The framework title is blanked so the classroom name shows only in
        // textViewTitleTickCheckIn; a null name shows empty text.
        title = ""
        textViewTitleTickCheckIn.text = classroomName
        // Indexed by page position, so it needs one entry for each page the adapter creates.
        val tabTitles = listOf(
            getString(R.string.check_in_out),
            getString(R.string.temperature),
            getString(R.string.attendance_remarks)
        )

        // attach() creates the tabs, so the tab loop below must run after it; before attach
        // tabCount would be zero.
        TabLayoutMediator(tabLayoutTickCheckIn, viewPager2TickCheckIn) { tab, position ->
            tab.text = tabTitles[position]

        }.attach()

        resources.getDimensionPixelSize(R.dimen.material_baseline_grid_2x)

        if (!isFaceRecognition) {
            // Holds a tab index, which onTabSelected writes.
            val currentAppMode = appSettingsData.currentAppMode

            // Give every tab the custom layout and highlight the check-in tab when it is the current mode
            val tabLayout = tabLayoutTickCheckIn
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                val customLayoutTab = LayoutInflater.from(this).inflate(R.layout.tab_layout_tab_custom, null)
                if (tab != null) {
                    tab.customView = customLayoutTab
                }
                // TabLayout puts the tab text into the custom view's android.R.id.text1, so that
                // view is recoloured and its parent carries the background.
                val tabTextView = tab?.customView?.findViewById<TextView?>(android.R.id.text1)
                (tabTextView?.parent as View).setBackgroundColor(ContextCompat.getColor(this, R.color.tabUnselectedBackgroundColor))
                // Example: with mode 0, tab 0 gets the selected text colour and the checkIn
                // background. With mode 1 or 2, every tab keeps the unselected colours until the
                // saved tab is selected below.
                if (i == currentAppMode) {
                    if (i == TAB_CHECK_IN_OUT) {
                        tabTextView.setTextColor(ContextCompat.getColor(this, R.color.tabSelectedTitleColor))
                        (tabTextView.parent as View).setBackgroundColor(ContextCompat.getColor(this, R.color.checkIn))
                    }
                }
            }

            tabLayoutTickCheckIn.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val unSelectedTabTextView = tab?.customView?.findViewById<TextView?>(android.R.id.text1)
                    // Resets the tab that lost selection to the plain title and background
                    // colours.
                    unSelectedTabTextView!!.setTextColor(this@StudentsTickCheckInActivity.getColor(R.color.tabTitleColor))
                    (unSelectedTabTextView.parent as View).setBackgroundColor(this@StudentsTickCheckInActivity.getColor(R.color.tabUnselectedBackgroundColor))

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val selectedTabTextView = tab?.customView?.findViewById<TextView?>(android.R.id.text1)
                    selectedTabTextView!!.setTextColor(this@StudentsTickCheckInActivity.getColor(R.color.tabSelectedTitleColor))
                    // Only the check-in tab gets a coloured background; the other tabs change only
                    // their text colour when selected.
                    when (tab!!.position) {
                        TAB_CHECK_IN_OUT -> (selectedTabTextView.parent as View).setBackgroundColor(this@StudentsTickCheckInActivity.getColor(R.color.checkIn))
                    }
                    // Saved so the next launch reopens this tab.
                    appSettingsData.currentAppMode = tab.position
                    tab.select()

                }

            })

            // Selecting a tab other than the current one fires onTabSelected and colours it. Tab 0
            // is already selected after attach, so it fires no callback, which is why the loop
            // above colours it directly. An out-of-range index gives null and nothing is selected.
            val tab = tabLayoutTickCheckIn.getTabAt(appSettingsData.currentAppMode)
            tab?.select()
        } else {
            // With the tabs gone and swiping disabled below, nothing here moves the pager off its
            // first page.
            tabLayoutTickCheckIn.visibility = View.GONE
        }

        viewPager2TickCheckIn.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Makes onCreateOptionsMenu run again, so the tick action appears only on the
                // check-in page.
                invalidateOptionsMenu()
            }
        })

        // Pages change only through tab taps, which also keeps the saved mode in step with the
        // page.
        viewPager2TickCheckIn.isUserInputEnabled = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (::organization.isInitialized) analytics.logNavigateUp(organization)
            onBackPressed()
        } else if (item.itemId == R.id.action_tick_check_in && viewModel.tickedStudentIds.isNotEmpty()) {
            confirmTickCheckIn()
        }

        // Returning true for every item marks all of them as handled here.
        return true
    }

    /** Asks before the ticked students are checked in together, at the server's time. */
    private fun confirmTickCheckIn() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirm_bulk_tick_check_in, null)
        val dialog = Dialog(this)
        dialog.setContentView(dialogView)
        dialogView.findViewById<TextView>(R.id.textViewBulkTickCheckInConfirmTitle).setText(R.string.confirm_bulk_tick_check_in)
        dialogView.findViewById<MaterialButton>(R.id.btnBulkCheckInCancel).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<MaterialButton>(R.id.btnBulkCheckInConfirm).run {
            setText(R.string.check_in)
            setOnClickListener {
                dialog.dismiss()
                // Read once when Confirm is tapped, so every record in this batch carries the same
                // timestamp.
                val now = trueTimeClock.localNow()
                // Builds one CheckInOut per ticked id in list order. The ticks stay until the
                // checkInOutResult observer sees success.
                viewModel.checkIn(viewModel.tickedStudentIds.map { CheckInOut(it, classroomId, now, "", null, null, true) })
            }
        }
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only for the check-in page; other pages get an empty menu.
        if (viewPager2TickCheckIn.currentItem == TAB_CHECK_IN_OUT) {
            menuInflater.inflate(R.menu.menu_tick_check_in, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so no subscription outlives the activity.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra names that callers must use when starting this activity.
         */
        private const val KEY_CLASSROOM_ID = "classroom_id"
        private const val KEY_CLASSROOM_NAME = "classroom_name"
        private const val KEY_IS_FACE_RECOGNITION = "is_face_recognition"
        private const val TAB_CHECK_IN_OUT = 0

        private const val KEY_STUDENT_ID = "student_id"
        private const val KEY_STUDENT_NAME = "student_name"
        private const val KEY_STUDENT_PROFILE_IMAGE = "student_profile_image"
        private const val KEY_JUMP_TO_STUDENT = "jump_to_student"
    }
}
