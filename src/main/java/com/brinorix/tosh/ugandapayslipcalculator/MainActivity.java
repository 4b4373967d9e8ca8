/*
 * Runs the app's main screen, which has a navigation drawer, a banner ad and a form. The form
 * takes gross pay, total deductions, NSSF and LST checkboxes and a radio choice. The checkbox
 * handlers copy each box's state into a matching text view as a string resource. onButtonClick
 * later reads those text views, the two number fields and the checked radio button's label, and
 * passes all five to DisplayPayslip as strings. Drawer items open Notes or PAYERates or share a
 * store link, and another button opens NetToGross.
 */
package com.brinorix.tosh.ugandapayslipcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Keys for the extras sent by onButtonClick and read by DisplayPayslip.
     */
    public static final String EXTRA_GROSS="GROSS";
    public static final String EXTRA_TOTDED="TOTDED";
    public static final String EXTRA_NSSF="NSSF";
    public static final String EXTRA_LST="LST";
    public static final String EXTRA_RADIO="RADIOBTN";

    /**
     * Last values gathered by onButtonClick; each click overwrites them, and in this class they
     * are only read there.
     */
    public String gross;
    public String totded;
    public String chkNSSF;
    public String chkLST;
    public String radioSelected;

    /**
     * Set in onCreate; onBackPressed and onNavigationItemSelected both use it, so they depend on
     * onCreate having run first.
     */
    private DrawerLayout drawer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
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

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle ties the toolbar's drawer icon to the drawer. It has to be added as a drawer
        // listener for the icon to follow opening and closing, and syncState sets the icon to
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Intent intent1;

        // An item id that isn't listed does nothing, but the drawer still closes and true is
        // returned, which marks the item as handled.
        switch (item.getItemId()) {
            case R.id.notes:
                intent1 = new Intent(MainActivity.this, Notes.class);
                startActivity(intent1);
                break;

            case R.id.payerates:
                intent1 = new Intent(MainActivity.this, PAYERates.class);
                startActivity(intent1);
                break;
            case R.id.nav_share:
                // A failure while building or starting the share chooser is only printed, so the
                // drawer still closes afterwards.
                try {
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType("text/plain");
                    intent2.putExtra(Intent.EXTRA_SUBJECT, "Uganda Payslip Calculator");
                    String app_url = "\nLet me recommend to you this application for generating a Ugandan Payslip\n\n";
                    // The link is built from the build's application id, so it follows whatever id
                    // the app is built with.
                    app_url = app_url + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "\n\n";
                    intent2.putExtra(Intent.EXTRA_TEXT, app_url);
                    startActivity(Intent.createChooser(intent2, "Choose one of these"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // Called when the LST checkbox is clicked
    public void onCheckboxChecked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
        // Check which checkbox was clicked

        if (view.getId() == R.id.chkLST) {
            // The text view holds the checkbox state as the truey or falsey string. onButtonClick
            // reads this text, not the checkbox itself.
            if (checked) {
                TextView textView = findViewById(R.id.txtLSTChecked);
                textView.setText(getResources().getString(R.string.truey));
            } else {
                TextView textView = findViewById(R.id.txtLSTChecked);
                textView.setText(getResources().getString(R.string.falsey));
            }
        }
    }

    // Called when the NSSF checkbox is clicked
    public void onNSSFChecked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
        // Check which checkbox was clicked

        if (view.getId() == R.id.chkNSSF) {
            // Same copying as for LST, but into the NSSF text view.
            if (checked) {
                TextView txtBox = findViewById(R.id.txtNSSFChecked);
                txtBox.setText(getResources().getString(R.string.truey));
            } else {
                TextView txtBox = findViewById(R.id.txtNSSFChecked);
                txtBox.setText(getResources().getString(R.string.falsey));
            }
        }
    }

    // Opens the payslip with the entered values
    public void onButtonClick(View view) {

        Intent intent = new Intent(MainActivity.this, DisplayPayslip.class);

        // Empty fields are passed on as zero
        EditText gross1 = findViewById(R.id.txtGross);

        // matches("") is true only for zero-length text. Any other text is sent exactly as typed,
        // with no number check here.
        if (gross1.getText().toString().matches("")) {
            gross = "0";
        } else {
            gross = gross1.getText().toString();
        }

        EditText totded1 = findViewById(R.id.txtTotalDed);

        if (totded1.getText().toString().matches("")) {
            totded = "0";
        } else {
            totded = totded1.getText().toString();
        }

        // NSSF and LST are sent as the copied text, so before any checkbox click they carry
        // whatever text the layout gives these views.
        TextView vlstChk = findViewById(R.id.txtLSTChecked);
        chkLST = vlstChk.getText().toString();
        TextView vnssfChk = findViewById(R.id.txtNSSFChecked);
        chkNSSF = vnssfChk.getText().toString();
        RadioGroup radioGroup = findViewById(R.id.radioSelect);
        // The checked button's label is what gets sent, so one button in the group needs to be
        // checked when this runs.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = findViewById(selectedId);
        radioSelected = radioButton.getText().toString();

        // All five extras are strings, and DisplayPayslip reads them by the EXTRA_ keys.
        intent.putExtra(EXTRA_GROSS, gross);
        intent.putExtra(EXTRA_TOTDED, totded);
        intent.putExtra(EXTRA_NSSF, chkNSSF);
        intent.putExtra(EXTRA_LST, chkLST);
        intent.putExtra(EXTRA_RADIO, radioSelected);

        startActivity(intent);
    }

    // Opens the net to gross calculator
    public void onNetToGrossCalc(View view) {

        Intent intent = new Intent(MainActivity.this, NetToGross.class);

        startActivity(intent);
    }

}
