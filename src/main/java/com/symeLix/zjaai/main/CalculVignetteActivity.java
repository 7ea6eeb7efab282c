/*
 * Computes a vehicle tax amount from a fiscal power typed by the user and an engine type picked in
 * a spinner, and shows it in a text view. onCreate binds the views and installs a spinner listener
 * that stores the selected label in vehiculeType. calculVignette is wired as a click handler; it
 * reads that field and the text field, validates the input and writes a fixed amount chosen by
 * engine type and power bracket. Back navigation and the home menu item restart ListActivities and
 * finish this screen, and the other menu items switch to sibling calculators or open a share
 * chooser.
 */
package com.symeLix.zjaai.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.symeLix.zjaai.test.R;

public class CalculVignetteActivity extends AppCompatActivity {

    Spinner spinner;
    EditText fiscalPower;
    TextView costView, errorView;
    /**
     * These fields are filled by onCreate and read by calculVignette; vehiculeType is written only
     * by the spinner listener.
     */
    String fiscalPowerText, vehiculeType;

    /**
     * Marks the given view as an error with a bold white "!" on the colorErr background. hideError
     * resets only the text and background, so the color and typeface stay until the next showError
     * sets them again.
     */
    public void showError(TextView v) {
        v.setText("!");
        v.setTextColor(android.graphics.Color.WHITE);
        v.setBackgroundColor(getResources().getColor(R.color.colorErr));
        v.setTypeface(null, Typeface.BOLD);
    }

    public void hideError(TextView v) {
        v.setText("");
        v.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * Validation runs two independent checks before any parsing. "0" writes the error message into
     * costView itself and scrolls to it, while empty text flags errorView; either check clears
     * validity so parsing is skipped. Any non-empty input clears errorView, even "0".
     */
    public void calculVignette(View view) {

        int input;
        fiscalPowerText = fiscalPower.getText().toString();

        if (fiscalPowerText == null) {
            fiscalPowerText = "1";
        }

        Boolean validity = true;

        if (fiscalPowerText.equals("0")) {

            costView.setText("VALEUR ERONNÉE!");
            costView.setTextColor(getResources().getColor(R.color.colorErr));

            validity = false;

            costView.startAnimation(AnimationUtils.loadAnimation(
                    this, android.R.anim.slide_in_left));
            costView.setFocusable(true);

            ScrollView sv = (ScrollView) findViewById(R.id.activity_search_vignette);
            sv.fullScroll(ScrollView.FOCUS_DOWN);
        }

        if (fiscalPowerText.equals("")) {
            showError(errorView);
            validity = false;

        }else if (!fiscalPowerText.equals("")) {
            hideError(errorView);
        }

        // The four brackets do not overlap and together cover every int, so exactly one setText
        // runs per engine group. For example, 9 with "Essence" gives "650 DH", and 16 with
        // "Gasoil" gives "20.000 DH". A vehiculeType matching neither group leaves costView's
        // previous text in place.
        if (validity) {
            input = Integer.parseInt(fiscalPowerText);

            if (vehiculeType.equals("Essence") || vehiculeType.equals("Electrique") || vehiculeType.equals("Hybride")) {

                if (input < 8)
                    costView.setText("350 DH");

                if (input >= 8 && input <= 10)
                    costView.setText("650 DH");

                if (input >= 11 && input <= 14)
                    costView.setText("3000 DH");

                if (input >= 15)
                    costView.setText("8000 DH");

            } else if (vehiculeType.equals("Gasoil")) {

                if (input < 8)
                    costView.setText("700 DH");

                if (input >= 8 && input <= 10)
                    costView.setText("1500 DH");

                if (input >= 11 && input <= 14)
                    costView.setText("6000 DH");

                if (input >= 15)
                    costView.setText("20.000 DH");
            }

            // Animates the result and scrolls it into view the same way the "0" error path does,
            // so both outcomes end at the bottom of the scroll view.
            costView.startAnimation(AnimationUtils.loadAnimation(
                    this, android.R.anim.slide_in_left));
            costView.setFocusable(true);

            ScrollView sv = (ScrollView) findViewById(R.id.activity_search_vignette);
            sv.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    @Override
    public void onBackPressed() {
        // ListActivities finishes itself when it opens this screen, so the back stack holds no
        // menu to return to. Back therefore starts the menu explicitly and finishes this activity.
        super.onBackPressed();
        Intent intent = new Intent(this, ListActivities.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calcul_vignette);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spinner = (Spinner) findViewById(R.id.sp_moteur);

        fiscalPower = (EditText) findViewById(R.id.et_np_puissanceFiscale);
        costView = (TextView) findViewById(R.id.tv_cout);
        errorView = (TextView) findViewById(R.id.tv_error_vignette);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.moteur, R.layout.spinner_text);

        spinner.setAdapter(adapter);
        // The selected label is kept as a string because calculVignette compares it against
        // literal engine names.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView,
                                       int position, long id) {

                vehiculeType = spinner.getSelectedItem() + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){

        // Every navigation case starts its target and finishes this activity. The vignette case
        // restarts this same screen with fresh fields. The share case does not finish, so the user
        // comes back here after sharing.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, ListActivities.class);
                startActivity(intent);
                finish();
                break;
            case R.id.covoiturage:
                Intent moveConso = new Intent(CalculVignetteActivity.this,
                        CalculCovoiturageActivity.class);
                startActivity(moveConso);
                finish();
                break;
            case R.id.autoroute:
                Intent moveAuto = new Intent(CalculVignetteActivity.this,
                        CalculAutorouteActivity.class);
                startActivity(moveAuto);
                finish();
                break;
            case R.id.matricule:
                Intent moveMat = new Intent(CalculVignetteActivity.this,
                        CalculMatriculeActivity.class);
                startActivity(moveMat);
                finish();
                break;
            case R.id.vignette:
                Intent moveVig = new Intent(CalculVignetteActivity.this,
                        CalculVignetteActivity.class);
                startActivity(moveVig);
                finish();
                break;
            case R.id.action_share:
                Intent sharingIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Cerner les coûts de vos voyages avec la nouvelle application Covoiturage Maroc.  https://play.google.com/store/apps/details?id=com.symeLix.zjaai.test";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "APP");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_subject)));
        }
        return super.onOptionsItemSelected(item);
    }
}
