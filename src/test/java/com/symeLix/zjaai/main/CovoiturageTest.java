/*
 * Robolectric tests of the carpool cost screen. The fill helper writes the six form fields,
 * Screens.tap presses a button, and text reads back a result view. The tests cover the per-person
 * share, validation marks, a lone decimal point, the magnifier round trip through the toll screen
 * and back, the share dialog, and the timing of the help popups.
 */
package com.symeLix.zjaai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symeLix.zjaai.test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CovoiturageTest {

    /**
     * REQUIRED and MARKS are parallel arrays: the field at index i is flagged by the mark at the
     * same index, and the validation test depends on that pairing.
     */
    private static final int[] REQUIRED = {R.id.et_consomation, R.id.et_distance, R.id.et_carburant, R.id.et_nbr_personnes};
    private static final int[] MARKS = {R.id.tv_err_consomation, R.id.tv_err_distance, R.id.tv_err_carburant, R.id.tv_err_personnes};

    /**
     * Not final, because the magnifier test replaces it with the screen rebuilt from the intent
     * that the toll screen sends back.
     */
    private CalculCovoiturageActivity screen = Robolectric.setupActivity(CalculCovoiturageActivity.class);

    /**
     * Arguments follow the field order consumption, distance, fuel price, toll, degradation cost
     * and persons. Empty strings leave a field blank.
     */
    private void fill(String consomation, String distance, String prix, String toll, String degradation, String personnes) {
        int[] fields = {R.id.et_consomation, R.id.et_distance, R.id.et_carburant, R.id.et_autoroute,
                R.id.et_cout_degradation, R.id.et_nbr_personnes};
        String[] values = {consomation, distance, prix, toll, degradation, personnes};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        }
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void costIsSharedBetweenPersons() {
        // The values fit fuel = 6 × 200 / 100 × 10 = 120 DH and share = (120 + 50 + 30) / 4 = 50
        // DH.
        fill("6", "200", "10", "50", "30", "4");
        Screens.tap(screen, "Calculer");
        assertEquals("50 DH", text(R.id.tv_cout_calculer));
        assertEquals("120 DH", text(R.id.tv_tarif_carburant_calculer));
    }

    @Test
    public void emptyOrZeroRequiredFieldsAreMarkedAndOptionalOnesBecomeZero() {
        // Each required field in turn is set to empty and then to "0". Only its own mark shows
        // "!", the other marks stay empty, and no cost is written.
        for (int i = 0; i < REQUIRED.length; i++) {
            for (String bad : new String[]{"", "0"}) {
                fill("6", "200", "10", "", "", "4");
                ((EditText) screen.findViewById(REQUIRED[i])).setText(bad);
                Screens.tap(screen, "Calculer");
                for (int j = 0; j < MARKS.length; j++) {
                    assertEquals(i == j ? "!" : "", text(MARKS[j]));
                }
                assertEquals("", text(R.id.tv_cout_calculer));
            }
        }
        // The last pass failed validation, yet both optional fields read "0". So empty optional
        // fields are set to zero even when nothing is calculated.
        assertEquals("0", text(R.id.et_autoroute));
        assertEquals("0", text(R.id.et_cout_degradation));
        fill("6", "200", "10", "", "", "4");
        Screens.tap(screen, "Calculer");
        // With toll and degradation at zero the share is 120 / 4 = 30 DH.
        assertEquals("30 DH", text(R.id.tv_cout_calculer));
    }

    @Test
    public void aLoneDecimalPointCalculatesNothing() {
        // A lone "." is not empty, but it is still rejected, and no cost is shown.
        fill(".", "200", "10", "", "", "4");
        Screens.tap(screen, "Calculer");
        assertEquals("", text(R.id.tv_cout_calculer));
    }

    @Test
    public void magnifierFetchesTheTollAndKeepsTheForm() {
        fill("6", "200", "10", "", "", "4");
        // The magnifier starts the toll screen and finishes this one. The intent it started is
        // then used to build that toll screen.
        Screens.tap(screen, "Loupe");
        Intent toToll = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.isFinishing());

        // The toll screen keeps its opening city pair, so the fare it sends back is the 130.5 that
        // AutorouteTest expects for that pair.
        CalculAutorouteActivity toll = Robolectric.buildActivity(CalculAutorouteActivity.class, toToll).setup().get();
        ShadowLooper.idleMainLooper();
        Screens.tap(toll, "Calculer le tarif");
        Intent back = shadowOf(toll).getNextStartedActivity();
        assertEquals(CalculCovoiturageActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(toll.isFinishing());

        // The rebuilt screen starts empty, so the toll and the three earlier values can only have
        // come back through the intent's extras. The toll arrives without the " DH" suffix.
        screen = Robolectric.buildActivity(CalculCovoiturageActivity.class, back).setup().get();
        assertEquals("130.5", text(R.id.et_autoroute));
        assertEquals("6", text(R.id.et_consomation));
        assertEquals("200", text(R.id.et_distance));
        assertEquals("10", text(R.id.et_carburant));
    }

    @Test
    public void shareDialogOffersTheTrip() {
        fill("6", "200", "10", "50", "30", "4");
        Screens.tap(screen, "Calculer");
        // The share item opens a dialog in which the departure city, arrival city and date are
        // typed.
        Screens.choose(screen, R.id.action_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etVilleD)).setText("RABAT");
        ((EditText) dialog.findViewById(R.id.etVilleA)).setText("FES");
        ((EditText) dialog.findViewById(R.id.et_dateD)).setText("20/12/2026");
        // OK both closes the dialog and starts the share chooser that sharedText reads.
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
        String text = Screens.sharedText(screen);
        assertTrue(text, text.contains("vers : FES depuis : RABAT le 20/12/2026"));
        // Four persons give 3 places in the text, and the 50 DH is the share computed above.
        assertTrue(text, text.contains(" 3 places ") && text.contains(" 50 DH par personne"));
    }

    @Test
    public void eachInfoButtonShowsItsHelpForAWhile() {
        String[] buttons = {"btn_calcul_autoroute", "btn_prix_carburant", "btn_ic_consomation",
                "btn_cout_degradation", "btn_ic_Distance", "btn_nbr_personnes"};
        String[] starts = {"Utiliser la loupe", "Le prix du carburant", "Consomation de la voiture",
                "Le côut de dégradation", "Distance parcouru", "Nombre de personne"};
        // The degradation help stays 6000 ms, and every other help stays 4000 ms.
        long[] shownFor = {4000, 4000, 4000, 6000, 4000, 4000};
        for (int i = 0; i < buttons.length; i++) {
            // Buttons are found by their resource name at run time, since the test names them as
            // strings.
            screen.findViewById(screen.getResources().getIdentifier(buttons[i], "id", screen.getPackageName())).performClick();
            PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
            TextView help = (TextView) popup.getContentView();
            assertTrue(popup.isShowing());
            assertTrue(help.getText().toString().startsWith(starts[i]));
            // The white text comes from the style passed to the tooltip, which the popup's
            // TextView applies.
            assertEquals(Color.WHITE, help.getCurrentTextColor());
            // Idling to 100 ms before the delay and then 100 ms more pins the close to that last
            // 100 ms window.
            ShadowLooper.idleMainLooper(shownFor[i] - 100, TimeUnit.MILLISECONDS);
            assertTrue(popup.isShowing());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertFalse(popup.isShowing());
        }
    }
}
