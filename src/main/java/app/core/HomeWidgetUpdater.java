/*
 * Renders the home-screen widgets from a JSON snapshot that is stored in the app's files
 * directory. refreshWidgets finds the provider's widget ids and calls updateWidgets. updateWidgets
 * reads teg_widget.json once and fills a RemoteViews for each widget, either with stats and four
 * tap targets or with a placeholder. createPendingIntent builds each tap action: it opens
 * MainActivity on a named screen through a widget deep link.
 */
package app.core;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.theeldestgeek.tegcompanion.MainActivity;
import com.theeldestgeek.tegcompanion.TegWidgetProvider;

import java.io.File;

import org.json.JSONObject;

public abstract class HomeWidgetUpdater {
    public static PendingIntent createPendingIntent(int requestCode, Context context, String screen) {
        // The screen name is appended as the screen query value without encoding, so "reports"
        // ends the URI with screen=reports.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tegcompanion://widget?screen=".concat(screen)), context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP brings an
        // existing MainActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int salesVisibility;
        JSONObject widgetData;
        JSONObject loaded = null;
        // Any failure in reading or parsing leaves widgetData null, and every widget then shows
        // the placeholder instead of the update failing.
        try {
            File file = new File(context.getFilesDir(), "teg_widget.json");
            if (file.exists()) {
                loaded = new JSONObject(FileReaders.readText(file));
            }
            widgetData = loaded;
        } catch (Exception ignored) {
            widgetData = null;
        }
        // The file is parsed once before the loop, and the same data fills every widget id.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131492918);
            // Only version "1" data is rendered. Anything else, including no "v" key, gets the
            // placeholder with the stats area hidden.
            if (widgetData == null || !Equality.equal(widgetData.optString("v"), "1")) {
                remoteViews.setTextViewText(2131296458, "Store Dashboard");
                remoteViews.setTextViewText(2131296460, "Open the app to see today's numbers");
                remoteViews.setViewVisibility(2131296459, View.GONE);
                remoteViews.setOnClickPendingIntent(2131296454, createPendingIntent(10, context, "home"));
            } else {
                remoteViews.setViewVisibility(2131296459, View.VISIBLE);
                remoteViews.setTextViewText(2131296458, widgetData.optString("shop", "Store Dashboard"));
                String updated = widgetData.optString("updated");
                // An empty or missing updated value blanks the line instead of showing a bare
                // prefix; "9:30" becomes "Updated 9:30".
                remoteViews.setTextViewText(2131296460, updated.length() == 0 ? "" : "Updated ".concat(updated));
                String sales = widgetData.optString("sales");
                // optString returns "" when sales is absent, so a missing value hides the sales
                // block.
                if (sales.length() == 0) {
                    salesVisibility = View.GONE;
                } else {
                    salesVisibility = View.VISIBLE;
                }
                remoteViews.setViewVisibility(2131296457, salesVisibility);
                remoteViews.setTextViewText(2131296455, sales);
                remoteViews.setTextViewText(2131296456, widgetData.optString("sales_label", "Sales today"));
                // Counts that are missing show "-", and labels that are missing fall back to fixed
                // English text.
                remoteViews.setTextViewText(2131296448, widgetData.optString("jobs", "-"));
                remoteViews.setTextViewText(2131296449, widgetData.optString("jobs_label", "Open jobs"));
                remoteViews.setTextViewText(2131296451, widgetData.optString("requests", "-"));
                remoteViews.setTextViewText(2131296452, widgetData.optString("requests_label", "New requests"));
                // One target opens the home screen, and three others open reports, jobs and
                // requests, each with its own request code.
                remoteViews.setOnClickPendingIntent(2131296454, createPendingIntent(10, context, "home"));
                remoteViews.setOnClickPendingIntent(2131296457, createPendingIntent(11, context, "reports"));
                remoteViews.setOnClickPendingIntent(2131296450, createPendingIntent(12, context, "jobs"));
                remoteViews.setOnClickPendingIntent(2131296453, createPendingIntent(13, context, "requests"));
            }
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    public static void refreshWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(context, TegWidgetProvider.class));
        // With no widgets placed, the file is never read.
        if (appWidgetIds.length != 0) {
            updateWidgets(context, manager, appWidgetIds);
        }
    }
}
