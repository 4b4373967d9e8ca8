/*
 * Works out gross pay, PAYE, employee NSSF and company NSSF from a typed net pay, and updates them
 * on every text change. onTextChanged picks one of five net-pay bands, each a linear formula that
 * gives gross. It then takes NSSF as 5% and company NSSF as 10% of gross, and PAYE as the gross
 * left after net and NSSF. The results are kept in fields that are reused across calls. A button
 * opens NetToGrossNR.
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

public class NetToGross extends AppCompatActivity {

    /**
     * Working values shared by every text change; each pass overwrites the values it uses.
     */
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
        setContentView(R.layout.activity_net_to_gross);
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

                // Cleared text counts as zero, so deleting the input shows the zero-net results
                // instead of parsing an empty string.
                if (charSequence.toString().matches("")) charSequence = "0";

                TextView txtGross = findViewById(R.id.txtGross);

                TextView txtPAYE = findViewById(R.id.txtPAYE2);
                TextView txtNSSF = findViewById(R.id.txtNSSF);
                TextView txtConNSSF = findViewById(R.id.txtCompanyNSSF);


                Net3 = Integer.parseInt(charSequence.toString());


                // The int bands touch with no gaps, so any net of 0 or more matches exactly one
                // band. Example: net 200000 gives 200000 × 1.0526316 ≈ 210526.32 gross and no
                // PAYE.
                if (Net3 >= 0 && Net3 <= 223250) {
                    factor = 1.0526316f;
                    Gross3 = Net3 * factor;
                    PAYE3 = 0;


                }


                if (Net3 >= 223251 && Net3 <= 308250) {
                    // Example: net 250000 gives (250000 − 85000) × 1.17647… ≈ 194117.65, and
                    // adding 72352 makes gross ≈ 266469.65.
                    TaxCh = Net3 - 85000;
                    Perc = 1.1764705882352942;
                    TaxCh = TaxCh * Perc;
                    Gross3 = TaxCh + 72352;
                    Tax = Gross3 - Net3;


                }

                if (Net3 >= 308251 && Net3 <= 364500) {
                    TaxCh = Net3 - 66250;
                    Perc = 1.3333333333333333;
                    TaxCh = TaxCh * Perc;
                    Gross3 = TaxCh + 12333;
                    Tax = Gross3 - Net3;
                }

                // The offset is larger than any net in this band, so TaxCh goes negative and the
                // added constant brings gross back up. For example, net 400000 gives −5858500 ×
                // 1.53846… + 9477692 ≈ 464615.08.
                if (Net3 >= 364501 && Net3 <= 6598000) {
                    TaxCh = Net3 - 6258500;
                    Perc = 1.5384615384615385;
                    TaxCh = TaxCh * Perc;
                    Gross3 = TaxCh + 9477692;

                }
                if (Net3 >= 6598001) {
                    TaxCh = Net3 - 6548701;
                    Perc = 1.8181818181818181;
                    TaxCh = TaxCh * Perc;
                    Gross3 = TaxCh + 9910363;
                }

                //Calculate Company NSSF
                Perc = .1;
                // The int cast drops the fraction: gross 266469.65 gives company NSSF 26646, and
                // NSSF below gives 13323.
                CoNSSFAmt = (int) (Gross3 * Perc);
                txtConNSSF.setText(Integer.toString(CoNSSFAmt));


                //Calculate NSSF Amount
                Perc = .05;
                NSSF3 = (int) (Gross3 * Perc);
                txtNSSF.setText(Integer.toString(NSSF3));


                // Above the first band, whose PAYE is 0, PAYE is whatever gross is left after net
                // and employee NSSF. It is shown with two decimals in the device locale.
                if (Net3 > 223250) {
                    PAYE3 = Gross3 - Net3 - NSSF3;
                }

                //Make sure the tax is not negative
                if (PAYE3 < 0) {
                    PAYE3 = 0;

                }


                //Show the PAYE and gross amounts
                String str = String.format(Locale.getDefault(), "%.2f", PAYE3);
                // Net 250000 shows PAYE 266469.65 − 250000 − 13323 = 3146.65 and gross 266470,
                // because Math.ceil rounds gross up before the int cast.
                txtPAYE.setText(str);
                txtGross.setText(Integer.toString((int) Math.ceil(Gross3)));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void onNetToGrossCalcNR(View view) {

        Intent intent = new Intent(NetToGross.this, NetToGrossNR.class);

        startActivity(intent);
    }
}
