/*
 * Builds one AppCompatActivity, applies AppTheme, and inflates everything into a FrameLayout
 * parent without attaching. It walks three sources in turn: the R.layout fields that belong to the
 * app's own layout files or aliases, the binding classes compiled into target/classes, and the
 * public top-level View classes compiled under widget. Each failure is caught, traced back to its
 * root exception and first stack frame, and collected. A single assertion at the end then reports
 * them all.
 */
package com.selrivel.mwbox;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Every layout inflates in the app's theme, every view binding binds its layout (the views its code
 * names, of their declared types) and every custom view under widget/ can be made as a layout makes
 * it. Lists each one that fails, with its cause, rather than stopping at the first.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutBindingAndWidgetInflates() throws Exception {
        // setup takes the activity through create, start and resume, so it can serve as a themed
        // Context.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set before the inflater is taken from the activity, so theme attributes in the layouts
        // resolve against AppTheme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passed as the parent with attachToRoot false, so layout params on each root are read
        // without adding views to it.
        FrameLayout parent = new FrameLayout(activity);
        List<String> failures = new ArrayList<>();

        // the app's own layouts: the files of src/main/res/layout and the upper-case aliases of them
        String aliases = new String(java.nio.file.Files.readAllBytes(new File("src/main/res/values/aliases.xml").toPath()));
        // R.layout also holds library layouts, so only names with a file in src/main/res/layout,
        // or an alias entry, are tried. The alias check is a plain text search for name="x"
        // type="layout", so it depends on that exact attribute order and spacing in aliases.xml.
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()
                    && !aliases.contains("name=\"" + field.getName() + "\" type=\"layout\"")) {
                continue;
            }
            try {
                // getInt(null) reads the static resource id.
                inflater.inflate(field.getInt(null), parent, false);
            } catch (Throwable e) {
                // Throwable is caught rather than Exception, so errors such as a missing class
                // during inflation are listed as well.
                failures.add("layout " + field.getName() + ": " + cause(e));
            }
        }

        File classes = new File("target/classes"); // the build's own classes (the test runs in the project folder)
        for (String name : classNames(new File(classes, "com/selrivel/mwbox/databinding"), "com.selrivel.mwbox.databinding")) {
            Class<?> type = Class.forName(name);
            // Only classes whose names end in Binding are bound.
            if (!name.endsWith("Binding")) {
                continue;
            }
            try {
                try {
                    // The three-argument inflate is tried first, then the one-argument one. A
                    // binding with neither throws a second NoSuchMethodException, which the outer
                    // catch lists as a failure.
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException e) {
                    type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                }
            } catch (Throwable e) {
                failures.add("binding " + type.getSimpleName() + ": " + cause(e));
            }
        }

        for (String name : classNames(new File(classes, "com/selrivel/mwbox/widget"), "com.selrivel.mwbox.widget")) {
            Class<?> type = Class.forName(name);
            // Only views a layout could name are tried: concrete, public and top-level. classNames
            // already drops nested classes (names with $), so the enclosing-class check repeats
            // that rule.
            if (!View.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())
                    || !Modifier.isPublic(type.getModifiers()) || type.getEnclosingClass() != null) {
                continue;
            }
            try {
                // This two-argument constructor is the one LayoutInflater calls for a view written
                // in XML; a null AttributeSet corresponds to a tag with no attributes.
                type.getConstructor(Context.class, AttributeSet.class).newInstance(activity, null);
            } catch (NoSuchMethodException e) {
                // made in code only, never from a layout
            } catch (Throwable e) {
                failures.add("widget " + type.getName() + ": " + cause(e));
            }
        }

        // Printed as well as asserted, so the full list appears in the test log.
        failures.forEach(System.out::println);
        assertTrue(failures.size() + " fail to inflate:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Recursive: each subfolder adds its own name to the package. The TreeSet sorts names and
     * drops duplicates, so failures come out in a stable order. A missing folder, where listFiles
     * returns null, gives an empty set, so that source is simply not tested rather than failing.
     */
    private static TreeSet<String> classNames(File dir, String pkg) {
        TreeSet<String> names = new TreeSet<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return names;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                names.addAll(classNames(file, pkg + "." + file.getName()));
            } else if (file.getName().endsWith(".class") && !file.getName().contains("$")) {
                // Cuts off the 6 characters of ".class", so "LoginBinding.class" becomes
                // "LoginBinding".
                names.add(pkg + "." + file.getName().substring(0, file.getName().length() - 6));
            }
        }
        return names;
    }

    private static String cause(Throwable e) {
        // Runs while there is a cause, ending on the innermost throwable. An
        // InvocationTargetException from reflection, or any exception wrapping the real error, is
        // therefore reported as what it wraps.
        while ((e instanceof InvocationTargetException || e.getCause() != null) && e.getCause() != null) {
            e = e.getCause();
        }
        // The top frame is where the root error was thrown; an exception without a stack trace is
        // reported without one.
        StackTraceElement at = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
        return e.getClass().getSimpleName() + ": " + e.getMessage() + (at == null ? "" : " at " + at);
    }
}
