/*
 * Helpers the Robolectric tests share to act on a screen as a person would. tap finds a button by
 * its text, select picks a spinner entry, and choose passes a menu item to the screen's own
 * handler. assertMovedTo and sharedText read the next started intent from Robolectric's shadow,
 * which removes it from the shadow's list, so each started intent can be checked only once.
 */
package com.symeLix.zjaai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Spinner;

import java.util.ArrayList;

/** What a person does on a screen: tap a labelled button, pick an action bar item. */
final class Screens {

    private Screens() {
    }

    /** Taps the one button with this label. */
    static void tap(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches a case-insensitive substring, so "Calculer" also finds
        // "Calculer le tarif". The count check that follows catches such ambiguity.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Only Buttons count, so the same words in a label or help text do not make a match
        // ambiguous.
        found.removeIf(view -> !(view instanceof Button));
        assertEquals(label, 1, found.size());
        found.get(0).performClick();
    }

    /** Picks the item with this label in a spinner. */
    static void select(Spinner spinner, String label) {
        // An unknown label leaves the selection as it was without failing. If a label appears
        // twice, the last match wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(label)) {
                spinner.setSelection(i);
            }
        }
    }

    /** Checks that the screen started the other one and finished itself. */
    static void assertMovedTo(Activity from, Class<?> to) {
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    /** Inflates the screen's own menu, as the action bar does, and selects the item with this id. */
    static void choose(Activity activity, int itemId) {
        // A PopupMenu supplies an empty Menu that the screen can inflate into without anything
        // being shown.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        // The screen's own menu has no Up item, so one is added for android.R.id.home to be found.
        menu.add(Menu.NONE, android.R.id.home, Menu.NONE, "Up");
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    /** The text of the ACTION_SEND intent in the chooser that the screen started last. */
    static String sharedText(Activity activity) {
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
