/*
 * Binds each store model into a card row of a BaseQuickAdapter list, filling in the name and phone
 * text and registering the call button for child-click handling.
 */
package com.jalrario.amalalkuwaitapp.ui.stores.adapters

import com.jalrario.amalalkuwaitapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.swagger.client.model.StoreOutputModel

class StoreRecyclerViewAdapter(data: List<StoreOutputModel>?) :
    BaseQuickAdapter<StoreOutputModel, BaseViewHolder>(R.layout.card_view_store, data) {
    override fun convert(helper: BaseViewHolder, item: StoreOutputModel?) {
        helper.setText(
            R.id.store_name_text_view,
            item?.title
        )
        // Shows the first phone number of the store, if any
        helper.setText(
            R.id.phone_text_view,
            item?.phoneNumbers?.firstOrNull()?.phoneNumber
        )
        // Taps on the call button go to the adapter's item child click listener rather than the
        // row click listener.
        helper.addOnClickListener(R.id.call_relative_layout_button)
    }
}
