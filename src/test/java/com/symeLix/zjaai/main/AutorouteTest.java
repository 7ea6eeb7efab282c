/*
 * Robolectric tests of the toll fare screen, which read the fare text after a button tap. The fare
 * helper picks a departure and an arrival city in the two spinners, idles the main looper, then
 * taps the button. Idling lets anything the spinner selections posted to the main looper run
 * before the fare is computed. The tests cover the pair shown on opening, the city lists, and a
 * lookup in both directions.
 */
package com.symeLix.zjaai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.symeLix.zjaai.test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutorouteTest {

    /**
     * JUnit builds a new instance for each test, so every test gets a newly set up screen and its
     * own spinner references.
     */
    private final CalculAutorouteActivity screen = Robolectric.setupActivity(CalculAutorouteActivity.class);
    private final Spinner depart = screen.findViewById(R.id.sp_depart);
    private final Spinner arrive = screen.findViewById(R.id.sp_arrive);

    private String fare(String from, String to) {
        Screens.select(depart, from);
        Screens.select(arrive, to);
        ShadowLooper.idleMainLooper();
        Screens.tap(screen, "Calculer le tarif");
        return ((TextView) screen.findViewById(R.id.tv_tarif)).getText().toString();
    }

    @Test
    public void preselectedPairShowsItsFare() {
        // The screen opens with positions 51 and 21 already chosen, so this fare is read without
        // choosing any city.
        assertEquals(51, depart.getSelectedItemPosition());
        assertEquals(21, arrive.getSelectedItemPosition());
        ShadowLooper.idleMainLooper();
        Screens.tap(screen, "Calculer le tarif");
        assertEquals("130.5 DH", ((TextView) screen.findViewById(R.id.tv_tarif)).getText().toString());
    }

    @Test
    public void spinnersListTheSortedCitiesWithoutTheTwoLeftOut() {
        List<String> cities = new ArrayList<>();
        for (int i = 0; i < depart.getCount(); i++) {
            cities.add((String) depart.getItemAtPosition(i));
            assertEquals(cities.get(i), arrive.getItemAtPosition(i));
        }
        List<String> sorted = new ArrayList<>(cities);
        // Passing null sorts by natural String order, which is case-sensitive, so the spinners
        // must already hold the cities in that exact order.
        sorted.sort(null);
        assertEquals(sorted, cities);
        assertTrue(cities.contains("CASABLANCA"));
        assertFalse(cities.contains("SALA AL JADIDA"));
        assertFalse(cities.contains("AL MANZEH"));
    }

    @Test
    public void fareIsFoundInEitherDirectionAndIsZeroForTheSameCity() {
        assertEquals("23.0 DH", fare("CASABLANCA", "RABAT"));
        assertEquals("23.0 DH", fare("RABAT", "CASABLANCA"));
        // Choosing the same city on both sides gives a fare of zero rather than an error.
        assertEquals("0.0 DH", fare("RABAT", "RABAT"));
    }
}
