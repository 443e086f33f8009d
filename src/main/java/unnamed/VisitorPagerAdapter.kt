package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * Page count and titles come from pageTitles, so the array sets how many pages the adapter
 * reports.
 */
class VisitorPagerAdapter(val pageTitles: Array<String>, fragmentManager: FragmentManager) :
    mc(fragmentManager) {

    override fun c() = pageTitles.size

    /**
     * Throws if position is outside pageTitles.
     */
    override fun d(position: Int): CharSequence = pageTitles[position]

    /**
     * Both pages are built when the adapter is built. "fragment_type" must match the key
     * VisitorListFragment reads.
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
