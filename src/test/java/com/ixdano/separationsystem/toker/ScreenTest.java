package com.ixdano.separationsystem.toker;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdano.separationsystem.AppTest;

/** What a screen shows: its visible texts after a layout pass, and the rows of its lists. */
abstract class ScreenTest extends AppTest {

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The visible texts of the screen, one per line. */
    static String shown(Activity a) {
        return shown(a, a.getWindow().getDecorView());
    }

    /** The visible texts of one part of the screen, such as a list. */
    static String shown(Activity a, View part) {
        layout(a.getWindow().getDecorView());
        StringBuilder out = new StringBuilder();
        collect(part, out);
        return out.toString();
    }

    static String shown(Activity a, int partId) {
        return shown(a, a.findViewById(partId));
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static void waitForShown(Activity a, String text) {
        waitFor(() -> shown(a).contains(text));
    }

    /** A view of a list's row, laid out as the screen shows it. */
    static View row(Activity a, int listId, int position, int viewId) {
        layout(a.getWindow().getDecorView());
        View row = ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
        return row.getId() == viewId ? row : row.findViewById(viewId);
    }

    /** Taps a view of a list's row, as a finger would. */
    static void clickRow(Activity a, int listId, int position, int viewId) {
        row(a, listId, position, viewId).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
