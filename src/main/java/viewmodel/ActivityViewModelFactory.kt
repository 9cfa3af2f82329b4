package viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.di.DiApplication

/**
 * The factory for a ViewModel kept in a navigation graph's back-stack entry: the app's component
 * creates it, as it does the fragments' own ViewModels. The entry's default factory is the
 * fallback for an activity whose application has no component.
 */
object ActivityViewModelFactory {
    fun wrap(activity: Activity, fallback: ViewModelProvider.Factory): ViewModelProvider.Factory =
        (activity.application as? DiApplication)?.component?.viewModelFactory ?: fallback
}
