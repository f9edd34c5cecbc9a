package com.ixsario.tiphelper;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tax percentage calculator opened from Settings. The user types a receipt's amount before tax and
 * its tax amount, and reads the tax percentage they make, to enter it in Settings.
 */
public class TaxPercentageCalculator extends AppCompatActivity {

    //Views linked to the layout in the onCreate method
    private EditText edittextnumber_amount_before_tax, edittextnumber_tax_amount;
    private TextView textview_tax_percentage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_percentage_calculator);

        //Linking the following edittextnumbers and textview to IDs in the layout.
        edittextnumber_amount_before_tax = findViewById(R.id.editTextNumberAmountBeforeTax);
        edittextnumber_tax_amount = findViewById(R.id.editTextNumberTaxAmount);
        textview_tax_percentage = findViewById(R.id.textViewTaxPercentage);

        //Recalculating the tax percentage whenever either amount is changed
        TextWatcher textwatcher_amounts = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                calculateTaxPercentage();
            }
        };
        edittextnumber_amount_before_tax.addTextChangedListener(textwatcher_amounts);
        edittextnumber_tax_amount.addTextChangedListener(textwatcher_amounts);
    }

    //CALCULATING THE TAX PERCENTAGE METHOD
    private void calculateTaxPercentage() {
        String string_amount_before_tax = edittextnumber_amount_before_tax.getText().toString();
        String string_tax_amount = edittextnumber_tax_amount.getText().toString();

        //Both amounts are needed, until then there is no result
        if (TextUtils.isEmpty(string_amount_before_tax) || TextUtils.isEmpty(string_tax_amount)) {
            textview_tax_percentage.setText("");
            return;
        }
        float tax_percentage;
        try {
            tax_percentage = (Float.parseFloat(string_tax_amount) * 100) / Float.parseFloat(string_amount_before_tax);
        } catch (NumberFormatException e) {
            //An amount still being typed, such as ".", gives no result yet
            textview_tax_percentage.setText("");
            return;
        }
        //round to three decimals, so that a rate such as 8.875 shows whole
        tax_percentage = (float)((Math.round(tax_percentage*1000.0))/1000.0);
        textview_tax_percentage.setText(tax_percentage + "%");
    }
}
