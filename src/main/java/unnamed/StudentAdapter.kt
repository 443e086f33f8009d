/*
 * Backs a list view with one row per student, showing each student's name in the item_staff
 * layout's textView. Count and items come straight from the students list given to the
 * constructor.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.student.Student

class StudentAdapter(private var students: List<Student>, private val context: Context) : BaseAdapter() {
    override fun getCount(): Int {
        return students.size
    }

    /**
     * Returns the Student object itself, typed as Any as BaseAdapter requires.
     */
    override fun getItem(position: Int): Any {
        return students[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_staff, null)
        val student = students[position]
        val titleTv: TextView = view.findViewById(R.id.textView)

        titleTv.text = student.name

        return view
    }
}
