// Stand-in for androidx.viewbinding.ViewBinding (the view binding runtime of the Android Gradle
// plugin, not served by Maven Central): the interface every generated binding class implements.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
