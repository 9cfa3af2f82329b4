package com.prinovan.qibla

import android.view.View
import android.view.WindowManagerGlobal

/** Test support: the root views of the windows on the screen, bottom to top (the activity, then dialogs and sheets). */
@Suppress("UNCHECKED_CAST")
fun windows(): List<View> {
    val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
    return (views.get(WindowManagerGlobal.getInstance()) as List<View>).filter { it.isShown }
}
