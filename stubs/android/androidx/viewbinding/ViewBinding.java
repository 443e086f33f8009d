/*
 * Stand-in for androidx.viewbinding (the Android Gradle plugin's view-binding runtime, not served on
 * Maven Central). The served PowerSpinner 1.1.9 has generated binding classes that implement it.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
