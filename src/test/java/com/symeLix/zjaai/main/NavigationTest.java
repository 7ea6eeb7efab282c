package com.symeLix.zjaai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.symeLix.zjaai.test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static final Class<?>[] CALCULATORS = {CalculVignetteActivity.class, CalculAutorouteActivity.class,
            CalculCovoiturageActivity.class, CalculMatriculeActivity.class};

    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> screen) {
        return Robolectric.setupActivity((Class<Activity>) screen);
    }

    private static void assertMovedTo(Activity from, Class<?> to) {
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void actionBarItemsUpAndBackMoveBetweenScreens() {
        int[] items = {R.id.vignette, R.id.autoroute, R.id.covoiturage, R.id.matricule};
        for (Class<?> screen : CALCULATORS) {
            for (int i = 0; i < items.length; i++) {
                Activity activity = open(screen);
                Screens.choose(activity, items[i]);
                assertMovedTo(activity, CALCULATORS[i]);
            }
            Activity activity = open(screen);
            Screens.choose(activity, android.R.id.home);
            assertMovedTo(activity, ListActivities.class);

            activity = open(screen);
            activity.onBackPressed();
            assertMovedTo(activity, ListActivities.class);
        }
    }
}
