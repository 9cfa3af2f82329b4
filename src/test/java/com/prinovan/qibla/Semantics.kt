package com.prinovan.qibla

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Test support: the Compose roots in a view tree. */
fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** Test support: every semantics node of the Compose roots in a view tree. */
fun semanticsNodes(view: View): List<SemanticsNode> =
    composeRoots(view).flatMap { all(it.semanticsOwner.rootSemanticsNode) }

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** Test support: what a node shows, its texts and content descriptions. */
fun SemanticsNode.shows(): List<String> =
    (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

/** Test support: what the windows on the screen show. */
fun screenTexts(): List<String> = windows().flatMap { semanticsNodes(it) }.flatMap { it.shows() }

/** Test support: clicks the clickable node that shows [text], in the top window that has one. */
fun clickOnScreen(text: String) = windows().reversed().flatMap { semanticsNodes(it) }
    .first { text in it.shows() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    .config[SemanticsActions.OnClick].action!!.invoke()
