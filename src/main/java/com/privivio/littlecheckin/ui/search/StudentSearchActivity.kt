/*
 * Lets the user search for a student and then either returns that student to the caller or opens
 * the student's classroom screen. The list starts empty and is filled through an observer of the
 * view model's classrooms. Each change to the query text runs a filter over the adapter. A tap on
 * a student hides the keyboard and then, depending on the "is_face_recognition" extra, either sets
 * a result holding the student id or starts StudentsActivity with the student's classroom and
 * profile details. In both cases the search screen then finishes.
 */
package com.privivio.littlecheckin.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.student.StudentSearchDTO
import com.privivio.littlecheckin.ui.students.StudentsActivity
import javax.inject.Inject
import unnamed.AppColorConfig
import unnamed.BaseSearchActivity
import unnamed.StudentSearchAdapter
import unnamed.StudentSearchObserver

class StudentSearchActivity : BaseSearchActivity(), StudentSearchAdapter.OnStudentClickListener {
    companion object {
    }

    @Inject
    lateinit var appColorConfig: AppColorConfig

    lateinit var studentSearchAdapter: StudentSearchAdapter

    /**
     * Read from the launching intent; false when the extra is absent.
     */
    private var isFaceRecognition = false

    private val viewModel by viewModels<StudentSearchViewModel>()

    override fun onStudentClicked(studentSearchDTO: StudentSearchDTO) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(currentFocus?.windowToken, 0)

        // In face-recognition mode only the student id goes back to the caller as a RESULT_OK
        // result.
        if (isFaceRecognition) {
            val intent = Intent()
            intent.putExtra("student_id", studentSearchDTO.id)
            setResult(RESULT_OK, intent)
        } else {
            Intent(this, StudentsActivity::class.java).apply {
                putExtra("classroom_id", studentSearchDTO.classroomId)
                putExtra("classroom_name", studentSearchDTO.classroomName)
                putExtra("student_id", studentSearchDTO.id)
                putExtra("student_name", studentSearchDTO.name)
                putExtra("student_profile_image", studentSearchDTO.profileImage)
                // Tells StudentsActivity to go to this student instead of just opening the
                // classroom.
                putExtra("jump_to_student", true)
                putExtra("is_face_recognition", false)
                startActivity(this)
            }
        }

        // Runs on both paths, so the search screen never remains in the back stack after a pick.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_search)

        isFaceRecognition = intent.getBooleanExtra("is_face_recognition", false)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // setSupportActionBar was just called with the toolbar, so the action bar is present here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = ""

        appColorConfig.applyTo(this)

        // Starts empty; the observer fills it once the classrooms arrive.
        studentSearchAdapter = StudentSearchAdapter(ArrayList(), this)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = studentSearchAdapter

        viewModel.classrooms.observe(this, StudentSearchObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_student_search, menu)

        // Expands the search field at once, so the user can type without tapping the search icon
        // first.
        val searchItem = menu.findItem(R.id.action_search).apply {
            expandActionView()
        }

        (searchItem.actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // A new filter is created for every change, and it filters the adapter's list by
                // the current text; an empty string is passed through as is.
                StudentSearchAdapter.StudentSearchFilter(studentSearchAdapter).filter(newText)
                return false
            }

            // Filtering already happens on each change, so submit does nothing extra and returns
            // false, leaving the SearchView's default handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(menuItem)
            }
        }
    }
}
