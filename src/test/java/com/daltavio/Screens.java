package com.daltavio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Reads what a screen shows: its visible views with their ids and texts, and finds a view by id name or text. */
public final class Screens {

    private Screens() {
    }

    public static String dump(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, 0, out);
        return out.toString();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (id != null || !text.isEmpty()) {
            out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (!text.isEmpty()) out.append(" \"").append(text.replace('\n', ' ')).append('"');
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (!beside(g, g.getChildAt(i))) dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** A pager's other pages (or a row scrolled sideways) lie beside the screen: the user does not see them. */
    private static boolean beside(ViewGroup g, View c) {
        return g.getWidth() > 0 && (c.getRight() - g.getScrollX() <= 0 || c.getLeft() - g.getScrollX() >= g.getWidth());
    }

    /** All visible texts under root, one string. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The visible view on screen whose id name or text is key; KEY#N: the Nth of them in the screen's order (a list's Nth row). */
    public static View find(View root, String key) {
        String[] keyAndNth = key.split("#(?=[0-9]+$)");
        View v = search(root, keyAndNth[0], new int[] {keyAndNth.length > 1 ? Integer.parseInt(keyAndNth[1]) : 1});
        if (v == null) throw new IllegalArgumentException("no view " + key);
        return v;
    }

    private static View search(View v, String key, int[] left) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((key.equals(idName(v)) || v instanceof TextView && key.equals(((TextView) v).getText().toString().trim())) && --left[0] == 0) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = beside(g, g.getChildAt(i)) ? null : search(g.getChildAt(i), key, left);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() >>> 24 == 0) return null; // not a resource id (e.g. one made by View.generateViewId)
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
