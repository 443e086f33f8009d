/*
 * Shows student search results and filters them by name. items is the list on screen. allItems is
 * the full list, captured from items on the first filter pass and cleared by setItems, so each
 * search filters the full list rather than the previous result. publishResults replaces items with
 * the sorted matches and redraws. Taps report the student at the tapped row to the listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.student.StudentSearchDTO
import kotlinx.android.synthetic.main.item_student_search.view.*
import java.util.Locale

class StudentSearchAdapter(
    private var items: List<StudentSearchDTO>?,
    private val studentClickListener: OnStudentClickListener
) : RecyclerView.Adapter<StudentSearchAdapter.StudentViewHolder>(), Filterable {
    // Unfiltered list, captured on the first filtering pass
    private var allItems: List<StudentSearchDTO>? = null

    /** Lists these students and forgets the snapshot taken by an earlier search. */
    fun setItems(students: List<StudentSearchDTO>) {
        items = students
        // Clearing the snapshot makes the next filter pass capture this list instead of the old
        // one.
        allItems = null
        notifyDataSetChanged()
    }

    /**
     * items must be non-null by the time the list is measured. A null list from the constructor
     * throws here.
     */
    override fun getItemCount() = items!!.size

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int) {
        val studentSearchDTO = items!![position]

        // Even positions get white and odd positions the unselected background.
        val backgroundColor = if (holder.adapterPosition % 2 == 0) {
            ContextCompat.getColor(holder.itemView.context, R.color.material_color_white)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.unselected_children_background)
        }

        with(holder.itemView) {
            linearLayoutSearch.setBackgroundColor(backgroundColor)
            textViewName.text = studentSearchDTO.name
            imageViewPhoto.loadImage(
               studentSearchDTO.profileImage,
                R.drawable.pict_default
            )

            textViewClassroom.text = studentSearchDTO.classroomName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_student_search,
                parent,
                false
        )
        return StudentViewHolder(view)
    }

    inner class StudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // An unbound holder has position -1, and a shrunken list may leave a stale position.
            // Both are ignored.
            if (position < 0 || position >= itemCount) {
                return
            }

            val item = items?.get(position) ?: return
            studentClickListener.onStudentClicked(item)
        }
    }

    internal class StudentSearchFilter(private val adapter: StudentSearchAdapter) : Filter() {

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val results = FilterResults()
            val filteredList = ArrayList<StudentSearchDTO>()

            // The snapshot is taken only once, because publishResults overwrites items with
            // matches.
            if (adapter.allItems == null) {
                adapter.allItems = adapter.items
            }

            // A null query matches nothing. An empty query matches every name, since every string
            // starts with "".
            charSequence?.let {
                charSequence.toString().lowercase(Locale.getDefault()).run {
                    // The leading space matches word starts. Query "an" matches "anna lee" by
                    // startsWith and "lee anderson" through " an", but not "joanna".
                    val search = " " + this

                    adapter.allItems!!.forEach {
                        with(it.name.lowercase(Locale.getDefault())) {
                            if (startsWith(this@run) || contains(search)) {
                                filteredList.add(it)
                            }
                        }
                    }
                }
            }

            results.values = filteredList
            return results
        }

        override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
            // performFiltering always stores an ArrayList, so this cast and the in-place sort
            // below hold.
            adapter.items = results.values as ArrayList<StudentSearchDTO>
            if (adapter.items!!.size > 1) {
                (adapter.items as ArrayList<StudentSearchDTO>).sortWith(StudentComparator.comparator)
            }
            adapter.notifyDataSetChanged()
        }

        companion object {
            private val DEFAULT_VALUE = 0
        }
    }

    interface OnStudentClickListener {
        fun onStudentClicked(studentSearchDTO: StudentSearchDTO)
    }

    /**
     * Each call builds a new filter. The state it uses lives in the adapter.
     */
    override fun getFilter(): Filter = StudentSearchFilter(this)
}
