package app.di

import dagger.hilt.EntryPoints

/**
 * Looks up an entry point, such as RepositoryProvider, on the component that the given context
 * (the application, or an activity of it) holds.
 */
object ServiceLocator {
    fun <T> get(context: Any, entryPoint: Class<T>): T = EntryPoints.get(context, entryPoint)
}
