/*
 * Binds each top-level category to a card with its name and image, loading the image through
 * Picasso when a URL exists.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog.adapters

import android.widget.ImageView
import com.jalrario.amalalkuwaitapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso
import io.swagger.client.model.CategoryOutputModel

class TopCategoriesRecyclerViewAdapter(data: List<CategoryOutputModel>?) : BaseQuickAdapter<CategoryOutputModel, BaseViewHolder>(R.layout.card_view_top_category, data)  {

    override fun convert(helper: BaseViewHolder, item: CategoryOutputModel?) {
        helper.setText(R.id.category_name_text_view, item?.name)
        val categoryImageView = helper.getView<ImageView>(R.id.category_image_view)
        // A recycled card must get the placeholder when there is no URL, or it would keep the
        // previous category's image.
        if (item?.imageUrl != null) {
            // The placeholder shows until the download finishes.
            Picasso.get().load(item.imageUrl).placeholder(R.drawable.placeholder).into(categoryImageView)
        }
        else {
            categoryImageView?.setImageResource(R.drawable.placeholder)
        }
    }
}
