// Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), written from the app's calls: told when
// a menu item of a swiped row is tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
