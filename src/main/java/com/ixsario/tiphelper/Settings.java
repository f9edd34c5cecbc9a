package com.ixsario.tiphelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Settings screen that mirrors SharedPrefs values in its inputs and switches and writes them back
 * on every accepted edit or toggle.
 */
public class Settings extends AppCompatActivity {

    //Initialization
    //--------------------------------------------------------------------------------------------------------------------------------------------------------------
    //Set constants for SharedPreferences, these constants are used to store and retrieve data from SharedPrefs
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String DEFAULT_TIP_PERCENTAGE = "sp_default_tip_percentage";
    public static final String MAX_TIP_PERCENTAGE = "sp_max_tip_percentage";
    public static final String MIN_TIP_PERCENTAGE = "sp_min_tip_percentage";
    public static final String TAX_PERCENTAGE = "sp_tax_percentage";
    public static final String ENABLE_TAX = "sp_enable_tax";
    public static final String ENABLE_TOT_TAX = "sp_enable_tot_tax";
    public static final String ACTIVE_SWITCH_TOT_TAX = "sp_active_switch_tot_tax";
    public static final String ENABLE_SPLIT = "sp_enable_split";

    // These variables can be only accessed from withing this activity
    //updateViews is used to set setText for the edittextnumber objects, loadData is used to load data from SharedPrefs so we can show info in the edittextnumber objects
    //saveData is used to save the data from the edittextnumber objects back to SharedPrefs when the user changes the values in the edittextnumber objects or toggles a switch
    private Float default_tip_percentage, max_tip_percentage, min_tip_percentage, tax_percentage;
    private Boolean enable_tax, enable_tot_tax, enable_split, active_switch_tot_tax;

    //Views linked to the layout in the onCreate method
    private EditText edittextnumber_default_tip_percentage, edittextnumber_max_tip_percentage, edittextnumber_min_tip_percentage, edittextnumber_tax_percentage;
    private SwitchCompat switch_enable_tax, switch_enable_tot_tax, switch_enable_split;
    private Button button_tax_percentage_calculator;

    //Layout for background disable colour for usability
    private LinearLayout layout_edittextnumber_tax_rate;

    //Previous values, restored when the user's input is invalid
    private float default_tip_percentage_old, max_tip_percentage_old, min_tip_percentage_old;
    //--------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        //Linking the following buttons, edittextnumbers, and switches to IDs in the layout.
        edittextnumber_default_tip_percentage = findViewById(R.id.editTextTipPercentageSettings);
        edittextnumber_max_tip_percentage = findViewById(R.id.editTextMaxTipPercentageSettings);
        edittextnumber_min_tip_percentage = findViewById(R.id.editTextMinTipPercentageSettings);
        edittextnumber_tax_percentage = findViewById(R.id.editTextTaxPercentageSettings);
        switch_enable_tax = findViewById(R.id.switch_tax);
        switch_enable_tot_tax = findViewById(R.id.switch_tot_tax);
        switch_enable_split = findViewById(R.id.switch_enable_split);
        button_tax_percentage_calculator = findViewById(R.id.buttonTaxPercentageCalculator);
        layout_edittextnumber_tax_rate = findViewById(R.id.layoutEditTextNumberTaxRate);

        //Loading the existing data from SharedPrefs into the Settings activity
        loadData();

        // loadData always assigns this flag, so unboxing here does not meet null. This sets only
        // the look and input state. Clickability is set in updateViews.
        if ( active_switch_tot_tax == false ) {
            switch_enable_tot_tax.setTrackDrawable(getDrawable(R.drawable.switchbutton_track_disable));
            switch_enable_tot_tax.setThumbDrawable(getDrawable(R.drawable.switchbutton_thumb_disable));
            edittextnumber_tax_percentage.setEnabled(false);
            layout_edittextnumber_tax_rate.setBackground(getDrawable(R.drawable.background_tab_disable));
        } else if ( active_switch_tot_tax == true ) {
            switch_enable_tot_tax.setTrackDrawable(getDrawable(R.drawable.switchbutton_track));
            switch_enable_tot_tax.setThumbDrawable(getDrawable(R.drawable.switchbutton_thumb));
            edittextnumber_tax_percentage.setEnabled(true);
            layout_edittextnumber_tax_rate.setBackground(getDrawable(R.drawable.background_tab));
        }


        //Calling updateViews upon the creation of the activity, so that the edittextnumber objects have the last recorded values from SharedPrefs
        updateViews();


        // Handling user input from the edittextnumber for default tip percentage, the retrieved values will also be saved back into SharedPrefs
        edittextnumber_default_tip_percentage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the DONE action validates and saves. Other editor actions leave SharedPrefs
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //Replacing old value with new value
                    loadData();
                    // Taken from the just-loaded saved value, so a rejection restores the last
                    // accepted number, not the rejected text.
                    default_tip_percentage_old = default_tip_percentage;
                    try {
                        default_tip_percentage = Float.valueOf(edittextnumber_default_tip_percentage.getText().toString());
                    } catch (NumberFormatException e) {
                        //Unparsable input fails the range check below
                        default_tip_percentage = Float.NaN;
                    }
                    // NaN fails every comparison, so unparsable input always lands in the
                    // rejecting branch. The test is strict: with min 10 and max 25, entering 10 or
                    // 25 is rejected and 18 is accepted.
                    if ( default_tip_percentage > min_tip_percentage && default_tip_percentage < max_tip_percentage ) {
                        //Default tip percentage value is between the min and max tip percentage values, accepting
                        saveData();
                    } else {
                        //Default tip percentage value is not between the min and max tip percentage values, returning the old value, informing the user
                        default_tip_percentage = default_tip_percentage_old;
                        edittextnumber_default_tip_percentage.setText(String.valueOf(default_tip_percentage_old));
                        toastBetween();
                    }
                    edittextnumber_default_tip_percentage.clearFocus();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of DONE still runs.
                return false;
            }
        });

        // Handling user input from the edittextnumber for max tip percentage, the retrieved values will also be saved back into SharedPrefs
        edittextnumber_max_tip_percentage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //Replacing old value with new value
                    loadData();
                    max_tip_percentage_old = max_tip_percentage;
                    try {
                        max_tip_percentage = Float.valueOf(edittextnumber_max_tip_percentage.getText().toString());
                    } catch (NumberFormatException e) {
                        //Unparsable input fails the range check below
                        max_tip_percentage = Float.NaN;
                    }
                    // Max must be strictly above both other values. With min 10 and default 18,
                    // entering 18 is rejected and 18.5 is accepted.
                    if ( max_tip_percentage > min_tip_percentage && max_tip_percentage > default_tip_percentage ) {
                        //Max tip percentage value is larger than the default & min tip percentage values, accepting
                        saveData();
                    } else {
                        //Max tip percentage value is smaller or equal to the default & min tip percentage values, returning the old value, informing the user
                        max_tip_percentage = max_tip_percentage_old;
                        edittextnumber_max_tip_percentage.setText(String.valueOf(max_tip_percentage_old));
                        toastMax();
                    }
                    edittextnumber_max_tip_percentage.clearFocus();
                }
                return false;
            }
        });

        // Handling user input from the edittextnumber for min tip percentage, the retrieved values will also be saved back into SharedPrefs
        edittextnumber_min_tip_percentage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //Replacing old value with new value
                    loadData();
                    min_tip_percentage_old = min_tip_percentage;
                    try {
                        min_tip_percentage = Float.valueOf(edittextnumber_min_tip_percentage.getText().toString());
                    } catch (NumberFormatException e) {
                        //Unparsable input fails the range check below
                        min_tip_percentage = Float.NaN;
                    }
                    // Min must be strictly below both other values. With default 18 and max 25,
                    // entering 18 is rejected and 15 is accepted.
                    if ( min_tip_percentage < max_tip_percentage && min_tip_percentage < default_tip_percentage ) {
                        //Min tip percentage value is less than the default & max tip percentage values, accepting
                        saveData();
                    } else {
                        //Min tip percentage value is larger or equal to the default & max tip percentage values, returning the old value, informing the user
                        min_tip_percentage = min_tip_percentage_old;
                        edittextnumber_min_tip_percentage.setText(String.valueOf(min_tip_percentage_old));
                        toastMin();
                    }
                    edittextnumber_min_tip_percentage.clearFocus();
                }
                return false;
            }
        });

        // Handling user input from the edittextnumber for tax percentage, the retrieved values will also be saved back into SharedPrefs
        edittextnumber_tax_percentage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Saves without a range check. Unlike the tip fields, any number is accepted.
                    try {
                        tax_percentage = Float.valueOf(edittextnumber_tax_percentage.getText().toString());
                    } catch (NumberFormatException e) {
                        //Unparsable input keeps the saved rate
                        edittextnumber_tax_percentage.setText(String.valueOf(tax_percentage));
                    }
                    saveData();
                    edittextnumber_tax_percentage.clearFocus();
                }
                return false;
            }
        });

        // Making the switches persistent by saving the data back into SharedPrefs whenever they are toggled
        switch_enable_tax.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ( isChecked == false ) {
                    //Disabling the tax that from the total toggle switch if the user turns off the tax switch
                    //Also changing the track and tumbler drawable to the disabled background in res/drawable
                    switch_enable_tot_tax.setChecked(false);
                    switch_enable_tot_tax.setClickable(false);
                    switch_enable_tot_tax.setTrackDrawable(getDrawable(R.drawable.switchbutton_track_disable));
                    switch_enable_tot_tax.setThumbDrawable(getDrawable(R.drawable.switchbutton_thumb_disable));
                    // saveData writes the switch's checked state, not this field.
                    enable_tot_tax = false;
                    // Must be set before saveData below, because saveData stores this field rather
                    // than reading a view.
                    active_switch_tot_tax = false;
                    //Disabling of tax percentage input allowing, just for usability & quality life for the end-user, the user won't be able to change his tax percentage since it's not needed.
                    edittextnumber_tax_percentage.setEnabled(false);
                    layout_edittextnumber_tax_rate.setBackground(getDrawable(R.drawable.background_tab_disable));
                } else if ( isChecked == true ) {
                    //Enabling the tax from total toggle switch if the user turns on the tax switch
                    //Also changing the track and tumbler drawable to the enabled background in res/drawable
                    switch_enable_tot_tax.setClickable(true);
                    switch_enable_tot_tax.setTrackDrawable(getDrawable(R.drawable.switchbutton_track));
                    switch_enable_tot_tax.setThumbDrawable(getDrawable(R.drawable.switchbutton_thumb));
                    active_switch_tot_tax = true;
                    edittextnumber_tax_percentage.setEnabled(true);
                    //Enabling of tax percentage input allowing, just for usability & quality life for the end-user, the user will need to change his tax percentage since it's now needed.
                    layout_edittextnumber_tax_rate.setBackground(getDrawable(R.drawable.background_tab));
                }
                // Runs for both branches so the tax switch, the tot-tax switch and the active flag
                // are persisted together.
                saveData();
            }
        });

        switch_enable_tot_tax.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveData();
            }
        });

        //Opening Tax Percentage Calculator from a new activity
        button_tax_percentage_calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the calculator as a separate activity on top of this one. This screen
                // stays on the back stack.
                Intent intent = new Intent(Settings.this, TaxPercentageCalculator.class);
                startActivity(intent);
            }
        });

        //Splitting Meal initializer
        switch_enable_split.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveData();
            }
        });
    }

    //SAVING TO SHAREDPREFS METHOD
    public void saveData() {
        // Every call rewrites all eight keys. The four numbers are the accepted values held in the
        // fields, so text typed without Done is not saved.
        SharedPreferences sharedPrefs = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putFloat(DEFAULT_TIP_PERCENTAGE,default_tip_percentage);
        editor.putFloat(MAX_TIP_PERCENTAGE,max_tip_percentage);
        editor.putFloat(MIN_TIP_PERCENTAGE,min_tip_percentage);
        editor.putFloat(TAX_PERCENTAGE,tax_percentage);
        editor.putBoolean(ENABLE_TAX,switch_enable_tax.isChecked());
        editor.putBoolean(ENABLE_TOT_TAX,switch_enable_tot_tax.isChecked());
        // Unlike the other booleans, this comes from the field, not from a switch, so callers must
        // update the field first.
        editor.putBoolean(ACTIVE_SWITCH_TOT_TAX,active_switch_tot_tax);
        editor.putBoolean(ENABLE_SPLIT,switch_enable_split.isChecked());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a loadData right after sees the new values.
        editor.apply();
    }

    //LOADING FROM SHAREDPREFS METHOD
    public void loadData() {
        SharedPreferences sharedPrefs = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        // The defaults 10 < 18 < 25 satisfy the strict min/default/max checks in the listeners, so
        // a fresh install accepts edits within that range.
        default_tip_percentage = sharedPrefs.getFloat(DEFAULT_TIP_PERCENTAGE,18);
        max_tip_percentage = sharedPrefs.getFloat(MAX_TIP_PERCENTAGE,25);
        min_tip_percentage = sharedPrefs.getFloat(MIN_TIP_PERCENTAGE,10);
        tax_percentage = sharedPrefs.getFloat(TAX_PERCENTAGE,8.875f);
        enable_tax = sharedPrefs.getBoolean(ENABLE_TAX,false);
        enable_tot_tax = sharedPrefs.getBoolean(ENABLE_TOT_TAX,false);
        active_switch_tot_tax = sharedPrefs.getBoolean(ACTIVE_SWITCH_TOT_TAX,false);
        enable_split = sharedPrefs.getBoolean(ENABLE_SPLIT,false);
    }

    //UPDATING VIEWS METHOD
    //This method is called in onCreate (after the initializing of the buttons, switches, and edittextnumbers in its layout) and allows the setText (of the EditTextNumber boxes) to be performed after creation
    //This is such that the values in the edittextnumbers correspond with existing or loaded data for user-friendliness purposes (e.g. displaying the user's current tax percentage, min, max, default tip percentage, etc.).
    public void updateViews() {
        // String.valueOf on a float always shows a decimal, e.g. 18 becomes "18.0".
        edittextnumber_default_tip_percentage.setText(String.valueOf(default_tip_percentage));
        edittextnumber_max_tip_percentage.setText(String.valueOf(max_tip_percentage));
        edittextnumber_min_tip_percentage.setText(String.valueOf(min_tip_percentage));
        edittextnumber_tax_percentage.setText(String.valueOf(tax_percentage));
        switch_enable_tax.setChecked(enable_tax);
        switch_enable_tot_tax.setChecked(enable_tot_tax);
        // The tot-tax switch can be toggled only while the tax switch has made it active.
        switch_enable_tot_tax.setClickable(active_switch_tot_tax);
        switch_enable_split.setChecked(enable_split);
    }

    //Custom Toast Notifications to notify user not to set max tip percentage lower than min and default tip percentages
    public void toastMax() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));

        TextView text = layout.findViewById(R.id.text);
        text.setText(R.string.toast_max_tip_lower);

        // Built from the application context, so the toast does not hold a reference to this
        // activity.
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    //Custom Toast Notifications to notify user not to set min tip percentage higher than max and default tip percentages
    public void toastMin() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));

        TextView text = layout.findViewById(R.id.text);
        text.setText(R.string.toast_min_tip_higher);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    //Custom Toast Notifications to notify user to set the default tip percentage strictly between the min and max tip percentages
    public void toastBetween() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));

        TextView text = layout.findViewById(R.id.text);
        text.setText(R.string.toast_default_tip_between);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    //This displays the top menubar on the settings page
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_menu,menu);
        // Returning true shows the inflated menu.
        return true;
    }

}
