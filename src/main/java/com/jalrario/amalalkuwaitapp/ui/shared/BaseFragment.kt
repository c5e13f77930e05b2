/*
 * Shared fragment base that keeps its root view across view recreation, runs UI setup once per
 * fragment instance, and offers error and progress dialog helpers. onViewCreated refreshes
 * navController every time, then calls setUpUI only on the first pass, guarded by viewIsCreated.
 * Subclasses that build their view through inflateRootView get the same view back on each
 * onCreateView. onDestroyView detaches that view from its old parent so it can be attached again.
 */
package com.jalrario.amalalkuwaitapp.ui.shared

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.jalrario.amalalkuwaitapp.R
import io.github.pierry.progress.Progress

open class BaseFragment: Fragment() {
    var navController: NavController? = null
    var viewIsCreated = false
    var progress: Progress? = null
    var rootView: View? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up on every view creation because the controller is found from the view that was
        // just created.
        navController = Navigation.findNavController(view)
        if (!viewIsCreated) {
            setUpUI(savedInstanceState)
            viewIsCreated = true
        }
    }

    override fun onDestroyView() {
        // Detach the cached root view so it can be attached again when the view is recreated
        if (rootView?.parent != null) {
            (rootView?.parent as ViewGroup).removeView(rootView)
        }
        super.onDestroyView()
    }

    open fun setUpUI(savedInstanceState: Bundle?) {
        setUpUI()
    }

    open fun setUpUI() { }

    // Inflates the layout only once and reuses the cached view afterwards
    open fun inflateRootView(resource: Int, inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (rootView == null) {
            rootView = inflater!!.inflate(resource, container, false)
        }
        return rootView!!
    }

    fun showErrorDialog(message: String?) {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.error))
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> }
            .create()
            .show()
    }

    fun showProgressDialog(message: String?) {
        progress = Progress(activity)
        progress?.setMessage(message)?.show()
    }

    fun dismissProgressDialog() {
        // Dismissing is skipped when there is no activity or it is finishing, but the progress
        // reference is cleared in every case.
        if (activity != null && !activity!!.isFinishing) {
            progress?.dismiss()
        }
        progress = null
    }
}
