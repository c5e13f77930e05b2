/*
 * Wraps one checkout row so a single list can mix title, address, payment-method and line-item
 * cards, with cardType picking the card.
 */
package com.jalrario.amalalkuwaitapp.ui.cart.adapters

import com.chad.library.adapter.base.entity.MultiItemEntity

import io.swagger.client.model.CartAddressInputModel
import io.swagger.client.model.CartLineItemOutputModel

class CheckoutAdapterModel : MultiItemEntity {
    /**
     * New instances default to the title card, so callers set cardType before filling the matching
     * field.
     */
    var cardType = CheckoutAdapterModelEnum.TITLE
    var title: String? = null
    var address: CartAddressInputModel? = null
    var paymentMethod: PaymentMethodModel? = null
    var item: CartLineItemOutputModel? = null

    /**
     * The multi-type adapter reads this number to pick the row's layout.
     */
    override fun getItemType(): Int {
        return cardType.toInt()
    }
}
