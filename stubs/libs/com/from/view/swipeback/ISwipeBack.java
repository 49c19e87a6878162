// Stand-in for the swipe-back library com.from.view.swipeback, written from the app's calls: an activity that
// implements it tells whether the swipe-back gesture is on.
package com.from.view.swipeback;

public interface ISwipeBack {

    boolean isEnableGesture();
}
