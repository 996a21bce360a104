/*
 * Callback for a tapped folder, with its position in the list.
 */
package picker;

import com.selrivel.mwbox.widget.img.bean.Folder;

public interface FolderListener {
    void onFolderClick(int position, Folder folder);
}
