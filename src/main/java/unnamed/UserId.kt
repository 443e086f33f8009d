/*
 * Passes the nullable id to the stream after the label "id", between its c and k calls.
 */
package unnamed

class UserId : m00.a {
    private val id: String?

    constructor(id: String?) {
        this.id = id
    }

    override fun toStream(stream: m00) {
        stream.c()
        stream.N("id")
        stream.G(id)
        stream.k()
    }

    companion object
}
