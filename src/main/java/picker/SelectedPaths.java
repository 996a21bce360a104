/*
 * Keeps the chosen paths in one static list shared across the process.
 */
package picker;

import java.util.ArrayList;

public class SelectedPaths {

    public static ArrayList<String> paths = new ArrayList<>();
}
