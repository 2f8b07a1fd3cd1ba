/*
 * Acts as host to a SpinnerCustom under Robolectric, in the same steps as the CountrySpinner
 * example. A minimal Screen prints each delegated event, and the component gets size settings and
 * three rows. Each row's resolved image URI is printed, then a dropdown tap and a selection from
 * code. AfterSelecting is registered first so it reaches Screen.dispatchEvent.
 */
package co.com.ixdetro.SpinnerCustom;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.robolectric.RealSetSelectionShadow;

/**
 * Does the host's part for a SpinnerCustom under Robolectric: a screen with an arrangement and
 * the component, three rows, the dropdown opened, row 2 tapped, then row 3 chosen from the blocks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSetSelectionShadow.class)
public class SpinnerCustomExample {
  /** A screen whose blocks print each AfterSelecting they get. */
  public static class Screen extends Form {
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName,
        Object[] args) {
      // Reads three arguments, so an AfterSelecting with fewer would throw
      // ArrayIndexOutOfBoundsException here.
      System.out.println(eventName + " " + args[0] + " " + args[1] + " " + args[2]);
      // Accepts every delegated event as handled, whatever its component or name.
      return true;
    }
  }

  @Test
  public void run() {
    Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    // Registers the screen for AfterSelecting under the name SpinnerCustom1 before the component
    // exists.
    EventDispatcher.registerEventForDelegation(screen, "SpinnerCustom1", "AfterSelecting");
    HorizontalArrangement arrangement = new HorizontalArrangement(screen);
    SpinnerCustom spinnerCustom = new SpinnerCustom(screen);
    spinnerCustom.TextSize(18);
    spinnerCustom.WidthView(90);
    YailList images = new YailList("colombia.png", "http://localhost/flags/peru.png",
        "http://localhost/flags/ecuador.png");
    YailList texts = new YailList("Colombia", "Peru", "Ecuador");
    spinnerCustom.Create(arrangement, images, texts);
    for (int i = 0; i < images.size(); i++) {
      // Prints how getUri treats a bare asset name and the two http URLs.
      System.out.println("row " + (i + 1) + ": " + texts.get(i) + " "
          + spinnerCustom.getUri(images.get(i).toString()));
    }
    shadowOf(Looper.getMainLooper()).idle();

    spinnerCustom.DisplayDropdown();
    shadowOf(Looper.getMainLooper()).idle();
    ListView dropdown = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
    // Taps the second row, Peru, at 0-based position 1.
    dropdown.performItemClick(dropdown.getChildAt(1), 1, 1);
    shadowOf(Looper.getMainLooper()).idle();

    // Chooses Ecuador, the third row, from code rather than by a tap.
    spinnerCustom.SelectionIndex(3);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
