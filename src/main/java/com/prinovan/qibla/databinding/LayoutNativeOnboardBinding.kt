/*
 * Inflates layout_native_onboard and keeps its FrameLayout root.
 */
package com.prinovan.qibla.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prinovan.qibla.R

/** The view binding of res/layout/layout_native_onboard.xml. */
class LayoutNativeOnboardBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutNativeOnboardBinding {
            // The inflater gets false so the parent supplies only layout params; the root is added
            // by hand below. The cast requires the layout's root to be a FrameLayout.
            val root = inflater.inflate(R.layout.layout_native_onboard, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return LayoutNativeOnboardBinding(root)
        }
    }
}
