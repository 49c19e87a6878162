// Stand-in for the BadgeView library (q.rorbin.badgeview), written from the app's calls: a number badge on a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Shows the number; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    /** Moves the badge from the target's top-end corner: offsetX to the start, offsetY down (in dp if isDpValue). */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
