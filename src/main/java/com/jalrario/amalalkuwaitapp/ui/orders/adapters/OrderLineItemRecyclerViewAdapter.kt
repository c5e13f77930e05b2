/*
 * Binds each order line item into a card row showing its quantity, its name and a price text built
 * by the displayPrice extension with the adapter's context.
 */
package com.jalrario.amalalkuwaitapp.ui.orders.adapters

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayPrice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.swagger.client.model.OrderLineItemOutputModel

class OrderLineItemRecyclerViewAdapter(data: List<OrderLineItemOutputModel>?) : BaseQuickAdapter<OrderLineItemOutputModel, BaseViewHolder>(R.layout.card_view_order_line_item, data) {
    override fun convert(helper: BaseViewHolder, item: OrderLineItemOutputModel?) {
        // Every access is null-safe, so a null item or quantity sets null text instead of
        // throwing.
        val quantity = item?.quantity?.toString()
        helper.setText(R.id.item_quantity_text_view, quantity)
        helper.setText(R.id.item_name_text_view, item?.name)
        val price = item?.displayPrice(mContext)
        helper.setText(R.id.item_price_text_view, price)
    }
}
