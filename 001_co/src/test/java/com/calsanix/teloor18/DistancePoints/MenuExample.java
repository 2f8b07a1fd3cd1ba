package com.calsanix.teloor18.DistancePoints;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import co.com.ixdetro.CountrySpinner.CountrySpinner;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.util.YailList;
import gnu.mapping.Symbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import stubs.robolectric.RealSetSelectionShadow;

/**
 * Does the host's part for the Menu screen under Robolectric: opens it, gives CountrySpinner1 an
 * arrangement and two lists, opens the dropdown and taps row 2. What Menu logs as it dispatches
 * each event to its handler is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSetSelectionShadow.class)
public class MenuExample {
  @Test
  public void run() {
    ShadowLog.stream = System.out;
    Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
    CountrySpinner countrySpinner =
        (CountrySpinner) menu.lookupInFormEnvironment(Symbol.valueOf("CountrySpinner1"));
    countrySpinner.Create(new HorizontalArrangement(menu), new YailList("co.png", "pe.png"),
        new YailList("Colombia", "Peru"));
    shadowOf(Looper.getMainLooper()).idle();

    countrySpinner.DisplayDropdown();
    shadowOf(Looper.getMainLooper()).idle();
    ListView dropdown = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
    dropdown.performItemClick(dropdown.getChildAt(1), 1, 1);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
