/*
 * Wraps a browsing response: its data payload plus message and state strings.
 */
package com.privavan.ruyi.kfs.my.bean

data class BrowsingBean(val data: BrowsingData, val Message: String, val state: String)
