/*
 * Holds the native ad container layout's root as a FrameLayout. Every inflate path ends in bind,
 * and the overload without a parent inflates the view detached.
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

/** View binding of layout/native_ad_container.xml (a FrameLayout with no child ids), as view binding generates it. */
public final class NativeAdContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private NativeAdContainerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false takes layout params from parent without adding the view to it.
        // addView attaches it only when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.native_ad_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdContainerBinding bind(@NonNull View rootView) {
        // A null passed despite the NonNull annotation fails here with an exception naming the
        // argument, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a FrameLayout fails this cast.
        return new NativeAdContainerBinding((FrameLayout) rootView);
    }
}
