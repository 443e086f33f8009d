/*
 * Bitmap store keyed by string id, reporting current and maximum size.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCache {
    public Bitmap get(String id);

    public void put(String id, Bitmap bitmap);

    public int size();

    public int maxSize();
}
