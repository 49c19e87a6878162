/*
 * Base fragment for screens that pair with a presenter of type P. In onCreate it runs the parent's
 * setup first. It then asks TypeUtil.getObject for an object for this fragment at index 0 and
 * stores it in mPresenter as P. The subclass's initPresenter runs only when that result is not
 * null. onCreateView adds nothing to the parent's version.
 */
package com.privavan.ruyi.kfs.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privavan.ruyi.common.base.BasesFragment;
import com.privavan.ruyi.kfs.base.base.BasePresenter;
import com.privavan.ruyi.kfs.base.base.TypeUtil;

public abstract class BaseFragment<P extends BasePresenter>  extends BasesFragment {


    /**
     * Stays null when TypeUtil.getObject returns null, because initPresenter is then skipped and
     * nothing else assigns it here.
     */
    public P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (P) TypeUtil.getObject(this, 0);
        if(mPresenter != null){
            initPresenter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract void initPresenter();



}
