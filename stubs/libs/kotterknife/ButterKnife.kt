// Stand-in for the kotterknife library (kotterknife), written from the app's calls: view properties of androidx ViewHolders.
package kotterknife

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Finds the view in itemView on first read and keeps it. */
fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    object : ReadOnlyProperty<RecyclerView.ViewHolder, V> {
        private var view: V? = null

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): V =
            view ?: (thisRef.itemView.findViewById<View>(id) as V?
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")).also { view = it }
    }
