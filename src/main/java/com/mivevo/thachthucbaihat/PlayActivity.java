/*
 * Runs the fill-in-the-missing-word screen. onCreate decrypts the saved level, loads the question
 * bank through QuanlyCauHoi and shows the question at that index. hienCauHoi builds one empty slot
 * per answer letter and one button per offered letter. chonKiTu moves a button's letter into the
 * first free slot, and kiemTra judges the word once every slot is full. lsDapAn ties each slot to
 * the button that filled it, so tapping the slot can restore that button. A right word advances
 * chiso_chude2, stores it encrypted and rebuilds the screen for the next index.
 */
package com.mivevo.thachthucbaihat;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivevo.thachthucbaihat.Model.CauHoi;
import com.mivevo.thachthucbaihat.Model.MCrypt;
import com.mivevo.thachthucbaihat.Model.QuanlyCauHoi;
import com.mivevo.thachthucbaihat.hanller.TextViewAndButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends AppCompatActivity {

    // The question bank holds this one question type.
    static final int LOAICAUHOI = 1;
    /**
     * Key string handed to MCrypt both to read and to write the level; with a different value the
     * saved level can't be decrypted and is taken as 0.
     */
    String key_AES="key_AES";
    /**
     * Index into lscauhois of the question on screen, and also the level that gets saved; it is
     * read once in onCreate and is advanced only in kiemTra.
     */
    int chiso_chude2=0;
    List<CauHoi> lscauhois;
    CauHoi cauhoi;
    List<TextViewAndButton> lsDapAn = new ArrayList<>();
    TextView tvLoiBaiHat, tvCasi;
    LinearLayout lnDapAn, lnKiTu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        tvLoiBaiHat = findViewById(R.id.tvLoiBaiHat);
        tvCasi = findViewById(R.id.tvCasi);
        lnDapAn = findViewById(R.id.lnDapAn);
        lnKiTu = findViewById(R.id.lnKiTu);
        // Same file, key and fallback as MainActivity: 0 when nothing is saved or it can't be read.
        try {
            SharedPreferences myPrefs = getSharedPreferences("MYSUGGET", MODE_PRIVATE);
            // When nothing is stored, the default is an encryption of "0", so the decrypt below
            // goes down the same path and yields 0.
            String chiso_chude = myPrefs.getString("KEY_LINKDOWMLOAD_XYZ_Q2", MCrypt.encrypt(key_AES, "0"));
            chiso_chude2 = Integer.parseInt(MCrypt.decrypt(key_AES, chiso_chude).trim());
        } catch (Exception ex) {
        }
        QuanlyCauHoi quanlyCauHoi = new QuanlyCauHoi(this);
        try {
            // An IOException is ignored, so layNCauHoi then reads whatever database file is
            // already present.
            quanlyCauHoi.createDataBase(2);
        } catch (IOException e) {
        }
        lscauhois = quanlyCauHoi.layNCauHoi(LOAICAUHOI);
        // The questions stay in the list after the helper is closed.
        quanlyCauHoi.close();
        hienCauHoi();
    }

    //------------------------               hienCauHoi               -----------------------//
    // Shows the question at the level's position, or goes back to the main screen when none is left.
    private void hienCauHoi() {
        // Reached after the last right answer, and also when the saved level lies beyond the bank
        // (PlayActivityTest saves 5 against five questions); the activity then finishes straight
        // from onCreate.
        if (chiso_chude2 >= lscauhois.size()) {
            finish();
            return;
        }
        cauhoi = lscauhois.get(chiso_chude2);
        tvLoiBaiHat.setText(cauhoi.firstword + " ____ " + cauhoi.secondword);
        tvCasi.setText(cauhoi.casi);
        // hienCauHoi runs again for every new question, so the old slots, buttons and pairings
        // must go first.
        lnDapAn.removeAllViews();
        lnKiTu.removeAllViews();
        lsDapAn.clear();
        // 40 dp in pixels; at density 2.0 the slots are 80 px squares.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // The slot count comes from soluongkitu and not from wordcomplete, so the two must agree:
        // the first question has 4 slots for "SONG".
        for (int i = 0; i < cauhoi.soluongkitu; i++) {
            final TextViewAndButton o = new TextViewAndButton();
            o.textview = new TextView(this);
            o.textview.setGravity(Gravity.CENTER);
            o.textview.setBackgroundColor(Color.LTGRAY);
            o.textview.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            o.textview.setLayoutParams(params);
            o.textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A filled slot gives its letter back to its button.
                    if (o.isconnect) {
                        o.button.setVisibility(View.VISIBLE);
                        o.textview.setText("");
                        o.isconnect = false;
                    }
                }
            });
            lsDapAn.add(o);
            lnDapAn.addView(o.textview);
        }
        // One button per character of kitu, repeats included; a width of 0 with weight 1 shares
        // the row evenly among them.
        for (int i = 0; i < cauhoi.kitu.length(); i++) {
            final Button button = new Button(this);
            button.setText(String.valueOf(cauhoi.kitu.charAt(i)));
            button.setMinWidth(0);
            button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chonKiTu(button);
                }
            });
            lnKiTu.addView(button);
        }
    }

    // Puts the button's letter in the first empty slot and hides the button.
    private void chonKiTu(Button button) {
        // Slots fill left to right, and a slot freed in the middle is found first: S, O, then
        // freeing slot 0 and picking G gives [G][O][][]. When every slot is full the tap does
        // nothing and the button stays visible.
        for (TextViewAndButton o : lsDapAn) {
            if (!o.isconnect) {
                o.textview.setText(button.getText());
                o.button = button;
                o.isconnect = true;
                button.setVisibility(View.INVISIBLE);
                kiemTra();
                return;
            }
        }
    }

    // Once every slot is filled: a right word saves the next level and shows its question.
    private void kiemTra() {
        StringBuilder dapan = new StringBuilder();
        for (TextViewAndButton o : lsDapAn) {
            if (!o.isconnect) {
                // Returns silently while any slot is still empty.
                return;
            }
            dapan.append(o.textview.getText());
        }
        // An exact, case-sensitive match against wordcomplete.
        if (dapan.toString().equals(cauhoi.wordcomplete)) {
            chiso_chude2++;
            try {
                SharedPreferences.Editor editor = getSharedPreferences("MYSUGGET", MODE_PRIVATE).edit();
                editor.putString("KEY_LINKDOWMLOAD_XYZ_Q2", MCrypt.encrypt(key_AES, String.valueOf(chiso_chude2)));
                // commit writes before the next question shows. If encrypt throws, the level still
                // advances in memory but is not saved.
                editor.commit();
            } catch (Exception ex) {
            }
            hienCauHoi();
        } else {
            // A wrong word leaves every letter in place, and the player must tap slots to free
            // them.
            Toast.makeText(this, R.string.sai_roi, Toast.LENGTH_SHORT).show();
        }
    }
}
