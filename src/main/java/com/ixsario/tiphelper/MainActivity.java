package com.ixsario.tiphelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Single-screen tip calculator. Each editable amount can drive the others, and three suggested
 * tips are offered: the configured percentage (1alt) and the rounded totals just below and above
 * it (2alt, 3alt). Settings are read once in onCreate, so changes to them apply the next time
 * onCreate runs.
 */
public class MainActivity extends AppCompatActivity {
    //references to buttons and other controls on the layout
    private TextView
    textview_base, textview_tip_percentage, textview_rounding_low, textview_rounding_high,
            textview_tip_percentage_1alt, textview_tip_1alt, textview_total_1alt, textview_tip_percentage_2alt,
            textview_tip_2alt, textview_total_2alt, textview_tip_percentage_3alt, textview_tip_3alt,textview_total_3alt;
    private EditText
            edittextnumber_base, edittextnumber_tax, edittextnumber_subtax, edittextnumber_tip,
            edittextnumber_total, edittextnumber_number_person, edittextnumber_total_per_person;
    private SwitchCompat
            switch_rounding, switch_split;
    private LinearLayout
            layoutview_tip_1alt, layoutview_tip_2alt, layoutview_tip_3alt,layoutview_tax,
            layoutview_subtax,layout_edittextnumber_base, layout_edittextnumber_tax, layoutview_split;
    private Button
            button_tip_up, button_tip_down;
    private String
            string_base, string_tip, string_total, string_number_person, string_total_per_person,
    string_tax , string_subtax,
            string_tip_perc,
            string_tip_1alt, string_total_1alt, string_tip_perc_1alt,
            string_tip_2alt, string_total_2alt, string_tip_perc_2alt,
            string_tip_3alt, string_total_3alt, string_tip_perc_3alt;
    /**
     * tip_perc is the percentage the +/- buttons step. The *_edited values hold amounts derived
     * from a hand-typed field and never update tip_perc. total_int is a float holding the
     * truncated total.
     */
    private float
            tip, tip_2alt, tip_3alt,
            tax , subtax,
            base, total, total_int, total_per_person, total_2alt, total_3alt,total_edited,
            tip_edited, total_per_person_edited, total_int_per_person, tip_perc,
            tip_perc_2alt, tip_perc_3alt, tip_perc_edited, tip_perc_max, tip_perc_min;
    private int
            number_person;
    /**
     * At most one of the three selection flags is true. All three are false after a hand-typed
     * tip, total or per-person amount.
     */
    private boolean
            switch_status, tip_1alt_selcted, tip_2alt_selcted, tip_3alt_selcted;
    /**
     * The boxed Float and Boolean values are filled from SharedPreferences, so they are never null
     * after onCreate. They are unboxed in every comparison.
     */
    private Float
            default_tip_percentage, max_tip_percentage, min_tip_percentage,
            tax_percentage;
    private Boolean
            enable_tax, enable_tot_tax, switch_rounding_status, switch_split_status, enable_split;
    //Shared Preferences
    public static final String SHARED_PREFS = "sharedPrefs";
    /**
     * These keys are shared with whatever writes the settings, so renaming one loses the saved
     * value.
     */
    public static final String DEFAULT_TIP_PERCENTAGE = "sp_default_tip_percentage";
    public static final String MIN_TIP_PERCENTAGE = "sp_min_tip_percentage";
    public static final String MAX_TIP_PERCENTAGE = "sp_max_tip_percentage";
    public static final String TAX_PERCENTAGE = "sp_tax_percentage";
    public static final String ENABLE_TAX = "sp_enable_tax";
    public static final String ENABLE_TOT_TAX = "sp_enable_tot_tax";
    public static final String SWITCH_ROUNDING_STATUS = "sp_switch_rounding_status";
    public static final String SWITCH_SPLIT_STATUS = "sp_switch_split_status";
    public static final String ENABLE_SPLIT = "sp_enable_split";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //connect buttons and controls on layout
        textview_base = findViewById(R.id.textViewBase);
        textview_tip_percentage = findViewById(R.id.textViewTipPercentage);
        textview_rounding_low = findViewById(R.id.textViewRoundingLow);
        textview_rounding_high = findViewById(R.id.textViewRoundingHigh);
        textview_tip_percentage_1alt = findViewById(R.id.textViewTipPer1Alt);
        textview_tip_1alt = findViewById(R.id.textViewTip1Alt);
        textview_total_1alt = findViewById(R.id.textViewTotal1Alt);
        textview_tip_percentage_2alt = findViewById(R.id.textViewTipPer2Alt);
        textview_tip_2alt = findViewById(R.id.textViewTip2Alt);
        textview_total_2alt = findViewById(R.id.textViewTotal2Alt);
        textview_tip_percentage_3alt = findViewById(R.id.textViewTipPer3Alt);
        textview_tip_3alt = findViewById(R.id.textViewTip3Alt);
        textview_total_3alt = findViewById(R.id.textViewTotal3Alt);

        edittextnumber_base = findViewById(R.id.editTextNumberBase);
        edittextnumber_tax = findViewById(R.id.editTextNumberTax);
        edittextnumber_subtax = findViewById(R.id.editTextNumberSubTax);
        edittextnumber_tip = findViewById(R.id.editTextNumberTip);
        edittextnumber_total = findViewById(R.id.editTextNumberTotal);
        edittextnumber_number_person = findViewById(R.id.editTextNumberNumPerson);
        edittextnumber_total_per_person = findViewById(R.id.editTextNumberTotalPerPerson);

        switch_rounding = findViewById(R.id.switchRounding);
        switch_split = findViewById(R.id.switchSplit);

        layoutview_tip_1alt = findViewById(R.id.layoutViewTip1Alt);
        layoutview_tip_2alt = findViewById(R.id.layoutViewTip2Alt);
        layoutview_tip_3alt = findViewById(R.id.layoutViewTip3Alt);
        layoutview_tax = findViewById(R.id.layoutViewTax);
        layoutview_subtax = findViewById(R.id.layoutViewSubTax);
        layout_edittextnumber_base = findViewById(R.id.layoutEditTextNumberBase);
        layout_edittextnumber_tax = findViewById(R.id.layoutEditTextNumberTax);
        layoutview_split = findViewById(R.id.layoutViewSplit);
        button_tip_up = findViewById(R.id.buttonTipUp);
        button_tip_down = findViewById(R.id.buttonTipDown);


        //load settings from shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        // Defaults apply until a value is saved: 18% tip, range 10% to 25%, 8.875% tax, and every
        // option off.
        default_tip_percentage = sharedPreferences.getFloat(DEFAULT_TIP_PERCENTAGE,18);
        max_tip_percentage = sharedPreferences.getFloat(MAX_TIP_PERCENTAGE,25);
        min_tip_percentage = sharedPreferences.getFloat(MIN_TIP_PERCENTAGE,10);
        tax_percentage = sharedPreferences.getFloat(TAX_PERCENTAGE, 8.875f);
        enable_tax = sharedPreferences.getBoolean(ENABLE_TAX,false);
        enable_tot_tax = sharedPreferences.getBoolean(ENABLE_TOT_TAX,false);
        switch_rounding_status = sharedPreferences.getBoolean(SWITCH_ROUNDING_STATUS,false);
        switch_split_status = sharedPreferences.getBoolean(SWITCH_SPLIT_STATUS,false);
        enable_split = sharedPreferences.getBoolean(ENABLE_SPLIT,false);

        //Enable/Disable Tax
        //Disable Tax
        if (enable_tax == false){
            // INVISIBLE alone keeps the row's layout space. Height 0 removes that space, and the
            // enable branch restores WRAP_CONTENT.
            layoutview_tax.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = layoutview_tax.getLayoutParams();
            params.height = 0;
            layoutview_tax.setLayoutParams(params);
            textview_base.setText(R.string.base);
        }
        //Enable Tax
        else if (enable_tax == true){
            layoutview_tax.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = layoutview_tax.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutview_tax.setLayoutParams(params);
            textview_base.setText(R.string.subtotal);
        }

        //Enable/Disable Tax for the Total Bill
        //Disable Tax
        if (enable_tot_tax == false){
            layoutview_subtax.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = layoutview_subtax.getLayoutParams();
            params.height = 0;
            layoutview_subtax.setLayoutParams(params);
            // The base and tax fields stay editable only while the subtotal-with-tax row is
            // hidden.
            edittextnumber_base.setEnabled(true);
            edittextnumber_tax.setEnabled(true);
            layout_edittextnumber_base.setBackground(getDrawable(R.drawable.background_tab));
            layout_edittextnumber_tax.setBackground(getDrawable(R.drawable.background_tab));
        }
        //Enable Tax
        else if (enable_tot_tax == true){
            layoutview_subtax.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = layoutview_subtax.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutview_subtax.setLayoutParams(params);
            // With the subtotal-with-tax row shown, the base and tax are derived from it in
            // calculateTipWithSubTaxEdited, so they cannot be typed.
            edittextnumber_base.setEnabled(false);
            edittextnumber_tax.setEnabled(false);
            layout_edittextnumber_base.setBackground(getDrawable(R.drawable.background_tab_disable));
            layout_edittextnumber_tax.setBackground(getDrawable(R.drawable.background_tab_disable));
        }

        //enable/disable Split
        //disable
        if (enable_split == false){
            layoutview_split.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = layoutview_split.getLayoutParams();
            params.height = 0;
            layoutview_split.setLayoutParams(params);
        }
        //enbable
        else if (enable_split == true){
            layoutview_split.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = layoutview_split.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutview_split.setLayoutParams(params);
        }

        //set default values for controls*******************
        textview_rounding_low.setText("0.50");
        textview_rounding_high.setText("1.00");
        // These placeholders stay until the first calculation fills the columns.
        textview_tip_percentage_1alt.setText("0.00");
        textview_tip_1alt.setText("0.00");
        textview_total_1alt.setText("0.00");
        textview_tip_percentage_2alt.setText("0.00");
        textview_tip_2alt.setText("0.00");
        textview_total_2alt.setText("0.00");
        textview_tip_percentage_3alt.setText("0.00");
        textview_tip_3alt.setText("0.00");
        textview_total_3alt.setText("0.00");
        // The person count starts at 1 because every share calculation divides by it.
        edittextnumber_number_person.setText("1");
        number_person = 1;
        tip_perc = default_tip_percentage;
        // The label truncates, so a saved default like 18.5 shows as 18.
        string_tip_perc = String.valueOf((int)tip_perc);
        textview_tip_percentage.setText(" "+string_tip_perc+ "%:");
        tip_perc_max = max_tip_percentage;
        tip_perc_min = min_tip_percentage;
        // The switches are set before their listeners are attached, so this does not trigger a
        // save or a recalculation.
        switch_rounding.setChecked(switch_rounding_status);
        switch_status = switch_rounding_status;
        // Split always starts off whatever was saved. The saved flag is overwritten with false in
        // memory and written back on the next switch change.
        switch_split.setChecked(false);
        switch_split_status = false;
        // Starting with 1alt selected means the first calculation fills the main fields.
        tip_1alt_selcted = true;
        tip_2alt_selcted = false;
        tip_3alt_selcted = false;
        layoutview_tip_1alt.setBackgroundResource(R.drawable.background_tip_selected);

        //initialize buttons and controls actions**********************

        // OnClick for Plus(+) button tip percentage
        button_tip_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check if string_base has a value.  If yes, proceed, otherwise does nothing
                string_base = edittextnumber_base.getText().toString();

                // The + and - buttons do nothing until a base is entered, since every calculate
                // method parses the base field.
                if (!TextUtils.isEmpty(string_base)) {
                    // The tip steps by whole percents and stops at tip_perc_max. A default above
                    // the maximum never moves up.
                    if (tip_perc<tip_perc_max) {
                        tip_perc += 1;
                        if (enable_tax == false) {
                            calculateTip();
                        }
                        else if (enable_tax == true){
                            calculateTipWithTaxEdited();
                        }
                    }
                    // This refresh runs even when the maximum stopped the step, so the main fields
                    // are rewritten from the stored alternatives either way.
                    checkTipSelected();
                }//end if for base not empty
            }//end OnClick
        });
        //OnLongCLick for Plus(+) button tip percentage
        button_tip_up.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //check if string_base has a value.  If yes, proceed, otherwise does nothing
                string_base = edittextnumber_base.getText().toString();

                if (!TextUtils.isEmpty(string_base)) {
                    // A long press jumps straight to the configured maximum.
                    tip_perc = tip_perc_max;
                    if (enable_tax == false) {
                        calculateTip();
                    }
                    else if (enable_tax == true){
                        calculateTipWithTaxEdited();
                    }
                    checkTipSelected();
                }//end if for base not empty
                // Returning false leaves the long press unconsumed, so the click handler also runs
                // on release. Because tip_perc already sits at the limit, that click's bound check
                // keeps it there.
                return false;
            }//end LongOnClick

        });
        // OnClick for Minus(-) button tip percentage
        button_tip_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check if string_base has a value.  If yes, proceed, otherwise does nothing
                string_base = edittextnumber_base.getText().toString();

                if (!TextUtils.isEmpty(string_base)) {
                    // The tip never steps below tip_perc_min. Unlike the + button, nothing is
                    // refreshed once the minimum is reached.
                    if (tip_perc>tip_perc_min) {
                        tip_perc -= 1;
                        if (enable_tax == false) {
                            calculateTip();
                        }
                        else if (enable_tax == true){
                            calculateTipWithTaxEdited();
                        }
                        checkTipSelected();
                    }
                }//end if for base not empty
            }//end OnClick
        });
        //OnLongCLick for Minus(-) button tip percentage
        button_tip_down.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //check if string_base has a value.  If yes, proceed, otherwise does nothing
                string_base = edittextnumber_base.getText().toString();

                if (!TextUtils.isEmpty(string_base)) {
                    // A long press jumps straight to the configured minimum.
                    tip_perc = tip_perc_min;
                    if (enable_tax == false) {
                        calculateTip();
                    }
                    else if (enable_tax == true){
                        calculateTipWithTaxEdited();
                    }
                    checkTipSelected();
                }//end check for base if empty
                // As with the + button, returning false lets the click also fire, and the minimum
                // check then blocks any further step.
                return false;
            }//end LongOnClick

        });

        //OnChange for Base Edit Number
        edittextnumber_base.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            // The calculate methods call setText on the tip, total, tax and per-person fields,
            // which fires those fields' watchers too. The focus test below is what stops them from
            // recalculating and overwriting each other in a loop.
            @Override
            public void afterTextChanged(Editable s) {

                //if base is being edited then I want to re-calculate everything proportionate to the new base.
                //check if control has focus which means it was changed by the user
                if (getCurrentFocus() == edittextnumber_base)
                {
                    string_base = edittextnumber_base.getText().toString();

                    if (!TextUtils.isEmpty(string_base)){
                        //The 1alt button will be automatically selected, so need to
                        //clear the 2alt and 3alt buttons.  Also need to toggle their bolleans as not selected.
                        layoutview_tip_1alt.setBackgroundResource(R.drawable.background_tip_selected);
                        // Selecting 1alt is what makes the calculate call below copy its results
                        // into the main fields. Those methods only do that while some alternative
                        // is selected.
                        layoutview_tip_2alt.setBackgroundResource(0);
                        layoutview_tip_3alt.setBackgroundResource(0);
                        tip_1alt_selcted = true;
                        tip_2alt_selcted = false;
                        tip_3alt_selcted = false;

                        // A new base uses calculateTipWithTax, so the tax is recomputed from the
                        // saved rate, not taken from the tax field.
                        if (enable_tax == false) {
                            calculateTip();
                        }
                        else if (enable_tax == true){
                            calculateTipWithTax();
                        }
                    }
                    else {
                        //Clear all the fields
                        base = 0;
                        // The cleared values show as "0.0", as String.valueOf prints a float with
                        // one decimal.
                        tip =0;
                        total = 0;
                        string_tip = String.valueOf(tip);
                        string_tip_1alt = String.valueOf(tip);
                        string_total = String.valueOf(total);

                        edittextnumber_tip.setText(string_tip);
                        textview_tip_1alt.setText(string_tip_1alt);
                        edittextnumber_total.setText(string_total);

                        //Clear the Pax and person fields
                        number_person = 1;
                        // The person field can be reset here without side effects, because focus
                        // is on the base field and the person watcher's focus test fails.
                        total_per_person = 0;
                        string_number_person = String.valueOf(number_person);
                        string_total_per_person = String.valueOf(total_per_person);
                        edittextnumber_number_person.setText(string_number_person);
                        edittextnumber_total_per_person.setText(string_total_per_person);

                        //Check if Tax Enabled and clear the field
                        if (enable_tax == true) {
                            tax = 0;
                            string_tax = String.valueOf(tax);
                            edittextnumber_tax.setText(string_tax);
                        }
                        //Check if Sub Total Tax Enable and clear the field
                        if (enable_tot_tax == true) {
                            subtax = 0;
                            string_subtax = String.valueOf(subtax);
                            edittextnumber_subtax.setText(string_subtax);
                        }
                        }//if else
                }//end  check keyboard on change for base edittextnumber
            }//end onChange for base after text chnaged

        });//end OnChange for base edittext number

        //when done button pressed on base remove focus
        edittextnumber_base.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //when done pressed remove focus
                    edittextnumber_base.clearFocus();
                }
                // Returning false lets the default Done handling, such as hiding the keyboard,
                // still run.
                return false;
            }//end action when done button pressed
        });//end when done button pressed on base

        //OnChange for Tip Edit Number
        edittextnumber_tip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                //if tip is being edited then I want to re-calculate everything proportionate to the new tip.
                //check if control has focus which means it was changed by the user
                if (getCurrentFocus() == edittextnumber_tip)
                {
                    string_base = edittextnumber_base.getText().toString();
                    string_tip = edittextnumber_tip.getText().toString();
                    //Get Values for Taxes (if enabled)
                    if (enable_tax == true) {
                        string_tax = edittextnumber_tax.getText().toString();
                    }
                    if (enable_tot_tax == true) {
                        string_subtax = edittextnumber_subtax.getText().toString();
                    }

                    if (!TextUtils.isEmpty(string_base) && !TextUtils.isEmpty(string_tip)) {

                        //The tip was entered by hand, so need to
                        //clear the  buttons.
                        layoutview_tip_1alt.setBackgroundResource(0);
                        // A hand-typed tip clears every selection. Later calculate calls then
                        // leave the main fields alone, and checkTipSelected works from the total
                        // field instead.
                        layoutview_tip_2alt.setBackgroundResource(0);
                        layoutview_tip_3alt.setBackgroundResource(0);
                        tip_1alt_selcted = false;
                        tip_2alt_selcted = false;
                        tip_3alt_selcted = false;

                        base = Float.parseFloat(string_base);
                        tip_edited = Float.parseFloat(string_tip);

                        //Calculate the Tip Percentage
                        tip_perc_edited = (tip_edited * 100) / base;

                        //Calculate the Total
                        //Check if Tax enabled and get the value
                        if (enable_tax == false) {
                            // For example, base 40 with a typed tip of 6 gives a total of 46 and a
                            // tip percentage of 15.
                            total = base + tip_edited;
                        }
                        else if (enable_tax == true){
                            total = base + tip_edited + tax;
                        }
                        //Calculate the Total Per Person
                        string_number_person = edittextnumber_number_person.getText().toString();
                        // An empty person field counts as one person.
                        number_person = parseNumberPerson(string_number_person);
                        total_per_person = total / number_person;

                        //round the values
                        tip_edited = (float)((Math.round(tip_edited*100.0))/100.0);
                        total = (float)((Math.round(total*100.0))/100.0);
                        // Only tip_perc_edited changes. tip_perc, which the +/- buttons step from,
                        // keeps its previous value.
                        tip_perc_edited = (float)((Math.round(tip_perc_edited*100.0))/100.0);

                        //Set the string fields for display
                        string_tip_perc = String.valueOf(tip_perc_edited);
                        string_tip = String.valueOf(tip_edited);
                        string_total = String.valueOf(total);

                        //modify the controls
                        edittextnumber_total.setText(string_total);
                        // The percentage label shows two decimals here, while button-driven
                        // updates show a whole number.
                        textview_tip_percentage.setText(" "+string_tip_perc+"%:");

                        //round the Total Per Person
                        total_per_person = (float)((Math.round(total_per_person*100.0))/100.0);
                        string_total_per_person = String.valueOf(total_per_person);
                        edittextnumber_total_per_person.setText(string_total_per_person);

                    }//end check if all fields filled

                }//end  check if got focus because it was edited by user
            }//end onChange for tip after text chnaged

        });//end OnChange for tip edittext number

        //when done button pressed on tip remove focus
        edittextnumber_tip.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //when done pressed remove focus
                    edittextnumber_tip.clearFocus();
                }
                return false;
            }//end action when done button pressed
        });//end when done button pressed on tip

        //OnChange for Tax Edit Number
        edittextnumber_tax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                //if tax is being edited then I want to re-calculate everything proportionate to the new tax.
                //check if control has focus which means it was changed by the user
                if (getCurrentFocus() == edittextnumber_tax)
                {
                    string_base = edittextnumber_base.getText().toString();
                    string_tip = edittextnumber_tip.getText().toString();
                    string_tax = edittextnumber_tax.getText().toString();
                    if (enable_tot_tax == true) {
                        string_subtax = edittextnumber_subtax.getText().toString();
                    }

                    // All three of base, tip and tax must be non-empty before anything is
                    // recalculated.
                    if (!TextUtils.isEmpty(string_base) && !TextUtils.isEmpty(string_tip) && !TextUtils.isEmpty(string_tax)) {

                        //The 1alt button will be automatically selected, so need to
                        //clear the other buttons.
                        layoutview_tip_1alt.setBackgroundResource(R.drawable.background_tip_selected);
                        layoutview_tip_2alt.setBackgroundResource(0);
                        layoutview_tip_3alt.setBackgroundResource(0);
                        tip_1alt_selcted = true;
                        tip_2alt_selcted = false;
                        tip_3alt_selcted = false;

                        // Because 1alt is selected just above, the calculateTipWithTaxEdited call
                        // at the end rewrites the tip, subtotal, total and per-person fields from
                        // tip_perc and the new tax. That replaces the values derived here from the
                        // typed tip.
                        base = Float.parseFloat(string_base);
                        tip = Float.parseFloat(string_tip);
                        tax = Float.parseFloat(string_tax);


                        //Calculate the Total
                        total = base + tip + tax;

                        //Calculate the Total Per Person
                        string_number_person = edittextnumber_number_person.getText().toString();
                        number_person = parseNumberPerson(string_number_person);
                        total_per_person = total / number_person;

                        //round the values

                        total = (float)((Math.round(total*100.0))/100.0);


                        //Set the string fields for display

                        string_total = String.valueOf(total);

                        //modify the controls

                        edittextnumber_total.setText(string_total);

                        //round the Total Per Person
                        total_per_person = (float)((Math.round(total_per_person*100.0))/100.0);
                        string_total_per_person = String.valueOf(total_per_person);
                        edittextnumber_total_per_person.setText(string_total_per_person);

                        //now calculate new tip values and totals, etc
                        calculateTipWithTaxEdited();

                    }//end check if all fields filled

                }//end  check if got focus because it was edited by user
            }//end onChange for tax after text chnaged

        });//end OnChange for tax edittext number

        //when done button pressed on tax remove focus
        edittextnumber_tax.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //when done pressed remove focus
                    edittextnumber_tax.clearFocus();
                }
                return false;
            }//end action when done button pressed
        });//end when done button pressed on tax

        //OnChange for Sub Total Edit Number
        edittextnumber_subtax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                //if subtotal is being edited then I want to re-calculate everything proportionate to the new sub total.
                //check if control has focus which means it was changed by the user
                if (getCurrentFocus() == edittextnumber_subtax)
                {

                    string_subtax = edittextnumber_subtax.getText().toString();


                    // Only the subtotal is needed, because calculateTipWithSubTaxEdited derives
                    // the base and tax from it.
                    if (!TextUtils.isEmpty(string_subtax)) {

                        //The 1alt button will be automatically selected, so need to
                        //clear the other buttons.
                        layoutview_tip_1alt.setBackgroundResource(R.drawable.background_tip_selected);
                        // Selecting 1alt lets calculateTipWithSubTaxEdited write the derived base,
                        // tax, tip and total back into their fields.
                        layoutview_tip_2alt.setBackgroundResource(0);
                        layoutview_tip_3alt.setBackgroundResource(0);
                        tip_1alt_selcted = true;
                        tip_2alt_selcted = false;
                        tip_3alt_selcted = false;


                        //now calculate new tip values and totals, etc
                        calculateTipWithSubTaxEdited();

                    }//end check sub total not empty

                }//end  check if got focus because it was edited by user
            }//end onChange for subtotal after text chnaged

        });//end OnChange for subtotal edittext number

        //when done button pressed on subtotal remove focus
        edittextnumber_subtax.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //when done pressed remove focus
                    edittextnumber_subtax.clearFocus();
                }
                return false;
            }//end action when done button pressed
        });//end when done button pressed on subtotal


        //OnChange for Total Edit Number
        edittextnumber_total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                //if total is being edited then I want to re-calculate the tip from the new total.
                //check if control has focus which means it was changed by the user
                if (getCurrentFocus() == edittextnumber_total)
                {
                    string_base = edittextnumber_base.getText().toString();
                    string_total = edittextnumber_total.getText().toString();
                    //Get Tax (if enabled)
                    if (enable_tax == true) {
                        string_tax = edittextnumber_tax.getText().toString();
                    }

                    if (!TextUtils.isEmpty(string_base) && !TextUtils.isEmpty(string_total)) {

                        //The total was entered by hand, so need to
                        //clear the  buttons.
                        layoutview_tip_1alt.setBackgroundResource(0);
                        layoutview_tip_2alt.setBackgroundResource(0);
                        layoutview_tip_3alt.setBackgroundResource(0);
                        tip_1alt_selcted = false;
                        tip_2alt_selcted = false;
                        tip_3alt_selcted = false;

                        base = Float.parseFloat(string_base);

                        total_edited = Float.parseFloat(string_total);

                        //Use tax value to figure out tip
                        if (enable_tax == false) {
                            // The tip is whatever remains of the typed total, e.g. 50.00 - 40.00 =
                            // 10.00, which is 25%. A total below the base gives a negative tip.
                            tip_edited = total_edited - base;
                        }
                        else if (enable_tax == true){
                            tax = parseTax(string_tax);
                            // With tax on, the tax must be removed too. An empty tax field counts
                            // as no tax.
                            tip_edited = total_edited - base -tax;
                        }

                        //Calculate the Tip Percentage
                        tip_perc_edited = (tip_edited * 100) / base;



                        //round the values
                        tip_edited = (float)((Math.round(tip_edited*100.0))/100.0);
                        tip_perc_edited = (float)((Math.round(tip_perc_edited*100.0))/100.0);

                        //Set the string fields for display
                        string_tip_perc = String.valueOf(tip_perc_edited);
                        string_tip = String.valueOf(tip_edited);


                        //modify the controls
                        edittextnumber_tip.setText(string_tip);
                        textview_tip_percentage.setText(" "+string_tip_perc+"%:");

                        //Calculate the Total Per Person
                        string_number_person = edittextnumber_number_person.getText().toString();
                        number_person = parseNumberPerson(string_number_person);
                        // The per-person share is taken from the typed total before rounding.
                        total_per_person = total_edited / number_person;

                        //round the Total Per Person
                        total_per_person = (float)((Math.round(total_per_person*100.0))/100.0);
                        string_total_per_person = String.valueOf(total_per_person);
                        edittextnumber_total_per_person.setText(string_total_per_person);

                    }//end check if all fields filled

                }//end  check if got focus because it was edited by user
            }//end onChange for total after text chnaged

        });//end OnChange for Total edittext number

        //when done button pressed on total remove focus
        edittextnumber_total.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //when done pressed remove focus
                    edittextnumber_total.clearFocus();
                }
                return false;
            }//end action when done button pressed
        });//end when done button pressed on total


        edittextnumber_number_person.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                //if person number is being edited then I want to re-calculate everything for the new number of people.
                //check if control has focus which means it was changed by the user
                if (getCurrentFocus() == edittextnumber_number_person)
                {
                    string_number_person = edittextnumber_number_person.getText().toString();
                    string_total = edittextnumber_total.getText().toString();

                    // The total must be present as well, since the person count only changes how
                    // it is divided, and so must the base, which the calculation reads.
                    if (!TextUtils.isEmpty(string_number_person) && !TextUtils.isEmpty(string_total)
                            && !TextUtils.isEmpty(edittextnumber_base.getText())) {

                        if (enable_tax == false) {
                            calculateTip();
                        }
                        else if (enable_tax == true){
                            calculateTipWithTaxEdited();
                        }
                        // This runs after the calculation so that the selected alternative, or the
                        // total field, is split over the new head count.
                        checkTipSelected();

                    }//end check if all fields filled

                }//end  check if got focus because it was edited by user
            }//end onChange for person number after text chnaged

        });//end OnChange for person number edittext number

        //when done button pressed on person number restore an empty value and remove focus
        edittextnumber_number_person.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    string_number_person = edittextnumber_number_person.getText().toString();
                    string_total = edittextnumber_total.getText().toString();

                    //set number person to 1 if it is empty, this field needs a value.
                    if (TextUtils.isEmpty(string_number_person) && !TextUtils.isEmpty(string_total)) {
                        number_person = 1;
                        total = Float.parseFloat(string_total);
                        total_per_person = (total)/(number_person);
                        //round the Total Per Person
                        total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                        string_total_per_person = String.valueOf(total_per_person);
                        // The setText below runs while this field still has focus, before
                        // clearFocus, so the person watcher fires and recalculates everything for
                        // one person.
                        string_number_person = String.valueOf(number_person);

                        //modify the controls
                        edittextnumber_number_person.setText(string_number_person);

                    }
                    //then also remove focus keyboard
                    edittextnumber_number_person.clearFocus();
                }
                return false;
            }//end action when done button pressed
        });//end when done button pressed on person number

        //End of Person Number

        //OnChange for Total Per Person Edit Number
        edittextnumber_total_per_person.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                //if total per person is being edited then I want to re-calculate the tip and total from it.
                //check if control has focus which means it was changed by the user
                if (getCurrentFocus() == edittextnumber_total_per_person)
                {
                    string_base = edittextnumber_base.getText().toString();
                    string_total_per_person = edittextnumber_total_per_person.getText().toString();
                    string_number_person = edittextnumber_number_person.getText().toString();

                    //Get Values for Taxes (if enabled)
                    if (enable_tax == true) {
                        string_tax = edittextnumber_tax.getText().toString();
                    }

                    if (!TextUtils.isEmpty(string_base) && !TextUtils.isEmpty(string_total_per_person)) {

                        //The total per person was entered by hand, so need to
                        //clear the  buttons.
                        layoutview_tip_1alt.setBackgroundResource(0);
                        layoutview_tip_2alt.setBackgroundResource(0);
                        layoutview_tip_3alt.setBackgroundResource(0);
                        tip_1alt_selcted = false;
                        tip_2alt_selcted = false;
                        tip_3alt_selcted = false;

                        base = Float.parseFloat(string_base);

                        total_per_person_edited = Float.parseFloat(string_total_per_person);
                        // The per-person watcher also reads the person field. An empty one counts
                        // as one person.
                        number_person = parseNumberPerson(string_number_person);

                        // The bill total is rebuilt from the typed share, e.g. 3 x 12.50 = 37.50,
                        // and the tip is whatever remains above the base (and tax).
                        total = number_person * total_per_person_edited;

                        //Use tax value to figure out tip
                        if (enable_tax == false) {
                            tip_edited = total - base;
                        }
                        else if (enable_tax == true){
                            tax = parseTax(string_tax);
                            // With tax on, an empty tax field counts as no tax.
                            tip_edited = total - base -tax;
                        }

                        //Calculate the Tip Percentage
                        tip_perc_edited = (tip_edited * 100) / base;

                        //round the values
                        tip_edited = (float)((Math.round(tip_edited*100.0))/100.0);
                        tip_perc_edited = (float)((Math.round(tip_perc_edited*100.0))/100.0);
                        total = (float)((Math.round(total*100.0))/100.0);

                        //Set the string fields for display
                        string_tip_perc = String.valueOf(tip_perc_edited);
                        string_tip = String.valueOf(tip_edited);
                        string_total = String.valueOf(total);


                        //modify the controls
                        edittextnumber_tip.setText(string_tip);
                        textview_tip_percentage.setText(" "+string_tip_perc+"%:");
                        edittextnumber_total.setText(string_total);


                    }//end check if all fields filled

                }//end  check if got focus because it was edited by user
            }//end onChange for total per person after text chnaged

        });//end OnChange for Total Per Person edittext number

        //when done button pressed on total per person remove focus
        edittextnumber_total_per_person.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //when done pressed remove focus
                    edittextnumber_total_per_person.clearFocus();
                }
                return false;
            }//end action when done button pressed
        });//end when done button pressed on total per person


        //Switch for Rounding On/OFF
        switch_rounding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //hide the soft keyboard (if being shown) and remove focus as well
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden and focus cleared before recalculating. Otherwise the
                // setText calls below would land on a focused field and its watcher would treat
                // them as user edits.
                imm.hideSoftInputFromWindow(edittextnumber_base.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_tax.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_tip.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_total.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_subtax.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_number_person.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_total_per_person.getWindowToken(), 0);
                //remove focus
                edittextnumber_base.clearFocus();
                edittextnumber_tax.clearFocus();
                edittextnumber_tip.clearFocus();
                edittextnumber_total.clearFocus();
                edittextnumber_subtax.clearFocus();
                edittextnumber_number_person.clearFocus();
                edittextnumber_total_per_person.clearFocus();

                //need to calculate tip percentages
                if (isChecked==false){
                    //sets the status/boolean variable
                    switch_status = false;
                    //sets the variable for storing switch_rounding in shared prefernece
                    switch_rounding_status = false;
                    //save switches to shared preferences
                    saveData();
                }
                else if (isChecked==true){
                    //sets the status/boolean variable
                    switch_status = true;
                    //sets the variable for storing switch_rounding in shared prefernece
                    switch_rounding_status = true;
                    //save switches to shared preferences
                    saveData();
                }
                //now calculate
                //get sting for base
                string_base = edittextnumber_base.getText().toString();
                //check if it is not empty, then calculate based on bill value
                if (!TextUtils.isEmpty(string_base)) {
                    // With an empty base there is nothing to recalculate. Only the preference is
                    // saved.
                    if (enable_tax == false) {
                        calculateTip();
                    }
                    else if (enable_tax == true){
                        calculateTipWithTaxEdited();
                    }
                    //and update the split tip values
                    checkTipSelected();
                }
            }//end on checkbox chnage

        });//end listener for rounding switch

        //Swtich for Split Check
        switch_split.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same focus clearing as the rounding switch, for the same reason.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //hide the soft keyboard (if being shown) and remove focus as well
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittextnumber_base.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_tax.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_tip.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_total.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_subtax.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_number_person.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edittextnumber_total_per_person.getWindowToken(), 0);
                //remove focus
                edittextnumber_base.clearFocus();
                edittextnumber_tax.clearFocus();
                edittextnumber_tip.clearFocus();
                edittextnumber_total.clearFocus();
                edittextnumber_subtax.clearFocus();
                edittextnumber_number_person.clearFocus();
                edittextnumber_total_per_person.clearFocus();

                //toggle boolean value
                if (isChecked==false){
                    //sets the status/boolean variable
                    switch_split_status = false;

                    //save switches to shared preferences
                    saveData();
                }
                else if (isChecked==true){
                    //sets the status/boolean variable
                    switch_split_status = true;
                    //save switches to shared preferences
                    saveData();
                }
                //now calculate

                //get sting for base
                string_base = edittextnumber_base.getText().toString();
                //check if it is not empty, then calculate based on bill value
                if (!TextUtils.isEmpty(string_base)) {
                    // Turning split on or off re-runs the calculation so checkTipSelected can
                    // switch between the whole-bill and per-person display.
                    if (enable_tax == false) {
                        calculateTip();
                    }
                    else if (enable_tax == true){
                        calculateTipWithTaxEdited();
                    }
                    //check if a tip percentage button is selected, and calculate based on those: 1alt, 2alt, 3alt
                    checkTipSelected();
                }


            }
        });//end listener for split switch

        //OnClick for Tip percentage selection 1Alt
        layoutview_tip_1alt.setOnClickListener(new View.OnClickListener() {
            // Applies the stored 1alt values. In split mode string_total_1alt holds a per-person
            // share set by modifyPerPerson, and otherwise it holds the whole bill. Before the first
            // calculation that string is null, and only the selection changes.
            @Override
            public void onClick(View v) {
                //change button to selected visual
                layoutview_tip_1alt.setBackgroundResource(R.drawable.background_tip_selected);
                layoutview_tip_2alt.setBackgroundResource(0);
                layoutview_tip_3alt.setBackgroundResource(0);
                //toggle booleans for tip button selected or not
                tip_1alt_selcted = true;
                tip_2alt_selcted = false;
                tip_3alt_selcted = false;

                //nothing is stored to move until a calculation has run
                if (string_total_1alt == null) {
                    return;
                }
                //move values of 1Alt to the total and tip buttons for display
                if (switch_split_status==false) {
                    // Split off: the whole-bill total is shown directly, and the share is that
                    // total divided by the head count.
                    edittextnumber_tip.setText(string_tip_1alt);
                    edittextnumber_total.setText(string_total_1alt);
                    textview_tip_percentage.setText(" " + string_tip_perc_1alt + "%:");

                    //calcuate
                    string_number_person = edittextnumber_number_person.getText().toString();
                    number_person = parseNumberPerson(string_number_person);

                    //do the same for total person
                    total_per_person = Float.parseFloat(string_total_1alt);
                    // For example, 37.50 over 3 people gives 12.50 each.
                    total_per_person = (total_per_person) / (number_person);
                    //round the Total Per Person
                    total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                    string_total_per_person = String.valueOf(total_per_person);
                    edittextnumber_total_per_person.setText(string_total_per_person);
                }
                else if (switch_split_status==true){
                    //calcuate
                    string_number_person = edittextnumber_number_person.getText().toString();
                    number_person = parseNumberPerson(string_number_person);

                    //do the same for total person
                    total_per_person = Float.parseFloat(string_total_1alt);

                    //round the Total Per Person
                    total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                    // Split on: the stored value already is the share, so it is not divided again.
                    string_total_per_person = String.valueOf(total_per_person);
                    edittextnumber_total_per_person.setText(string_total_per_person);

                    // The bill total is the share times the head count, e.g. 12.5 x 3 = 37.5.
                    total = total_per_person*number_person;
                    //round the Total
                    total = (float) ((Math.round(total * 100.0)) / 100.0);
                    string_total = String.valueOf(total);
                    edittextnumber_total.setText(string_total);

                    edittextnumber_tip.setText(string_tip_1alt);
                    textview_tip_percentage.setText(" " + string_tip_perc_1alt + "%:");

                }//end if checking for split switch

            }//end OnClick
        });//end OnClick for 1Alt button

        //OnClick for Tip percentage selection 2Alt
        layoutview_tip_2alt.setOnClickListener(new View.OnClickListener() {
            // Mirrors the 1alt handler using the 2alt values. Only 2alt is left marked as
            // selected.
            @Override
            public void onClick(View v) {
                //change button to selected visual
                layoutview_tip_1alt.setBackgroundResource(0);
                layoutview_tip_2alt.setBackgroundResource(R.drawable.background_tip_selected);
                layoutview_tip_3alt.setBackgroundResource(0);
                //toggle booleans for tip button selected or not
                tip_1alt_selcted = false;
                tip_2alt_selcted = true;
                tip_3alt_selcted = false;

                //nothing is stored to move until a calculation has run
                if (string_total_2alt == null) {
                    return;
                }
                //move values of 2Alt to the total and tip buttons for display
                if (switch_split_status==false) {
                    edittextnumber_tip.setText(string_tip_2alt);
                    edittextnumber_total.setText(string_total_2alt);
                    textview_tip_percentage.setText(" " + string_tip_perc_2alt + "%:");

                    //calcuate
                    string_number_person = edittextnumber_number_person.getText().toString();
                    number_person = parseNumberPerson(string_number_person);

                    //do the same for total person
                    total_per_person = Float.parseFloat(string_total_2alt);
                    total_per_person = (total_per_person) / (number_person);
                    //round the Total Per Person
                    total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                    string_total_per_person = String.valueOf(total_per_person);
                    edittextnumber_total_per_person.setText(string_total_per_person);

                }
                else if (switch_split_status==true){
                    //calcuate
                    string_number_person = edittextnumber_number_person.getText().toString();
                    number_person = parseNumberPerson(string_number_person);

                    //do the same for total person
                    total_per_person = Float.parseFloat(string_total_2alt);

                    //round the Total Per Person
                    total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                    string_total_per_person = String.valueOf(total_per_person);
                    edittextnumber_total_per_person.setText(string_total_per_person);

                    total = total_per_person*number_person;
                    //round the Total
                    total = (float) ((Math.round(total * 100.0)) / 100.0);
                    string_total = String.valueOf(total);
                    edittextnumber_total.setText(string_total);

                    edittextnumber_tip.setText(string_tip_2alt);
                    textview_tip_percentage.setText(" " + string_tip_perc_2alt + "%:");

                }//end if checking for split switch

            }
        });//end OnClick for 2Alt button

        //OnClick for Tip percentage selection 3Alt
        layoutview_tip_3alt.setOnClickListener(new View.OnClickListener() {
            // Mirrors the 1alt handler using the 3alt values. Only 3alt is left marked as
            // selected.
            @Override
            public void onClick(View v) {
                //change button to selected visual
                layoutview_tip_1alt.setBackgroundResource(0);
                layoutview_tip_2alt.setBackgroundResource(0);
                layoutview_tip_3alt.setBackgroundResource(R.drawable.background_tip_selected);
                //toggle booleans for tip button selected or not
                tip_1alt_selcted = false;
                tip_2alt_selcted = false;
                tip_3alt_selcted = true;

                //nothing is stored to move until a calculation has run
                if (string_total_3alt == null) {
                    return;
                }
                //move values of 3Alt to the total and tip buttons for display
                if (switch_split_status==false) {
                    edittextnumber_tip.setText(string_tip_3alt);
                    edittextnumber_total.setText(string_total_3alt);
                    textview_tip_percentage.setText(" " + string_tip_perc_3alt + "%:");

                    //calcuate
                    string_number_person = edittextnumber_number_person.getText().toString();
                    number_person = parseNumberPerson(string_number_person);

                    //do the same for total person
                    total_per_person = Float.parseFloat(string_total_3alt);
                    total_per_person = (total_per_person) / (number_person);
                    //round the Total Per Person
                    total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                    string_total_per_person = String.valueOf(total_per_person);
                    edittextnumber_total_per_person.setText(string_total_per_person);

                }
                else if (switch_split_status==true){
                    //calcuate
                    string_number_person = edittextnumber_number_person.getText().toString();
                    number_person = parseNumberPerson(string_number_person);

                    //do the same for total person
                    total_per_person = Float.parseFloat(string_total_3alt);

                    //round the Total Per Person
                    total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                    string_total_per_person = String.valueOf(total_per_person);
                    edittextnumber_total_per_person.setText(string_total_per_person);

                    total = total_per_person*number_person;
                    //round the Total
                    total = (float) ((Math.round(total * 100.0)) / 100.0);
                    string_total = String.valueOf(total);
                    edittextnumber_total.setText(string_total);

                    edittextnumber_tip.setText(string_tip_3alt);
                    textview_tip_percentage.setText(" " + string_tip_perc_3alt + "%:");

                }//end if checking for split switch

            }//end OnClick
        });//end OnClick for 3Alt button

        //Initialize Mobile Ads SDK
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            // Initialization results are not used. The banner request below is sent without
            // waiting for them.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        //Load a Banner Ad
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }//end onCreate

    /**
     * Fills the 1alt column from tip_perc, and fills the 2alt and 3alt columns with rounded totals
     * around it plus the tips they imply. It writes the main tip, total and per-person fields only
     * while an alternative is selected. It requires the base field to hold a parseable number,
     * and an empty person field counts as one person. Worked example: base 20.00 at 18% gives tip
     * 3.6 and total 23.6. With rounding off, the alternatives are 23.5 (tip 3.5, 17.5%) and 24.0
     * (tip 4.0, 20.0%).
     */
    private void calculateTip() {
        base = Float.parseFloat((edittextnumber_base.getText()).toString());
        //calculate tip and total
        tip = (base * tip_perc)/100;
        total = base + tip;

        //find total per person
        number_person = parseNumberPerson(edittextnumber_number_person.getText().toString());
        total_per_person = total/number_person;

        //round the values
        tip = (float)((Math.round(tip*100.0))/100.0);
        total = (float)((Math.round(total*100.0))/100.0);

        //round the Total Per Person
        total_per_person = (float)((Math.round(total_per_person*100.0))/100.0);

        //convert to string
        string_tip_perc = String.valueOf((int)tip_perc);
        // String.valueOf on a float drops trailing zeros, so these show as "3.5" or "23.0", not
        // the "0.00" form used for the startup placeholders.
        string_tip = String.valueOf(tip);
        string_total = String.valueOf(total);
        string_total_per_person = String.valueOf(total_per_person);

        //modify text field for 1 Alternative
        textview_tip_percentage_1alt.setText(string_tip_perc+"%");
        textview_tip_1alt.setText(string_tip);
        textview_total_1alt.setText(string_total);

        //keep the 1 Alternative values and update the actual fields only if a tip button is selected
        string_tip_perc_1alt = string_tip_perc;
        string_tip_1alt = string_tip;
        string_total_1alt = string_total;

        // With no alternative selected, the user typed a tip, total or per-person amount by hand.
        // Leaving those fields alone keeps the typed value from being replaced by the
        // percentage-based one.
        if (tip_1alt_selcted || tip_2alt_selcted|| tip_3alt_selcted){
            textview_tip_percentage.setText(" "+string_tip_perc+"%:");
            edittextnumber_tip.setText(string_tip);
            edittextnumber_total.setText(string_total);
            //update person calcs
            edittextnumber_total_per_person.setText(string_total_per_person);
        }
        //set string variable value for total 2 Alternative and total 3 Alternatives
        //set the intger value
        total_int = (int)total;
        //rounding off: steps of .50, rounding on: steps of 1.00
        if (switch_status==false) {
            //if .00 then move down .50 and up .50
            if (total-total_int==0){
                // total_int is the total truncated toward zero. Rounding off steps by .50: 24.00
                // gives 23.5 and 24.5, 23.40 gives 23.0 and 23.5, 23.50 gives 23.0 and 24.0, and
                // 23.60 gives 23.5 and 24.0.
                total_2alt = (float)(total_int - 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = (float)(total_int + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
            //if .00 < .50 then move down the decimal and up .50
            else if ((total-total_int)>0 && (total-total_int)<0.50){
                //if.40 then floor front for .50 two Alt and add 0.50 for three Alt
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = (float)(total_int + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);

            }
            //if .50 then move down the decimal and up to the next whole
            else if ((total-total_int)==0.50){
                // 0.5 is exact in binary, so a total already rounded to .50 matches this test
                // exactly.
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);

            }
            //if .50 < .99 then move down to .50 and up 1
            else if ((total-total_int)>0.50){
                //if.60 then floor front for .50 two Alt and add 1.00 for three Alt
                total_2alt = (float)(total_int + 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
                }
        }
        else {
                //if .00 then move down 1 and up1
                if (total-total_int==0){
                // Rounding on steps by whole units: 24.00 gives 23 and 25, and any other total
                // gives its whole part and the next whole, e.g. 23.40 gives 23 and 24.
                total_2alt = total_int - 1;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
            else {
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
        }

        //calc two Alternative
        //Tip Percentages
        tip_perc_2alt = ((total_2alt - base) * 100) / base;
        //round off
        tip_2alt = (float)((Math.round((total_2alt - base)*100.0))/100.0);
        // The alternative tip comes from the alternative total minus the base, and its percentage
        // is taken of the base. Neither value feeds back into tip_perc.
        tip_perc_2alt = (float)((Math.round(tip_perc_2alt*100.0))/100.0);
        string_tip_perc_2alt = String.valueOf(tip_perc_2alt);
        string_tip_2alt = String.valueOf(tip_2alt);
        //mod text field for 2 Alternative
        //Tip
        textview_tip_2alt.setText(string_tip_2alt);
        //Tip Percentage
        textview_tip_percentage_2alt.setText(string_tip_perc_2alt + "%");

        //Calc 3 Alternative
        //Tip Percentages
        tip_perc_3alt = ((total_3alt - base) * 100) / base;
        //round off
        tip_3alt = (float)((Math.round((total_3alt - base)*100.0))/100.0);
        tip_perc_3alt = (float)((Math.round(tip_perc_3alt*100.0))/100.0);
        string_tip_perc_3alt = String.valueOf(tip_perc_3alt);
        string_tip_3alt = String.valueOf(tip_3alt);
        //mod text field for 3 Alternative
        //Tip
        textview_tip_3alt.setText(string_tip_3alt);
        //Tip Percentage
        textview_tip_percentage_3alt.setText(string_tip_perc_3alt + "%");

    }//end Calculate Tip

    /**
     * Used when the base is edited with tax on. It recomputes the tax from the saved
     * tax_percentage instead of reading the tax field, so a hand-typed tax is replaced. Example:
     * base 100.00 at 8.875% gives tax 8.875, shown as 8.88, and subtotal 108.88.
     */
    private void calculateTipWithTax() {
        base = Float.parseFloat((edittextnumber_base.getText()).toString());
        //calculate tip and total
        tip = (base * tip_perc)/100;
        tax = (base * tax_percentage)/100;
        subtax = base + tax;
        // The total adds the unrounded tip and tax and is rounded once afterwards. The shown tip
        // and tax may therefore not add up exactly to the shown total.
        total = base + tip + tax;

        //find total per person
        number_person = parseNumberPerson(edittextnumber_number_person.getText().toString());
        total_per_person = total/number_person;

        //round the values
        tip = (float)((Math.round(tip*100.0))/100.0);
        tax = (float)((Math.round(tax*100.0))/100.0);
        subtax = (float)((Math.round(subtax*100.0))/100.0);
        total = (float)((Math.round(total*100.0))/100.0);

        //round the Total Per Person
        total_per_person = (float)((Math.round(total_per_person*100.0))/100.0);

        //convert to string
        string_tip_perc = String.valueOf((int)tip_perc);
        string_tip = String.valueOf(tip);
        string_tax = String.valueOf(tax);
        string_subtax = String.valueOf(subtax);
        string_total = String.valueOf(total);
        string_total_per_person = String.valueOf(total_per_person);

        //modify text field for 1 Alternative
        textview_tip_percentage_1alt.setText(string_tip_perc+"%");
        textview_tip_1alt.setText(string_tip);
        textview_total_1alt.setText(string_total);

        //keep the 1 Alternative values and update the actual fields only if a tip button is selected
        string_tip_perc_1alt = string_tip_perc;
        string_tip_1alt = string_tip;
        string_total_1alt = string_total;

        // Unlike calculateTip, this also writes the tax and subtotal fields, because their values
        // are derived here.
        if (tip_1alt_selcted || tip_2alt_selcted|| tip_3alt_selcted){
            textview_tip_percentage.setText(" "+string_tip_perc+"%:");
            edittextnumber_tip.setText(string_tip);
            edittextnumber_tax.setText(string_tax);
            edittextnumber_subtax.setText(string_subtax);
            edittextnumber_total.setText(string_total);
            //update person calcs
            edittextnumber_total_per_person.setText(string_total_per_person);
        }
        //set string variable value for total 2 Alternative and total 3 Alternatives
        //set the intger value
        total_int = (int)total;
        //rounding off: steps of .50, rounding on: steps of 1.00
        if (switch_status==false) {
            //if .00 then move down .50 and up .50
            if (total-total_int==0){
                total_2alt = (float)(total_int - 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = (float)(total_int + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
            //if .00 < .50 then move down the decimal and up .50
            else if ((total-total_int)>0 && (total-total_int)<0.50){
                //if.40 then floor front for .50 two Alt and add 0.50 for three Alt
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = (float)(total_int + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);

            }
            //if .50 then move down the decimal and up to the next whole
            else if ((total-total_int)==0.50){
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);

            }
            //if .50 < .99 then move down to .50 and up 1
            else if ((total-total_int)>0.50){
                //if.60 then floor front for .50 two Alt and add 1.00 for three Alt
                total_2alt = (float)(total_int + 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
        }
        else {
            //if .00 then move down 1 and up1
            if (total-total_int==0){
                total_2alt = total_int - 1;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
            else {
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
        }

        //calc two Alternative with tax included
        //Tip Percentages
        tip_perc_2alt = ((total_2alt - base -tax) * 100) / base;
        //round off
        tip_2alt = (float)((Math.round((total_2alt - base-tax )*100.0))/100.0);
        // The tax is taken out before the percentage, so the alternatives are tip rates on the
        // pre-tax base. Example: base 100 at 18% with tax 8.88 gives a total of 126.88, and the
        // 126.5 alternative leaves a tip of 17.62, which is 17.62%.
        tip_perc_2alt = (float)((Math.round(tip_perc_2alt *100.0))/100.0);
        string_tip_perc_2alt = String.valueOf(tip_perc_2alt);
        string_tip_2alt = String.valueOf(tip_2alt);
        //mod text field for 2 Alternative
        //Tip
        textview_tip_2alt.setText(string_tip_2alt);
        //Tip Percentage
        textview_tip_percentage_2alt.setText(string_tip_perc_2alt + "%");

        //Calc 3 Alternative
        //Tip Percentages
        tip_perc_3alt = ((total_3alt - base -tax) * 100) / base;
        //round off
        tip_3alt = (float)((Math.round((total_3alt - base-tax)*100.0))/100.0);
        tip_perc_3alt = (float)((Math.round(tip_perc_3alt*100.0))/100.0);
        string_tip_perc_3alt = String.valueOf(tip_perc_3alt);
        string_tip_3alt = String.valueOf(tip_3alt);
        //mod text field for 3 Alternative
        //Tip
        textview_tip_3alt.setText(string_tip_3alt);
        //Tip Percentage
        textview_tip_percentage_3alt.setText(string_tip_perc_3alt + "%");

    }//end Calculate Tip with Tax

    /**
     * Same as calculateTipWithTax, except the tax is read from the tax field as the user left it
     * rather than from tax_percentage. The +/- buttons, the switches and the person count use this
     * version so a typed tax survives. An empty tax field counts as no tax.
     */
    private void calculateTipWithTaxEdited() {
        base = Float.parseFloat((edittextnumber_base.getText()).toString());
        //calculate tip and total
        tip = (base * tip_perc)/100;
        tax = parseTax((edittextnumber_tax.getText()).toString());

        subtax = base + tax;
        total = base + tip + tax;

        //find total per person
        number_person = parseNumberPerson(edittextnumber_number_person.getText().toString());
        total_per_person = total/number_person;

        //round the values
        tip = (float)((Math.round(tip*100.0))/100.0);
        total = (float)((Math.round(total*100.0))/100.0);
        subtax = (float)((Math.round(subtax*100.0))/100.0);
        //round the Total Per Person
        total_per_person = (float)((Math.round(total_per_person*100.0))/100.0);

        //convert to string
        string_tip_perc = String.valueOf((int)tip_perc);
        string_tip = String.valueOf(tip);
        string_tax = String.valueOf(tax);
        string_subtax = String.valueOf(subtax);
        string_total = String.valueOf(total);
        string_total_per_person = String.valueOf(total_per_person);

        //modify text field for 1 Alternative
        textview_tip_percentage_1alt.setText(string_tip_perc+"%");
        textview_tip_1alt.setText(string_tip);
        textview_total_1alt.setText(string_total);

        //keep the 1 Alternative values and update the actual fields only if a tip button is selected
        string_tip_perc_1alt = string_tip_perc;
        string_tip_1alt = string_tip;
        string_total_1alt = string_total;

        // The tax field is the source here, so it is not rewritten. Only the derived fields are
        // updated.
        if (tip_1alt_selcted || tip_2alt_selcted|| tip_3alt_selcted){
            textview_tip_percentage.setText(" "+string_tip_perc+"%:");
            edittextnumber_tip.setText(string_tip);
            edittextnumber_subtax.setText(string_subtax);
            edittextnumber_total.setText(string_total);
            //update person calcs
            edittextnumber_total_per_person.setText(string_total_per_person);
        }
        //set string variable value for total 2 Alternative and total 3 Alternatives
        //set the intger value
        total_int = (int)total;
        //rounding off: steps of .50, rounding on: steps of 1.00
        if (switch_status==false) {
            //if .00 then move down .50 and up .50
            if (total-total_int==0){
                total_2alt = (float)(total_int - 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = (float)(total_int + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
            //if .00 < .50 then move down the decimal and up .50
            else if ((total-total_int)>0 && (total-total_int)<0.50){
                //if.40 then floor front for .50 two Alt and add 0.50 for three Alt
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = (float)(total_int + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);

            }
            //if .50 then move down the decimal and up to the next whole
            else if ((total-total_int)==0.50){
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);

            }
            //if .50 < .99 then move down to .50 and up 1
            else if ((total-total_int)>0.50){
                //if.60 then floor front for .50 two Alt and add 1.00 for three Alt
                total_2alt = (float)(total_int + 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
        }
        else {
            //if .00 then move down 1 and up1
            if (total-total_int==0){
                total_2alt = total_int - 1;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
            else {
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
        }

        //calc two Alternative with tax included
        //Tip Percentages
        tip_perc_2alt = ((total_2alt - base -tax) * 100) / base;
        //round off
        tip_2alt = (float)((Math.round((total_2alt - base-tax )*100.0))/100.0);
        tip_perc_2alt = (float)((Math.round(tip_perc_2alt *100.0))/100.0);

        string_tip_perc_2alt = String.valueOf(tip_perc_2alt);
        string_tip_2alt = String.valueOf(tip_2alt);
        //mod text field for 2 Alternative
        //Tip
        textview_tip_2alt.setText(string_tip_2alt);
        //Tip Percentage
        textview_tip_percentage_2alt.setText(string_tip_perc_2alt + "%");

        //Calc 3 Alternative
        //Tip Percentages
        tip_perc_3alt = ((total_3alt - base -tax) * 100) / base;
        //round off
        tip_3alt = (float)((Math.round((total_3alt - base-tax)*100.0))/100.0);
        tip_perc_3alt = (float)((Math.round(tip_perc_3alt*100.0))/100.0);
        string_tip_perc_3alt = String.valueOf(tip_perc_3alt);
        string_tip_3alt = String.valueOf(tip_3alt);
        //mod text field for 3 Alternative
        //Tip
        textview_tip_3alt.setText(string_tip_3alt);
        //Tip Percentage
        textview_tip_percentage_3alt.setText(string_tip_perc_3alt + "%");

    }//end Calculate Tip with Tax edited

    /**
     * Used when the subtotal-with-tax is typed. It backs out the base and tax from tax_percentage,
     * then tips on that base. For example, with a 10% rate, 110.00 splits into about 100.00 base
     * and 10.00 tax.
     */
    private void calculateTipWithSubTaxEdited() {
        subtax = Float.parseFloat((edittextnumber_subtax.getText()).toString());
        //back out the base and tax from the subtotal with tax
        base = subtax / (1+(tax_percentage/100));
        tax = subtax - base;

        tip = (base * tip_perc)/100;
        total = base + tip + tax;

        //find total per person
        number_person = parseNumberPerson(edittextnumber_number_person.getText().toString());
        total_per_person = total/number_person;

        //round the values
        base = (float)((Math.round(base*100.0))/100.0);
        // The base and tax are rounded only after the tip and total were computed from the
        // unrounded values. The 2alt and 3alt tips below use these rounded values.
        tax = (float)((Math.round(tax*100.0))/100.0);
        tip = (float)((Math.round(tip*100.0))/100.0);
        total = (float)((Math.round(total*100.0))/100.0);


        //round the Total Per Person
        total_per_person = (float)((Math.round(total_per_person*100.0))/100.0);

        //convert to string
        string_tip_perc = String.valueOf((int)tip_perc);
        string_tip = String.valueOf(tip);
        string_tax = String.valueOf(tax);
        string_subtax = String.valueOf(subtax);
        string_total = String.valueOf(total);
        // string_subtax keeps the typed value unrounded. string_base reflects the rounded base
        // that goes back into the disabled base field.
        string_base = String.valueOf(base);
        string_total_per_person = String.valueOf(total_per_person);

        //modify text field for 1 Alternative
        textview_tip_percentage_1alt.setText(string_tip_perc+"%");
        textview_tip_1alt.setText(string_tip);
        textview_total_1alt.setText(string_total);

        //keep the 1 Alternative values and update the actual fields only if a tip button is selected
        string_tip_perc_1alt = string_tip_perc;
        string_tip_1alt = string_tip;
        string_total_1alt = string_total;

        if (tip_1alt_selcted || tip_2alt_selcted|| tip_3alt_selcted){
            textview_tip_percentage.setText(" "+string_tip_perc+"%:");
            // Writing the base field here does not trigger the base watcher's recalculation,
            // because the subtotal field holds focus.
            edittextnumber_base.setText(string_base);
            edittextnumber_tip.setText(string_tip);
            edittextnumber_tax.setText(string_tax);
            edittextnumber_total.setText(string_total);
            //update person calcs
            edittextnumber_total_per_person.setText(string_total_per_person);
        }
        //set string variable value for total 2 Alternative and total 3 Alternatives
        //set the intger value
        total_int = (int)total;
        //rounding off: steps of .50, rounding on: steps of 1.00
        if (switch_status==false) {
            //if .00 then move down .50 and up .50
            if (total-total_int==0){
                total_2alt = (float)(total_int - 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = (float)(total_int + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
            //if .00 < .50 then move down the decimal and up .50
            else if ((total-total_int)>0 && (total-total_int)<0.50){
                //if.40 then floor front for .50 two Alt and add 0.50 for three Alt
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = (float)(total_int + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);

            }
            //if .50 then move down the decimal and up to the next whole
            else if ((total-total_int)==0.50){
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);

            }
            //if .50 < .99 then move down to .50 and up 1
            else if ((total-total_int)>0.50){
                //if.60 then floor front for .50 two Alt and add 1.00 for three Alt
                total_2alt = (float)(total_int + 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
        }
        else {
            //if .00 then move down 1 and up1
            if (total-total_int==0){
                total_2alt = total_int - 1;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
            else {
                total_2alt = total_int;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt);
                //total 3 Alternative
                total_3alt = total_int + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt);
            }
        }

        //calc two Alternative with tax included
        //Tip Percentages
        tip_perc_2alt = ((total_2alt - base -tax) * 100) / base;
        //round off
        tip_2alt = (float)((Math.round((total_2alt - base-tax )*100.0))/100.0);
        tip_perc_2alt = (float)((Math.round(tip_perc_2alt *100.0))/100.0);

        string_tip_perc_2alt = String.valueOf(tip_perc_2alt);
        string_tip_2alt = String.valueOf(tip_2alt);
        //mod text field for 2 Alternative
        //Tip
        textview_tip_2alt.setText(string_tip_2alt);
        //Tip Percentage
        textview_tip_percentage_2alt.setText(string_tip_perc_2alt + "%");

        //Calc 3 Alternative
        //Tip Percentages
        tip_perc_3alt = ((total_3alt - base -tax) * 100) / base;
        //round off
        tip_3alt = (float)((Math.round((total_3alt - base-tax)*100.0))/100.0);
        tip_perc_3alt = (float)((Math.round(tip_perc_3alt*100.0))/100.0);
        string_tip_perc_3alt = String.valueOf(tip_perc_3alt);
        string_tip_3alt = String.valueOf(tip_3alt);
        //mod text field for 3 Alternative
        //Tip
        textview_tip_3alt.setText(string_tip_3alt);
        //Tip Percentage
        textview_tip_percentage_3alt.setText(string_tip_perc_3alt + "%");

    }//end Calculate Tip Sub with Tax edited

    /**
     * Split mode only. It recomputes the three alternatives per person and labels them "x N",
     * based on total_per_person, number_person, base and tax from the last calculation. It
     * overwrites string_total_1alt, 2alt and 3alt with per-person amounts, so after this the
     * alternative click handlers and checkTipSelected must read them as shares, not as the bill
     * total.
     */
    private void modifyPerPerson() {
        //build the alternative per-person totals from the current total per person
        //and derive the tip and tip percentage for each of them

        total_int_per_person = (int)total_per_person;
        string_total_1alt = String.valueOf(total_per_person);
        textview_total_1alt.setText(string_total_1alt+" x "+number_person);

        //find total 2 Alternative and total 3 Alternative per person

        if (switch_status==false) {//if rounding false
            // Same .50 / 1.00 stepping as in calculateTip, applied to one person's share. For
            // example, 12.30 each with rounding off gives 12.0 and 12.5.
            if (total_per_person - total_int_per_person == 0) {
                total_2alt = (float) (total_int_per_person - 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt+" x "+number_person);
                //find total 3 Alternative
                total_3alt = (float) (total_int_per_person + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt+" x "+number_person);
            }
            //if .00 < .50 then move down the decimal and up .50
            else if ((total_per_person - total_int_per_person) > 0 &&
                    (total_per_person - total_int_per_person) < 0.50) {
                //if.40 then floor front for .50 two Alt and add 0.50 for three Alt
                total_2alt = total_int_per_person;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt+" x "+number_person);
                //find total 3 Alternative
                total_3alt = (float) (total_int_per_person + 0.5);
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt+" x "+number_person);

            }
            //if .50 then move down the decimal and up to the next whole
            else if ((total_per_person - total_int_per_person) == 0.50) {
                total_2alt = total_int_per_person;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt+" x "+number_person);
                //find total 3 Alternative
                total_3alt = total_int_per_person + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt+" x "+number_person);

            }
            //if .50 < .99 then move down to .50 and up 1
            else if ((total_per_person - total_int_per_person) > 0.50) {
                //if.60 then floor front for .50 two Alt and add 1.00 for three Alt
                total_2alt = (float) (total_int_per_person + 0.5);
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt+" x "+number_person);
                //total 3 Alternative
                total_3alt = total_int_per_person + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt+" x "+number_person);
            }
        }
        else
        {
            //if .00 then move down 1 and up 1, otherwise down to the whole and up 1
            if ((total_per_person - total_int_per_person) == 0) {
                total_2alt = total_int_per_person - 1;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt+" x "+number_person);
                //find total 3 Alternative
                total_3alt = total_int_per_person + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt+" x "+number_person);
            }
            else {
                total_2alt = total_int_per_person;
                string_total_2alt = String.valueOf(total_2alt);
                textview_total_2alt.setText(string_total_2alt+" x "+number_person);
                //find total 3 Alternative
                total_3alt = total_int_per_person + 1;
                string_total_3alt = String.valueOf(total_3alt);
                textview_total_3alt.setText(string_total_3alt+" x "+number_person);
                }
            }

        //calc Tip and Tip Percentage

        //2Alt
        if (enable_tax == false) {
            // The tip for an alternative is the rounded share times the head count minus the base.
            // For example, 12.5 x 3 - 33.00 = 4.50, which is 13.64% of the base.
            tip_2alt = (total_2alt * number_person) - base;
            tip_perc_2alt = (tip_2alt * 100) / base;
            //round off
            tip_2alt = (float) ((Math.round(tip_2alt * 100.0)) / 100.0);
            tip_perc_2alt = (float) ((Math.round(tip_perc_2alt * 100.0)) / 100.0);
            string_tip_perc_2alt = String.valueOf(tip_perc_2alt);
            string_tip_2alt = String.valueOf(tip_2alt);


            //mod text field for 2 Alternative
            //Tip
            textview_tip_2alt.setText(string_tip_2alt);
            //Tip Percentage
            textview_tip_percentage_2alt.setText(string_tip_perc_2alt + "%");

            //3Alt
            tip_3alt = (total_3alt * number_person) - base;
            tip_perc_3alt = (tip_3alt * 100) / base;
            //round off
            tip_3alt = (float) ((Math.round(tip_3alt * 100.0)) / 100.0);
            tip_perc_3alt = (float) ((Math.round(tip_perc_3alt * 100.0)) / 100.0);
            string_tip_perc_3alt = String.valueOf(tip_perc_3alt);
            string_tip_3alt = String.valueOf(tip_3alt);

            //mod text field for 3 Alternative
            //Tip
            textview_tip_3alt.setText(string_tip_3alt);
            //Tip Percentage
            textview_tip_percentage_3alt.setText(string_tip_perc_3alt + "%");
        }
        else if (enable_tax == true) {
            //2Alt
            tip_2alt = (total_2alt * number_person) - base - tax;
            // With tax on, tax is also subtracted, so the percentage stays a share of the pre-tax
            // base.
            tip_perc_2alt = (tip_2alt * 100) / base;
            //round off
            tip_2alt = (float) ((Math.round(tip_2alt * 100.0)) / 100.0);
            tip_perc_2alt = (float) ((Math.round(tip_perc_2alt * 100.0)) / 100.0);
            string_tip_perc_2alt = String.valueOf(tip_perc_2alt);
            string_tip_2alt = String.valueOf(tip_2alt);

            //mod text field for 2 Alternative
            //Tip
            textview_tip_2alt.setText(string_tip_2alt);
            //Tip Percentage
            textview_tip_percentage_2alt.setText(string_tip_perc_2alt + "%");

            //3Alt
            tip_3alt = (total_3alt * number_person) - base - tax;
            tip_perc_3alt = (tip_3alt * 100) / base;
            //round off
            tip_3alt = (float) ((Math.round(tip_3alt * 100.0)) / 100.0);
            tip_perc_3alt = (float) ((Math.round(tip_perc_3alt * 100.0)) / 100.0);
            string_tip_perc_3alt = String.valueOf(tip_perc_3alt);
            string_tip_3alt = String.valueOf(tip_3alt);

            //mod text field for 3 Alternative
            //Tip
            textview_tip_3alt.setText(string_tip_3alt);
            //Tip Percentage
            textview_tip_percentage_3alt.setText(string_tip_perc_3alt + "%");

        }

    }//end modify person

    /**
     * Copies the selected alternative into the main tip, total, percentage and per-person fields,
     * or, with none selected, only recomputes the per-person share from the total field when that
     * holds a value. It depends on the string_*alt values left by the last calculate call, so it
     * must run after one. An empty person field counts as one person.
     */
    private void checkTipSelected() {

        // Java applies the negation before the comparison, so this branch is split off and the
        // else-if below is split on.
        if (!switch_split_status==true){
            if (tip_1alt_selcted==true){
                edittextnumber_tip.setText(string_tip_1alt);
                edittextnumber_total.setText(string_total_1alt);
                textview_tip_percentage.setText(" " + string_tip_perc_1alt + "%:");

                //calculate person calculations with 1alt total
                string_number_person = edittextnumber_number_person.getText().toString();
                number_person = parseNumberPerson(string_number_person);
                total_per_person = Float.parseFloat(string_total_1alt);
                total_per_person = total_per_person / number_person;
                //round the Total Per Person
                total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                string_total_per_person = String.valueOf(total_per_person);
                edittextnumber_total_per_person.setText(string_total_per_person);
            }

            // These tests are separate ifs, not else-ifs. That is only correct because at most one
            // of the three selection flags is true, and every handler that sets one clears the
            // other two.
            if (tip_2alt_selcted==true){
                edittextnumber_tip.setText(string_tip_2alt);
                edittextnumber_total.setText(string_total_2alt);
                textview_tip_percentage.setText(" " + string_tip_perc_2alt + "%:");

                //calculate person calculations with 2alt total
                string_number_person = edittextnumber_number_person.getText().toString();
                number_person = parseNumberPerson(string_number_person);
                total_per_person = Float.parseFloat(string_total_2alt);
                total_per_person = total_per_person / number_person;
                //round the Total Per Person
                total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                string_total_per_person = String.valueOf(total_per_person);
                edittextnumber_total_per_person.setText(string_total_per_person);
            }

            if (tip_3alt_selcted==true){
                edittextnumber_tip.setText(string_tip_3alt);
                edittextnumber_total.setText(string_total_3alt);
                textview_tip_percentage.setText(" " + string_tip_perc_3alt + "%:");

                //calculate person calculations with 3alt total
                string_number_person = edittextnumber_number_person.getText().toString();
                number_person = parseNumberPerson(string_number_person);
                total_per_person = Float.parseFloat(string_total_3alt);
                total_per_person = total_per_person / number_person;
                //round the Total Per Person
                total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                string_total_per_person = String.valueOf(total_per_person);
                edittextnumber_total_per_person.setText(string_total_per_person);

            }

            //if no tip button 1Atl, 2Alt, 3Alt then just update person calculations with total field
            if (tip_1alt_selcted==false && tip_2alt_selcted==false && tip_3alt_selcted==false
                    && !TextUtils.isEmpty(edittextnumber_total.getText())){
                string_number_person = edittextnumber_number_person.getText().toString();
                string_total = edittextnumber_total.getText().toString();
                number_person = parseNumberPerson(string_number_person);
                total = Float.parseFloat(string_total);
                total_per_person = total / number_person;
                //round the Total Per Person
                total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                string_total_per_person = String.valueOf(total_per_person);
                edittextnumber_total_per_person.setText(string_total_per_person);
            }
        }//end if switchSplit checking false

        else if (!switch_split_status==false) {

            //Update the per person calc fields
            modifyPerPerson();
            // modifyPerPerson must run before the branches below. It replaces string_total_1alt,
            // 2alt and 3alt with per-person amounts, and the branches here treat those strings as
            // one person's share.
            if (tip_1alt_selcted == true) {

                //recalc per person fields
                string_number_person = edittextnumber_number_person.getText().toString();
                number_person = parseNumberPerson(string_number_person);
                total_per_person = Float.parseFloat(string_total_1alt);
                //round the Total Per Person
                total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                string_total_per_person = String.valueOf(total_per_person);
                edittextnumber_total_per_person.setText(string_total_per_person);

                //recalc total field
                total = total_per_person*number_person;
                //round the Total
                total = (float) ((Math.round(total * 100.0)) / 100.0);
                string_total = String.valueOf(total);
                edittextnumber_total.setText(string_total);

                edittextnumber_tip.setText(string_tip_1alt);
                textview_tip_percentage.setText(" " + string_tip_perc_1alt + "%:");
            }//end 1alt true

            if (tip_2alt_selcted == true) {

                //recalc per person fields
                string_number_person = edittextnumber_number_person.getText().toString();
                number_person = parseNumberPerson(string_number_person);
                total_per_person = Float.parseFloat(string_total_2alt);
                //round the Total Per Person
                total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                string_total_per_person = String.valueOf(total_per_person);
                edittextnumber_total_per_person.setText(string_total_per_person);

                //recalc total field
                total = total_per_person*number_person;
                //round the Total
                total = (float) ((Math.round(total * 100.0)) / 100.0);
                string_total = String.valueOf(total);
                edittextnumber_total.setText(string_total);

                edittextnumber_tip.setText(string_tip_2alt);
                textview_tip_percentage.setText(" " + string_tip_perc_2alt + "%:");

            }

            if (tip_3alt_selcted == true) {

                //recalc per person fields
                string_number_person = edittextnumber_number_person.getText().toString();
                number_person = parseNumberPerson(string_number_person);
                total_per_person = Float.parseFloat(string_total_3alt);
                //round the Total Per Person
                total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                string_total_per_person = String.valueOf(total_per_person);
                edittextnumber_total_per_person.setText(string_total_per_person);

                //recalc total field
                total = total_per_person*number_person;
                //round the Total
                total = (float) ((Math.round(total * 100.0)) / 100.0);
                string_total = String.valueOf(total);
                edittextnumber_total.setText(string_total);

                edittextnumber_tip.setText(string_tip_3alt);
                textview_tip_percentage.setText(" " + string_tip_perc_3alt + "%:");

            }

            //if no tip button 1Atl, 2Alt, 3Alt then just update person calculations with total field
            if (tip_1alt_selcted==false && tip_2alt_selcted==false && tip_3alt_selcted==false
                    && !TextUtils.isEmpty(edittextnumber_total.getText())){
                string_number_person = edittextnumber_number_person.getText().toString();
                string_total = edittextnumber_total.getText().toString();
                number_person = parseNumberPerson(string_number_person);
                total = Float.parseFloat(string_total);
                total_per_person = total / number_person;
                //round the Total Per Person
                total_per_person = (float) ((Math.round(total_per_person * 100.0)) / 100.0);
                string_total_per_person = String.valueOf(total_per_person);
                edittextnumber_total_per_person.setText(string_total_per_person);
            }

        }//end if check split switch
    }//end Check Tip Selected

    /**
     * Reads the typed tax. An empty tax field counts as no tax.
     */
    private float parseTax(String string_tax) {
        return TextUtils.isEmpty(string_tax) ? 0 : Float.parseFloat(string_tax);
    }

    /**
     * Reads the person count. An empty person field counts as one person, the value its Done
     * handler puts back.
     */
    private int parseNumberPerson(String string_number_person) {
        return TextUtils.isEmpty(string_number_person) ? 1 : Integer.parseInt(string_number_person);
    }

    /**
     * Persists only the two switch states. apply() writes in the background and does not report
     * failures.
     */
    public void saveData() {
        //we need an editor obect to make preference changes using editor objects to communicate with SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //put and key value pairs
        editor.putBoolean(SWITCH_ROUNDING_STATUS, switch_rounding_status);
        editor.putBoolean(SWITCH_SPLIT_STATUS, switch_split_status);
        //we need to commit the changes using either apply() or commit()

        editor.apply();
    }//end of save data

//adding the toolbar / menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Settings opens as a separate screen. Values it saves are only read here in onCreate.
        if(item.getItemId()==R.id.settings){
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

}//end class
