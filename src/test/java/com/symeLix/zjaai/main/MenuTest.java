/*
 * Robolectric tests of the start menu. Each button opens its calculator and finishes the menu.
 * Back must be pressed twice within three seconds to exit. The share button starts a chooser with
 * the app's text, and so does the share item of three calculators.
 */
package com.symeLix.zjaai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.symeLix.zjaai.test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * A new menu is built each time because a tap finishes the menu it was made on.
     */
    private ListActivities menu() {
        return Robolectric.setupActivity(ListActivities.class);
    }

    @Test
    public void eachButtonOpensItsCalculatorAndClosesTheMenu() {
        String[] labels = {"Vignette", "Autoroute", "Covoiturage", "Matricule"};
        Class<?>[] screens = {CalculVignetteActivity.class, CalculAutorouteActivity.class,
                CalculCovoiturageActivity.class, CalculMatriculeActivity.class};
        for (int i = 0; i < labels.length; i++) {
            ListActivities menu = menu();
            Screens.tap(menu, labels[i]);
            Screens.assertMovedTo(menu, screens[i]);
        }
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        ListActivities menu = menu();
        menu.onBackPressed();
        assertEquals("Appuyer une deuxième fois pour quitter", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        // 2900 ms is still inside the three-second window, so the second press exits.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void firstBackIsForgottenAfterThreeSeconds() {
        ListActivities menu = menu();
        menu.onBackPressed();
        // At exactly 3000 ms the first press no longer counts. The second press shows the toast
        // again, which gives two toasts and no exit.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void shareButtonAndShareItemsOfferTheApp() {
        ListActivities menu = menu();
        Screens.tap(menu, "Partager l'application");
        assertTrue(Screens.sharedText(menu).startsWith("Cerner les coûts de vos voyages"));

        // The carpool screen is left out because its share item opens the trip dialog instead, as
        // CovoiturageTest shows.
        for (Class<? extends Activity> screen : List.of(CalculVignetteActivity.class, CalculAutorouteActivity.class,
                CalculMatriculeActivity.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            Screens.choose(activity, R.id.action_share);
            assertTrue(screen.getSimpleName(), Screens.sharedText(activity).startsWith("Cerner les coûts de vos voyages"));
        }
    }
}
