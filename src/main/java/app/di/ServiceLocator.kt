package app.di

import android.content.Context
import dagger.hilt.EntryPoints

/**
 * Looks up an entry point, such as RepositoryProvider, on the application's component, which any
 * of its contexts (the application, an activity, a dialog's or sheet's wrapper) leads to.
 */
object ServiceLocator {
    fun <T> get(context: Context, entryPoint: Class<T>): T = EntryPoints.get(context.applicationContext, entryPoint)
}
