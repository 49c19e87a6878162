// Stand-in for the Anko 0.10 library (org.jetbrains.anko, support-v4-commons), written from the app's calls, for androidx fragments.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

/** Starts T from the fragment's activity with the pairs as extras. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)
