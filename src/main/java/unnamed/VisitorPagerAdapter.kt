/*
 * Pages two prebuilt VisitorListFragment instances, one per CheckInMode, under titles taken from
 * pageTitles; the page count equals the number of titles.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VisitorPagerAdapter(val pageTitles: Array<String>, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = pageTitles.size

    override fun getPageTitle(position: Int): CharSequence = pageTitles[position]

    /**
     * Position 0 gives the SIGN_IN_OUT page; any other position gives the VISITOR_LIST page.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) signInOutFragment else visitorListFragment

    /**
     * The mode goes into the arguments bundle under fragment_type, which
     * VisitorListFragment.onCreate reads back.
     */
    val signInOutFragment = VisitorListFragment().apply {
        arguments = Bundle().apply {
            putString("fragment_type", CheckInMode.SIGN_IN_OUT.name)
        }
    }

    val visitorListFragment = VisitorListFragment().apply {
        arguments = Bundle().apply {
            putString("fragment_type", CheckInMode.VISITOR_LIST.name)
        }
    }
}
