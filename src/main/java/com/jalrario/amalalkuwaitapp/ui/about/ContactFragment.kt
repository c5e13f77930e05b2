/*
 * Shows the contact page in a WebView, choosing the English or Arabic locale version from the
 * app's current language, with a back button that pops the navigation stack. The views are read
 * through requireView, so setUpUI must run only after the layout has been inflated.
 */
package com.jalrario.amalalkuwaitapp.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.LanguageManager
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment

class ContactFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateRootView(R.layout.fragment_contact, inflater, container, savedInstanceState)

    override fun setUpUI() {
        // Only an exact en-US match picks English; any other language string falls back to the
        // ar-KW page.
        val url =
            if (LanguageManager.getInstance(context).currentLanguageString == "en-US")
                "https://shop-backend.example/home/contact?locale=en-US"
            else "https://shop-backend.example/home/contact?locale=ar-KW"

        // The cache mode is set before loadUrl so that this load ignores cached content and goes
        // to the network.
        requireView().findViewById<WebView>(R.id.contactWebView).settings?.cacheMode =
            WebSettings.LOAD_NO_CACHE
        requireView().findViewById<WebView>(R.id.contactWebView)
            .setBackgroundColor(
                resources.getColor(
                    R.color.colorPrimary
                )
            )

        requireView().findViewById<WebView>(R.id.contactWebView).loadUrl(url)

        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }
    }

}
