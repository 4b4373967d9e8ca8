/*
 * Turns the gross pay, other deductions, residency choice and NSSF/LST flags sent by MainActivity
 * into a payslip screen and a matching set of formatted strings. onCreate parses the extras and
 * works out NSSF at 5% of gross and LST through CalcLST. It then takes taxable pay as gross minus
 * LST, applies the resident or non-resident PAYE bands, and derives net pay. Each figure is shown
 * in a TextView and also kept in a String field. onGeneratePayslip forwards those String fields to
 * EmailPayslip, so it relies on onCreate having filled them.
 */
package com.brinorix.tosh.ugandapayslipcalculator;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

public class DisplayPayslip extends AppCompatActivity {

    /**
     * Whole-number amounts. Taxable is rewritten during PAYE banding, so after onCreate it holds
     * only the part above the band floor, not the full taxable pay.
     */
    public int gross2;
    public int Taxable;
    public int PAYE;
    public int NSSF;
    public int totded2;
    public int NetPay;
    public int totalTax;
    public int LstAmnt;

    /**
     * Decimal text of the figures above, formatted with the default locale. These strings, not the
     * ints, are what onGeneratePayslip sends on.
     */
    public String grossStr;
    public String taxableStr;
    public String PAYEStr;
    public String NSSFStr;
    public String totdedStr;
    public String netpayStr;
    public String monthStr;
    public String LSTStr;
    public String coNSSFStr;

    //Extras sent to the payslip export activity
    public static final String EXTRA_GROSS2 = "GROSS2"; //Number
    /**
     * EmailPayslip reads the extras under these keys.
     */
    public static final String EXTRA_TAXABLE2 = "TAXABLE2"; //Number
    public static final String EXTRA_PAYE2 = "PAYE2"; //Number
    public static final String EXTRA_NSSF2 = "NSSF2"; //Number
    public static final String EXTRA_TOTDED2 = "TOTDED2"; //Number
    public static final String EXTRA_NETPAY2 = "NETPAY2"; //Number
    public static final String EXTRA_MONTH2 = "MONTH2"; //String
    public static final String EXTRA_LST2 = "LST2"; //Number

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_payslip);

        //Init AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //Load Ad to AdView
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Instance of LST class
        CalcLST calcLST = new CalcLST();

        //to receive the values from the previous activity
        Intent intent = getIntent();
        String gross = intent.getStringExtra(MainActivity.EXTRA_GROSS);
        String totded = intent.getStringExtra(MainActivity.EXTRA_TOTDED);
        String myLST = intent.getStringExtra(MainActivity.EXTRA_LST);
        String nssf =  intent.getStringExtra(MainActivity.EXTRA_NSSF);
        String radioBtn = intent.getStringExtra(MainActivity.EXTRA_RADIO);

        TextView grossview = findViewById(R.id.numGrossEarnings);
        TextView taxableview = findViewById(R.id.numTaxable);
        TextView PAYEview = findViewById(R.id.numPAYE);
        TextView NSSFview = findViewById(R.id.numNSSF);
        TextView numOtherded = findViewById(R.id.numOtherDed);
        TextView numNetPay = findViewById(R.id.numNetPay);
        TextView lstnum = findViewById(R.id.numLSTPayslip);
        TextView otherded = findViewById(R.id.lblOtherDed);
        TextView nssfTxtView = findViewById(R.id.lblNSSF);
        TextView txtCheckResi = findViewById(R.id.lblTitle);

        // Integer.parseInt throws NumberFormatException if either extra is null or not a plain
        // integer, so MainActivity must send digit strings.
        gross2 = Integer.parseInt(gross);
        totded2 = Integer.parseInt(totded);
        // Boolean.parseBoolean yields true only for "true" in any letter case; null or any other
        // value turns the deduction off.
        boolean nssfApp = Boolean.parseBoolean(nssf);
        boolean lstApp = Boolean.parseBoolean(myLST);

        if (nssfApp){
            // Multiplying before dividing keeps precision, but integer division still truncates: a
            // gross of 1234567 gives 6172835 / 100 = 61728.
            NSSF = 5 * gross2 / 100; // NSSF worker deductions
        }else {
            NSSF = 0;
            NSSFview.setText("0");
        }

        NSSFStr = String.format(Locale.getDefault(), "%d",NSSF);

        if (lstApp) {
            // LST is banded on gross pay, not on taxable pay.
            LstAmnt = calcLST.calcSendLST(gross2);
            lstnum.setText(String.format(Locale.getDefault(), "%d", LstAmnt));

        }else {
            LstAmnt = 0;
            lstnum.setText("0");
        }

        LSTStr = String.format(Locale.getDefault(), "%d",LstAmnt);

        String strPayFor = "Payslip For " + radioBtn;
        txtCheckResi.setText(strPayFor);

        grossview.setText(String.format(Locale.getDefault(), "%d", gross2));
        grossview.setPaintFlags(grossview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        grossStr = String.format(Locale.getDefault(), "%d",gross2);
        // LST is taken off before PAYE banding, so with a gross of 650000 and LST on, Taxable is
        // 650000 - 15000 = 635000.
        Taxable = gross2 - LstAmnt;
        taxableview.setText(String.format(Locale.getDefault(), "%d",Taxable));
        // taxableStr must be captured here, before the band tests below overwrite Taxable.
        taxableStr = String.format(Locale.getDefault(), "%d",Taxable);



        // Residency is decided by comparing the built title, so the radio extra has to be exactly
        // "Resident". Any other text, including null, takes the non-resident branch.
        if (strPayFor.equals("Payslip For Resident")) {

            //tax for Residents
            // NOTE : 2902000 base tax on the top band for Residents, 2925500 for Non-Residents
            if (1 <= Taxable && Taxable <= 235000) {
                totalTax = 0;
            }
            // Each band subtracts its floor and adds the fixed tax of the bands below it: 10000 is
            // 10% of 100000, 25000 adds 20% of 75000, and 2902000 adds 30% of 9590000. Each
            // subtraction leaves a value below the next band's floor, so later tests cannot fire
            // again.
            if (235001 <= Taxable && Taxable <= 335000) {
                Taxable = Taxable - 235000;
                totalTax = 10 * Taxable / 100;
            }
            if (335001 <= Taxable && Taxable <= 410000) {
                Taxable = Taxable - 335000;
                totalTax = 10000 + (20 * Taxable) / 100;
            }
            if (410001 <= Taxable && Taxable <= 10000000) {
                // Example: Taxable 635000 becomes 225000, giving tax of 25000 + 67500 = 92500.
                Taxable = Taxable - 410000;
                totalTax = 25000 + 30 * Taxable / 100;
            }
            if (Taxable >= 10000001) {
                Taxable = Taxable - 10000000;
                totalTax = 2902000 + 40 * Taxable / 100;
        }

            PAYE = totalTax;
            if (PAYE < 1){
                PAYE = 0;
            }

            PAYEview.setText(String.format(Locale.getDefault(), "%d", PAYE));
            PAYEStr = String.format(Locale.getDefault(), "%d", PAYE);
            NSSFview.setText(String.format(Locale.getDefault(), "%d", NSSF));
            NSSFStr = String.format(Locale.getDefault(), "%d", NSSF);

            otherded.setText(getResources().getString(R.string.strOtherDed));
            numOtherded.setText(String.format(Locale.getDefault(), "%d",totded2));
            totdedStr = String.format(Locale.getDefault(), "%d",totded2);

            // Continuing the 650000 example with NSSF on and no other deductions: 650000 - (92500
            // + 32500 + 0 + 15000) = 510000.
            NetPay = gross2 - (PAYE + NSSF + totded2 + LstAmnt);
            numNetPay.setText(String.format(Locale.getDefault(), "%d", NetPay));
            numNetPay.setPaintFlags(numNetPay.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            netpayStr = String.format(Locale.getDefault(), "%d", NetPay);
        } else{

            // Non-residents are taxed at 10% from zero with no tax-free band. 33500 and 48500 are
            // the cumulative tax at 335000 and 410000, and 2925500 adds 30% of 9590000.
            if (0 <= Taxable && Taxable <= 335000) {
                totalTax = (10 * Taxable) / 100;
            }
            if (335001 <= Taxable && Taxable <= 410000) {
                Taxable = Taxable - 335000;
                totalTax = 33500 + (20 * Taxable) / 100;
            }
            if (410001 <= Taxable && Taxable <= 10000000) {
                Taxable = Taxable - 410000;
                totalTax = 48500 + 30 * Taxable / 100;
            }
            if (Taxable >= 10000001) {
                Taxable = Taxable - 10000000;
                totalTax = 2925500 + 40 * Taxable / 100;
            }

            PAYE = totalTax;
            if (PAYE < 1){
                PAYE = 0;
            }

            PAYEview.setText(String.format(Locale.getDefault(), "%d", PAYE));
            PAYEStr = String.format(Locale.getDefault(), "%d", PAYE);

            otherded.setText(getResources().getString(R.string.strOtherDed));
            numOtherded.setText(String.format(Locale.getDefault(), "%d",totded2));
            totdedStr = String.format(Locale.getDefault(), "%d",totded2);

            // Non-residents always show and pay NSSF 0 whatever the flag said, and NSSF is left
            // out of the net-pay sum below.
            NSSF = 0;
            NSSFview.setText(String.format(Locale.getDefault(), "%d", NSSF));
            NSSFStr = String.format(Locale.getDefault(), "%d", NSSF);

            NetPay = gross2 - (PAYE + totded2 + LstAmnt);
            numNetPay.setText(String.format(Locale.getDefault(), "%d", NetPay));
            numNetPay.setPaintFlags(numNetPay.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            netpayStr = String.format(Locale.getDefault(), "%d", NetPay);

        }



    }

    //This brings up the sendpayslip activity after clicking generate button
    public void onGeneratePayslip(View view) {
        // Sends the String fields filled in onCreate; taxableStr carries the full taxable pay, not
        // the reduced Taxable field.
        Intent i = new Intent(DisplayPayslip.this, EmailPayslip.class);

        i.putExtra(EXTRA_GROSS2 , grossStr);
        i.putExtra(EXTRA_TAXABLE2 , taxableStr);
        i.putExtra(EXTRA_PAYE2 , PAYEStr);
        i.putExtra(EXTRA_NSSF2 , NSSFStr);
        i.putExtra(EXTRA_TOTDED2 , totdedStr);
        i.putExtra(EXTRA_NETPAY2 , netpayStr);
        i.putExtra(EXTRA_MONTH2 , monthStr);
        i.putExtra(EXTRA_LST2 , LSTStr);

        startActivity(i);
    }
}
