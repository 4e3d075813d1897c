package com.norrolin.englishdistionary.fragment.home;

import com.norrolin.englishdistionary.fragment.BaseFragment;

public class FlashCardFragment extends BaseFragment {
    public void refreshData() {
    }

}
