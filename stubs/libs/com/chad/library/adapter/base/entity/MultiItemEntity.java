// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from the app's calls: an item that picks its layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
