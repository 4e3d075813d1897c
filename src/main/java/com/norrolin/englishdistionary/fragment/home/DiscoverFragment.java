package com.norrolin.englishdistionary.fragment.home;

import com.norrolin.englishdistionary.fragment.BaseFragment;

public class DiscoverFragment extends BaseFragment {
    public void setupViewPager() {
    }

}
