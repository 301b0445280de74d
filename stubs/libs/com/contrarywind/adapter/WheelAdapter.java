// Stand-in for the contrarywind wheelview library's com.contrarywind.adapter.WheelAdapter (a small stand-in, not
// the library): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
