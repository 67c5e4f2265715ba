/*
 * Supplies the fragments for a two-tab pager, with fixed tab titles taken from TAB_TITLES.
 */
package com.norbevel.norbevel.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

private val TAB_TITLES = arrayOf(
    "Paytm",
    "       Upi       "
)

class TransactionHistoryViewPagerAdapter(
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    private val mFragmentTitleList: ArrayList<String> = ArrayList()
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    // The count is fixed at 2, whatever addFragment has stored. addFragment must therefore be
    // called at least twice before the pager asks for pages, or getItem indexes past the list.
    override fun getCount(): Int {
        return 2
    }

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return TAB_TITLES[position]
    }
}
