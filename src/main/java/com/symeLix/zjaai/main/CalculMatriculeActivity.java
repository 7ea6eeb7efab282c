package com.symeLix.zjaai.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.symeLix.zjaai.test.R;

import java.util.List;

/**
 * Activity qui permet de rechercher la région d'un matricule de voiture.
 */
public class CalculMatriculeActivity extends AppCompatActivity {
    EditText matriculeText;
    String matricule;
    private static String EMPTY = "";

    /**
     * Fonction qui permet de récupérer le ville du matricule fourni par l'utilisateur.
     */
    private void findMatricule(Editable matricule) {
        DbAdapter dbAdapter = new DbAdapter(getApplicationContext());
        dbAdapter.createDataBase();
        dbAdapter.openDataBase();
        //récupération des noms fr et ar de la ville selon le matricule.
        List<String> villeCode=dbAdapter.getVilleByColumn(matriculeText.getText().toString(),"CODE");
        dbAdapter.close();
        TextView tv_fr = (TextView) findViewById(R.id.tv_nameFR);
        TextView tv_ar = (TextView) findViewById(R.id.tv_nameAR);
        // The result must hold at least two entries: the French name at index 0 and the Arabic
        // name at index 1.
        tv_fr.setText(villeCode.get(0));
        tv_ar.setText(villeCode.get(1));
    }
    //La fonction qui gére le triger du boutton back de smartphone
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. The list screen is then started
        // explicitly so that back always lands there.
        super.onBackPressed();
        startActivity(new Intent(this, ListActivities.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calcul_matricule);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        matriculeText=(EditText) findViewById(R.id.eT_matricule);
    }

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
            // instead of stacking.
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
                String shareBody = "Cerner les coûts de vos voyages avec la nouvelle application Covoiturage Maroc. " +
                        " https://play.google.com/store/apps/details?id=com.symeLix.zjaai.test"  ;

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_subject)));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fonction qui permet le rechercher de matricule par ville
     */
    public void searchMatricule(View view) {
        matricule= matriculeText.getText().toString();
        if(!matricule.equals("")) {
            int matricule_int = 0;
            try {
                matricule_int = Integer.parseInt(matricule);
            } catch (NumberFormatException e) {
                // A code too long for an int is left as 0, out of range.
            }
            // Only codes 1 to 88 trigger a lookup. Anything else, including 0, is ignored, and the
            // previous result stays on screen.
            if (matricule_int > 0 && matricule_int <= 88) {
                // The raw text is looked up, not matricule_int, so "07" and "7" are queried
                // exactly as typed.
                findMatricule(matriculeText.getText());
                ScrollView scrollView = (ScrollView) findViewById(R.id.activity_search_matricule);
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }

}
