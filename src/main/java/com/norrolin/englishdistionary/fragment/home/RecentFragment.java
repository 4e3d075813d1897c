package com.norrolin.englishdistionary.fragment.home;

import com.norrolin.englishdistionary.fragment.BaseFragment;

public class RecentFragment extends BaseFragment {
    public void refreshData() {
    }

    public void clearFocus() {
    }

}
