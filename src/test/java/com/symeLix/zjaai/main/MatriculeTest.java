/*
 * Robolectric tests of the registration code screen. The search helper types a code, taps
 * Rechercher, and joins the French and Arabic names with " / ".
 */
package com.symeLix.zjaai.main;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.symeLix.zjaai.test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatriculeTest {

    private final CalculMatriculeActivity screen = Robolectric.setupActivity(CalculMatriculeActivity.class);

    private String search(String code) {
        ((EditText) screen.findViewById(R.id.eT_matricule)).setText(code);
        Screens.tap(screen, "Rechercher");
        return ((TextView) screen.findViewById(R.id.tv_nameFR)).getText() + " / "
                + ((TextView) screen.findViewById(R.id.tv_nameAR)).getText();
    }

    @Test
    public void codeShowsItsPrefectureInFrenchAndArabic() {
        assertEquals("Rabat / الرباط", search("1"));
        assertEquals("Casablanca Anfa / الدار البيضاء أنفا", search("6"));
        // 88 is the highest code the screen accepts.
        assertEquals("Casablanca Mechouar / مشور الدار البيضاء", search("88"));
    }

    @Test
    public void codesOutsideOneToEightyEightChangeNothing() {
        // Rabat is shown first, so a rejected code shows up as names left unchanged. The codes
        // tested are below the range, above it, empty, and too large for an int.
        search("1");
        for (String code : new String[]{"0", "89", "", "99999999999"}) {
            assertEquals(code, "Rabat / الرباط", search(code));
        }
    }
}
