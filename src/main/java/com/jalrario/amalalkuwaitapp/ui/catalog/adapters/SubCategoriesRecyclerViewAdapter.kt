/*
 * Binds each sub-category to a card that shows only its name; a null item leaves the name null.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog.adapters

import com.jalrario.amalalkuwaitapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.swagger.client.model.CategoryOutputModel

class SubCategoriesRecyclerViewAdapter(data: List<CategoryOutputModel>?) : BaseQuickAdapter<CategoryOutputModel, BaseViewHolder>(R.layout.card_view_sub_categories, data)  {

    override fun convert(helper: BaseViewHolder, item: CategoryOutputModel?) {
        helper.setText(R.id.category_name_text_view, item?.name)
    }
}
