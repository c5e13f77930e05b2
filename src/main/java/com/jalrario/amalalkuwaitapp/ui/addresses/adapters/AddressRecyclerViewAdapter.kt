/*
 * Binds each customer address to a card_view_address row showing its summary() text. It registers
 * the edit and delete labels as child click targets, so the host's OnItemChildClickListener
 * receives those taps with the row position.
 */
package com.jalrario.amalalkuwaitapp.ui.addresses.adapters

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.swaggerextensions.summary
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.swagger.client.model.CustomerAddressOutputModel

class AddressRecyclerViewAdapter(data: List<CustomerAddressOutputModel>?) : BaseQuickAdapter<CustomerAddressOutputModel, BaseViewHolder>(R.layout.card_view_address, data) {
    override fun convert(helper: BaseViewHolder, item: CustomerAddressOutputModel?) {
        helper.setText(R.id.address_summary_text_view, item?.summary())
        helper.addOnClickListener(R.id.edit_address_text_view)
        helper.addOnClickListener(R.id.delete_address_text_view)
    }
}
