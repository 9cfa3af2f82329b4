/*
 * Inflates layout_native_placeholder and keeps its FrameLayout root.
 */
package com.prinovan.qibla.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prinovan.qibla.R

/** The view binding of res/layout/layout_native_placeholder.xml. */
class LayoutNativePlaceholderBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutNativePlaceholderBinding {
            // Inflated without attaching, so the parent supplies only layout params. The cast
            // requires the layout's root to be a FrameLayout, and the next line adds it only when
            // asked.
            val root = inflater.inflate(R.layout.layout_native_placeholder, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return LayoutNativePlaceholderBinding(root)
        }
    }
}
