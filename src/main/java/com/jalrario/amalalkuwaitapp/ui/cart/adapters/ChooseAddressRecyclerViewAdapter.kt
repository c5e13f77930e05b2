/*
 * Lists the customer's saved addresses as card_view_choose_address rows, each showing an address
 * summary with edit, delete and deliver-here actions reported through item-child clicks.
 */
package com.jalrario.amalalkuwaitapp.ui.cart.adapters

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.swaggerextensions.summary
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.swagger.client.model.CustomerAddressOutputModel

class ChooseAddressRecyclerViewAdapter(data: List<CustomerAddressOutputModel>?) : BaseQuickAdapter<CustomerAddressOutputModel, BaseViewHolder>(R.layout.card_view_choose_address, data) {
    override fun convert(helper: BaseViewHolder, item: CustomerAddressOutputModel?) {
        // This summary overload takes no context, unlike the cart-address summary used at
        // checkout.
        helper.setText(R.id.address_summary_text_view, item?.summary())
        // All three actions use one child-click callback, so the handler tells them apart by view
        // id and finds the address by row position.
        helper.addOnClickListener(R.id.edit_address_text_view)
        helper.addOnClickListener(R.id.delete_address_text_view)
        helper.addOnClickListener(R.id.deliver_to_address_text_view)
    }
}
