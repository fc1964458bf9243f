/*
 * Builds a ViewPager over the tax-year keys of ScreenState's map. Each key gets one page and one
 * title, and the page receives its year as arg_tax_year.
 */
package com.belrorex.algaskalkulators2.screen.regular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.screen.ScreenState

// One RegularCalculateFragment page for each calculated tax year, opened on the newest
class RegularPagerFragment : Fragment() {

    private val ss: ScreenState? = ScreenState.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.regular_pager_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keys are sorted as strings, so "2016" comes before "2017". A null state or map gives no
        // pages.
        val years = ss?.map?.keys?.sorted() ?: emptyList()
        val pager = view as ViewPager
        // With this behaviour only the visible page is resumed, and the neighbouring pages stay at
        // most started.
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = years.size

            override fun getItem(position: Int): Fragment =
                RegularCalculateFragment().apply { arguments = bundleOf("arg_tax_year" to years[position]) }

            override fun getPageTitle(position: Int): CharSequence = years[position]
        }
        // Opens on the last sorted key. With 2016 and 2017 the pager starts on 2017, at index 1.
        pager.currentItem = years.size - 1
    }
}
