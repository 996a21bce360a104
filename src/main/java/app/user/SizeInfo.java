/*
 * Width and height pair; the constructor takes width first.
 */
package app.user;

public class SizeInfo {

    public int height;
    public int width;

    public SizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
