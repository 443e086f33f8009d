package unnamed

import com.privivio.littlecheckin.data.student.StudentSearchDTO

/** Orders search results by name. */
object StudentComparator {
    val comparator: Comparator<StudentSearchDTO> = compareBy { it.name }
}
