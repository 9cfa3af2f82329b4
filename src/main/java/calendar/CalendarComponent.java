package calendar;

import com.prinovan.qibla.ui.screen.calendar.CalendarFragment;

/**
 * The injector CalendarFragmentBase casts the app's component to.
 */
public interface CalendarComponent {
    void inject(CalendarFragment fragment);
}
