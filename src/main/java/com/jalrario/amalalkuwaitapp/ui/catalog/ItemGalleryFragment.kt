/*
 * Shows the media of one catalog item as a swipeable, zoomable image gallery. setUpUI reads the
 * item id from the navigation arguments and looks the item up in CatalogManager. It turns each
 * media URL into a gallery image and builds a ScrollGalleryView inside the inflated root view. The
 * close text pops the navigation back stack.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.veinhorn.scrollgalleryview.ScrollGalleryView
import com.veinhorn.scrollgalleryview.builder.GallerySettings
import ogbe.ozioma.com.glideimageloader.dsl.DSL

class ItemGalleryFragment : BaseFragment() {

    /**
     * Null until setUpUI builds the gallery, and replaced each time setUpUI runs.
     */
    var galleryView: ScrollGalleryView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateRootView(R.layout.fragment_item_gallery, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        val args = safeArgs
        val itemId = args?.itemId
        val item = CatalogManager.getInstance(context).getItem(itemId)
        // One gallery image per media entry, in list order; images is null when no item is
        // returned.
        val images = item?.meidaItems?.map {
            DSL.image(it.url)
        }
        // The gallery settings use the activity's fragment manager, 100 as the thumbnail size, and
        // enable zoom.
        galleryView = ScrollGalleryView
                .from(rootView?.findViewById(R.id.scroll_gallery_view))
                .settings(
                        GallerySettings
                                .from(activity!!.supportFragmentManager)
                                .thumbnailSize(100)
                                .enableZoom(true)
                                .build()
                )
                .onPageChangeListener(CustomOnPageListener())
                .add(images)
                .build()

        // Listeners
        requireView().findViewById<TextView>(R.id.close_text_view).setOnClickListener {
            navController?.popBackStack()
        }

    }

    private inner class CustomOnPageListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {

        }
    }

    private val safeArgs: ItemGalleryFragmentArgs?
        get() {
            val args = arguments
            return if (args != null) {
                ItemGalleryFragmentArgs.fromBundle(args)
            } else {
                null
            }
        }

}
