/*
 * Main menu screen that opens each calculator, shares a link to the app and shows a banner ad.
 * Each open method starts its calculator and finishes this activity, and CalculVignetteActivity
 * starts this screen again on back. Back requires two presses within three seconds to exit.
 */
package com.symeLix.zjaai.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.symeLix.zjaai.test.R;

public class ListActivities extends AppCompatActivity {

    /**
     * Set by the first back press and cleared after 3000 ms by a Runnable posted to a Handler
     * created on the UI thread, so both writes happen on one thread.
     */
    private Boolean exitPending = false;

    private AdView adView;

    @Override
    public void onBackPressed() {

                    // A second press while the flag is still set exits; otherwise the toast asks
                    // for another press and opens the three-second window. For example, presses at
                    // 0 s and 2 s exit, while presses at 0 s and 4 s only show the toast twice.
                    if (exitPending) {
                        finish();
                    } else {

                        Toast.makeText(this, "Appuyer une deuxième fois pour quitter",
                                Toast.LENGTH_SHORT).show();
                        exitPending = true;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                exitPending = false;
                            }
                        }, 3000);
                    }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_activities);

        // The ads SDK is initialized before the banner's request is built and loaded.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // Banner Ad
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Finishing after the start leaves no menu instance behind, which is why
     * CalculVignetteActivity starts a new ListActivities on back.
     */
    public void openVignette(View view) {
        Intent intent = new Intent(this, CalculVignetteActivity.class);
        startActivity(intent);
        finish();
    }

    public void openAutoroute(View view) {
        Intent intent = new Intent(this, CalculAutorouteActivity.class);
        startActivity(intent);
        finish();
    }

    public void openConsomation(View view) {
        Intent intent = new Intent(this, CalculCovoiturageActivity.class);
        startActivity(intent);
        finish();
    }

    public void openMatricule(View view) {
        Intent intent = new Intent(this, CalculMatriculeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the same share chooser as the calculator's action_share menu item, here as a click
     * handler.
     */
    public void partagerApplication(View view) {
        Intent sharingIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Cerner les coûts de vos voyages avec la nouvelle application Covoiturage Maroc.  https://play.google.com/store/apps/details?id=com.symeLix.zjaai.test";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "APP");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_subject)));

    }
}
