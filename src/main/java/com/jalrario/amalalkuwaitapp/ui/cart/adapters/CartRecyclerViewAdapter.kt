/*
 * Binds each cart line item to a card_cart_line_item row through the quick-adapter's convert
 * callback, which fills the row's name, quantity and price texts. The remove, plus, minus and
 * product-name views are registered as child-click targets, so taps on them reach whatever
 * item-child click listener the screen attaches to this adapter.
 */
package com.jalrario.amalalkuwaitapp.ui.cart.adapters

import android.view.View
import android.widget.TextView

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayActualUnitPrice
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayUnitPrice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.swagger.client.model.CartLineItemOutputModel

class CartRecyclerViewAdapter(data: List<CartLineItemOutputModel>?) :
        BaseQuickAdapter<CartLineItemOutputModel, BaseViewHolder>(R.layout.card_cart_line_item, data) {
    override fun convert(helper: BaseViewHolder, item: CartLineItemOutputModel?) {
        val unitPriceTextView = helper.getView<TextView>(R.id.unit_price_text_view)
        // Each registered id reports taps through the adapter's item-child click callback with the
        // row position, so the listener tells remove, minus, plus and name apart by view id.
        helper.addOnClickListener(R.id.remove_from_cart_text_view)
        helper.addOnClickListener(R.id.quantity_stepper_minus_button)
        helper.addOnClickListener(R.id.quantity_stepper_plus_button)
        helper.addOnClickListener(R.id.product_name_text_view)

        // The unit price is only shown for items with a promotion
        if(item?.promotion == null)
            // INVISIBLE still keeps the view's space in the layout, unlike GONE.
            unitPriceTextView.visibility = View.INVISIBLE
        else
            unitPriceTextView.visibility = View.VISIBLE

        // A quantity of 3 becomes "3X"; a null item gives the text "nullX", because toString on a
        // null receiver returns "null".
        var quantity: String = "${item?.quantity.toString()}X"

        helper.setText(R.id.product_name_text_view, item?.name)
        helper.setText(R.id.product_quantity, quantity)



        // The stepper shows the bare number, so 3 stays "3", with no "X" suffix.
        helper.setText(R.id.quantity_stepper_text_view, item?.quantity.toString())
        // mContext is the adapter's own context, passed so the extension can build the price text.
        val unitPrice =  item?.displayUnitPrice(mContext)
        helper.setText(R.id.unit_price_text_view, unitPrice)
        // The actual price is set on every row, whether or not the item has a promotion.
        val reallyPrice =  item?.displayActualUnitPrice(mContext)
        helper.setText(R.id.really_price_text_view, reallyPrice)
    }


}
