package unnamed

/**
 * Holds the current [User].
 */
internal class UserHolder(var user: User) : Observable3()
