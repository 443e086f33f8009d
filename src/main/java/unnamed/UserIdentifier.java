/*
 * Immutable wrapper for a user identifier string. equals compares a() across any ul2.d.f, and
 * hashCode XORs the string's hash with 1000003, so equal identifiers always hash alike.
 */
package unnamed;

public final class UserIdentifier extends ul2.d.f {
    public final String identifier;

    public UserIdentifier(String identifier, UserIdentifierBuilder builder) {
        this.identifier = identifier;
    }

    @Override
    public String a() {
        return this.identifier;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ul2.d.f) {
            return this.identifier.equals(((ul2.d.f) obj).a());
        }
        return false;
    }

    public int hashCode() {
        return this.identifier.hashCode() ^ 1000003;
    }

    public String toString() {
        return sx.t(sx.y("User{identifier="), this.identifier, "}");
    }
}
