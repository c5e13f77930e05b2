/*
 * Binds each CountryOutputModel to an item_selection row by putting its displayName() into the
 * text view; row taps go to the adapter's OnItemClickListener.
 */
package com.jalrario.amalalkuwaitapp.ui.addresses.adapters

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayName
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.swagger.client.model.CountryOutputModel

class CountryPickerRecyclerViewAdapter(data: List<CountryOutputModel>?) : BaseQuickAdapter<CountryOutputModel, BaseViewHolder>(R.layout.item_selection, data) {

    override fun convert(helper: BaseViewHolder, item: CountryOutputModel?) {
        helper.setText(R.id.text, item?.displayName())
    }
}
