/*
 * Shows two overlapping image buttons, a title and a cart badge, and sends taps to other screens.
 * setUpUI sets up touch filtering on each button's pixels so that only opaque areas count as a
 * hit, fills the title from the catalog, and wires up navigation. A local broadcast receiver
 * registered in setUpUI refreshes the badge each time the cart update action is posted, until
 * onDestroy unregisters it.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment

class LuxuryToCategoriesFragment :BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return this.inflateRootView(R.layout.fragment_luxury_to_categories, inflater, container, savedInstanceState)
    }

    /**
     * Every lookup here goes through requireView, so this must run only after the view has been
     * created; requireView throws otherwise.
     */
    override fun setUpUI(): Unit  {
        val royalCollectionButton = requireView().findViewById<ImageView>(R.id.royal_collection_button)
        // With the drawing cache enabled, the touch listeners below can read each button's
        // rendered pixels through drawingCache.
        royalCollectionButton.isDrawingCacheEnabled = true
        val latrevoCollectionButton = requireView().findViewById<ImageView>(R.id.latrevo_collection_button)
        latrevoCollectionButton.isDrawingCacheEnabled = true
        royalCollectionButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The bitmap is rebuilt from the cache on every touch event. The event coordinates
                // are local to the button, so they index the bitmap directly.
                val bitmap = Bitmap.createBitmap(v.drawingCache)
                // A touch dragged past the edge lies outside the bitmap and is passed on.
                if (event.x.toInt() !in 0 until bitmap.width || event.y.toInt() !in 0 until bitmap.height) return false
                val pixel = bitmap.getPixel(event.x.toInt(), event.y.toInt())
                // A fully transparent pixel is consumed here; any other pixel returns false and the
                // touch reaches the click listener.
                return pixel == Color.TRANSPARENT
            }

        })

        latrevoCollectionButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                val bitmap: Bitmap = Bitmap.createBitmap(v.drawingCache)
                if (event.x.toInt() !in 0 until bitmap.width || event.y.toInt() !in 0 until bitmap.height) return false
                val pixel: Int = bitmap.getPixel(event.x.toInt(), event.y.toInt())
                // Touches on transparent pixels are passed on to the overlapping button
                if (pixel == Color.TRANSPARENT) {
                    rootView?.let {
                        val royalButton = it.findViewById<ImageView>(R.id.royal_collection_button)
                        // onTouchEvent is called directly rather than dispatchTouchEvent, so the
                        // royal button's own transparency listener is skipped. The coordinates are
                        // passed on unchanged, still relative to this button.
                        royalButton?.onTouchEvent(event)
                    }
                }
                // Returning true for a transparent pixel stops this button's own click from firing
                // for that touch.
                return pixel == Color.TRANSPARENT
            }

        })
        // If the list exists but no category has id 8, first throws. A null list gives a null
        // category and an empty title.
        val luxuryCategory = CatalogManager.getInstance(context).getTopCategory()?.first { it.id == 8L }
        val title = requireView().findViewById<TextView>(R.id.title_text_view)
        title.text = luxuryCategory?.name
        prepareNotifications()

        // The royal button uses the raw action id with no arguments. The latrevo button below
        // passes a fixed category id of 58 through the generated directions.
        requireView().findViewById<ImageView>(R.id.royal_collection_button).setOnClickListener {
            navController?.navigate(R.id.action_luxuryToCategoriesFragment_to_commingSoonFragment)
        }
        requireView().findViewById<ImageView>(R.id.latrevo_collection_button).setOnClickListener {
            val directions = LuxuryToCategoriesFragmentDirections.actionLuxuryToCategoriesFragmentToItemsFragment(58L)
            navController?.navigate(directions)
        }
        // Each navigation call does nothing while navController is null.
        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }
        requireView().findViewById<ImageView>(R.id.cartButton).setOnClickListener {
            navController?.navigate(R.id.cartFragment)
        }
        // Sets the badge once at setup; later counts arrive through the broadcast receiver.
        refreshCart()


    }

    /**
     * A count of zero hides the badge entirely; a count of 3, for example, shows it with the text
     * 3.
     */
    private fun refreshCart() {
        val badgeTextView = rootView?.findViewById<TextView>(R.id.cart_badge_text_view)
        val itemsCount = CartManager.getInstance(context).itemsCount
        if (itemsCount == 0) {
            badgeTextView?.visibility = View.GONE
        } else {
            badgeTextView?.visibility = View.VISIBLE
            badgeTextView?.text = itemsCount.toString()
        }
    }

    private fun prepareNotifications() {
        val intentFilter = IntentFilter()
        // The action name comes from CartManager, so the filter only lets the cart update action
        // through.
        intentFilter.addAction(CartManager.getInstance(context).cartUpdatedNotification)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mMessageReceiver,
            intentFilter
        )
    }

    // Registered once per instance in setUpUI, so it is released when the fragment is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            // A null intent or any other action leaves the badge unchanged.
            if (CartManager.getInstance(context).cartUpdatedNotification == intent?.action) {
                refreshCart()
            }
        }
    }
}
