/*
 * Renders the checkout list, in which each CheckoutAdapterModel row becomes a title, address,
 * line-item or payment-method card, depending on its cardType number. init maps each number to a
 * layout, and convert then dispatches to a configure method for that type. The edit-address link
 * and the payment-method row are registered as child-click targets for the screen to handle. The
 * payment card's radio image and its card-brand logo are both driven by the PaymentMethodModel
 * inside the row.
 */
package com.jalrario.amalalkuwaitapp.ui.cart.adapters

import android.view.View
import android.widget.ImageView

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.swaggerextensions.summary
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayActualUnitPrice
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CheckoutRecyclerViewAdapter(data: MutableList<CheckoutAdapterModel>) : BaseMultiItemQuickAdapter<CheckoutAdapterModel, BaseViewHolder>(data) {
    /**
     * The layouts are registered here in the constructor, before any row is bound, so every number
     * that CheckoutAdapterModelEnum can yield has a layout.
     */
    init {
        addItemType(CheckoutAdapterModelEnum.TITLE.toInt(), R.layout.card_view_checkout_title)
        addItemType(CheckoutAdapterModelEnum.ADDRESS.toInt(), R.layout.card_view_checkout_address)
        addItemType(CheckoutAdapterModelEnum.ITEM.toInt(), R.layout.card_view_checkout_line_item)
        addItemType(CheckoutAdapterModelEnum.PAYMENT_METHOD.toInt(), R.layout.card_view_checkout_payment_method)
    }

    /**
     * Dispatch compares itemType against each enum number; a null item matches no branch, so
     * nothing is bound for it.
     */
    override fun convert(helper: BaseViewHolder, item: CheckoutAdapterModel?) {
        if (item != null && item.itemType == CheckoutAdapterModelEnum.TITLE.toInt()) {
            configureTitleCard(helper, item)
        } else if (item != null && item.itemType == CheckoutAdapterModelEnum.ADDRESS.toInt()) {
            configureAddressCard(helper, item)
        } else if (item != null && item.itemType == CheckoutAdapterModelEnum.ITEM.toInt()) {
            configureItemCard(helper, item)
        } else if (item != null && item.itemType == CheckoutAdapterModelEnum.PAYMENT_METHOD.toInt()) {
            configurePaymentMethodCard(helper, item)
        }
    }

    private fun configureTitleCard(helper: BaseViewHolder, item: CheckoutAdapterModel?) {
        helper.setText(R.id.title_text_view, item?.title)
    }

    private fun configureAddressCard(helper: BaseViewHolder, item: CheckoutAdapterModel?) {
        helper.setText(R.id.address_summary_text_view, item?.address?.summary(mContext))
        // Only the edit link is clickable, and the tap reaches the item-child click listener.
        helper.addOnClickListener(R.id.edit_address_text_view)
    }

    private fun configureItemCard(helper: BaseViewHolder, item: CheckoutAdapterModel?) {
        // Unlike the cart row, the quantity shows as the bare number; a missing item or quantity
        // passes null text.
        helper.setText(R.id.item_quantity_text_view, item?.item?.quantity?.toString())
        helper.setText(R.id.product_name_text_view, item?.item?.name)
        helper.setText(R.id.really_price_text_view, item?.item?.displayActualUnitPrice(mContext))
    }

    private fun configurePaymentMethodCard(helper: BaseViewHolder, item: CheckoutAdapterModel?) {
        helper.setText(R.id.payment_method_name_text_view, item?.paymentMethod?.name)
        // The whole row is the click target, so tapping anywhere on it reports that payment
        // method.
        helper.addOnClickListener(R.id.payment_method_relative_layout)
        // The comparison with true treats both a null method and a null flag as unselected.
        if (item?.paymentMethod?.selected == true) {
            helper.setImageResource(R.id.circle_image_view, R.drawable.selected)
        } else {
            helper.setImageResource(R.id.circle_image_view, R.drawable.unselected)
        }
        val knetImageView = helper.getView<ImageView>(R.id.payment_method_knet_image_view)
        val visaImageView = helper.getView<ImageView>(R.id.payment_method_visa_image_view)
        // Any row that is not KNET, including one with no payment method, shows the Visa logo
        // instead.
        if (item != null && item.paymentMethod != null && item.paymentMethod!!.isKnet)
        {
            knetImageView.visibility = View.VISIBLE
            visaImageView.visibility = View.GONE
        }
        else
        {
            knetImageView.visibility = View.GONE
            visaImageView.visibility = View.VISIBLE
        }
    }
}
