/*
 * Orders students by name through compareValues, using the names' natural ordering.
 */
package unnamed

import com.privivio.littlecheckin.data.student.Student

internal class StudentNameComparator : Comparator<Student> {
    override fun compare(o1: Student, o2: Student): Int {
        return compareValues(o1.name, o2.name)
    }

}
