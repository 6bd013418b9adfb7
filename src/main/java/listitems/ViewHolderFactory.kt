/*
 * Declares the creation of a typed view holder for a parent ViewGroup.
 */
package listitems

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewHolderFactory<VH: RecyclerView.ViewHolder> {
    fun createViewHolder(parent: ViewGroup): VH
}
