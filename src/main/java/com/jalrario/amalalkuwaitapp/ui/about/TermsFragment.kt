/*
 * Displays the terms page in a WebView, picking the English or Arabic locale version from the
 * app's current language, with a back button that pops the navigation stack. Because views come
 * from requireView, setUpUI must run only after the view is created.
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

class TermsFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateRootView(R.layout.fragment_terms, inflater, container, savedInstanceState)

    override fun setUpUI() {
        // English is used only when the language string equals en-US exactly; anything else loads
        // the ar-KW page.
        val url =
            if (LanguageManager.getInstance(context).currentLanguageString == "en-US")
                "https://shop-backend.example/home/terms?locale=en-US"
            else "https://shop-backend.example/home/terms?locale=ar-KW"

        // Disabling the cache before loadUrl makes the terms page load from the network.
        requireView().findViewById<WebView>(R.id.termsWebView).settings?.cacheMode =
            WebSettings.LOAD_NO_CACHE
        requireView().findViewById<WebView>(R.id.termsWebView)
            .setBackgroundColor(
                resources.getColor(
                    R.color.colorPrimary
                )
            )

        requireView().findViewById<WebView>(R.id.termsWebView).loadUrl(url)

        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }
    }

}
