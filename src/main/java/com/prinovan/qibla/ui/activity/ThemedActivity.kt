package com.prinovan.qibla.ui.activity

import androidx.activity.viewModels

/**
 * MainActivity's base: it holds the theme the user chose, which MainActivity draws its screens and
 * background with.
 */
abstract class ThemedActivity : MainActivityBase() {
    val themeViewModel: ThemeViewModel by viewModels()
}
