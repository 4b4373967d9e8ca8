/*
 * Checks the payslip screen's figures for resident and non-resident pay, and the LST table,
 * reaching the payslip in two ways. payslipFromForm drives the main form and replays the intent
 * that its calculate button sends. payslip builds that intent's extras directly. text reads a
 * TextView's shown string, and NetToGrossTest reuses payslip and text to check its gross figures
 * against the payslip. The expected PAYE pairs sit just either side of band edges, so a shifted
 * boundary or rate fails a single pair.
 */
package com.brinorix.tosh.ugandapayslipcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayPayslipTest {

    /** Fills in the main form as a user does, presses calculate and opens the payslip it asks for. */
    static DisplayPayslip payslipFromForm(String gross, boolean lst, boolean nssf, int residency) {
        // performClick toggles a checkbox, so a true flag ticks it only when the box starts
        // unticked; a false flag leaves the box as it started.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.txtGross)).setText(gross);
        if (lst) {
            main.findViewById(R.id.chkLST).performClick();
        }
        if (nssf) {
            main.findViewById(R.id.chkNSSF).performClick();
        }
        // residency is a radio button's view id, such as R.id.radioResident, not a label.
        main.findViewById(residency).performClick();
        main.findViewById(R.id.btnCalculate).performClick();
        // Robolectric records the started intent instead of launching the screen, so the intent is
        // fetched here and replayed into a new DisplayPayslip below.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(DisplayPayslip.class.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(DisplayPayslip.class, sent).setup().get();
    }

    /** A payslip for a gross pay with NSSF ticked and no LST, so that PAYE is taken on the gross. */
    static DisplayPayslip payslip(int gross, String residency) {
        // Unlike payslipFromForm, EXTRA_RADIO here takes the label "Resident" or "Non-Resident"
        // rather than a view id, and every extra is passed as a string.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra(MainActivity.EXTRA_GROSS, Integer.toString(gross))
                .putExtra(MainActivity.EXTRA_TOTDED, "0")
                .putExtra(MainActivity.EXTRA_LST, "false")
                .putExtra(MainActivity.EXTRA_NSSF, "true")
                .putExtra(MainActivity.EXTRA_RADIO, residency);
        return Robolectric.buildActivity(DisplayPayslip.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mainFormShowsTheResidentPayslip() {
        // Traced: NSSF is 5% of 500000 = 25000 and LST is 7500, so taxable is 500000 − 7500 =
        // 492500. PAYE is 25000 + 30% of (492500 − 410000) = 49750, and net is 500000 − 49750 −
        // 25000 − 7500 = 417750.
        DisplayPayslip payslip = payslipFromForm("500000", true, true, R.id.radioResident);

        assertEquals("Payslip For Resident", text(payslip, R.id.lblTitle));
        assertEquals("500000", text(payslip, R.id.numGrossEarnings));
        assertEquals("492500", text(payslip, R.id.numTaxable));
        assertEquals("49750", text(payslip, R.id.numPAYE));
        assertEquals("25000", text(payslip, R.id.numNSSF));
        assertEquals("7500", text(payslip, R.id.numLSTPayslip));
        assertEquals("Other Deductions", text(payslip, R.id.lblOtherDed));
        assertEquals("0", text(payslip, R.id.numOtherDed));
        assertEquals("417750", text(payslip, R.id.numNetPay));
    }

    @Test
    public void emptyFieldsAreSentAsZero() {
        // An empty gross with nothing ticked must still give a payslip of zeros, not a parse
        // failure on the empty field.
        DisplayPayslip payslip = payslipFromForm("", false, false, R.id.radioResident);

        assertEquals("0", text(payslip, R.id.numGrossEarnings));
        assertEquals("0", text(payslip, R.id.numOtherDed));
        assertEquals("0", text(payslip, R.id.numNetPay));
    }

    @Test
    public void lstBandsIncludeBothEdges() {
        CalcLST calcLST = new CalcLST();
        // Each band is probed at its first unit above the edge and, for some bands, at its last.
        // For example, 100000 pays 0 while 100001 pays 1250.
        int[][] grossAndLst = {
                {0, 0}, {100000, 0}, {100001, 1250}, {200000, 1250}, {200001, 2500},
                {300001, 5000}, {400001, 7500}, {500000, 7500}, {500001, 10000}, {600001, 15000},
                {700001, 17500}, {800001, 20000}, {900001, 22500}, {1000000, 22500}, {1000001, 25000}};
        for (int[] pair : grossAndLst) {
            assertEquals("LST on " + pair[0], pair[1], calcLST.calcSendLST(pair[0]));
        }
    }

    @Test
    public void residentPayeBands() {
        // Pairs straddle each edge by 10: 235010 adds 1 (10%), 335010 adds 2 (20%), 410010 adds 3
        // (30%) and 10000010 adds 4 (40%). The 10000000 figure is 2902000 = 25000 + 30% of
        // 9590000.
        int[][] grossAndPaye = {
                {235000, 0}, {235010, 1}, {335000, 10000}, {335010, 10002}, {410000, 25000},
                {410010, 25003}, {10000000, 2902000}, {10000010, 2902004}};
        for (int[] pair : grossAndPaye) {
            DisplayPayslip payslip = payslip(pair[0], "Resident");
            assertEquals("PAYE on " + pair[0], Integer.toString(pair[1]), text(payslip, R.id.numPAYE));
            // NSSF is 5% of gross by integer division, for example 500000 / 20 = 25000.
            assertEquals("NSSF on " + pair[0], Integer.toString(pair[0] / 20), text(payslip, R.id.numNSSF));
        }
    }

    @Test
    public void nonResidentPayeBands() {
        // Non-resident PAYE has no tax-free band, so 10 already pays 1, and each base is higher:
        // 410000 pays 48500, against 25000 for a resident.
        int[][] grossAndPaye = {
                {10, 1}, {335000, 33500}, {335010, 33502}, {410000, 48500}, {410010, 48503},
                {10000000, 2925500}, {10000010, 2925504}};
        for (int[] pair : grossAndPaye) {
            DisplayPayslip payslip = payslip(pair[0], "Non-Resident");
            assertEquals("PAYE on " + pair[0], Integer.toString(pair[1]), text(payslip, R.id.numPAYE));
            // EXTRA_NSSF is "true" here, yet the non-resident payslip must still show 0.
            assertEquals("NSSF whatever the tick", "0", text(payslip, R.id.numNSSF));
        }
    }
}
