/*
 * Shows a fixed-size pop-up over a given anchor view; it keeps the variation list and context
 * passed in, and `show` inflates the pop-up layout, places it, looks up its list view and
 * dismisses it on any touch.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow
import com.jalrario.amalalkuwaitapp.R
import io.swagger.client.model.ItemOutputModel

class VariationPicker(data: List<ItemOutputModel>, context: Context?) {

    private var mContext: Context? = null
    private var variations: List<ItemOutputModel>? = null

    init {
        this.variations = data
        this.mContext = context
    }

    /**
     * Requires a non-null context; `mContext!!` throws if the picker was built with null.
     */
    fun show(view: View) {
        val inflater =
            mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        val popupView = inflater.inflate(R.layout.variation_picker_pop_up, null)

        val width = 200
        val height = 300
        val focusable = true
        // `PopupWindow` sizes are in pixels, so 200 by 300 covers less of the screen on denser
        // displays.
        val popupWindow = PopupWindow(popupView, width, height, focusable)

        // The offsets are the view's position in its window.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // With `NO_GRAVITY` the offsets are measured from the window's top-left, so the pop-up's
        // corner sits on the anchor's corner and covers it.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1])

        val variationListView = popupView.findViewById<ListView>(R.id.variation_list_view)

        // Any touch on the pop-up closes it
        popupView.setOnTouchListener { _, _ ->
            popupWindow.dismiss()
            // Returning true consumes the touch so nothing beneath reacts to it.
            true
        }

    }
}
