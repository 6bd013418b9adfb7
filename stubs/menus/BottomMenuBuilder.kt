// Stand-in for the bottom-sheet menu library's builder (no registry serves that library): a bottom sheet listing a title and items, under the name FullscreenActivity imports.
package menus

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import listeners.ImageSourceListener

/** Builds a bottom sheet: the title, then one row (icon and text) per item; a tap on a row calls the listener and closes the sheet. */
class BottomMenuBuilder(private val context: Context) {
    private var title: String? = null
    private val menu = MenuBuilder(context)
    private var listener: ImageSourceListener? = null

    /** The stand-in always lays the items out as a list (the app asks for the list mode, 0). */
    fun setMode(mode: Int) = this

    fun addTitleItem(title: String) = apply { this.title = title }

    fun addItem(id: Int, title: String, icon: Drawable) = apply {
        menu.add(Menu.NONE, id, Menu.NONE, title).setIcon(icon)
    }

    fun setItemClickListener(listener: ImageSourceListener) = apply { this.listener = listener }

    fun createDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        title?.let { list.addView(row(it)) }
        for (i in 0 until menu.size()) {
            val item: MenuItem = menu.getItem(i)
            val row = row(item.title.toString())
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
            row.compoundDrawablePadding = dp(32)
            row.setOnClickListener {
                listener?.onImageSourceSelected(item)
                dialog.dismiss()
            }
            list.addView(row)
        }
        dialog.setContentView(list)
        return dialog
    }

    private fun row(text: String) = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setPadding(dp(16), dp(16), dp(16), dp(16))
    }

    private fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()
}
