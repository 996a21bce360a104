// Stand-in for the YPX image picker's UI settings (renamed package ui): colours and layout of the picker
// screen. The stand-in shows the system picker, so these are only kept.
package ui;

/**
 * No getters exist in this stub, so the stored values can't be read back, whereas the library's
 * class gives them to its picker screens to style them.
 */
public class PickerUiConfig {
    private int themeColor;
    private boolean showStatusBar;
    private int pickerBackgroundColor;
    private int statusBarColor;
    private int titleBarBackgroundColor;
    private int previewBackgroundColor;
    private int folderListOpenDirection;
    private int folderListMaxMargin;
    private int cropBackgroundColor;
    private PickerViewFactory viewFactory;

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public void setPickerBackgroundColor(int pickerBackgroundColor) {
        this.pickerBackgroundColor = pickerBackgroundColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setTitleBarBackgroundColor(int titleBarBackgroundColor) {
        this.titleBarBackgroundColor = titleBarBackgroundColor;
    }

    public void setPreviewBackgroundColor(int previewBackgroundColor) {
        this.previewBackgroundColor = previewBackgroundColor;
    }

    public void setFolderListOpenDirection(int folderListOpenDirection) {
        this.folderListOpenDirection = folderListOpenDirection;
    }

    public void setFolderListMaxMargin(int folderListMaxMargin) {
        this.folderListMaxMargin = folderListMaxMargin;
    }

    public void setCropBackgroundColor(int cropBackgroundColor) {
        this.cropBackgroundColor = cropBackgroundColor;
    }

    public void setViewFactory(PickerViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }
}
