package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class MetadataHolder {
    /** Maximum length of {@link #description}. */
    private static final int MAX_DESCRIPTION_LENGTH = 1024;

    public String description = null;
    public final ConcurrentHashMap<String, String> properties = new ConcurrentHashMap<>();

    /**
     * @param description the description to set, will be truncated at {@link #MAX_DESCRIPTION_LENGTH}
     */
    public void setDescription(String description) {
        // Null is stored as null. Other values are trimmed first, then cut to 1024 characters, so
        // 1030 characters after trimming keep the first 1024.
        if (description != null) {
            description = description.trim();
            if (description.length() > MAX_DESCRIPTION_LENGTH) {
                description = description.substring(0, MAX_DESCRIPTION_LENGTH);
            }
        }
        this.description = description;
    }
}
