/*
 * Keeps two parallel lists that addFragment always grows together, so the title at each index
 * belongs to the page at that index. getItem and getFragment return the same stored instance.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The status screen's pages (Images, Videos, Saved) with their tab titles, in the order they are
 * added.
 */
public final class StatusPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public StatusPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Nothing here notifies the pager of the new page; getCount simply reports the current list
     * size.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
