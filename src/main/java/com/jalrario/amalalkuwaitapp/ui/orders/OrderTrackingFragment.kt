/*
 * Shows the page at the "url" navigation argument inside a WebView, with a progress bar visible
 * while a page loads. setUpUI reads the argument through safeArgs and installs a WebViewClient
 * that shows the bar when a load starts and hides it when the load finishes or fails. It then
 * enables JavaScript and loads the URL. The back image pops the navigation stack.
 */
package com.jalrario.amalalkuwaitapp.ui.orders

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment

import kotlinx.android.synthetic.main.fragment_order_tracking.*

class OrderTrackingFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_order_tracking, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {

        // safeArgs is null when the fragment has no arguments Bundle, so urlString may be null
        // here.
        val args = safeArgs
        val urlString = args?.url


        // The client is set before loadUrl below, so the progress callbacks already fire for the
        // first page.
        web_view?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progress_bar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progress_bar?.visibility = View.GONE
            }

            // Errors also hide the bar, so it does not stay on screen after a failed load.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                progress_bar?.visibility = View.GONE
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                progress_bar?.visibility = View.GONE
            }

            // Returning false lets this WebView load clicked links itself rather than handing them
            // to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }


        // JavaScript is turned on before loadUrl, so the first page already runs with it.
        web_view?.settings?.javaScriptEnabled = true
        web_view?.loadUrl(urlString)

        back_image_view.setOnClickListener {
            navController?.popBackStack()
        }

    }

    // Returns null only when no arguments Bundle is set; a Bundle without the "url" key makes
    // fromBundle throw instead.
    private val safeArgs: OrderTrackingFragmentArgs?
        get() {
            arguments?.let {
                return OrderTrackingFragmentArgs.fromBundle(it)
            }

            return null
        }

}
