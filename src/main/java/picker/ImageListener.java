/*
 * Callbacks for a tapped image and for its selection index.
 */
package picker;

import com.selrivel.mwbox.widget.img.bean.Image;

public interface ImageListener {
    void onImageClick(int position, Image image);

    int getSelectedIndex(int position, Image image);
}
