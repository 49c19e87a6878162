package com.privavan.ruyi.kfs.base.fragment;

import com.privavan.ruyi.common.base.BasesFragment;

/**
 * A fragment that runs lazyLoad() once, the first time it is resumed with its view made. In a
 * ViewPager with FragmentAdapter only the current page is resumed, so that is when the page is
 * first shown.
 */
public abstract class LazyFragment extends BasesFragment {

    private boolean lazyLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded && getView() != null) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
