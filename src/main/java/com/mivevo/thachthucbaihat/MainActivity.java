/*
 * Home screen of the game: it runs full screen with the action bar hidden, loads a banner ad, and
 * shows the saved level progress as "Level: n/260". The progress is read from the private
 * preferences file "MYSUGGET" and passed through MCrypt.decrypt before parsing. Three image
 * buttons play a click sound, then either start PlayActivity for a result or open a store page in
 * a browser. When PlayActivity returns, onActivityResult reads the same preference again so the
 * label shows progress made during play.
 */
package com.mivevo.thachthucbaihat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevo.thachthucbaihat.Model.MCrypt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private AdView avBanner;
    ImageView imvApp, imvMore,imvRate;
    /**
     * Stays null if creating the player fails, so every click handler checks it before playing.
     */
    MediaPlayer soundclick;
    String key_AES="key_AES";
    TextView tvLevel;
    /**
     * Last parsed progress value, shared by getControl and onActivityResult; it keeps its previous
     * value if reading the preference throws.
     */
    int chiso_chude2=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Xóa bỏ status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Ads are initialised before getControl builds and loads the banner request.
        MobileAds.initialize(this, getString(R.string.ad_app_id));
        // getControl must run first, because Event attaches listeners to the views it looks up.
        getControl();
        Event();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (soundclick != null) {
            soundclick.release();
        }
        super.onDestroy();
    }


    //------------------------               getControl               -----------------------//
    private void getControl() {
        try {
            soundclick = MediaPlayer.create(this, R.raw.click);
        }catch (Exception ex){
        }
        //Hide the action bar
        getSupportActionBar().hide();
        tvLevel = findViewById(R.id.tvLevel);
        imvApp = findViewById(R.id.imvApp);
        imvMore = findViewById(R.id.imvMore);
        imvRate = findViewById(R.id.imvRate);

        try{
            SharedPreferences myPrefs = getSharedPreferences("MYSUGGET", MODE_PRIVATE);
            // When the key is absent, the default is MCrypt.encrypt of "0", so a first launch
            // decrypts to "0" and shows level 0.
            String chiso_chude = myPrefs.getString("KEY_LINKDOWMLOAD_XYZ_Q2", MCrypt.encrypt(key_AES, "0"));
            chiso_chude =MCrypt.decrypt(key_AES,chiso_chude);
            try {
                chiso_chude2 = Integer.parseInt(chiso_chude.trim());
            }catch (Exception ex){
                // Used when the decrypted text is not an integer: round-tripping "0" sets the
                // progress back to 0.
                chiso_chude2 = Integer.parseInt(MCrypt.decrypt(key_AES,MCrypt.encrypt(key_AES, "0")).trim());
            }
        }catch (Exception ex){
        }
        // For example, a stored value of 12 shows "Level: 12/260".
        tvLevel.setText("Level: "+chiso_chude2+"/260");
        avBanner = findViewById(R.id.av_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        avBanner.loadAd(adRequest);
    }

    //------------------------               Event               -----------------------//
    private void Event() {

        imvApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundclick != null) {
                    soundclick.start();
                }
                Intent intent = new Intent(MainActivity.this, PlayActivity.class);
                // The request code 0 is never checked; any return from PlayActivity triggers the
                // refresh in onActivityResult.
                startActivityForResult(intent,0);
            }
        });
        imvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (soundclick != null) {
                    soundclick.start();
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.devname)));
                startActivity(i);
            }
        });
        imvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (soundclick != null) {
                    soundclick.start();
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.packagename)));
                startActivity(i);
            }
        });
    }

    /**
     * Repeats the read-and-parse steps of getControl, so a change to the key or the default must
     * be made in both places.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            SharedPreferences myPrefs = getSharedPreferences("MYSUGGET", MODE_PRIVATE);
            String chiso_chude = myPrefs.getString("KEY_LINKDOWMLOAD_XYZ_Q2", MCrypt.encrypt(key_AES, "0"));
            chiso_chude = MCrypt.decrypt(key_AES, chiso_chude);
            try {
                chiso_chude2 = Integer.parseInt(chiso_chude.trim());
            } catch (Exception ex) {
                chiso_chude2 = Integer.parseInt(MCrypt.decrypt(key_AES, MCrypt.encrypt(key_AES, "0")).trim());
            }
        } catch (Exception ex) {
        }
        tvLevel.setText("Level: " + chiso_chude2 + "/260");
        super.onActivityResult(requestCode,resultCode,data);
    }

}
