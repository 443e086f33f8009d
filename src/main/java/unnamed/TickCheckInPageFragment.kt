/*
 * Each fragment instance is one pager page, and the page index travels in the arguments bundle, so
 * instances must come from newInstance. Each page observes the shared activity view model's
 * classroom and builds a fresh adapter on every emission. Ticks live in the view model's
 * tickedStudentIds rather than in the rows, so all pages and recycled rows read the same
 * selection.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.student.Student
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewActivity

/**
 * One page of the tick check-in screen: the classroom's students, from the activity's
 * StudentsTickCheckInViewModel. On the check-in page (0) a row ticks or unticks the student; on
 * the temperature and remarks pages it opens the student's preview to add them.
 */
class TickCheckInPageFragment : BaseFragment() {
    private val viewModel: StudentsTickCheckInViewModel by activityViewModels()

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was created
     * without newInstance.
     */
    private val page: Int get() = requireArguments().getInt(ARG_PAGE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tick_check_in_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewTickCheckIn)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each new
        // classroom swaps in a new adapter, and null students give an empty list.
        viewModel.classroomLiveData.observe(viewLifecycleOwner) { classroom ->
            recyclerView.adapter = StudentTickAdapter(classroom, classroom.students.orEmpty())
        }
    }

    private fun openPreview(classroom: Classroom, student: Student) {
        val intent = Intent(requireContext(), PreviewActivity::class.java).apply {
            putExtra("student_id", student.id)
            putExtra("student_name", student.name)
            putExtra("student_profile_image", student.profileImage)
            putExtra("classroom_id", classroom.id)
            putExtra("classroom_name", classroom.name)
        }
        startActivity(intent)
    }

    private inner class StudentTickAdapter(
        private val classroom: Classroom,
        private val students: List<Student>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_student_tick, parent, false)
            ) {}

        override fun getItemCount(): Int = students.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val student = students[position]
            val checkBox = holder.itemView.findViewById<CheckBox>(R.id.checkBoxStudentTick)
            // The old listener is cleared before isChecked is set; otherwise restoring a recycled
            // row's state would fire the previous student's listener and change that student's
            // tick.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.text = student.name
            // Only page 0 lets the box be ticked directly; on the other pages the box is disabled
            // and only shows the tick.
            checkBox.isEnabled = page == 0
            checkBox.isChecked = student.id in viewModel.tickedStudentIds
            checkBox.setOnCheckedChangeListener { _, checked ->
                if (checked) viewModel.tickedStudentIds.add(student.id) else viewModel.tickedStudentIds.remove(student.id)
            }
            holder.itemView.setOnClickListener {
                // On page 0, a tap on the row toggles the box, which runs the listener above and
                // updates the shared set.
                if (page == 0) checkBox.toggle() else openPreview(classroom, student)
            }
        }
    }

    companion object {
        private const val ARG_PAGE = "page"

        fun newInstance(page: Int) = TickCheckInPageFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PAGE, page) }
        }
    }
}
