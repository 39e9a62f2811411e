/*
 * Pager adapter whose page count comes from the title list, while pages are served from a possibly
 * shorter fragment list.
 */
package com.quavera.application.candidate.activity;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CandidateAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    /**
     * This constructor leaves both lists null, so they must be assigned before the pager asks for
     * pages.
     */
    public CandidateAdapter(FragmentManager fm) {
        super(fm);
    }

    public CandidateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    // pages beyond the fragment list reuse its fragments in turn
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Because the reduced index is passed on, getItem and the stored fragment tag use it too;
        // with four fragments and six titles, page 5 resolves to fragment 1.
        return super.instantiateItem(container, position % fragments.size());
    }
}
