package com.norrolin.englishdistionary.fragment.home;

import com.norrolin.englishdistionary.fragment.BaseFragment;

public class TranslateFragment extends BaseFragment {
    public void clearFocus() {
    }

    public void gotoTranslate(String text, String language) {
    }
}
