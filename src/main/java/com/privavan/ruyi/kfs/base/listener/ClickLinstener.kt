/*
 * Declares one no-argument callback, onClick, for implementers to handle clicks.
 */
package com.privavan.ruyi.kfs.base.listener

public interface ClickLinstener {
    public fun onClick()
}
