/*
 * Reads every row of the student table straight through Room's cursor helpers. It turns each row
 * into a `CheckinStudent`, with its classrooms parsed from stored JSON. The whole list is then
 * appended to the view model's `students` collection.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import com.google.gson.Gson
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionViewModel

class LoadStudentsCoroutine(
        private val viewModel: FaceRecognitionViewModel
) {
    suspend operator fun invoke() {
        val students = viewModel.students
        // The cast to the generated DAO implementation is what gives access to its `db` for the
        // raw query.
        val dao = viewModel.appDatabase.studentEntityDao() as StudentEntityDaoImpl
        // The query has no bind arguments, hence the count of 0.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM studententity", 0)
        dao.db.assertNotSuspendingTransaction()
        val cursor: Cursor = dbQuery(dao.db, query, false, null)
        val result = try {
            val studentIdIndex = getColumnIndexOrThrow(cursor, "studentId")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val profileImageIndex = getColumnIndexOrThrow(cursor, "profileImage")
            val classroomsIndex = getColumnIndexOrThrow(cursor, "classrooms")
            // The list is presized to the cursor's row count, so it does not need to grow while
            // rows are read.
            val list = ArrayList<CheckinStudent>(cursor.count)
            while (cursor.moveToNext()) {
                val studentId = cursor.getString(studentIdIndex)
                val name = cursor.getString(nameIndex)
                val profileImage = cursor.getString(profileImageIndex)
                val classroomsString = cursor.getString(classroomsIndex)
                // classrooms are stored as a JSON array; a missing or empty value means none
                val classrooms: List<ClassroomEntity> = if (classroomsString != null && classroomsString.isNotEmpty()) {
                    // A type token is needed, because Gson cannot recover the element type of a
                    // generic `List` from the class alone.
                    Gson().fromJson(classroomsString, ClassroomEntitiesTypeToken().type)
                } else {
                    ArrayList()
                }
                list.add(CheckinStudent(studentId, name, profileImage, classrooms))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        // Students are appended only after every row has been read, so a failure part way leaves
        // `students` untouched.
        students.addAll(result)
    }
}
