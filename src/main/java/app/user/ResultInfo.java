/*
 * Code and message, with an optional index.
 */
package app.user;

public class ResultInfo {

    public int code;
    public int index;
    public String message;

    public ResultInfo(int code, int index, String message) {
        this.code = code;
        this.index = index;
        this.message = message;
    }

    /**
     * index keeps its default of 0 when this constructor is used.
     */
    public ResultInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
