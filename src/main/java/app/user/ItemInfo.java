/*
 * Value object with four telescoping constructors. Each one sets code and then a growing prefix of
 * title, description and tags. Any field a constructor does not take stays null, so callers must
 * allow for missing text or tags.
 */
package app.user;

import java.util.List;

public class ItemInfo {

    public String description;
    public String title;
    public List<String> tags;
    public int code;

    public ItemInfo(int code) {
        this.code = code;
    }

    public ItemInfo(int code, String title) {
        this.code = code;
        this.title = title;
    }

    public ItemInfo(int code, String title, String description) {
        this.code = code;
        this.title = title;
        this.description = description;
    }

    public ItemInfo(int code, String title, String description, List<String> tags) {
        this.code = code;
        this.title = title;
        this.description = description;
        this.tags = tags;
    }

}
