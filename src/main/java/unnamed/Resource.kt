/*
 * Load status with optional data and message, compared by value on all three fields.
 */
package unnamed

class Resource<T>(val status: LoadStatus, val data: T?, val message: String?) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of a subclass never equals a Resource.
        if (javaClass != other?.javaClass) return false

        other as Resource<*>

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Null data and null message both hash as 0, in step with equals treating two nulls as
        // equal.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, message=$message)"
    }
}
