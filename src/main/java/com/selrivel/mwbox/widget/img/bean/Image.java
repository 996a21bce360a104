/*
 * Plain holder for one picture: a file path, a name and a time value, all given to the
 * constructor.
 */
package com.selrivel.mwbox.widget.img.bean;

/**
 * One picture of the image picker: its file path, name and time taken.
 */
public class Image {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
