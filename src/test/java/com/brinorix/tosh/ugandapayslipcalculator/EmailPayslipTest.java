/*
 * Runs the path from a calculated resident payslip, through the email screen, to a saved and
 * shared PDF. The payslip's generate button starts EmailPayslip, whose form is filled in before
 * create PDF is pressed. The test then checks that the file in Downloads begins with the PDF
 * header, and that a chooser shares it as application/pdf through a content URI under the app's
 * provider authority.
 */
package com.brinorix.tosh.ugandapayslipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmailPayslipTest {

    @Test
    public void createPdfSavesThePayslipToDownloadsAndSharesIt() throws Exception {
        // On a device the public Download folder lies in external storage, as FileProvider expects.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        DisplayPayslip payslip = DisplayPayslipTest.payslipFromForm("500000", true, true, R.id.radioResident);
        payslip.findViewById(R.id.btnGeneratePayslip).performClick();
        EmailPayslip email = Robolectric.buildActivity(EmailPayslip.class,
                shadowOf(payslip).getNextStartedActivity()).setup().get();

        ((EditText) email.findViewById(R.id.txtName)).setText("Jane Doe");
        ((EditText) email.findViewById(R.id.txtEmpNo)).setText("E042");
        ((EditText) email.findViewById(R.id.txtCoName)).setText("Acme Ltd");
        ((Spinner) email.findViewById(R.id.monthSelector)).setSelection(2);
        // Drains posted work, such as the spinner's selection callback, so that it has run before
        // the click reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        email.findViewById(R.id.btnCreatePDF).performClick();

        // Spinner index 2 is expected to be March, and the expected name uses the current year, as
        // the saved file does.
        String month = "March " + Calendar.getInstance().get(Calendar.YEAR);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Jane Doe " + month + " Payslip.pdf");
        assertTrue(pdf.exists());
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));

        Intent chooser = shadowOf(email).getNextStartedActivity();
        // Other activities may be started before the chooser, so they are skipped until it
        // appears.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(email).getNextStartedActivity();
        }
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI under BuildConfig.APPLICATION_ID + ".provider" shows that the file is
        // handed over through the provider, not as a file path.
        assertEquals("content", uri.getScheme());
        assertEquals(BuildConfig.APPLICATION_ID + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Jane Doe " + month + " Payslip.pdf"));
    }
}
