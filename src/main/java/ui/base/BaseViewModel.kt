package ui.base

import androidx.lifecycle.ViewModel

/**
 * Base of the app's ViewModels. The app's component creates them from their constructor
 * parameters' types.
 */
abstract class BaseViewModel : ViewModel()
