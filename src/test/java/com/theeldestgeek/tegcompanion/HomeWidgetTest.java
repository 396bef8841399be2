/*
 * Exercises the home-screen widget under Robolectric: each test writes teg_widget.json into the
 * app's files directory, places the widget so the provider's update draws it, and reads the views
 * back by resource id. Cases cover version 1 data, defaults for absent fields, hidden sections for
 * empty ones, and a placeholder when the file is missing, malformed or of another version. They
 * also cover the deep link each tapped area opens, and one refresh redrawing every placed widget.
 */
package com.theeldestgeek.tegcompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.core.HomeWidgetUpdater;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    private void writeData(String json) throws Exception {
        Files.write(new File(context.getFilesDir(), "teg_widget.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Places the widget on the home screen, as the launcher does, and gives the view it shows. */
    private View placeWidget() {
        // Each createWidget call makes a new widget id, so two calls give two widgets; getViewFor
        // returns the view drawn for that id.
        return widgets.getViewFor(widgets.createWidget(TegWidgetProvider.class, 2131492918));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsVersionOneData() throws Exception {
        writeData("{\"v\":\"1\",\"shop\":\"Corner Games\",\"updated\":\"09:30\",\"sales\":\"$1,240\",\"jobs\":\"4\",\"requests\":\"2\",\"requests_label\":\"Quotes\"}");
        View widget = placeWidget();
        assertEquals("Corner Games", text(widget, 2131296458));
        assertEquals("Updated 09:30", text(widget, 2131296460));
        assertEquals(View.VISIBLE, widget.findViewById(2131296459).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(2131296457).getVisibility());
        // Each figure is a value view plus a label view, joined here with a space; requests_label
        // replaces the New requests label that the next test shows as the default.
        assertEquals("$1,240 Sales today", text(widget, 2131296455) + " " + text(widget, 2131296456));
        assertEquals("4 Open jobs", text(widget, 2131296448) + " " + text(widget, 2131296449));
        assertEquals("2 Quotes", text(widget, 2131296451) + " " + text(widget, 2131296452));
    }

    @Test
    public void absentFieldsFallBackToDefaultsAndEmptyOnesHide() throws Exception {
        // sales is present but empty, which hides its section; absent shop, updated, jobs and
        // requests give a default title, an empty update line and dashes.
        writeData("{\"v\":\"1\",\"sales\":\"\"}");
        View widget = placeWidget();
        assertEquals("Store Dashboard", text(widget, 2131296458));
        assertEquals("", text(widget, 2131296460));
        assertEquals(View.GONE, widget.findViewById(2131296457).getVisibility());
        assertEquals("- Open jobs", text(widget, 2131296448) + " " + text(widget, 2131296449));
        assertEquals("- New requests", text(widget, 2131296451) + " " + text(widget, 2131296452));
    }

    @Test
    public void placeholderShowsWithoutUsableData() throws Exception {
        // null must come first: it writes nothing, so the file is absent, whereas later iterations
        // leave their file behind. The second string is cut-off JSON and the third is version 2.
        for (String data : new String[]{null, "{\"v\":\"1\",", "{\"v\":\"2\",\"shop\":\"Corner Games\"}"}) {
            if (data != null) {
                writeData(data);
            }
            View widget = placeWidget();
            assertEquals("Store Dashboard", text(widget, 2131296458));
            assertEquals("Open the app to see today's numbers", text(widget, 2131296460));
            assertEquals(View.GONE, widget.findViewById(2131296459).getVisibility());
        }
    }

    @Test
    public void tapsOpenTheAppOnTheirScreen() throws Exception {
        writeData("{\"v\":\"1\",\"sales\":\"$10\"}");
        View widget = placeWidget();
        int[] areas = {2131296454, 2131296457, 2131296450, 2131296453};
        String[] screens = {"home", "reports", "jobs", "requests"};
        for (int i = 0; i < areas.length; i++) {
            widget.findViewById(areas[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each tap is checked
            // against its own start.
            Intent started = shadowOf(context).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("tegcompanion://widget?screen=" + screens[i], started.getDataString());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void refreshRedrawsEveryPlacedWidget() throws Exception {
        // The first refresh runs with no widget placed and must not fail; first and second are
        // taken before the data changes, so the later refresh has to redraw both views already
        // handed out.
        HomeWidgetUpdater.refreshWidgets(context);
        View first = placeWidget();
        View second = placeWidget();
        writeData("{\"v\":\"1\",\"shop\":\"Corner Games\"}");
        HomeWidgetUpdater.refreshWidgets(context);
        assertEquals("Corner Games", text(first, 2131296458));
        assertEquals("Corner Games", text(second, 2131296458));
    }
}
