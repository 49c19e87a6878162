package com.privavan.ruyi.kfs.base.base;

/**
 * Type bound of BaseFragment's presenter; BaseFragment makes its presenter from its type argument.
 */
public interface BasePresenter {
}
