/*
 * Works out gross pay and PAYE from a typed net pay, with no NSSF, and refreshes them on every
 * text change. onTextChanged picks one of four net-pay bands, each a linear formula that gives
 * gross. PAYE is then the whole gap between gross and net. The results are kept in fields that are
 * reused across calls. A button opens NetToGross.
 */
package com.brinorix.tosh.ugandapayslipcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

public class NetToGrossNR extends AppCompatActivity {

    private int Net3;
    private double Tax;
    private int CoNSSFAmt;
    private int NSSF3;
    private double TaxCh;
    private double Gross3;
    private double PAYE3;
    private double Perc;
    private float factor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_to_gross_nr);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Load an ad into the AdMob banner view.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        EditText editText = findViewById(R.id.numNet);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Cleared text counts as zero, so an empty string is never parsed.
                if (charSequence.toString().matches("")) charSequence = "0";

                TextView txtGross = findViewById(R.id.txtGross);
                TextView txtPAYE = findViewById(R.id.txtPAYE2);

                Net3 = Integer.parseInt(charSequence.toString());


                // Example: net 100000 gives 100000 × 1.1111… ≈ 111111.11 gross and PAYE 11111.11.
                if (Net3 >= 0 && Net3 <= 301500) {
                    TaxCh = Net3;
                    Perc = 1.1111111111111112;
                    TaxCh = TaxCh * Perc;
                    Gross3 = TaxCh;
                    Tax = Gross3 - Net3;
                }


                // Example: net 320000 gives (320000 − 60000) × 1.25 + 33125 = 358125 gross and
                // PAYE 38125.00.
                if (Net3 >= 301501 && Net3 <= 361500) {
                    TaxCh = Net3 - 60000;
                    Perc = 1.25;
                    TaxCh = TaxCh * Perc;
                    Gross3 = TaxCh + 33125;
                    Tax = Gross3 - Net3;


                }


                // TaxCh is negative across this whole band, and the constant added afterwards
                // lifts gross back up.
                if (Net3 >= 361501 && Net3 <= 7074500) {
                    TaxCh = Net3 - 6713000;
                    Perc = 1.4285714285714286;
                    TaxCh = TaxCh * Perc;
                    Gross3 = TaxCh + 9483571;

                }
                // Example: net 8000000 gives (8000000 − 7074500) × 1.6667 + 10000000 = 11542500
                // gross.
                if (Net3 >= 7074501) {
                    TaxCh = Net3 - 7074500;
                    Perc = 1.6666666666666667;
                    TaxCh = TaxCh * Perc;
                    Gross3 = TaxCh + 10000000;
                }

                //Make sure the tax is not negative
                if (PAYE3 < 0) {
                    PAYE3 = 0;

                }


                // No NSSF is deducted, so PAYE is the full difference between gross and net.
                PAYE3 = Gross3 - Net3;


                //Show the PAYE and gross amounts
                String str = String.format(Locale.getDefault(), "%.2f", PAYE3);
                txtPAYE.setText(str);
                // Math.ceil rounds gross up to a whole number, so 111111.11 shows as 111112.
                txtGross.setText(Integer.toString((int) Math.ceil(Gross3)));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void onNetToGrossCalcR(View view) {

        // Goes back to the resident calculator by starting NetToGross as a new activity.
        Intent intent = new Intent(NetToGrossNR.this, NetToGross.class);

        startActivity(intent);
    }

}
