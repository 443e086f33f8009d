package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Gson type of the JSON list kept in the StudentEntity.classrooms column.
 */
class ClassroomEntitiesTypeToken : TypeToken<List<ClassroomEntity>>()
