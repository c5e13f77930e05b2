/*
 * Binds each catalog item to a product card, filling its texts and thumbnail and choosing the
 * badge, discount price visibility and cart button look from the item's data and the current cart
 * contents. The cart button's clicks go to the adapter's child-click listener via
 * `addOnClickListener`, not to a listener here. `CartManager` is queried on every bind, so a card
 * reflects the cart only as of its last bind.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog.adapters

import android.widget.ImageView
import android.widget.TextView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayActualUnitPrice
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayUnitPrice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso
import io.swagger.client.model.ItemOutputModel

class ItemsRecyclerViewAdapter(data: List<ItemOutputModel>?) : BaseQuickAdapter<ItemOutputModel, BaseViewHolder>(R.layout.card_view_ietm, data)  {

    /**
     * Cards are recycled, so every branch below sets visibility and images explicitly; skipping an
     * else would leave a previous item's badge or cart state on screen.
     */
    override fun convert(helper: BaseViewHolder, item: ItemOutputModel?) {
        helper.setText(R.id.category_name_text_view, item?.categoryName)
        helper.setText(R.id.item_name_text_view, item?.name)
        helper.setText(R.id.item_actual_price_text_view, item?.displayActualUnitPrice(mContext))
        helper.setText(R.id.item_price_text_view, item?.displayUnitPrice(mContext))
        helper.addOnClickListener(R.id.cart_image_view_button)
        val thumbnailImage = helper.getView<ImageView>(R.id.thumbnail_image_view)
        val cartButton = helper.getView<ImageView>(R.id.cart_image_view_button)

        // A null item or null promotion list counts as no discount.
        val isOnDiscount = (item?.promotions?.size ?: 0) != 0
        val isBestSeller = item?.isInMostPopularList ?: false

        val promotionImage = helper.getView<ImageView>(R.id.promotion_image_view)

        // The sale badge takes priority: an item with promotions that is also in the popular list
        // shows `sales`, not `bestseller`.
        if(isOnDiscount) {
            promotionImage.visibility = ImageView.VISIBLE
            promotionImage.setImageResource(R.drawable.sales)
        }
        else if (isBestSeller) {
            promotionImage.visibility = ImageView.VISIBLE
            promotionImage.setImageResource(R.drawable.bestseller)
        }
        else {
            promotionImage.visibility = ImageView.GONE
        }


        // The second price view is shown only for discounted items.
        if(isOnDiscount) {
            helper.getView<TextView>(R.id.item_price_text_view).visibility = TextView.VISIBLE
        }
        else {
            helper.getView<TextView>(R.id.item_price_text_view).visibility = TextView.GONE
        }

        // Only a stock of exactly 0 disables the button; a null item or null quantity gives `null
        // != 0`, which is true, so it stays clickable.
        cartButton.isClickable = item?.inStockQuantity != 0

        // `item` is smart-cast to non-null here; the placeholder shows until Picasso finishes
        // loading.
        if (item?.mainThumbnailUrl != null) {
            Picasso
                .get()
                .load(item.mainThumbnailUrl)
                .placeholder(R.drawable.placeholder)
                .into(thumbnailImage)
        }
        else {
            thumbnailImage?.setImageResource(R.drawable.placeholder)
        }

        // A null item or id is looked up as id 0.
        val isInCart = CartManager.getInstance(mContext).isInCart(item?.id ?: 0L)
        if(isInCart) {
            cartButton.setImageResource(R.drawable.shopping_cart_loaded)
            cartButton.setBackgroundResource(R.drawable.cart_loaded_background)
        }
        else {
            cartButton.setImageResource(R.drawable.shopping_cart)
            cartButton.setBackgroundResource(R.drawable.cart_background)
        }
    }
}
