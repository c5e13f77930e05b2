/*
 * Shows one catalog item, lets the user switch between its variations and pick a quantity, and
 * adds it to the cart. setUpUI looks the item up through CatalogManager by the itemId in the
 * navigation arguments, builds the variation list, fills the texts and wires the listeners. Three
 * fields hold all screen state: currentItem, variations and quantity. Picking a variation swaps
 * currentItem and reruns prepareUI and prepareData. Adding to cart sends currentItem's id with
 * quantity through CartManager and pops back only on success.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayActualUnitPrice
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayContentSize
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayUnitPrice
import com.jalrario.amalalkuwaitapp.swaggerextensions.toItemOutputModel
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.squareup.picasso.Picasso
import io.swagger.client.model.CartItemInputModel
import io.swagger.client.model.ItemOutputModel

class LuxuryItemDetailFragment : BaseFragment() {

    /**
     * Every view setter reads this through safe calls, so a null item leaves texts empty and views
     * in their null-branch states.
     */
    var currentItem: ItemOutputModel? = null
    /**
     * Stays null unless the item has variations, in which case the drop-down click handler does
     * nothing. When built, index 0 is the item that was opened.
     */
    var variations: ArrayList<ItemOutputModel>? = null
    /**
     * Never goes below 1 through the stepper and is not reset when a variation is picked.
     */
    var quantity = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateRootView(R.layout.fragment_luxury_item_detail, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        // Get args and model.
        val args = getSafeArgs()
        // itemId is null when the fragment has no arguments bundle, since getSafeArgs then returns
        // null.
        this.currentItem = CatalogManager.getInstance(context).getItem(args?.itemId)

        // Prepare UI.
        this.prepareVariation()
        // prepareVariation must run before the drop-down listener is used, because the listener
        // reads variations as it is when tapped.
        this.prepareData()
        // Setting these listeners makes the stepper views clickable, which is why prepareUI runs
        // after them.
        this.prepareQuantityEvents()

        // Back button event.
        this.requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            this.navController?.popBackStack()
        }

        // Add to cart button event.
        this.requireView().findViewById<Button>(R.id.add_to_cart_button).setOnClickListener {
            this.addToCart()
        }

        // Open item gallery event.
        this.requireView().findViewById<ImageView>(R.id.item_image_view).setOnClickListener {
            this.openGallery()
        }

        // Open drop down menu event.
        this.requireView().findViewById<ImageView>(R.id.drop_down_image_view).setOnClickListener {
            this.variations?.let { variations ->
                val wrapper = ContextThemeWrapper(this.context, R.style.PopupMenu)
                val popupMenu = PopupMenu(wrapper, it)
                for (index in 0 until variations.count()) {
                    val item = variations[index]
                    // The menu item id is the item id as an Int, and variationSelected converts it
                    // back to Long to find the match. The order argument keeps the list order.
                    popupMenu.menu.add(Menu.NONE, item.id!!.toInt(), index, item.name)
                }

                // Handle click listener.
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    this.variationSelected(menuItem.itemId)
                    // Returning false reports the click as not consumed; the selection has already
                    // been applied by then.
                    return@setOnMenuItemClickListener false
                }

                // Display menu.
                popupMenu.show()
            }
        }

        // Prepare UI last, since setting a click listener makes a view clickable again.
        this.prepareUI()
    }

    private fun variationSelected(itemId: Int) {
        // If no variation has that id, currentItem and the screen stay unchanged.
        val item = this.variations?.firstOrNull { i -> i.id == itemId.toLong() }
        item?.let {
            this.currentItem = item
            this.prepareUI()
            this.prepareData()
        }
    }

    private fun prepareVariation() {
        // A null hasVariations counts as no variations.
        if (this.currentItem?.hasVariations == true) {
            // Initialize container.
            this.variations = ArrayList()

            // Add main object.
            this.variations?.add(this.currentItem!!)

            // Add other variations.
            this.currentItem?.associations!!.forEach {
                // The list holds one entry plus one per association. For example, an item with 2
                // associations shows 3 menu entries, with the opened item first.
                this.variations?.add(it.toItemOutputModel()!!)
            }
        }
        else {
            // Hide the arrow.
            val dropDownImageView = this.requireView().findViewById<ImageView>(R.id.drop_down_image_view)
            // With the arrow gone, variations stays null.
            dropDownImageView.visibility = View.GONE
        }
    }

    private fun addToCart() {
        // Add item to cart.
        val cartManager = CartManager.getInstance(this.context)
        // The request is always a single, non-gift item with no selected options, and its quantity
        // comes from the stepper.
        val model = CartItemInputModel()
        model.isGift = false
        model.itemId = this.currentItem?.id
        model.itemType = CartItemInputModel.ItemTypeEnum.SINGLEITEM
        model.quantity = this.quantity
        model.selectedOptionIds = null
        this.showProgressDialog(this.getString(R.string.please_wait))

        // Invoke manager.
        cartManager.addItem(model) { message ->
            this.dismissProgressDialog()
            if (message != null) {
                this.showErrorDialog(message)
            }
            else {
                this.navController?.popBackStack()
            }
        }
    }

    private fun openGallery() {
        // Open gallery.
        val size = this.currentItem?.meidaItems?.size ?: 0
        // Navigation happens only with at least one media item. A null id is sent as 0L.
        if (size > 0) {
            val productId = this.currentItem?.id ?: 0L
            val action = LuxuryItemDetailFragmentDirections.actionLuxuryItemDetailFragmentToItemGalleryFragment(productId)
            this.navController?.navigate(action)
        }
    }

    private fun prepareUI() {
        // Prepare image.
        if (!this.currentItem?.mainThumbnailUrl.isNullOrEmpty()) {
            val itemImageView = this.requireView().findViewById<ImageView>(R.id.item_image_view)
            itemImageView.isClickable = true
            Picasso.get().load(this.currentItem?.mainThumbnailUrl).into(itemImageView)
        }
        else {
            val itemImageView = this.requireView().findViewById<ImageView>(R.id.item_image_view)
            itemImageView.isClickable = false
        }

        // Prepare gallery image.
        if ((currentItem?.meidaItems?.size ?: 0) > 1) {
            val galleryImageView = this.requireView().findViewById<ImageView>(R.id.gallery_image_view)
            galleryImageView.visibility = View.VISIBLE
        }
        else {
            val galleryImageView = this.requireView().findViewById<ImageView>(R.id.gallery_image_view)
            galleryImageView.visibility = View.GONE
        }

        // Prepare offer icon.
        val hasPromotion = this.currentItem?.promotions?.firstOrNull() != null
        val isMostPopular = this.currentItem?.isInMostPopularList ?: false
        // A promotion wins over most-popular, so an item that has both shows the sales icon.
        if (hasPromotion) {
            val offerImageView = this.requireView().findViewById<ImageView>(R.id.offer_image_view)
            offerImageView.visibility = View.VISIBLE
            this.requireView().findViewById<ImageView>(R.id.offer_image_view).setImageResource(R.drawable.sales)
        }
        else if (isMostPopular) {
            val offerImageView = this.requireView().findViewById<ImageView>(R.id.offer_image_view)
            offerImageView.visibility = View.VISIBLE
            this.requireView().findViewById<ImageView>(R.id.offer_image_view).setImageResource(R.drawable.bestseller)
        }
        else {
            val offerImageView = this.requireView().findViewById<ImageView>(R.id.offer_image_view)
            offerImageView.visibility = View.GONE
        }

        // Prepare discount text view.
        val promotion = this.currentItem?.promotions?.firstOrNull()
        // Only the first promotion is checked. Without one, the discounted price text set in
        // prepareData stays hidden.
        if (promotion != null) {
            val discountTextView = this.requireView().findViewById<TextView>(R.id.discount_text_view)
            discountTextView.visibility = View.VISIBLE
        }
        else {
            val discountTextView = this.requireView().findViewById<TextView>(R.id.discount_text_view)
            discountTextView.visibility = View.GONE
        }

        // Prepare add to cart button.
        if ((this.currentItem?.inStockQuantity ?: 0) == 0) { // Out of stock mode.
            val button = this.requireView().findViewById<Button>(R.id.add_to_cart_button)
            button.isEnabled = false
            val incrementImageView = this.requireView().findViewById<ImageView>(R.id.quantity_increment_image_view)
            incrementImageView.isClickable = false
            val decrementImageView = this.requireView().findViewById<ImageView>(R.id.quantity_decrement_image_view)
            decrementImageView.isClickable = false
        }
        else {
            val button = this.requireView().findViewById<Button>(R.id.add_to_cart_button)
            button.isEnabled = true
            val incrementImageView = this.requireView().findViewById<ImageView>(R.id.quantity_increment_image_view)
            incrementImageView.isClickable = true
            val decrementImageView = this.requireView().findViewById<ImageView>(R.id.quantity_decrement_image_view)
            // This makes decrement clickable even at quantity 1. Its handler still keeps quantity
            // at 1 or more.
            decrementImageView.isClickable = true
        }
    }

    private fun prepareData() {
        // Prepare data.
        this.requireView().findViewById<TextView>(R.id.item_name_text_view).text = this.currentItem?.name
        this.requireView().findViewById<TextView>(R.id.category_name_text_view).text = this.currentItem?.categoryName
        this.requireView().findViewById<TextView>(R.id.description_text_view).text = this.currentItem?.description
        this.requireView().findViewById<TextView>(R.id.actual_price_text_view).text = this.currentItem?.displayActualUnitPrice(this.context!!)
        this.requireView().findViewById<TextView>(R.id.discount_text_view).text = this.currentItem?.displayUnitPrice(this.context!!)
        this.requireView().findViewById<TextView>(R.id.content_size_text_view).text = this.currentItem?.displayContentSize(this.context!!)
    }


    private fun prepareQuantityEvents() {
        // Increment value.
        this.requireView().findViewById<ImageView>(R.id.quantity_increment_image_view).setOnClickListener {
            this.quantity += 1
            // The count shown changes only here, so the text keeps its layout value until the
            // first tap.
            this.updateStepperStatus()
        }

        // Decrement value.
        this.requireView().findViewById<ImageView>(R.id.quantity_decrement_image_view).setOnClickListener {
            if (this.quantity > 1) {
                this.quantity -= 1
            }
            this.updateStepperStatus()
        }
    }

    private fun updateStepperStatus() {
        // Update decrement status.
        val decrementImageView = this.requireView().findViewById<ImageView>(R.id.quantity_decrement_image_view)
        // At quantity 1 decrement is not clickable; at 2 or more it is.
        decrementImageView.isClickable = this.quantity > 1

        // Update quantity text.
        this.requireView().findViewById<TextView>(R.id.quantity_text_view).text = this.quantity.toString()
    }

    private fun getSafeArgs(): LuxuryItemDetailFragmentArgs? {
        // This returns null when no arguments bundle was passed.
        return this.arguments?.let { bundle ->
            LuxuryItemDetailFragmentArgs.fromBundle(bundle)
        }
    }
}
