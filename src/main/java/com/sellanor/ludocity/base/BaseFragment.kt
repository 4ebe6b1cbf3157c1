/*
 * Fragment base that keeps at most one loading dialog, dismissing any shown dialog before a new
 * one is requested and dropping the reference on dismiss. It also nests a pager adapter that
 * serves fragments from a fixed list.
 */
package com.sellanor.ludocity.base

import android.app.Dialog
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

abstract class BaseFragment : Fragment() {
    private var loadingDialog: Dialog? = null

    fun showProgressDialog() {
        showProgressDialog("")
    }

    fun showProgressDialog(loadingText: String?) {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        // A null caption leaves no dialog shown, while an empty string gets LoadingDialog's
        // default caption.
        loadingDialog = if (loadingText != null) LoadingDialog.getInstance(requireContext(), loadingText) else null
        loadingDialog?.show()
    }

    fun dissmissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    /**
     * The page count and pages come straight from fmsArr, so position i shows fmsArr[i], and only
     * the current page is resumed.
     */
    class TabHostFragmentPagerAdapter(
        fm: FragmentManager, behavior: Int, private val fmsArr: ArrayList<Fragment>
    ) : FragmentPagerAdapter(
        fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getCount(): Int {
            return fmsArr.size
        }

        override fun getItem(i: Int): Fragment {
            return fmsArr[i]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position)
        }
    }
}
