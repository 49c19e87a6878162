// Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), written from the app's calls: a row
// whose open menu can be closed.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseRightMenu();
}
