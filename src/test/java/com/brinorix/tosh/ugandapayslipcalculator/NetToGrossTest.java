/*
 * Checks the two net-to-gross screens, which update their figures as the net is typed, against
 * fixed values and against the payslip. assertPaysNet feeds each shown gross back through
 * DisplayPayslipTest.payslip, and requires the net paid to land within 5 of the net typed. Both
 * screens also switch to each other by a button.
 */
package com.brinorix.tosh.ugandapayslipcalculator;

import static com.brinorix.tosh.ugandapayslipcalculator.DisplayPayslipTest.payslip;
import static com.brinorix.tosh.ugandapayslipcalculator.DisplayPayslipTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetToGrossTest {

    private static void type(Activity screen, String net) {
        ((EditText) screen.findViewById(R.id.numNet)).setText(net);
    }

    @Test
    public void residentScreenShowsGrossForTheTypedNet() {
        NetToGross screen = Robolectric.setupActivity(NetToGross.class);

        type(screen, "300000");
        // NSSF and company NSSF are 5% and 10% of 325294 with the fraction dropped (16264.7 and
        // 32529.4), while PAYE keeps two decimals.
        assertEquals("325294", text(screen, R.id.txtGross));
        assertEquals("9029.18", text(screen, R.id.txtPAYE2));
        assertEquals("16264", text(screen, R.id.txtNSSF));
        assertEquals("32529", text(screen, R.id.txtCompanyNSSF));

        // Clearing the field resets every figure to zero rather than failing to parse.
        type(screen, "");
        assertEquals("0", text(screen, R.id.txtGross));
        assertEquals("0.00", text(screen, R.id.txtPAYE2));
        assertEquals("0", text(screen, R.id.txtNSSF));
        assertEquals("0", text(screen, R.id.txtCompanyNSSF));

        screen.findViewById(R.id.btnNonResident).performClick();
        assertEquals(NetToGrossNR.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nonResidentScreenShowsGrossForTheTypedNet() {
        NetToGrossNR screen = Robolectric.setupActivity(NetToGrossNR.class);

        type(screen, "200000");
        // 200000 / 0.9 = 222222.22, so PAYE shows 10% of that exact gross, while the gross itself
        // appears as 222223.
        assertEquals("222223", text(screen, R.id.txtGross));
        assertEquals("22222.22", text(screen, R.id.txtPAYE2));
        // 330000 lies in the 20% band, where gross g satisfies g − (33500 + 20% of (g − 335000)) =
        // 330000. That gives g = 370625 and PAYE 40625, and no NSSF is subtracted for a
        // non-resident.
        type(screen, "330000");
        assertEquals("370625", text(screen, R.id.txtGross));
        assertEquals("40625.00", text(screen, R.id.txtPAYE2));

        type(screen, "");
        assertEquals("0", text(screen, R.id.txtGross));
        assertEquals("0.00", text(screen, R.id.txtPAYE2));

        screen.findViewById(R.id.btnResident).performClick();
        assertEquals(NetToGross.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** In every band, the payslip of the gross shown pays the typed net, give or take rounding. */
    @Test
    public void grossInEveryBandPaysTheTypedNet() {
        Activity resident = Robolectric.setupActivity(NetToGross.class);
        // One resident net per band. 100000 needs a gross under 235000, so no PAYE, and 340000
        // falls in the 20% band, whose nets run 308250–364500. 8000000 lies past the 6598000 net
        // that a 10000000 gross pays, so it reaches the top band.
        for (int net : new int[] {100000, 300000, 340000, 1000000, 8000000}) {
            assertPaysNet(resident, net, "Resident");
        }
        Activity nonResident = Robolectric.setupActivity(NetToGrossNR.class);
        // Non-resident nets likewise cover the 10%, 20%, 30% and 40% bands; a 10000000 gross nets
        // 7074500, so 8000000 needs the top band.
        for (int net : new int[] {200000, 330000, 1000000, 8000000}) {
            assertPaysNet(nonResident, net, "Non-Resident");
        }
    }

    private static void assertPaysNet(Activity screen, int net, String residency) {
        type(screen, Integer.toString(net));
        int gross = Integer.parseInt(text(screen, R.id.txtGross));
        int paid = Integer.parseInt(text(payslip(gross, residency), R.id.numNetPay));
        // The tolerance of 5 absorbs the rounding of the shown gross to a whole number and of each
        // deduction on the payslip.
        assertTrue(residency + " net " + net + ": gross " + gross + " pays " + paid, Math.abs(paid - net) <= 5);
    }
}
