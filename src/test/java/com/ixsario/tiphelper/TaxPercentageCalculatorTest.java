/*
 * Opens the tax calculator as Settings does, by clicking its button and starting the captured
 * intent, then types amounts and checks the shown rate.
 */
package com.ixsario.tiphelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaxPercentageCalculatorTest {

    @Test
    public void settingsButtonOpensTheCalculatorWhichShowsTheRate() {
        Settings s = Robolectric.setupActivity(Settings.class);
        s.findViewById(R.id.buttonTaxPercentageCalculator).performClick();
        // Building from the intent Settings started covers the launch path as well.
        TaxPercentageCalculator c = Robolectric.buildActivity(TaxPercentageCalculator.class,
                shadowOf(s).getNextStartedActivity()).setup().get();
        EditText amount = c.findViewById(R.id.editTextNumberAmountBeforeTax);
        EditText tax = c.findViewById(R.id.editTextNumberTaxAmount);
        TextView result = c.findViewById(R.id.textViewTaxPercentage);

        amount.setText("80");
        tax.setText("7.10");
        // 7.10 x 100 / 80 = 8.875, kept whole by three-decimal rounding; 4 x 100 / 50 prints as
        // 8.0.
        assertEquals("8.875%", result.getText().toString());
        amount.setText("50");
        tax.setText("4");
        assertEquals("8.0%", result.getText().toString());
        // With one amount empty, the result is blank.
        amount.setText("");
        assertEquals("", result.getText().toString());
    }
}
