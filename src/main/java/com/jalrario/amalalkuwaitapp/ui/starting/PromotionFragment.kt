package com.jalrario.amalalkuwaitapp.ui.starting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment

/**
 * Promotion screen to be shown 2 seconds.
 */
class PromotionFragment : BaseFragment() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_promotion, inflater, container, savedInstanceState)
    }

    /**
     * Runs on the main looper, so navigation happens on the UI thread. After 2000 ms (two seconds)
     * it moves on to the home screen.
     */
    override fun setUpUI() {
        mainHandler.postDelayed({
            navController?.navigate(R.id.action_promotionFragment_to_homeFragment)
        }, /* delayMillis = */ 2000)
    }

    // A screen left before the two seconds are up does not move on.
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
