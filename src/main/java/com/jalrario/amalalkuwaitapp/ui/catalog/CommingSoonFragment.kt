/*
 * Shows a placeholder screen whose layout is inflated through the base class's inflateRootView,
 * and setUpUI makes the back image pop the navigation back stack.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment

class CommingSoonFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflateRootView(
        R.layout.fragment_comming_soon,
        inflater,
        container,
        savedInstanceState
    )

    override fun setUpUI() {
        // view!! throws if no view exists yet or anymore, so setUpUI needs a live view.
        view!!.findViewById<ImageView>(R.id.back_image_view)
            .setOnClickListener {
                navController?.popBackStack()
            }
    }

}
