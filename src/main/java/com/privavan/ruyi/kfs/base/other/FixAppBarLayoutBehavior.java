/*
 * AppBarLayout behavior that lets the default nested-scroll handling run first. Then, during
 * non-touch scrolling such as a fling, it stops the scroll once the bar is already at an end:
 * fully expanded with a negative dy, or fully collapsed with a positive dy. Both scroll callbacks
 * feed the same check. Touch-driven scrolling is left exactly as the parent handles it.
 */
package com.privavan.ruyi.kfs.base.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

  public FixAppBarLayoutBehavior() {
  }

  /**
   * CoordinatorLayout calls this two-argument constructor when the behavior is named in layout
   * XML.
   */
  public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    // Checks dyUnconsumed, the part of the scroll the target itself could not use, after super has
    // moved the bar.
    stopNestedScrollIfNeeded(dyUnconsumed, abl, target, type);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    // Pre-scroll passes the full dy, checked after super has let the bar take its part.
    stopNestedScrollIfNeeded(dy, child, target, type);
  }

  /**
   * 防止快速滑动越过
   * (1)原理为在TYPE_NON_TOUCH状态下进行了阻止滑动,不进行TYPE_NON_TOUCH时的快速滑动,
   * 滑动松手后滑动到的位置等同于按住下滑一样,不会有快速滑动效果.
   * (2)不是百分之百阻止,而是在滑动到顶部位置和最大滑动的位置时进行阻止.
   */
  private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
    if (type == ViewCompat.TYPE_NON_TOUCH) {
      // The offset is 0 when fully expanded and -getTotalScrollRange() when fully collapsed. With
      // a range of 300, a fling with dy 40 at offset -300 is stopped, while at -150 it carries on.
      int curOffset = getTopAndBottomOffset();
      if ((dy < 0 && curOffset == 0)
          || (dy > 0 && curOffset == -child.getTotalScrollRange())) {
        ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
      }
    }
  }

}
