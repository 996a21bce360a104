// Stand-in for the YPX image picker's reload executor (renamed package callback): handed to a presenter that
// takes over item clicks.
package callback;

public interface PickerItemCallback {
}
