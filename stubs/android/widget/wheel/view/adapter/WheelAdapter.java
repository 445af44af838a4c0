package widget.wheel.view.adapter;

/**
 * Stand-in for the wheel picker library's adapter (not served): the items a wheel picker shows,
 * with only the members the month picker's adapter overrides.
 */
public interface WheelAdapter {

    int getCount();

    Object getItem(int index);

    int indexOf(Object item);
}
