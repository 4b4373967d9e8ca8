/*
 * Collects an employee name, employment number, company and month, then draws the payslip figures
 * passed from DisplayPayslip onto a one-page PDF. It saves the PDF under Downloads and offers it
 * through a share chooser. onCreate stores the extras as Strings, sets up the month spinner and
 * requests storage permissions. onItemSelected turns the chosen month into "Month yyyy" text in
 * monthStr2. createPDF reads the three text fields and every stored string, so the month and text
 * entries feed straight into the drawn page and the file name.
 */
package com.brinorix.tosh.ugandapayslipcalculator;

import android.Manifest;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class EmailPayslip extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener{

    /**
     * Received figures as text; createPDF replaces them in place with space-padded versions.
     */
    public String taxableStr2;
    public String PAYEStr2;
    public String NSSFStr2;
    public String totdedStr2;
    public String netpayStr2;
    public String monthStr;
    public String grossStr2;
    public String LSTStr2;
    public String monthStr2;
    public String coNSSFStr2;

    private EditText myName;
    private EditText myEmpNo;
    private EditText myConame;

    /**
     * Spinner positions 0 to 11 index this array directly in onItemSelected.
     */
    String months[] = {
            "January", "February", "March",
            "April", "May", "June",
            "July", "August", "September",
            "October", "November", "December"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_payslip);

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

        myName = findViewById(R.id.txtName);
        myEmpNo = findViewById(R.id.txtEmpNo);
        myConame = findViewById(R.id.txtCoName);

        //this receives values from Display payslip activity
        Intent intent = getIntent();
        String grossSend = intent.getStringExtra(DisplayPayslip.EXTRA_GROSS2);
        String taxableSend = intent.getStringExtra(DisplayPayslip.EXTRA_TAXABLE2);
        String payeSend = intent.getStringExtra(DisplayPayslip.EXTRA_PAYE2);
        String nssfSend = intent.getStringExtra(DisplayPayslip.EXTRA_NSSF2);
        String totdedSend = intent.getStringExtra(DisplayPayslip.EXTRA_TOTDED2);
        String netpaySend = intent.getStringExtra(DisplayPayslip.EXTRA_NETPAY2);
        String monthSend = intent.getStringExtra(DisplayPayslip.EXTRA_MONTH2);
        String lstSend = intent.getStringExtra(DisplayPayslip.EXTRA_LST2);


        // String.valueOf turns a missing extra into the text "null", so these fields are never
        // null and such a value is printed as that text.
        grossStr2 = String.valueOf(grossSend);
        taxableStr2 = String.valueOf(taxableSend);
        PAYEStr2 = String.valueOf(payeSend);
        NSSFStr2 = String.valueOf(nssfSend);
        totdedStr2 = String.valueOf(totdedSend);
        netpayStr2 = String.valueOf(netpaySend);
        // This value is replaced as soon as the spinner reports a selection.
        monthStr2 = String.valueOf(monthSend);
        LSTStr2 = String.valueOf(lstSend);

        Spinner dropdown = findViewById(R.id.monthSelector);
        dropdown.setOnItemSelectedListener(this);

        ArrayAdapter monthAdapter = new ArrayAdapter<
                String>(this, android.R.layout.simple_dropdown_item_1line, months);

        monthAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        dropdown.setAdapter(monthAdapter);

        //requesting permission for reading & writing to phone's external storage
        ActivityCompat.requestPermissions(this, new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 0);


    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The year comes from the device clock at selection time; position 2, for example, yields
        // "March " followed by the current four-digit year.
        String yr = (String) DateFormat.format("yyyy",new Date());
        monthStr = months[i];
        monthStr2 = monthStr + " " + yr;

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Works in a fixed order: draw on one 300 by 600 page, finish it, write to Downloads, close
     * the document, then share. writeTo must only run once the page is finished.
     */
    public void createPDF(View view) {

        int pageWidth=300;
        int pageHeight=600;
        PdfDocument pdfDocument = new PdfDocument();
        Paint myPaint = new Paint();
        Paint headerText = new Paint();
        headerText.setTextSize(8f);
        headerText.setTypeface(Typeface.DEFAULT_BOLD); //for bold text
        Paint myPaint2 = new Paint();
        myPaint2.setTextSize(9f); //for regular text
        Canvas canvas;
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(1f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        String title;
        String empNo;
        String coName;
        Paint lineForm = new Paint();

        //creating a new instance of drawable surface
        PdfDocument.PageInfo myPageInfo = new PdfDocument
                .PageInfo.Builder(pageWidth,pageHeight,1)
                .create();
        // Page number 1 comes from the builder; every drawText and drawLine below targets this
        // page's canvas.
        PdfDocument.Page myPage = pdfDocument.startPage(myPageInfo);

        coName = myConame.getText().toString();
        title = "Payslip For   " + monthStr2;
        empNo = "Employment No   " + myEmpNo.getText().toString();
        String empNameLine = "Name   " + myName.getText().toString();
        String empName = myName.getText().toString();


        // %10s right-aligns each amount in at least 10 characters, so "52000" becomes five spaces
        // followed by "52000". Longer text is not cut, and a second call leaves already padded
        // fields unchanged.
        grossStr2= String.format("%10s",grossStr2);
        NSSFStr2= String.format("%10s",NSSFStr2);
        taxableStr2= String.format("%10s",taxableStr2);
        PAYEStr2= String.format("%10s",PAYEStr2);
        totdedStr2 = String.format("%10s",totdedStr2);
        netpayStr2= String.format("%10s",netpayStr2);
        LSTStr2= String.format("%10s",LSTStr2);
        coNSSFStr2= String.format("%10s",coNSSFStr2);

        // The label is left-justified to 60 characters and the amount heading right-aligned in 20.
        String tableHead = String.format("%-60s %20s","Description","Amount(UGX)");
        String Gross = "Gross Pay";
        String Payee = "PAYE";
        String NSSF = "NSSF";
        String LST = "LST Deduction";
        String otherDed = "Other Deductions";
        String Net = "Net Pay";
        String Taxable = "Taxable Pay";


        //Draw using canvas element-----------------------
        myPage.getCanvas().drawText(coName, 17, 25, myPaint);
        myPage.getCanvas().drawText(title, 17, 40, myPaint);
        myPage.getCanvas().drawText(empNameLine, 17, 70, myPaint2);
        // The employment number (y 55) appears above the name (y 70); draw order does not affect
        // position.
        myPage.getCanvas().drawText(empNo, 17, 55, myPaint2);

        myPage.getCanvas().drawText(tableHead, 17, 80,headerText);
        myPage.getCanvas().drawText(Gross, 17, 95,myPaint2);

        myPage.getCanvas().drawText(grossStr2, 200, 95,headerText);
        myPage.getCanvas().drawText(Taxable, 17, 125,myPaint2);
        myPage.getCanvas().drawText(taxableStr2, 200, 125,myPaint2);
        myPage.getCanvas().drawText("Deductions", 17, 145,headerText);
        myPage.getCanvas().drawText(Payee, 17, 155,myPaint2);
        myPage.getCanvas().drawText(PAYEStr2, 200, 155,myPaint2);
        myPage.getCanvas().drawText(NSSF, 17, 165,myPaint2);
        myPage.getCanvas().drawText(NSSFStr2, 200, 165,myPaint2);
        myPage.getCanvas().drawText(LST, 17, 175,myPaint2);
        myPage.getCanvas().drawText(LSTStr2, 200, 175,myPaint2);
        myPage.getCanvas().drawText(otherDed, 17, 185,myPaint2);
        myPage.getCanvas().drawText(totdedStr2, 200, 185,myPaint2);

        myPage.getCanvas().drawText(Net, 17, 200,myPaint2);
        myPage.getCanvas().drawText(netpayStr2, 200, 200,headerText);


        //draw the bounding box
        myPage.getCanvas().drawLine(15,15,250,15,mPaint); //top
        myPage.getCanvas().drawLine(15,15,15,203,mPaint); //left
        myPage.getCanvas().drawLine(15,203,250,203,mPaint); //bottom
        myPage.getCanvas().drawLine(250,15,250,203,mPaint); //right
        //vertical separate
        myPage.getCanvas().drawLine(180,72,180,203,lineForm);
        //horizontal separate
        myPage.getCanvas().drawLine(15,42,250,42,lineForm);
        // Together with the rule at y 42, rules at 72, 85 and 187 separate the heading, employee
        // details, table header, deductions and net pay. lineForm is a default Paint, so these
        // draw as hairlines.
        myPage.getCanvas().drawLine(15,72,250,72,lineForm);
        myPage.getCanvas().drawLine(15,85,250,85,lineForm);
        myPage.getCanvas().drawLine(15,187,250,187,lineForm);

        //---------------stop drawing------------------
        // finish the page
        pdfDocument.finishPage(myPage);

        //naming the pdf
        String myFilePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/" +empName +" "+ monthStr2 + " Payslip.pdf";

        // The file name joins the typed name with monthStr2, so repeating the same name and month
        // writes to the same path, and FileOutputStream truncates the earlier file.
        File myFile=new File(myFilePath);

        //creating pdf file
        try (FileOutputStream out = new FileOutputStream(myFile)) {
            // The toast appears before writing, so it shows even if writeTo then fails;
            // try-with-resources closes the stream either way.
            Toast.makeText(this, "Saving pdf payslip", Toast.LENGTH_SHORT).show();
            pdfDocument.writeTo(out);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error creating pdf payslip", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the write succeeded, releasing the document's resources.
        pdfDocument.close();

        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app whose paths cover this Downloads file; otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(EmailPayslip.this,
                getApplicationContext().getPackageName()+".provider",
                myFile);

        try {
            Intent intent = new Intent();
            // Sharing is offered only when the file exists. The chooser lists apps accepting
            // application/pdf, and the content URI travels in EXTRA_STREAM.
            if (myFile.exists()){
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_SUBJECT,"Emailing Payslip");
                intent.putExtra(Intent.EXTRA_TEXT, "Hi See attached payslip");
                intent.putExtra(Intent.EXTRA_STREAM,uri);

                startActivity(Intent.createChooser(intent, "Share Payslip"));
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, "This payslip cant be shared", Toast.LENGTH_SHORT).show();
        }


    }




}
