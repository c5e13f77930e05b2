/*
 * Plays the intro screen. A frame animation on the image and a 3.5-second upward slide of another
 * view run together, and the end of the slide moves the screen on. If LanguageManager reports a
 * language already set, the next screen is promotion; otherwise it is the language picker.
 */
package com.jalrario.amalalkuwaitapp.ui.starting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.LanguageManager
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment

/**
 * First intro screen.
 */
class SplashFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_splash, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        prepare()
    }

    private fun prepare() {
        val image = requireView().findViewById<ImageView>(R.id.imageView)
        // The cast requires the image's background to be an AnimationDrawable; start() then runs
        // through its frames.
        val frameAnimation = image.background as AnimationDrawable
        frameAnimation.start()
        // Animates the view's translationY from its current value to -300 px over 3500 ms; only
        // the end of this animation triggers navigation.
        val animator = ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.animatedView), "translationY", -300f)
        animator.duration = 3500
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) { }

            override fun onAnimationEnd(animator: Animator) {
                navigateToNextFragment()
            }

            override fun onAnimationCancel(animator: Animator) { }

            override fun onAnimationStart(animator: Animator) { }
        })
    }

    private fun navigateToNextFragment() {
        if (LanguageManager.getInstance(context).isLanguageSet) {
            navController?.navigate(R.id.action_splashFragment_to_promotionFragment)
        } else {
            navController?.navigate(R.id.action_splashFragment_to_languageFragment)
        }
    }
}
