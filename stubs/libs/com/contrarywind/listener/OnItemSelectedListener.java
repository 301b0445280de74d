// Stand-in for the contrarywind wheelview library's com.contrarywind.listener.OnItemSelectedListener (a small
// stand-in, not the library): told the new index when a WheelView's current item changes.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
