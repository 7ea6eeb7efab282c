/*
 * Collects fuel use per 100 km, distance, fuel price per litre, toll, wear cost and number of
 * people, checks them, and shows the fuel cost and the cost per person in DH. Toll, consumption,
 * distance and price can arrive as string extras on the launching Intent, which
 * CalculAutorouteActivity sends back after computing a toll; calculAutoroute sends the current
 * consumption, distance and price the other way so the round trip keeps them. calculerConsomation
 * stores the person count and the formatted per-person result in fields that the share dialog
 * later reads into its message. The options menu switches to the other calculators and finishes
 * this one.
 */
package com.symeLix.zjaai.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.symeLix.zjaai.test.R;

import java.text.DecimalFormat;

import it.sephiroth.android.library.tooltip.Tooltip;

/**
 * Activité qui permet de calculer le tarif du covoiturage
 */

public class CalculCovoiturageActivity extends AppCompatActivity {

    /**
     * Shows the fuel part of the cost on its own; unlike the other result view it is looked up
     * once in onCreate.
     */
    TextView carburantView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calcul_covoiturage);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        tollTxt = (EditText) findViewById(R.id.et_autoroute);
        consomationTxt = (EditText) findViewById(R.id.et_consomation);
        distanceTxt = (EditText) findViewById(R.id.et_distance);
        prixTxt = (EditText) findViewById(R.id.et_carburant);
        degradationTxt = (EditText) findViewById(R.id.et_cout_degradation);
        carburantView = (TextView) findViewById(R.id.tv_tarif_carburant_calculer);
        Intent intent = getIntent();
        String toll = intent.getStringExtra(IntentExtras.Extras.TOLL);
        String consomation = intent.getStringExtra(IntentExtras.Extras.CONSOMATION);
        String distance = intent.getStringExtra(IntentExtras.Extras.DISTANCE);
        String prix = intent.getStringExtra(IntentExtras.Extras.PRIX);

        // An extra overwrites its field only when it is present and non-empty, so a plain launch
        // keeps whatever the layout puts in the fields. Wear cost and person count are never
        // passed in, so after a trip to the toll screen they come back as the layout has them.
        if (toll != null && !"".equals(toll)) {
            tollTxt.setText(toll);
        }
        if (consomation != null && !"".equals(consomation)) {
            consomationTxt.setText(consomation);
        }
        if (distance != null && !"".equals(distance)) {
            distanceTxt.setText(distance);
        }
        if (prix != null && !"".equals(prix)) {
            prixTxt.setText(prix);

        }
        //AdMob
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // The banner is loaded with a default request after the SDK initialize call above.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Refers to the activity itself, since field initialisers run on the instance; showShareDialog
     * builds its Dialog on it.
     */
    final Context context = this;
    private AdView adView;
    EditText distanceTxt;
    EditText prixTxt;
    EditText nbr_personnes_txt;
    EditText tollTxt;
    EditText consomationTxt;
    EditText degradationTxt;
    TextView coutView;
    TextView err_distanceText;
    TextView err_prixText;
    TextView err_tollText;
    TextView err_consomationText;
    TextView err_nbr_personnes_text;
    TextView err_degradationText;
    /**
     * Raw person-count text from the last calculerConsomation call, taken before validation; the
     * share dialog subtracts one from it to get free seats.
     */
    String nbr_personne;
    /**
     * Formatted per-person cost such as "125 DH", set only when a calculation parses and
     * completes, and copied into the share message.
     */
    String tarif;
    String villeA;
    String villeD;
    String date_depart;

    /**
     * Turns an error label into a white bold "!" on the colorErr background.
     */
    public void showError(TextView textView) {
        textView.setText("!");
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(getResources().getColor(R.color.colorErr));
        textView.setTypeface(null, Typeface.BOLD);
    }
    /**
     * Empties an error label and removes the background that showError set.
     */
    public void clearError(TextView textView) {
        textView.setText("");
        // The text colour and bold typeface set by showError are left as they are.
        textView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Opens the toll screen with "1" under FROM_COVOITURAGE; CalculAutorouteActivity checks that
     * this marker is non-empty before starting a new instance of this activity with the computed
     * toll and the three values echoed back. This instance finishes, so the returning Intent is
     * what fills the new one.
     */
    public void calculAutoroute(View view) {
        Intent intent = new Intent(this, CalculAutorouteActivity.class);
        //pour vérifier le type de boutton depart.
        intent.putExtra(IntentExtras.Extras.FROM_COVOITURAGE, "1");
        // The texts are sent as they are, even when empty; empty ones are then skipped by the
        // checks in onCreate on the way back.
        intent.putExtra(IntentExtras.Extras.CONSOMATION, consomationTxt.getText().toString());
        intent.putExtra(IntentExtras.Extras.DISTANCE, distanceTxt.getText().toString());
        intent.putExtra(IntentExtras.Extras.PRIX, prixTxt.getText().toString());
        startActivity(intent);
        //Ferme cet activité.
        finish();

    }



    /**
     * Each of the four required fields fails when its text is exactly "0" or empty, so "0.0" or
     * "00" passes this check. Every field's label is updated on each call, so all failing fields
     * are flagged at once, not only the first.
     */
    public void calculerConsomation(View view) {
        Boolean passed = true;
        // These views are looked up again on each call rather than kept from onCreate.
        nbr_personnes_txt = (EditText) findViewById(R.id.et_nbr_personnes);
        coutView = (TextView) findViewById(R.id.tv_cout_calculer);
        err_consomationText = (TextView) findViewById(R.id.tv_err_consomation);
        err_distanceText = (TextView) findViewById(R.id.tv_err_distance);
        err_prixText = (TextView) findViewById(R.id.tv_err_carburant);
        err_tollText = (TextView) findViewById(R.id.tv_err_autoroute);
        err_nbr_personnes_text = (TextView) findViewById(R.id.tv_err_personnes);
        err_degradationText = (TextView) findViewById(R.id.tv_err_degradation);
        nbr_personne = nbr_personnes_txt.getText().toString();
        // The else-if condition is the exact negation of the if, so it acts as a plain else that
        // clears the mark.
        if (consomationTxt.getText().toString().equals("0") || consomationTxt.getText().toString().equals("")) {
            //set the error mark for consomation param.
            showError(err_consomationText);
            passed = false;
        } else if (!consomationTxt.getText().toString().equals("0") && !consomationTxt.getText().toString().equals("")) {
            clearError(err_consomationText);
        }
        if (distanceTxt.getText().toString().equals("0") || distanceTxt.getText().toString().equals("")) {
            showError(err_distanceText);
            passed = false;
        } else if (!distanceTxt.getText().toString().equals("0") && !distanceTxt.getText().toString().equals("")) {
            //error false
            clearError(err_distanceText);
        }
        if (prixTxt.getText().toString().equals("0") || prixTxt.getText().toString().equals("")) {
            showError(err_prixText);
            passed = false;
        } else if (!prixTxt.getText().toString().equals("0") && !prixTxt.getText().toString().equals("")) {
            //error false
            clearError(err_prixText);
        }
        if (nbr_personnes_txt.getText().toString().equals("0") || nbr_personnes_txt.getText().toString().equals("")) {
            showError(err_nbr_personnes_text);
            passed = false;
        } else if (!nbr_personnes_txt.getText().toString().equals("0") && !nbr_personnes_txt.getText().toString().equals("")) {
            clearError(err_nbr_personnes_text);
        }
        // Toll and wear are optional: an empty one is written back as "0" so the parse below
        // succeeds and the user sees the value used. This runs even when validation failed.
        if (tollTxt.getText().toString().equals("")) {
            tollTxt.setText("0");
        }
        if (degradationTxt.getText().toString().equals("")) {
            degradationTxt.setText("0");
        }
        if (passed) {
            try {
                float consomation = Float.parseFloat(consomationTxt.getText().toString());
                float distance = Float.parseFloat(distanceTxt.getText().toString());
                // The person count must be a whole number; "2.5" throws NumberFormatException,
                // which the catch below swallows, leaving the results unchanged.
                int personnes = Integer.parseInt(nbr_personnes_txt.getText().toString());
                float prix = Float.parseFloat(prixTxt.getText().toString());
                float toll = Float.parseFloat(tollTxt.getText().toString());
                float degradation = Float.parseFloat(degradationTxt.getText().toString());
                // Fuel cost is litres per 100 km times km times price divided by 100, and toll and
                // wear are added before splitting. Example: 6 L/100 km, 300 km, 10 DH/L gives
                // 6*300*10/100 = 180; with toll 50 and wear 20 that is 250, and for 2 people 125
                // per person.
                float traj = (toll + degradation + ((consomation * distance * prix) / 100)) / personnes;
                Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                coutView.startAnimation(animation);
                carburantView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
                // "#.##" keeps at most two decimals and no trailing zeros, so 0.5 prints "0.5" and 50
                // prints "50" (".##" printed "50.0" on the JVM). The decimal separator follows the
                // device locale.
                DecimalFormat df = new DecimalFormat("#.##");
                coutView.setText(df.format(traj) + " DH");
                // Kept for the share message built in showShareDialog.
                tarif = df.format(traj) + " DH";
                // Only the fuel part is shown here, 180 DH in the example above, computed again
                // from the same inputs.
                carburantView.setText(df.format(((consomation * distance * prix) / 100)) + " DH");
                // Scrolls to the bottom so the freshly animated results are on screen.
                ScrollView scrollView = (ScrollView) findViewById(R.id.activity_calcul_consomation);
                scrollView.fullScroll(View.FOCUS_DOWN);
            } catch (NumberFormatException e) {
                // A lone "." passes the checks above but is no number, so nothing is calculated.
            }
        }
    }

    /**
     * Opened by the share menu item. The OK handler reads departure, arrival and date from the
     * dialog, closes it, and sends a plain-text share through the system chooser.
     */
    public void showShareDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.display_item_dialog_covoiturage);
        dialog.setTitle("Partage");

        final EditText etD_depart = (EditText) dialog.findViewById(R.id.etVilleD);
        final EditText etD_arrive = (EditText) dialog.findViewById(R.id.etVilleA);
        final EditText et_date = (EditText) dialog.findViewById(R.id.et_dateD);

        Button okButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                villeD = etD_depart.getText().toString();
                villeA = etD_arrive.getText().toString();
                date_depart = et_date.getText().toString();
                dialog.dismiss();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "APP");
                // Free seats are the person count minus one, so "4" gives 3; with no count
                // recorded yet the message says 0.
                int nbr_place = 0;
                if (nbr_personne != null && !nbr_personne.equals(""))
                    nbr_place = Integer.parseInt(nbr_personne) - 1;
                // Uses tarif and nbr_personne as left by the last calculerConsomation call, so the
                // message reflects the last computed result, not the current field contents.
                String shareBody = "Bonjour les amis je voyage vers : " + villeA + " depuis : " + villeD + " le " +
                        date_depart + ". " + nbr_place + " places sont disponible et le tarif sera : " +
                        tarif + " par personne, qui veut participer ?. Partagé depuis l'application Covoiturage Maroc : https://play.google.com/store/apps/details?id=com.symeLix.zjaai.test";

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_subject)));
            }
        });

        dialog.show();

    }

    /**
     * Default back handling runs first, then ListActivities is started explicitly, so back leads
     * to the list screen even when the screen that opened this one has already finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, ListActivities.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Déclaration du menu
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Each navigation entry starts its screen and finishes this one; choosing this calculator
     * again starts a fresh instance with the fields reset to the layout. The share entry opens the
     * trip dialog instead of the plain app-link share.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Gestion des clics sur les items de menu
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(this, ListActivities.class));
                finish();
                break;
            case R.id.covoiturage:
                //Redirect to calculator activity
                startActivity(new Intent(this, CalculCovoiturageActivity.class));
                finish();
                break;
            case R.id.matricule:
                //Redirect to calculator activity
                startActivity(new Intent(this, CalculMatriculeActivity.class));
                finish();
                break;
            case R.id.vignette:
                //Redirect to calculator activity
                startActivity(new Intent(this, CalculVignetteActivity.class));
                finish();
                break;
            case R.id.autoroute:
                //Redirect to calculator activity
                startActivity(new Intent(this, CalculAutorouteActivity.class));
                finish();
                break;
            case R.id.action_share:
                showShareDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each showTooltip method anchors a tooltip below its info button with the same builder id
     * 101. It appears after 400 ms and closes on a touch inside or outside or after its timeout,
     * 4000 ms here.
     */
    public void showTooltipAutoroute(View view) {
        Button infoBtn = (Button) findViewById(R.id.btn_calcul_autoroute);

        Tooltip
                .make(this,

                        new Tooltip.Builder(101)

                                .anchor(infoBtn, Tooltip.Gravity.BOTTOM)

                                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 4000L)

                                .activateDelay(900L)
                                .showDelay(400L)

                                .text("Utiliser la loupe pour calculer le coût de l'autoroute si vous ignorer le coût.")

                                .maxWidth(600)

                                .withArrow(true)

                                .withStyleId(R.style.ToolTipLayoutCustomStyle)

                                .withOverlay(true)

                                .build())

                .show();

    }

    /**
     * Same tooltip set-up, explaining that the price is per litre.
     */
    public void showTooltipCarburant(View view) {
        Button infoBtn = (Button) findViewById(R.id.btn_prix_carburant);

        Tooltip
                .make(this,

                        new Tooltip.Builder(101)

                                .anchor(infoBtn, Tooltip.Gravity.BOTTOM)

                                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 4000L)

                                .activateDelay(900L)
                                .showDelay(400L)

                                .text("Le prix du carburant par litre.")

                                .maxWidth(600)

                                .withArrow(true)

                                .withStyleId(R.style.ToolTipLayoutCustomStyle)

                                .withOverlay(true)

                                .build())

                .show();
    }


    /**
     * Same tooltip set-up, explaining that consumption is litres per 100 km, the unit the formula
     * in calculerConsomation divides by 100.
     */
    public void showTooltipConsomation(View view) {
        Button infoBtn = (Button) findViewById(R.id.btn_ic_consomation);

        Tooltip
                .make(this,

                        new Tooltip.Builder(101)

                                .anchor(infoBtn, Tooltip.Gravity.BOTTOM)

                                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 4000L)

                                .activateDelay(900L)
                                .showDelay(400L)

                                .text("Consomation de la voiture litre/100km exemple: 5% , 6% ...")

                                .maxWidth(600)

                                .withArrow(true)

                                .withStyleId(R.style.ToolTipLayoutCustomStyle)

                                .withOverlay(true)

                                .build())

                .show();
    }

    /**
     * Same set-up with a longer 6000 ms timeout for the longer text about wear cost.
     */
    public void showTooltipDegradation(View view) {
        Button infoBtn = (Button) findViewById(R.id.btn_cout_degradation);

        Tooltip
                .make(this,

                        new Tooltip.Builder(101)

                                .anchor(infoBtn, Tooltip.Gravity.BOTTOM)

                                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 6000L)

                                .activateDelay(900L)
                                .showDelay(400L)

                                .text("Le côut de dégradation de la voiture est une somme d'argent estimable par le chauffeur qui prend en considération la dégradation du materiel de sa voiture.")

                                .maxWidth(600)

                                .withArrow(true)

                                .withStyleId(R.style.ToolTipLayoutCustomStyle)

                                .withOverlay(true)

                                .build())

                .show();
    }

    /**
     * Same tooltip set-up, about the distance travelled in km.
     */
    public void showTooltipDistance(View view) {
        Button infoBtn = (Button) findViewById(R.id.btn_ic_Distance);

        Tooltip
                .make(this,

                        new Tooltip.Builder(101)

                                .anchor(infoBtn, Tooltip.Gravity.BOTTOM)

                                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 4000L)

                                .activateDelay(900L)
                                .showDelay(400L)

                                .text("Distance parcouru vous pouvez utiliser google map pour calculer la distance.")

                                .maxWidth(600)

                                .withArrow(true)

                                .withStyleId(R.style.ToolTipLayoutCustomStyle)

                                .withOverlay(true)

                                .build())

                .show();
    }

    /**
     * Same tooltip set-up, about the number of people who share the cost and divide the total.
     */
    public void showTooltipNombrePersonne(View view) {
        Button infoBtn = (Button) findViewById(R.id.btn_nbr_personnes);

        Tooltip
                .make(this,

                        new Tooltip.Builder(101)

                                .anchor(infoBtn, Tooltip.Gravity.BOTTOM)

                                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 4000L)

                                .activateDelay(900L)
                                .showDelay(400L)

                                .text("Nombre de personne qui vont partager le coût du covoiturage.")

                                .maxWidth(600)

                                .withArrow(true)

                                .withStyleId(R.style.ToolTipLayoutCustomStyle)

                                .withOverlay(true)

                                .build())

                .show();
    }



}
