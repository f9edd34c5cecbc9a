/*
 * Tests the Settings screen through Robolectric: values are typed and committed with the
 * keyboard's Done action, switches are clicked, and each result is read back both from the views
 * and from the shared preferences file Settings writes. A refused entry shows as the field falling
 * back to its saved value plus the text of the latest toast. The last test then opens
 * MainActivity, reusing MainActivityTest's static helpers, to see the saved values take effect
 * there.
 */
package com.ixsario.tiphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Settings screen's jobs, and the main screen honouring what they save. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Settings s;

    /**
     * The same file MainActivity reads, so assertions check what the main screen will see.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Settings.SHARED_PREFS, Context.MODE_PRIVATE);
    }

    private String text(int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    private SwitchCompat switchOf(int id) {
        return s.findViewById(id);
    }

    /** Types into a field and sends its Done action. */
    private void done(int id, String text) {
        EditText e = s.findViewById(id);
        e.setText(text);
        // Only this action commits; text set without it stays unsaved, as the default-tip test
        // shows.
        e.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Asserts that the last Done was refused: the field shows the old value and the toast tells why. */
    private void assertRefused(int id, String old, int toast) {
        assertEquals(old, text(id));
        // The message is read from the latest toast's view under the platform's text id.
        assertEquals(s.getString(toast),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    private int backgroundOf(int id) {
        // Robolectric records which resource a drawable was created from, so backgrounds are
        // compared by resource id.
        return shadowOf(s.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void startShowsSavedValuesAndTaxControlsOnlyWithTax() {
        s = Robolectric.setupActivity(Settings.class);
        // Defaults with nothing saved: tip 18, maximum 25, minimum 10, tax rate 8.875, printed in
        // Java's float form, hence 18.0.
        assertEquals("18.0", text(R.id.editTextTipPercentageSettings));
        assertEquals("25.0", text(R.id.editTextMaxTipPercentageSettings));
        assertEquals("10.0", text(R.id.editTextMinTipPercentageSettings));
        assertEquals("8.875", text(R.id.editTextTaxPercentageSettings));
        assertFalse(switchOf(R.id.switch_tax).isChecked());
        assertFalse(switchOf(R.id.switch_tot_tax).isChecked());
        assertFalse(switchOf(R.id.switch_enable_split).isChecked());
        // With tax off, the tax-included switch cannot be clicked, the rate field is disabled and
        // its frame uses the disabled background.
        assertFalse(switchOf(R.id.switch_tot_tax).isClickable());
        assertFalse(s.findViewById(R.id.editTextTaxPercentageSettings).isEnabled());
        assertEquals(R.drawable.background_tab_disable, backgroundOf(R.id.layoutEditTextNumberTaxRate));

        // Three keys are written directly: tax on, the tax-included switch made clickable, and
        // that switch on.
        prefs().edit().putBoolean(Settings.ENABLE_TAX, true).putBoolean(Settings.ACTIVE_SWITCH_TOT_TAX, true)
                .putBoolean(Settings.ENABLE_TOT_TAX, true).commit();
        s = Robolectric.setupActivity(Settings.class);
        assertTrue(switchOf(R.id.switch_tax).isChecked());
        assertTrue(switchOf(R.id.switch_tot_tax).isChecked());
        assertTrue(switchOf(R.id.switch_tot_tax).isClickable());
        assertTrue(s.findViewById(R.id.editTextTaxPercentageSettings).isEnabled());
        assertEquals(R.drawable.background_tab, backgroundOf(R.id.layoutEditTextNumberTaxRate));
    }

    @Test
    public void defaultTipIsSavedOnlyStrictlyBetweenMinAndMax() {
        s = Robolectric.setupActivity(Settings.class);
        // 20 lies strictly between the minimum 10 and the maximum 25, so it is stored.
        done(R.id.editTextTipPercentageSettings, "20");
        assertEquals(20f, prefs().getFloat(Settings.DEFAULT_TIP_PERCENTAGE, 0), 0);

        // 30 exceeds the maximum, 10 equals the minimum and is refused too, and an empty field is
        // refused; each time the field returns to the saved 20.0.
        for (String refused : new String[] {"30", "10", ""}) {
            done(R.id.editTextTipPercentageSettings, refused);
            assertRefused(R.id.editTextTipPercentageSettings, "20.0", R.string.toast_default_tip_between);
            assertEquals(20f, prefs().getFloat(Settings.DEFAULT_TIP_PERCENTAGE, 0), 0);
        }
        ((EditText) s.findViewById(R.id.editTextTipPercentageSettings)).setText("40");
        ((EditText) s.findViewById(R.id.editTextMaxTipPercentageSettings)).setText("");
        // The tip 40 and empty maximum set above had no Done; after a switch click and a Done on
        // the minimum field, only the minimum changes, to 12.
        switchOf(R.id.switch_enable_split).performClick();
        done(R.id.editTextMinTipPercentageSettings, "12");
        assertEquals(20f, prefs().getFloat(Settings.DEFAULT_TIP_PERCENTAGE, 0), 0);
        assertEquals(25f, prefs().getFloat(Settings.MAX_TIP_PERCENTAGE, 0), 0);
        assertEquals(12f, prefs().getFloat(Settings.MIN_TIP_PERCENTAGE, 0), 0);
    }

    @Test
    public void maximumAndMinimumAreSavedOnlyBeyondTheOthers() {
        s = Robolectric.setupActivity(Settings.class);
        done(R.id.editTextMaxTipPercentageSettings, "30");
        assertEquals(30f, prefs().getFloat(Settings.MAX_TIP_PERCENTAGE, 0), 0);
        // 18 is not above the default 18, so it is refused and the field shows 30.0 again.
        done(R.id.editTextMaxTipPercentageSettings, "18");
        assertRefused(R.id.editTextMaxTipPercentageSettings, "30.0", R.string.toast_max_tip_lower);
        assertEquals(30f, prefs().getFloat(Settings.MAX_TIP_PERCENTAGE, 0), 0);

        // 15 is below the default 18 and is stored; 18 equals the default and is refused.
        done(R.id.editTextMinTipPercentageSettings, "15");
        assertEquals(15f, prefs().getFloat(Settings.MIN_TIP_PERCENTAGE, 0), 0);
        done(R.id.editTextMinTipPercentageSettings, "18");
        assertRefused(R.id.editTextMinTipPercentageSettings, "15.0", R.string.toast_min_tip_higher);
        assertEquals(15f, prefs().getFloat(Settings.MIN_TIP_PERCENTAGE, 0), 0);
    }

    @Test
    public void switchesAndTaxRateAreSavedAtOnce() {
        s = Robolectric.setupActivity(Settings.class);
        // Switching tax on saves it at once and also unlocks the tax-included switch and the rate
        // field.
        switchOf(R.id.switch_tax).performClick();
        assertTrue(prefs().getBoolean(Settings.ENABLE_TAX, false));
        assertTrue(prefs().getBoolean(Settings.ACTIVE_SWITCH_TOT_TAX, false));
        assertTrue(switchOf(R.id.switch_tot_tax).isClickable());
        assertTrue(s.findViewById(R.id.editTextTaxPercentageSettings).isEnabled());

        done(R.id.editTextTaxPercentageSettings, "7.5");
        assertEquals(7.5f, prefs().getFloat(Settings.TAX_PERCENTAGE, 0), 0);
        // An empty field and a lone point cannot be read as a number; both leave the field and the
        // saved rate at 7.5.
        for (String unreadable : new String[] {"", "."}) {
            done(R.id.editTextTaxPercentageSettings, unreadable);
            assertEquals("7.5", text(R.id.editTextTaxPercentageSettings));
            assertEquals(7.5f, prefs().getFloat(Settings.TAX_PERCENTAGE, 0), 0);
        }

        switchOf(R.id.switch_tot_tax).performClick();
        assertTrue(prefs().getBoolean(Settings.ENABLE_TOT_TAX, false));
        switchOf(R.id.switch_enable_split).performClick();
        assertTrue(prefs().getBoolean(Settings.ENABLE_SPLIT, false));

        // Switching tax off clears and locks the tax-included switch and saves all three keys as
        // false.
        switchOf(R.id.switch_tax).performClick();
        assertFalse(switchOf(R.id.switch_tot_tax).isChecked());
        assertFalse(switchOf(R.id.switch_tot_tax).isClickable());
        assertFalse(prefs().getBoolean(Settings.ENABLE_TAX, true));
        assertFalse(prefs().getBoolean(Settings.ENABLE_TOT_TAX, true));
        assertFalse(prefs().getBoolean(Settings.ACTIVE_SWITCH_TOT_TAX, true));
    }

    @Test
    public void mainScreenHonoursWhatSettingsSaved() {
        s = Robolectric.setupActivity(Settings.class);
        done(R.id.editTextTipPercentageSettings, "20");
        // Maximum 21 is above the new default 20, so it is accepted.
        done(R.id.editTextMaxTipPercentageSettings, "21");
        switchOf(R.id.switch_enable_split).performClick();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        assertEquals(" 20%:", MainActivityTest.text(a, R.id.textViewTipPercentage));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutViewSplit).getVisibility());
        MainActivityTest.type(a, R.id.editTextNumberBase, "20");
        assertEquals("4.0", MainActivityTest.text(a, R.id.editTextNumberTip));
        // Two steps up from 20 stop at the saved maximum of 21.
        a.findViewById(R.id.buttonTipUp).performClick();
        a.findViewById(R.id.buttonTipUp).performClick();
        assertEquals(" 21%:", MainActivityTest.text(a, R.id.textViewTipPercentage));

        // With tax and tax-included on, a fresh main screen shows the tax rows and the subtotal
        // label, and disables the base and tax fields.
        switchOf(R.id.switch_tax).performClick();
        switchOf(R.id.switch_tot_tax).performClick();
        a = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutViewTax).getVisibility());
        assertEquals(a.getString(R.string.subtotal), MainActivityTest.text(a, R.id.textViewBase));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutViewSubTax).getVisibility());
        assertFalse(a.findViewById(R.id.editTextNumberBase).isEnabled());
        assertFalse(a.findViewById(R.id.editTextNumberTax).isEnabled());
    }
}
