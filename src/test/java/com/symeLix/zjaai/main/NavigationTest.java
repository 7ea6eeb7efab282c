/*
 * Checks the action bar on every calculator. Each of the four screen items, the Up item, and the
 * back key must each start the expected screen and finish the current one.
 */
package com.symeLix.zjaai.main;

import android.app.Activity;

import com.symeLix.zjaai.test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static final List<Class<? extends Activity>> CALCULATORS = List.of(CalculVignetteActivity.class,
            CalculAutorouteActivity.class, CalculCovoiturageActivity.class, CalculMatriculeActivity.class);

    @Test
    public void actionBarItemsUpAndBackMoveBetweenScreens() {
        // Items are listed in the same order as CALCULATORS, so item i must lead to calculator i.
        // That includes choosing the item for the screen already shown.
        int[] items = {R.id.vignette, R.id.autoroute, R.id.covoiturage, R.id.matricule};
        for (Class<? extends Activity> screen : CALCULATORS) {
            for (int i = 0; i < items.length; i++) {
                // A new activity is needed for each choice because the previous one has finished.
                Activity activity = Robolectric.setupActivity(screen);
                Screens.choose(activity, items[i]);
                Screens.assertMovedTo(activity, CALCULATORS.get(i));
            }
            Activity activity = Robolectric.setupActivity(screen);
            Screens.choose(activity, android.R.id.home);
            Screens.assertMovedTo(activity, ListActivities.class);

            activity = Robolectric.setupActivity(screen);
            activity.onBackPressed();
            Screens.assertMovedTo(activity, ListActivities.class);
        }
    }
}
