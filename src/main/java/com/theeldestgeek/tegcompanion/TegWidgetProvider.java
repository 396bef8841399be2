/*
 * Forwards each update's context, manager and widget ids unchanged to HomeWidgetUpdater; the
 * widget tests show the drawing comes from the app's teg_widget.json file.
 */
package com.theeldestgeek.tegcompanion;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.core.HomeWidgetUpdater;

/** The home-screen widget: every update draws the dashboard. */
public class TegWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        HomeWidgetUpdater.updateWidgets(context, appWidgetManager, appWidgetIds);
    }
}
