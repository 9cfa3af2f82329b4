package prideno;

import com.prinovan.qibla.ui.activity.PrayerTimesAlertActivity;

/**
 * PrayerTimesAlertActivityBase casts the activity's component to this, so that component must
 * implement it.
 */
public interface PrayerTimesAlertComponent {
    void inject(PrayerTimesAlertActivity activity);
}
