/*
 * Robolectric tests of the vignette screen. The compute helper picks the engine in the spinner and
 * idles the looper so the selection's posted work runs. It then types the fiscal power, taps the
 * button, and reads the cost text.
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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VignetteTest {

    private final CalculVignetteActivity screen = Robolectric.setupActivity(CalculVignetteActivity.class);

    private String compute(String power, String engine) {
        Screens.select(screen.findViewById(R.id.sp_moteur), engine);
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.et_np_puissanceFiscale)).setText(power);
        Screens.tap(screen, "Calculer la vignette");
        return ((TextView) screen.findViewById(R.id.tv_cout)).getText().toString();
    }

    @Test
    public void gasoilOfNineHorsepowerCosts1500() {
        assertEquals("1500 DH", compute("9", "Gasoil"));
    }

    @Test
    public void eachEngineFamilyHasFourBands() {
        // The pairs 7|8, 10|11 and 14|15 pin the band edges, which gives bands of up to 7, 8–10,
        // 11–14 and 15 and over.
        String[] powers = {"7", "8", "10", "11", "14", "15"};
        String[] petrol = {"350 DH", "650 DH", "650 DH", "3000 DH", "3000 DH", "8000 DH"};
        String[] diesel = {"700 DH", "1500 DH", "1500 DH", "6000 DH", "6000 DH", "20.000 DH"};
        for (int i = 0; i < powers.length; i++) {
            // Electrique and Hybride are priced as Essence, and only Gasoil has its own, higher
            // scale. Its top band is written "20.000 DH".
            for (String engine : new String[]{"Essence", "Electrique", "Hybride"}) {
                assertEquals(engine + " " + powers[i], petrol[i], compute(powers[i], engine));
            }
            assertEquals("Gasoil " + powers[i], diesel[i], compute(powers[i], "Gasoil"));
        }
    }

    @Test
    public void zeroIsRejectedAndEmptyIsMarked() {
        TextView mark = screen.findViewById(R.id.tv_error_vignette);
        // Zero puts the error text in the cost view and leaves the mark empty. An empty field sets
        // the mark to "!", and a valid value clears the mark again.
        assertEquals("VALEUR ERONNÉE!", compute("0", "Essence"));
        assertEquals("", mark.getText().toString());
        compute("", "Essence");
        assertEquals("!", mark.getText().toString());
        compute("5", "Essence");
        assertEquals("", mark.getText().toString());
    }
}
