/*
 * Field kinds, each carrying a default: numeric zeros, false, the empty string, pl1.f, or null for
 * ENUM and MESSAGE.
 */
package unnamed;

public enum FieldType {
   INT(0),
   LONG(0L),
   FLOAT(0.0F),
   DOUBLE(0.0D),
   BOOLEAN(false),
   STRING(""),
   BYTE_STRING(pl1.f),
   ENUM((Object)null),
   MESSAGE((Object)null);

   public final Object defaultValue;

   private FieldType(Object defaultValue) {
      this.defaultValue = defaultValue;
   }
}
