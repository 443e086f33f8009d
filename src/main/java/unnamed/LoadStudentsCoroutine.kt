package unnamed

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.google.gson.Gson
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionViewModel

class LoadStudentsCoroutine(
        private val viewModel: FaceRecognitionViewModel
) {
    suspend operator fun invoke() {
        val students = viewModel.students
        val dao = viewModel.appDatabase.studentEntityDao() as StudentEntityDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM studententity", 0)
        // Fails fast if this runs inside a suspending Room transaction, where a blocking cursor
        // query is not allowed.
        dao.db.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(dao.db, query, false, null)
        val result = try {
            // Each lookup throws if the column is missing, so a schema mismatch fails before any
            // row is read.
            val studentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "studentId")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val profileImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileImage")
            val classroomsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classrooms")
            val list = ArrayList<StudentEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val studentId = cursor.getString(studentIdIndex)
                val name = cursor.getString(nameIndex)
                val profileImage = cursor.getString(profileImageIndex)
                val classroomsString = cursor.getString(classroomsIndex)
                // classrooms are stored as a JSON array; a missing or empty value means none
                val classrooms: List<ClassroomEntity> = if (classroomsString != null && classroomsString.isNotEmpty()) {
                    Gson().fromJson(classroomsString, ClassroomEntitiesTypeToken().type)
                } else {
                    ArrayList()
                }
                list.add(StudentEntity(studentId, name, profileImage, classrooms))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        // Appended only after every row parsed, so a failure leaves students unchanged.
        students.addAll(result)
    }
}
