/*
 * Shows the about page in a WebView, in the English or Arabic locale version according to the
 * app's current language, with a back button that pops the navigation stack. All wiring happens in
 * setUpUI, which reads views through requireView and so must run only once the view exists.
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

class AboutFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateRootView(R.layout.fragment_about, inflater, container, savedInstanceState)

    override fun setUpUI() {
        // Only the exact string en-US selects English; any other value, including other English
        // variants, loads the ar-KW page.
        val url =
            if (LanguageManager.getInstance(context).currentLanguageString == "en-US")
                "https://shop-backend.example/home/about?locale=en-US"
            else "https://shop-backend.example/home/about?locale=ar-KW"

        // Turning off the cache before loadUrl makes this load fetch the page from the network.
        requireView().findViewById<WebView>(R.id.aboutWebView).settings?.cacheMode =
            WebSettings.LOAD_NO_CACHE
        requireView().findViewById<WebView>(R.id.aboutWebView)
            .setBackgroundColor(
                resources.getColor(
                    R.color.colorPrimary
                )
            )

        requireView().findViewById<WebView>(R.id.aboutWebView).loadUrl(url)

        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }
    }

}
