/*
 * Shows one catalog item's details and lets the user pick a quantity and add it to the cart. The
 * item is looked up by the id in the navigation arguments. setUpUI fills the text fields, wires
 * the quantity stepper, back, add-to-cart and image click handlers, and then calls prepareUI.
 * prepareUI runs last to set badges, visibility and clickable or enabled states from the item's
 * media, promotions, popularity and stock. The quantity field is shared by the stepper handlers
 * and addToCart, which sends it to CartManager and pops back on success.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayActualUnitPrice
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayContentSize
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayUnitPrice
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.squareup.picasso.Picasso
import io.swagger.client.model.CartItemInputModel
import io.swagger.client.model.ItemOutputModel

/**
 * The screen state is the loaded item and the chosen quantity; both are read again whenever views
 * are refreshed or the cart request is built.
 */
class ItemDetailFragment : BaseFragment() {
    var currentItem: ItemOutputModel? = null

    /**
     * Starts at 1, and the decrement handler never lowers it below 1.
     */
    var quantity: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_item_detail, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        // This is null when the fragment has no arguments, so itemId, and the id passed to
        // getItem, are null too.
        val safeArgs: ItemDetailFragmentArgs? = getSafeArgs()
        val itemId = safeArgs?.itemId

        // The item must be loaded before prepareData and prepareUI, because both read currentItem.
        currentItem = CatalogManager.getInstance(context).getItem(itemId)

        prepareData()
        prepareQuantityEvents()

        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }

        requireView().findViewById<Button>(R.id.add_to_cart_button).setOnClickListener {
            addToCart()
        }
        requireView().findViewById<ImageView>(R.id.item_image_view).setOnClickListener {
            openGallery()
        }
        // Last, since setting a click listener makes a view clickable again.
        prepareUI()
    }

    /**
     * This sends the current quantity as a single, non-gift cart line with no options. A progress
     * dialog is shown until CartManager calls back.
     */
    private fun addToCart() {
        val cartManager = CartManager.getInstance(context)
        val item = CartItemInputModel().apply {
            setIsGift(false)
            itemId = currentItem?.id
            itemType = CartItemInputModel.ItemTypeEnum.SINGLEITEM
            this.quantity = this@ItemDetailFragment.quantity
            selectedOptionIds = null
        }
        showProgressDialog(getString(R.string.please_wait))
        // The callback dismisses the dialog first. On an error it shows the error and keeps the
        // user here; otherwise it returns to the previous screen.
        cartManager.addItem(item) { error ->
            dismissProgressDialog()
            if (error != null) {
                showErrorDialog(error)
            }
            else {
                navController?.popBackStack()
            }
        }
    }

    /**
     * Navigation happens only when the item has at least one media item. A null id is sent as 0L.
     */
    private fun openGallery() {
        val mediaCount = currentItem?.meidaItems?.size ?: 0
        if (mediaCount > 0) {
            val itemId = currentItem?.id ?: 0L
            val actionItemDetailFragmentToItemGalleryFragment = ItemDetailFragmentDirections.actionItemDetailFragmentToItemGalleryFragment(
                itemId
            )
            navController?.navigate(actionItemDetailFragmentToItemGalleryFragment)
        }
    }

    private fun prepareUI() {
        // The image view accepts taps only when a non-empty thumbnail URL exists.
        if (currentItem?.mainThumbnailUrl.isNullOrEmpty().not()) {
            requireView().findViewById<ImageView>(R.id.item_image_view).isClickable = true
            Picasso.get().load(currentItem?.mainThumbnailUrl).into(requireView().findViewById<ImageView>(R.id.item_image_view) )
        }
        else {
            requireView().findViewById<ImageView>(R.id.item_image_view).isClickable = false
        }

        val mediaCount = currentItem?.meidaItems?.size ?: 0
        // The gallery icon appears only with two or more media items, though a tap on the image
        // opens the gallery with just one.
        if (mediaCount > 1) {
            requireView().findViewById<ImageView>(R.id.gallery_image_view).visibility = View.VISIBLE
        }
        else {
            requireView().findViewById<ImageView>(R.id.gallery_image_view).visibility = View.GONE
        }

        val hasDiscount = currentItem?.promotions?.firstOrNull() != null
        val isBestSeller = currentItem?.isInMostPopularList ?: false

        // The discount badge wins over the best-seller badge: an item with a promotion that is
        // also most popular shows the sales image.
        when {
            hasDiscount -> {
                requireView().findViewById<ImageView>(R.id.offer_image_view).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.offer_image_view).setImageResource(R.drawable.sales)
            }
            isBestSeller -> {
                requireView().findViewById<ImageView>(R.id.offer_image_view).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.offer_image_view).setImageResource(R.drawable.bestseller)
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.offer_image_view).visibility = View.GONE
            }
        }

        if (currentItem?.promotions?.firstOrNull() != null) {
            requireView().findViewById<TextView>(R.id.discount_text_view).visibility = View.VISIBLE
        }
        else {
            requireView().findViewById<TextView>(R.id.discount_text_view).visibility = View.GONE

        }

        // A null stock count is treated as 0, so the add button and both steppers are turned off.
        val inStockQuantity = currentItem?.inStockQuantity ?: 0

        if (inStockQuantity == 0) {
            requireView().findViewById<Button>(R.id.add_to_cart_button).isEnabled = false
            requireView().findViewById<ImageView>(R.id.quantity_increment_image_view).isClickable = false
            requireView().findViewById<ImageView>(R.id.quantity_decrement_image_view).isClickable = false
        }
        else {
            requireView().findViewById<Button>(R.id.add_to_cart_button).isEnabled = true
            requireView().findViewById<ImageView>(R.id.quantity_increment_image_view).isClickable = true
            requireView().findViewById<ImageView>(R.id.quantity_decrement_image_view).isClickable = true
        }
    }

    private fun prepareData() {
        requireView().findViewById<TextView>(R.id.item_name_text_view).text = currentItem?.name
        requireView().findViewById<TextView>(R.id.category_name_text_view).text = currentItem?.categoryName
        requireView().findViewById<TextView>(R.id.description_text_view).text = currentItem?.description
        // context!! throws if the fragment is not attached when this runs.
        requireView().findViewById<TextView>(R.id.actual_price_text_view).text = currentItem?.displayActualUnitPrice(context!!)
        requireView().findViewById<TextView>(R.id.discount_text_view).text = currentItem?.displayUnitPrice(context!!)
        requireView().findViewById<TextView>(R.id.content_size_text_view).text = currentItem?.displayContentSize(context!!)
    }

    /**
     * The listeners only change quantity and refresh the stepper. They do not check it against
     * stock.
     */
    private fun prepareQuantityEvents() {
        requireView().findViewById<ImageView>(R.id.quantity_increment_image_view).setOnClickListener {
            quantity++
            updateStepperStatus()
        }
        requireView().findViewById<ImageView>(R.id.quantity_decrement_image_view).setOnClickListener {
            // This guard keeps quantity at 1 or more. A tap at 1 leaves it unchanged but still
            // refreshes the stepper.
            if (quantity > 1) {
                quantity--
            }
            updateStepperStatus()
        }
    }

    /**
     * For example, stepping from 2 down to 1 shows "1" and makes decrement unclickable;
     * incrementing back to 2 makes it clickable again.
     */
    private fun updateStepperStatus() {
        requireView().findViewById<ImageView>(R.id.quantity_decrement_image_view).isClickable = quantity > 1
        requireView().findViewById<TextView>(R.id.quantity_text_view).text = quantity.toString()
    }

    private fun getSafeArgs(): ItemDetailFragmentArgs? {
        return arguments?.let { ItemDetailFragmentArgs.fromBundle(it) }
    }
}
