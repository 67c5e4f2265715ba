/*
 * Serves the DEBIT and CREDIT tabs as view pager pages. Fragments and their titles are kept in two
 * parallel lists that addFragment fills and that are read back by position.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

private val TAB_TITLES = arrayOf(
    "DEBIT",
    "CREDIT"
)

/**
 * Pages of KotakTransactionActivity: the fragments in the order addFragment added them, at most
 * totalTabs of them.
 */
class KotakTransactionsAdapter(private val context: Context, fm: FragmentManager, private val totalTabs: Int) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    // With totalTabs of 2 and three fragments added, only two pages show.
    override fun getCount(): Int = minOf(totalTabs, fragments.size)

    // A missing title falls back to the fixed DEBIT or CREDIT name for that position.
    override fun getPageTitle(position: Int): CharSequence = titles.getOrNull(position) ?: TAB_TITLES[position]
}
