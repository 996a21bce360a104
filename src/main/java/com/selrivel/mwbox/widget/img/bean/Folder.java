/*
 * Plain holder for one image folder: its name, path, cover picture and a list of pictures that
 * starts empty.
 */
package com.selrivel.mwbox.widget.img.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the image picker: its name, path, cover picture and pictures.
 */
public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images = new ArrayList<>();
}
