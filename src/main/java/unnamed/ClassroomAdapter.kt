/*
 * Shows classrooms in a RecyclerView, one inflated row each, with the classroom name and, when a
 * level is set, a formatted level and student count. Rows alternate between white and grey ripple
 * backgrounds by position. A tap on a row goes through the inner view holder to the
 * ClassroomClickListener with the classroom at that row's current position. setItems swaps the
 * backing list and triggers a full rebind.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.classroom.Classroom

class ClassroomAdapter(
    private var classrooms: List<Classroom>,
    private val classroomClickListener: ClassroomClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Replaces the listed classrooms. */
    fun setItems(items: List<Classroom>) {
        // With no item diff, every visible row is rebound from the new list.
        classrooms = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return classrooms.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ClassroomViewHolder.
        val classroomViewHolder = holder as ClassroomViewHolder
        val classroom = classrooms[position]

        // Even positions get white and odd get grey, so rows 0, 1, 2 show white, grey, white.
        classroomViewHolder.itemView.findViewById<LinearLayout>(R.id.linearLayoutClassroom).background =
            if (classroomViewHolder.adapterPosition.rem(2) == 0) {
                classroomViewHolder.itemView.context.getDrawable(R.drawable.background_white_with_ripple)
            } else {
                classroomViewHolder.itemView.context.getDrawable(R.drawable.background_grey_with_ripple)
            }

        classroomViewHolder.itemView.findViewById<TextView>(R.id.textViewClassroomName).text =
            classroom.name

        // Recycled rows keep their old text, so the else branch must clear it when the level is
        // empty or null.
        if (TextUtils.isEmpty(classroom.level).not()) {
            classroomViewHolder.itemView.findViewById<TextView>(R.id.textViewClassroomLevelAndStudentCount).text =
                String.format(
                    classroomViewHolder.itemView.findViewById<TextView>(R.id.textViewClassroomLevelAndStudentCount).context.getString(R.string.class_level_and_count_students),
                    classroom.level,
                    classroom.students?.size.toString()
                )
        } else {
            classroomViewHolder.itemView.findViewById<TextView>(R.id.textViewClassroomLevelAndStudentCount).text =
                ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_classroom, parent, false)

        return ClassroomViewHolder(view)
    }

    interface ClassroomClickListener {
        fun onClassroomClick(classroom: Classroom)
    }

    inner class ClassroomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(clickedView: View) {
            val position = adapterPosition
            // adapterPosition is -1 while a row has no bound position, and the list may have
            // shrunk, so out-of-range clicks are dropped.
            if (position >= 0 && position < itemCount) {
                classroomClickListener.onClassroomClick(classrooms[position])
            }
        }
    }
}
