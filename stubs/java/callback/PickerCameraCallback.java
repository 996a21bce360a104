// Stand-in for the YPX image picker's camera executor (renamed package callback): takes a photo when the
// presenter lets the picker's camera cell through.
package callback;

public interface PickerCameraCallback {
    void takePhoto();
}
