// Stand-in for the SimpleSearchView library's search box (a text field shown over the toolbar); no registry this build uses serves that library.
package com.ferfalk.simplesearchview

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton

/**
 * A search field that starts hidden: showSearch shows it, focuses the text and raises the
 * keyboard, and closeSearch clears the text and hides it and the keyboard again. Typing, the
 * search key and the clear button reach the query listener, while opening and closing reach the
 * search view listener. isSearchOpen makes a repeated show or close do nothing.
 */
class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
        fun onQueryTextCleared(): Boolean
    }

    interface OnSearchViewListener {
        fun onSearchViewShown()
        fun onSearchViewClosed()
        fun onSearchViewShownAnimation()
        fun onSearchViewClosedAnimation()
    }

    private val editText = EditText(context)
    private val clearButton = ImageButton(context)
    private var onQueryTextListener: OnQueryTextListener? = null
    private var onSearchViewListener: OnSearchViewListener? = null

    var isSearchOpen = false
        private set

    init {
        visibility = INVISIBLE
        editText.setSingleLine()
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        clearButton.background = null
        addView(clearButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onQueryTextListener?.onQueryTextChange(s.toString())
            }
            override fun afterTextChanged(s: Editable) {}
        })
        // The search key of the keyboard, or Enter on a hardware keyboard, submits the query.
        editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    onQueryTextListener?.onQueryTextSubmit(editText.text.toString())
                }
                true
            } else {
                false
            }
        }
        clearButton.setOnClickListener {
            editText.setText("")
            onQueryTextListener?.onQueryTextCleared()
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener) {
        onQueryTextListener = listener
    }

    fun setOnSearchViewListener(listener: OnSearchViewListener) {
        onSearchViewListener = listener
    }

    // The item opens the search when it is tapped.
    fun setMenuItem(menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener {
            showSearch()
            true
        }
    }

    fun showSearch() {
        if (isSearchOpen) return
        isSearchOpen = true
        visibility = VISIBLE
        editText.requestFocus()
        inputMethodManager().showSoftInput(editText, 0)
        onSearchViewListener?.onSearchViewShown()
        // Unlike the library, which animates the reveal, this stub has no animation, so both
        // callbacks run at once.
        onSearchViewListener?.onSearchViewShownAnimation()
    }

    fun closeSearch() {
        if (!isSearchOpen) return
        isSearchOpen = false
        editText.setText("")
        editText.clearFocus()
        inputMethodManager().hideSoftInputFromWindow(windowToken, 0)
        visibility = INVISIBLE
        onSearchViewListener?.onSearchViewClosed()
        onSearchViewListener?.onSearchViewClosedAnimation()
    }

    // There is no voice search here, so no result is ever this view's own. Robolectric's android-all
    // has View's hidden onActivityResult(Int, Int, Intent) that the public SDK leaves out, so this
    // member has to hide it.
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    private fun inputMethodManager() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
