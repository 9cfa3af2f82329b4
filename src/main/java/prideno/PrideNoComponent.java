package prideno;

import com.prinovan.qibla.ui.activity.MainActivity;

/**
 * MainActivityBase casts the activity's component to this, so that component must implement it.
 */
public interface PrideNoComponent {
    void inject(MainActivity activity);
}
