package com.prinovan.qibla.ui.activity

import androidx.compose.runtime.Composable
import app.ui.dialog.NoInternetDialog

/**
 * MainActivity's overlay above the navigation host. Once the remote config is read (it decides
 * whether the dialog is on), the no-internet dialog stays up while the device is offline; it
 * closes only when the connection comes back.
 */
@Composable
fun ThemeStateBody(isReadyRemoteConfig: Boolean, isConnected: Boolean) {
    NoInternetDialog(show = isReadyRemoteConfig && !isConnected, onDismissRequest = {})
}
