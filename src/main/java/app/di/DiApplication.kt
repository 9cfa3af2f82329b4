package app.di

import android.app.Application
import com.prinovan.qibla.platform.app.App
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of App. It builds the app's component once and hands it to every caller that asks the
 * application for it: activities, fragments and receivers through their *Base classes, and
 * ServiceLocator for entry points. App's own fields are filled before App.onCreate goes on.
 */
abstract class DiApplication : Application(), GeneratedComponentManager<Any> {
    val component: AppComponent by lazy { AppComponent(this as App) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        component.inject(this as App)
    }
}
