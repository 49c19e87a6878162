/*
 * Wraps a recommendation response: the Data payload plus Message and State strings.
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

data class RecommendBean(
        val Data: RecommendList,
        val `Message`: String,
        val `State`: String
)
