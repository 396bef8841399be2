/*
 * Starts MainActivity from the widget's deep link under Robolectric, asks its storage bridge for
 * the secure key names, then places the widget and prints its text, each step to standard output.
 * The key store provider is registered first. The data file is written before the widget is
 * placed, since placing it runs the provider's update that reads the file.
 */
package com.theeldestgeek.tegcompanion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Security;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import devicekeystore.AndroidKeyStoreProvider;

/**
 * The app's start here, with Robolectric as its host: `mvn -B test -Dtest=AppStart`. It opens MainActivity
 * from the widget's deep link and places the home-screen widget over a sample teg_widget.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // addProvider returns -1 and adds nothing if a provider with this name is already
        // installed.
        Security.addProvider(new AndroidKeyStoreProvider());
        Application context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getFilesDir(), "teg_widget.json").toPath(),
                "{\"v\":\"1\",\"shop\":\"Corner Games\",\"updated\":\"today 09:30\",\"sales\":\"$1,240\",\"jobs\":\"4\",\"requests\":\"2\"}".getBytes(StandardCharsets.UTF_8));
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("tegcompanion://widget?screen=home"), context, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, deepLink).setup().get();
        System.out.println("MainActivity started from " + activity.getIntent().getDataString());
        System.out.println("secureKeys: " + activity.handleStorageCall(new D4.m_2("secureKeys", Map.of())));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        System.out.println("The widget shows:");
        // getViewFor gives the view that the provider's update drew for the newly created widget
        // id.
        print(widgets.getViewFor(widgets.createWidget(TegWidgetProvider.class, 2131492918)), "");
    }

    /**
     * Prints each TextView's text, indented two spaces deeper per level; a ViewGroup that isn't
     * VISIBLE is skipped along with its children, but a hidden TextView still prints.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
