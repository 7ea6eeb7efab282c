/*
 * Resolves the launcher activity through the package manager and builds it with that intent. It
 * then walks the window's view tree to collect button labels and prints the screen title and the
 * labels. Finally it checks that the menu opened with its five buttons in order and that it has
 * the ad view.
 */
package com.symeLix.zjaai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.symeLix.zjaai.test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the app from the manifest's launcher intent, as
 * Android does, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // If the manifest declares no launcher activity, this gives null, and the next line
        // throws.
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        // Naming the class makes the intent explicit, like the one Android delivers on launch.
        launch.setClassName(context, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();

        List<String> labels = new ArrayList<>();
        // The walk is depth-first in child order, so labels follow the layout order that the list
        // assertion expects.
        collectButtons(activity.getWindow().getDecorView(), labels);
        System.out.println("Screen: " + activity.getTitle() + " (" + type.getSimpleName() + ")");
        for (String label : labels) {
            System.out.println("  [" + label + "]");
        }

        // Printing comes before the assertions, so the screen is shown even when a check fails.
        assertEquals(ListActivities.class, type);
        assertEquals(List.of("Vignette", "Autoroute", "Covoiturage", "Matricule", "Partager l'application"), labels);
        assertNotNull(activity.findViewById(R.id.adView));
    }

    /**
     * Only ViewGroups are descended into. A Button is recorded and not searched further.
     */
    private static void collectButtons(View view, List<String> labels) {
        if (view instanceof Button) {
            labels.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }
}
