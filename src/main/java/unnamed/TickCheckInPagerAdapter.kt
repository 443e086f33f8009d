package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The three pages of the tick check-in screen, in the order of its tabs: check in/out,
 * temperature, attendance remarks.
 */
class TickCheckInPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = TickCheckInPageFragment.newInstance(position)
}
