/*
 * Drives MainActivity through Robolectric as a user would and checks the tip, total, share and
 * suggestion fields after each step. Each test calls startWith, which writes the chosen Settings
 * switches to the shared preferences file and builds a fresh activity. Nothing is cleared, so
 * values saved earlier in a test carry into the next start. type and text are static so
 * SettingsTest can reuse them on its own MainActivity.
 */
package com.ixsario.tiphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's jobs, each run as a person does it from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity a;

    /** Saves the given options as Settings would, then starts the main screen. */
    private void startWith(String... enabled) {
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences(Settings.SHARED_PREFS, Context.MODE_PRIVATE).edit();
        for (String key : enabled) e.putBoolean(key, true);
        e.commit();
        a = Robolectric.setupActivity(MainActivity.class);
    }

    /** Focuses a field and types into it, as a person does (Robolectric's getCurrentFocus reads what the shadow is told). */
    static void type(MainActivity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        shadowOf(a).setCurrentFocus(e);
        e.setText(text);
    }

    private void type(int id, String text) {
        type(a, id, text);
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(a, id);
    }

    /** Tip, total and per-person fields, then the tip label. */
    private void assertMain(String tip, String total, String perPerson, String label) {
        assertEquals(tip, text(R.id.editTextNumberTip));
        assertEquals(total, text(R.id.editTextNumberTotal));
        assertEquals(perPerson, text(R.id.editTextNumberTotalPerPerson));
        assertEquals(label, text(R.id.textViewTipPercentage));
    }

    /** Percentage, tip and total of suggestion 1, 2 and 3. */
    private void assertSuggestions(String... cells) {
        // Row-major order: index i is row i/3 + 1 and column i%3 (percentage, tip, total),
        // matching the argument order.
        int[] ids = {R.id.textViewTipPer1Alt, R.id.textViewTip1Alt, R.id.textViewTotal1Alt,
                R.id.textViewTipPer2Alt, R.id.textViewTip2Alt, R.id.textViewTotal2Alt,
                R.id.textViewTipPer3Alt, R.id.textViewTip3Alt, R.id.textViewTotal3Alt};
        for (int i = 0; i < cells.length; i++) {
            // A null cell is skipped, so a test can check only the columns it needs; the message
            // names the failing index.
            if (cells[i] != null) assertEquals("cell " + i, cells[i], text(ids[i]));
        }
    }

    /** Clicks a view; the switches clear the focus first, as their listeners do. */
    private void click(int id) {
        if (id == R.id.switchRounding || id == R.id.switchSplit) shadowOf(a).setCurrentFocus(null);
        a.findViewById(id).performClick();
    }

    @Test
    public void startShowsDefaultsAndLoadsTheBanner() {
        startWith();
        assertEquals(" 18%:", text(R.id.textViewTipPercentage));
        assertEquals("1", text(R.id.editTextNumberNumPerson));
        assertEquals(a.getString(R.string.base), text(R.id.textViewBase));
        // With their switches off, the tax, subtotal-with-tax and split rows are hidden and also
        // collapsed to zero height.
        for (int id : new int[] {R.id.layoutViewTax, R.id.layoutViewSubTax, R.id.layoutViewSplit}) {
            assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
            assertEquals(0, a.findViewById(id).getLayoutParams().height);
        }
        assertNotNull(a.findViewById(R.id.adView));
    }

    @Test
    public void typedBaseFillsTipTotalAndSuggestionsAndEmptiedBaseClearsThem() {
        startWith();
        // Base 20 at 18% gives tip 3.6 and total 23.6; the suggestions are 23.6 rounded down and
        // up to a half, 23.5 (tip 3.5, 17.5%) and 24.0 (tip 4.0, 20.0%).
        type(R.id.editTextNumberBase, "20");
        assertMain("3.6", "23.6", "23.6", " 18%:");
        assertSuggestions("18%", "3.6", "23.6", "17.5%", "3.5", "23.5", "20.0%", "4.0", "24.0");

        type(R.id.editTextNumberNumPerson, "2");
        // Emptying the base zeroes tip, total and share and resets the count typed just before to
        // 1; a count typed afterwards still leaves the share at 0.0.
        type(R.id.editTextNumberBase, "");
        assertMain("0.0", "0.0", "0.0", " 18%:");
        assertEquals("1", text(R.id.editTextNumberNumPerson));
        type(R.id.editTextNumberNumPerson, "2");
        assertEquals("0.0", text(R.id.editTextNumberTotalPerPerson));
    }

    @Test
    public void tipButtonsStepAndJumpWithinTheRange() {
        startWith();
        click(R.id.buttonTipUp);
        assertEquals(" 18%:", text(R.id.textViewTipPercentage));
        click(R.id.buttonTipDown);
        assertEquals(" 18%:", text(R.id.textViewTipPercentage));

        // From base 20, one step up gives 19% (tip 3.8); a long press followed by a press ends at
        // 25%, the maximum Settings starts with, tip 5.0.
        type(R.id.editTextNumberBase, "20");
        click(R.id.buttonTipUp);
        assertMain("3.8", "23.8", "23.8", " 19%:");
        a.findViewById(R.id.buttonTipUp).performLongClick();
        click(R.id.buttonTipUp);
        assertMain("5.0", "25.0", "25.0", " 25%:");

        // Downwards the same way: one step to 24%, and a long press plus a press ends at the 10%
        // minimum, tip 2.0 on base 20.
        click(R.id.buttonTipDown);
        assertEquals(" 24%:", text(R.id.textViewTipPercentage));
        a.findViewById(R.id.buttonTipDown).performLongClick();
        click(R.id.buttonTipDown);
        assertMain("2.0", "22.0", "22.0", " 10%:");
    }

    @Test
    public void typedTipTotalOrShareGivesTheRestAndClearsTheSelection() {
        startWith(Settings.ENABLE_SPLIT);
        type(R.id.editTextNumberBase, "40");
        // A typed tip sets the total (40 + 6 = 46.0) and a percentage worked from it, 6 / 40 =
        // 15.0%, shown with a decimal; the highlighted suggestion row loses its background.
        type(R.id.editTextNumberTip, "6");
        assertEquals("46.0", text(R.id.editTextNumberTotal));
        assertEquals(" 15.0%:", text(R.id.textViewTipPercentage));
        assertNull(a.findViewById(R.id.layoutViewTip1Alt).getBackground());

        // A typed total works backwards: 50 - 40 = 10.0 tip, 25.0%.
        type(R.id.editTextNumberTotal, "50");
        assertEquals("10.0", text(R.id.editTextNumberTip));
        assertEquals(" 25.0%:", text(R.id.textViewTipPercentage));
        // With the total emptied, a tip step still refreshes the suggestions (first row now 19%)
        // but leaves the total field empty.
        type(R.id.editTextNumberTotal, "");
        click(R.id.buttonTipUp);
        assertEquals("19%", text(R.id.textViewTipPer1Alt));
        assertEquals("", text(R.id.editTextNumberTotal));

        type(R.id.editTextNumberBase, "33");
        type(R.id.editTextNumberNumPerson, "3");
        // A typed share is multiplied by the count: 12.5 x 3 = 37.5 total, minus base 33 gives tip
        // 4.5.
        type(R.id.editTextNumberTotalPerPerson, "12.5");
        assertEquals("37.5", text(R.id.editTextNumberTotal));
        assertEquals("4.5", text(R.id.editTextNumberTip));
    }

    @Test
    public void personsShareTheTotalAndDoneOnAnEmptyCountPutsOneBack() {
        startWith(Settings.ENABLE_SPLIT);
        type(R.id.editTextNumberBase, "20");
        type(R.id.editTextNumberNumPerson, "2");
        assertEquals("11.8", text(R.id.editTextNumberTotalPerPerson));

        // An emptied count followed by the keyboard's Done is refilled with 1, so the share
        // becomes the whole 23.6.
        type(R.id.editTextNumberNumPerson, "");
        ((EditText) a.findViewById(R.id.editTextNumberNumPerson)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", text(R.id.editTextNumberNumPerson));
        assertEquals("23.6", text(R.id.editTextNumberTotalPerPerson));

        // An emptied count without Done is taken as one person: after a step to 19% the share
        // equals the 23.8 total, and a typed tip of 5 gives 25.0.
        type(R.id.editTextNumberNumPerson, "");
        click(R.id.buttonTipUp);
        assertMain("3.8", "23.8", "23.8", " 19%:");
        type(R.id.editTextNumberTip, "5");
        assertEquals("25.0", text(R.id.editTextNumberTotalPerPerson));
        click(R.id.layoutViewTip1Alt);
        assertEquals("23.8", text(R.id.editTextNumberTotalPerPerson));
    }

    @Test
    public void roundingSwitchStepsByWholeUnitsAndIsRestored() {
        startWith();
        type(R.id.editTextNumberBase, "20");
        // Whole-unit rounding turns 23.6's neighbours into 23.0 (tip 3.0, 15.0%) and 24.0 (tip
        // 4.0, 20.0%).
        click(R.id.switchRounding);
        assertSuggestions(null, null, null, "15.0%", "3.0", "23.0", "20.0%", "4.0", "24.0");

        // A new start, with nothing new written, finds the switch still on, so its state was
        // saved.
        startWith();
        assertTrue(((Checkable) a.findViewById(R.id.switchRounding)).isChecked());
        type(R.id.editTextNumberBase, "20");
        assertSuggestions(null, null, null, null, null, "23.0", null, null, "24.0");
    }

    @Test
    public void splitSwitchShowsSuggestionsPerPerson() {
        startWith(Settings.ENABLE_SPLIT);
        type(R.id.editTextNumberBase, "33");
        type(R.id.editTextNumberNumPerson, "3");
        // With split on, totals show as share x persons: 38.94 / 3 = 12.98, rounded to 12.5 (total
        // 37.5, tip 4.5, 4.5 / 33 = 13.64%) and 13.0 (total 39.0, tip 6.0, 18.18%).
        click(R.id.switchSplit);
        assertSuggestions("18%", "5.94", "12.98 x 3", "13.64%", "4.5", "12.5 x 3", "18.18%", "6.0", "13.0 x 3");
        assertMain("5.94", "38.94", "12.98", " 18%:");
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(Settings.SHARED_PREFS, Context.MODE_PRIVATE)
                .getBoolean(MainActivity.SWITCH_SPLIT_STATUS, false));

        // Switched off, the suggestions go back to halves of the whole total: 38.5 (tip 5.5,
        // 16.67%) and 39.0.
        click(R.id.switchSplit);
        assertSuggestions("18%", "5.94", "38.94", "16.67%", "5.5", "38.5", "18.18%", "6.0", "39.0");
    }

    @Test
    public void suggestionRowClickPutsItsValuesInTheMainFields() {
        startWith(Settings.ENABLE_SPLIT);
        for (int id : new int[] {R.id.layoutViewTip1Alt, R.id.layoutViewTip2Alt, R.id.layoutViewTip3Alt}) {
            click(id);
            assertMain("", "", "", " 18%:");
        }
        type(R.id.editTextNumberBase, "20");
        click(R.id.layoutViewTip3Alt);
        // Row 3 (20.0%, 4.0, 24.0) is copied into the main fields and highlighted, while row 1 has
        // no background.
        assertMain("4.0", "24.0", "24.0", " 20.0%:");
        assertNotNull(a.findViewById(R.id.layoutViewTip3Alt).getBackground());
        assertNull(a.findViewById(R.id.layoutViewTip1Alt).getBackground());
        click(R.id.layoutViewTip2Alt);
        assertMain("3.5", "23.5", "23.5", " 17.5%:");
        click(R.id.layoutViewTip1Alt);
        assertMain("3.6", "23.6", "23.6", " 18%:");

        type(R.id.editTextNumberBase, "33");
        type(R.id.editTextNumberNumPerson, "3");
        click(R.id.switchSplit);
        // In split mode row 2 (12.5 x 3) gives total 37.5, share 12.5, tip 4.5 and the 13.64%
        // label.
        click(R.id.layoutViewTip2Alt);
        assertMain("4.5", "37.5", "12.5", " 13.64%:");
    }

    @Test
    public void taxIsAddedFromTheRateAndATypedTaxReplacesIt() {
        startWith(Settings.ENABLE_TAX);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutViewTax).getVisibility());
        assertEquals(a.getString(R.string.subtotal), text(R.id.textViewBase));
        type(R.id.editTextNumberBase, "100");
        // At the default 8.875% rate, base 100 gives tax 8.88 and 108.88 with tax; the 18% tip
        // comes from the 100 base, so the total is 108.88 + 18 = 126.88.
        assertEquals("8.88", text(R.id.editTextNumberTax));
        assertEquals("108.88", text(R.id.editTextNumberSubTax));
        assertMain("18.0", "126.88", "126.88", " 18%:");
        // The lower suggestion 126.5 leaves tip 17.62, which is 17.62% of the 100 base.
        assertSuggestions("18%", "18.0", "126.88", "17.62%", "17.62", "126.5", null, null, "127.0");

        // A typed tax replaces the rate's: 100 + 10 + 18 = 128.0; emptied, it counts as zero at
        // the next step: 100 + 19 = 119.0.
        type(R.id.editTextNumberTax, "10");
        assertEquals("128.0", text(R.id.editTextNumberTotal));
        type(R.id.editTextNumberTax, "");
        click(R.id.buttonTipUp);
        assertMain("19.0", "119.0", "119.0", " 19%:");
    }

    @Test
    public void subtotalWithTaxIsSplitIntoBaseAndTax() {
        // Rate 10 is stored before the start so the split below comes out whole: 110 / 1.10 = 100
        // base and 10 tax.
        RuntimeEnvironment.getApplication().getSharedPreferences(Settings.SHARED_PREFS, Context.MODE_PRIVATE)
                .edit().putFloat(Settings.TAX_PERCENTAGE, 10).commit();
        startWith(Settings.ENABLE_TAX, Settings.ENABLE_TOT_TAX);
        assertFalse(a.findViewById(R.id.editTextNumberBase).isEnabled());
        assertFalse(a.findViewById(R.id.editTextNumberTax).isEnabled());
        type(R.id.editTextNumberSubTax, "110");
        assertEquals("100.0", text(R.id.editTextNumberBase));
        assertEquals("10.0", text(R.id.editTextNumberTax));
        assertEquals("18.0", text(R.id.editTextNumberTip));
        assertEquals("128.0", text(R.id.editTextNumberTotal));
    }

    @Test
    public void menuItemSettingsOpensSettings() {
        startWith();
        shadowOf(a).clickMenuItem(R.id.settings);
        assertEquals(Settings.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void suggestionsStepByHalvesAroundTheTotal() {
        startWith();
        // Base 50 gives 59.0, already on a half, so the suggestions sit a half either side, 58.5
        // and 59.5.
        type(R.id.editTextNumberBase, "50");
        assertSuggestions(null, null, "59.0", null, null, "58.5", null, null, "59.5");
        // 35.4 lies between halves and rounds to 35.0 and 35.5; 29.5 lies on a half and steps to
        // 29.0 and 30.0.
        type(R.id.editTextNumberBase, "30");
        assertSuggestions(null, null, "35.4", null, null, "35.0", null, null, "35.5");
        type(R.id.editTextNumberBase, "25");
        assertSuggestions(null, null, "29.5", null, null, "29.0", null, null, "30.0");
        // With whole-unit rounding, 59.0 steps a whole unit each way, to 58.0 and 60.0.
        click(R.id.switchRounding);
        type(R.id.editTextNumberBase, "50");
        assertSuggestions(null, null, "59.0", null, null, "58.0", null, null, "60.0");
    }
}
