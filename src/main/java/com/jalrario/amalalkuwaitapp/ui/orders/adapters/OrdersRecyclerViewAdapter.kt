/*
 * Binds each order into a card row that shows its creation date and a total text built by the
 * displayTotal extension.
 */
package com.jalrario.amalalkuwaitapp.ui.orders.adapters

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayTotal
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.swagger.client.model.OrderOuputModel

class OrdersRecyclerViewAdapter(data: List<OrderOuputModel>?) : BaseQuickAdapter<OrderOuputModel, BaseViewHolder>(R.layout.card_view_order, data) {
    override fun convert(helper: BaseViewHolder, item: OrderOuputModel?) {
        // The pattern gives weekday, day of month, short month name and four-digit year, and a
        // null item or createdAt sets null text.
        val date = item?.createdAt?.toString("EEE, d MMM yyyy")
        helper.setText(R.id.order_date_text_view, date)
        val price = item?.displayTotal(mContext)
        helper.setText(R.id.order_total_text_view, price)
    }

}
