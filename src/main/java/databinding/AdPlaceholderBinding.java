/*
 * Gives callers the ad placeholder layout's FrameLayout root with its type. Both inflate overloads
 * end in bind, and the one-argument form inflates with no parent and attaches nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prinovan.qibla.R;

/** View binding of layout/ad_placeholder.xml (a FrameLayout with no child ids), as view binding generates it. */
public final class AdPlaceholderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private AdPlaceholderBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true the view is
        // added below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.ad_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdPlaceholderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout makes this cast throw ClassCastException.
        return new AdPlaceholderBinding((FrameLayout) rootView);
    }
}
