/*
 * Shows an online payment page in a WebView and turns the URLs it visits into a payment outcome.
 * setUpUI hides the result bar and the back link, reads the url argument through
 * CheckoutOnlinePaymentFragmentArgs, and installs a WebViewClient before loading that url.
 * shouldOverrideUrlLoading sets isPaymentSuccessful when a URL carries a success or failure
 * marker. Each finished page load then calls paymentProcessEnded, which shows either the result
 * bar or the back link. The back link's click handler reads the same flag to choose where to
 * return.
 */
package com.jalrario.amalalkuwaitapp.ui.cart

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
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.UserManager
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment

class CheckoutOnlinePaymentFragment : BaseFragment() {

    /**
     * Only paymentSuccessful and paymentFailed write this flag, and it starts false. A page that
     * finishes before any marker URL has been seen therefore counts as not successful and shows
     * the back link.
     */
    var isPaymentSuccessful = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflateRootView(
            R.layout.fragment_checkout_online_payment,
            inflater,
            container,
            savedInstanceState
        )
    }

    override fun setUpUI() {
        // The result bar and the back link both start hidden. paymentProcessEnded reveals one of
        // them once a page has loaded.
        requireView().findViewById<LinearLayout>(R.id.bar_linear_layout)?.visibility = View.GONE
        // This is null when the fragment has no arguments. fromBundle throws if the Bundle lacks a
        // non-null url.
        val url = getSafeArgs()?.url
        requireView().findViewById<TextView>(R.id.back_text_view)?.visibility = View.GONE
        // The client is set before loadUrl below, so the first page's callbacks already reach it.
        requireView().findViewById<WebView>(R.id.web_view)?.webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                        View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                        View.GONE

                    // This runs after every page load, not only the last one. The visible controls
                    // therefore follow whatever the flag holds at that moment.
                    paymentProcessEnded()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // A load error only hides the spinner. It neither changes the flag nor calls
                    // paymentProcessEnded.
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                        View.GONE
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                        View.GONE
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    // The payment result is read from the loaded URL
                    if (url.contains("paymentsucceeded")) {
                        // Success is checked first, so a URL containing both markers counts as
                        // success. A URL with neither marker leaves the flag as it was.
                        paymentSuccessful()
                        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                            View.GONE
                    } else if (url.contains("paymentfailed")) {
                        paymentFailed()
                        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                            View.GONE
                    }
                    // Returning false lets the WebView load every URL itself, marker URLs
                    // included, so onPageFinished still runs for them.
                    return false
                }
            }
        requireView().findViewById<WebView>(R.id.web_view)?.settings?.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.web_view)?.loadUrl(url)


        requireView().findViewById<TextView>(R.id.back_text_view)
            ?.setOnClickListener {
                // After a success, the back link pops to homeFragment and keeps it. Otherwise it
                // pops only the top entry.
                if (isPaymentSuccessful) {
                    navController?.popBackStack(R.id.homeFragment, false)
                } else navController?.popBackStack()
            }

        requireView().findViewById<TextView>(R.id.view_my_orders_text_view)?.setOnClickListener {
            // The orders screen opens only when userInfo exists and is not anonymous. With null
            // userInfo or an anonymous user, the tap does nothing.
            if (UserManager.getInstance(context).userInfo?.isAnonymous == false)
            navController?.navigate(R.id.action_checkoutOnlinePaymentFragment_to_ordersFragment)
        }

        requireView().findViewById<TextView>(R.id.continue_shopping_text_view)
            ?.setOnClickListener {
                // With inclusive set to false, every entry above homeFragment is removed and
                // homeFragment stays on top.
                navController?.popBackStack(R.id.homeFragment, false)
            }

    }

    /**
     * Marks success and calls load on the CartManager instance for the current context.
     */
    private fun paymentSuccessful() {
        isPaymentSuccessful = true
        CartManager.getInstance(context).load()

    }

    private fun paymentFailed() {
        isPaymentSuccessful = false

    }

    private fun paymentProcessEnded() {
        // On success this shows the result bar, keeps the back link hidden, and also hides the
        // orders link for anonymous users. In any other state it only shows the back link.
        if (isPaymentSuccessful) {
            requireView().findViewById<LinearLayout>(R.id.bar_linear_layout)?.visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.back_text_view)?.visibility = View.GONE
            if (UserManager.getInstance(context).userInfo?.isAnonymous == true)
                requireView().findViewById<TextView>(R.id.view_my_orders_text_view)?.visibility =
                    View.GONE
        } else
            requireView().findViewById<TextView>(R.id.back_text_view)?.visibility = View.VISIBLE

    }


    /**
     * Returns null when no arguments were set; otherwise the parse can throw as described in
     * fromBundle.
     */
    private fun getSafeArgs(): CheckoutOnlinePaymentFragmentArgs? {
        return arguments?.let {
            CheckoutOnlinePaymentFragmentArgs.fromBundle(
                it
            )
        }
    }
}
