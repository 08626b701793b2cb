// Stand-in for Material's SwipeDismissBehavior (Material comes as an AAR): holds the drag helper that settles a swiped view.
package com.google.android.material.behavior;

import drag.DragController;

public class SwipeDismissBehavior {
    public DragController a;
}
