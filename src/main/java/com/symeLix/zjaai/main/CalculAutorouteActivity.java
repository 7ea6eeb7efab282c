package com.symeLix.zjaai.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.symeLix.zjaai.test.R;

import java.util.Collections;
import java.util.List;

/**
 * Activité qui permet de calculer le tarif de l'autoroute entre deux villes sélectionnées par l'utilisateur
 */
public class CalculAutorouteActivity extends AppCompatActivity {

    TextView tarifView;
    Spinner departSpinner;
    Spinner arriveSpinner;
    String arriveCity;
    String departCity;


    /**
     * Fonction qui permet de peupler les deux spinners avec les noms des villes du Maroc
     */
    private void populateSpinners() {
        DbAdapter dbAdapter = new DbAdapter(getApplicationContext());
        dbAdapter.createDataBase();
        dbAdapter.openDataBase();
        //Récupération des noms des villes
        List<String> villes = dbAdapter.getAllVilles();
        //Ranger les villes dans l'ordre alphabétique
        Collections.sort(villes);
        //layout custom utilisé pour customiser les spinners
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_text, villes);
        adapter.setDropDownViewResource(R.layout.spinner_text);
        //Peupler les deux spinners
        departSpinner.setAdapter(adapter);
        // One adapter serves both spinners, so both always list the same cities in the same order.
        arriveSpinner.setAdapter(adapter);
        //Sélections par défaut
        departSpinner.setSelection(51);
        arriveSpinner.setSelection(21);
        dbAdapter.close();
    }

    /**
     * Fonction qui calcule le coût de l'autoroute entre deux villes sélectionnées
     */
    public void calculerTarif(View view) {
        // departCity and arriveCity are only set by the spinner listeners in onCreate, so this
        // relies on a selection having been delivered first.
        if (!departCity.equals(arriveCity)) {
            DbAdapter dbAdapter = new DbAdapter(getApplicationContext());
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();
            //Récupération du tarif en utilisant le DbAdapter
            float tarif = dbAdapter.getTarif(departCity, arriveCity);

            // A fare of 0 is taken as no entry for that direction, so the reversed pair is looked
            // up. If both lookups give 0, the screen shows "0.0 DH".
            if (tarif == 0)
                tarif = dbAdapter.getTarif(arriveCity, departCity);
            //Animation lors de la récupération du tarif (affichage du tarif par animation)
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
            tarifView.startAnimation(animation);
            //Afficher le tarif le screen
            tarifView.setText(tarif + " DH");
            ScrollView scrollView = (ScrollView) findViewById(R.id.activity_calcul_autoroute);
            scrollView.fullScroll(View.FOCUS_DOWN);
            dbAdapter.close();
            //Récupération des information de l'activité CalculCovoiturage
            Intent intent = getIntent();
            //Vérification d'origine de l'activité ( calcul covoiturage ou calcul autoroute)
            String fromcovoiturage = intent.getStringExtra(IntentExtras.Extras.FROM_COVOITURAGE);
            String consomation = intent.getStringExtra(IntentExtras.Extras.CONSOMATION);
            String distance = intent.getStringExtra(IntentExtras.Extras.DISTANCE);
            String prix = intent.getStringExtra(IntentExtras.Extras.PRIX);
            //Si l'origine est calcul covoiturage
            if (fromcovoiturage != null && !"".equals(fromcovoiturage)) {
                //Redirect to calculator with the new toll value.
                Intent mainIntent = new Intent(this, CalculCovoiturageActivity.class);
                // The fare goes back as text from float concatenation, e.g. 35.5f becomes "35.5".
                // The other three extras pass through unchanged so the carpool form is refilled.
                mainIntent.putExtra(IntentExtras.Extras.TOLL, tarif + "");
                mainIntent.putExtra(IntentExtras.Extras.CONSOMATION, consomation);
                mainIntent.putExtra(IntentExtras.Extras.DISTANCE, distance);
                mainIntent.putExtra(IntentExtras.Extras.PRIX, prix);
                startActivity(mainIntent);
                finish();
            }
        } else tarifView.setText("0.0 DH");
    }

    //La fonction qui gére le triger du boutton back de smartphone
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this activity. The list screen is then started
        // explicitly so that back always lands there.
        startActivity(new Intent(this, ListActivities.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calcul_autoroute);
        //L'utilisation de l'Actionbar
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        arriveSpinner = (Spinner) findViewById(R.id.sp_arrive);
        departSpinner = (Spinner) findViewById(R.id.sp_depart);
        tarifView = (TextView) findViewById(R.id.tv_tarif);
        //Le listener pour spinner arrive
        arriveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                arriveCity = "" + arriveSpinner.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        //Le listener pour spinner depart
        departSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                departCity = "" + departSpinner.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        //Remplissage de spinner
        populateSpinners();
    }

    //L'utilisation de menu customer
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Déclaration du menu
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Gestion des clics sur les items de menu
        switch (item.getItemId()) {
            // Every navigation case finishes this activity, so the calculators replace one another
            // instead of stacking. Choosing autoroute restarts this screen without the carpool
            // extras.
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
                //Intent pour partager le lien de l'application
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "APP");
                String shareBody = "Cerner les coûts de vos voyages avec la nouvelle application Covoiturage Maroc car. " +
                        " https://play.google.com/store/apps/details?id=com.symeLix.zjaai.test";

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_subject)));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
