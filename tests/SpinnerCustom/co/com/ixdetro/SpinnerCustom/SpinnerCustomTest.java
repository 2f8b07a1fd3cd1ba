/*
 * Robolectric tests of the SpinnerCustom extension, run on a real Form activity. Each test gets a
 * fresh Screen, a HorizontalArrangement and a component, and calls Create, SelectionIndex,
 * DisplayDropdown or the appearance properties. The open helper registers
 * SpinnerCustom1.AfterSelecting with EventDispatcher. Without that registration, dispatch finds no
 * names and the Screen records nothing. Selection and layout are handled on the main looper, so
 * the tests call idle before they check results.
 */
package co.com.ixdetro.SpinnerCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.util.YailList;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.robolectric.RealSetSelectionShadow;

/**
 * The custom shadow leaves AbsSpinner.setSelection to the real code. The listener then fires once
 * after layout rather than again on each setSelection, which keeps the asserted event lists exact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSetSelectionShadow.class)
public class SpinnerCustomTest {
  /** A screen whose blocks handle SpinnerCustom1.AfterSelecting by noting it. */
  public static class Screen extends Form {
    /**
     * Recorded events as "component.event [args]", in arrival order.
     */
    final List<String> events = new ArrayList<String>();

    /**
     * Answering true reports each registered event as handled.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName,
        Object[] args) {
      events.add(componentName + "." + eventName + " " + Arrays.toString(args));
      return true;
    }
  }

  /**
   * Row i pairs IMAGES[i] with TEXTS[i]; for example, row 2 is ec.png with Ecuador.
   */
  private static final YailList IMAGES = new YailList("co.png", "pe.png", "ec.png");
  private static final YailList TEXTS = new YailList("Colombia", "Peru", "Ecuador");

  private Screen screen;
  private HorizontalArrangement arrangement;
  private SpinnerCustom spinnerCustom;

  @Before
  public void openAScreenWithASpinnerCustom() {
    screen = open(Screen.class);
    arrangement = new HorizontalArrangement(screen);
    spinnerCustom = new SpinnerCustom(screen);
  }

  /**
   * Registering after setup() means the Initialize event sent from onCreate finds nothing and goes
   * unrecorded. Registrations are stored for each form, so every form opened here, ReplForm
   * included, registers anew.
   */
  private static <T extends Form> T open(Class<T> type) {
    T form = Robolectric.buildActivity(type).setup().get();
    EventDispatcher.registerEventForDelegation(form, "SpinnerCustom1", "AfterSelecting");
    return form;
  }

  private Spinner spinner() {
    return (Spinner) ((ViewGroup) arrangement.getView()).getChildAt(0);
  }

  /**
   * A null reuse view forces the adapter to build a new row, so each call picks up the current
   * property values.
   */
  private SpinnerCustom.CustomAdapterView row(int position) {
    return (SpinnerCustom.CustomAdapterView) spinner().getAdapter().getView(position, null, spinner());
  }

  /** Lays the spinner out, as the screen shows it. */
  private void createAndShow() {
    spinnerCustom.Create(arrangement, IMAGES, TEXTS);
    idle();
  }

  private static ListPopupWindow dropdown() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
  }

  /**
   * Drains the main looper's queue, including the layout pass after which the spinner reports its
   * selection.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void createFillsTheArrangementWithOneRowPerImageAndText() {
    ((ViewGroup) arrangement.getView()).addView(new TextView(screen));
    // The arrangement already holds a TextView, so a count of one afterwards shows that Create
    // removes old children before adding the spinner.
    spinnerCustom.Create(arrangement, IMAGES, TEXTS);

    assertEquals(1, ((ViewGroup) arrangement.getView()).getChildCount());
    assertEquals(3, spinner().getCount());
    SpinnerCustom.CustomAdapterView row = row(1);
    assertEquals("Peru", row.label.getText().toString());
    RelativeLayout.LayoutParams image = (RelativeLayout.LayoutParams) row.image.getLayoutParams();
    assertEquals(RelativeLayout.TRUE, image.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
    assertSame(row.image.getParent(), row.label.getParent());
  }

  @Test
  public void choosingARowRaisesAfterSelectingWithItsNumberImageAndText() {
    createAndShow();
    assertTrue(screen.events.isEmpty());

    spinnerCustom.DisplayDropdown();
    idle();
    ListView list = dropdown().getListView();
    // Position 1 is clicked. AfterSelecting numbers rows from 1, so it carries 2 together with
    // pe.png and Peru.
    list.performItemClick(list.getChildAt(1), 1, 1);
    idle();
    assertEquals(Arrays.asList("SpinnerCustom1.AfterSelecting [2, pe.png, Peru]"), screen.events);
  }

  @Test
  public void selectionIndexSelectsTheRowThatAfterSelectingNumbers() {
    createAndShow();
    // Index 3, counted from 1, selects position 2, and the listener raises AfterSelecting once
    // idle runs.
    spinnerCustom.SelectionIndex(3);
    idle();

    assertEquals(2, spinner().getSelectedItemPosition());
    assertEquals(Arrays.asList("SpinnerCustom1.AfterSelecting [3, ec.png, Ecuador]"), screen.events);
  }

  @Test
  public void selectionIndexBeforeCreateIsSelectedByCreate() {
    // Given before Create, index 2 is expected to survive and be applied as position 1 when the
    // spinner is built, with no event.
    spinnerCustom.SelectionIndex(2);
    idle();
    createAndShow();

    assertEquals(1, spinner().getSelectedItemPosition());
    assertTrue(screen.events.isEmpty());
  }

  @Test
  public void createAgainReplacesTheSpinner() {
    spinnerCustom.Create(arrangement, IMAGES, TEXTS);
    Spinner first = spinner();
    spinnerCustom.Create(arrangement, new YailList("br.png"), new YailList("Brasil"));

    assertEquals(1, ((ViewGroup) arrangement.getView()).getChildCount());
    assertNotSame(first, spinner());
    assertEquals("Brasil", row(0).label.getText().toString());
  }

  @Test
  public void createAgainWithFewerRowsThanTheSelectedOneShowsItsFirstRow() {
    createAndShow();
    spinnerCustom.SelectionIndex(3);
    idle();
    // Clears the event from SelectionIndex(3) so that only effects of the second Create remain.
    screen.events.clear();
    // One row cannot hold the stored index 3, so the test expects position 0 and no
    // AfterSelecting.
    spinnerCustom.Create(arrangement, new YailList("br.png"), new YailList("Brasil"));
    idle();

    assertEquals(0, spinner().getSelectedItemPosition());
    assertEquals("Brasil", ((SpinnerCustom.CustomAdapterView) spinner().getSelectedView()).label.getText().toString());
    assertTrue(screen.events.isEmpty());
  }

  @Test
  public void displayDropdownShowsTheRowsAndABlockCanCallIt() throws Exception {
    createAndShow();
    spinnerCustom.DisplayDropdown();
    idle();

    assertTrue(dropdown().isShowing());
    SpinnerCustom.CustomAdapterView third = (SpinnerCustom.CustomAdapterView) dropdown().getListView().getChildAt(2);
    assertEquals("Ecuador", third.label.getText().toString());
    // Reflection confirms that DisplayDropdown is annotated @SimpleFunction, which the test takes
    // as what makes it callable from a block.
    assertTrue(SpinnerCustom.class.getMethod("DisplayDropdown").isAnnotationPresent(SimpleFunction.class));
  }

  @Test
  public void appearancePropertiesShapeTheRowsBuiltAfterThem() {
    spinnerCustom.Create(arrangement, IMAGES, TEXTS);
    // A row built before the setters keep the defaults, while the later row shows them, so only
    // rows built afterwards change.
    SpinnerCustom.CustomAdapterView before = row(0);
    spinnerCustom.HightView(40);
    spinnerCustom.WidthView(50);
    spinnerCustom.TextLeftMargin(20);
    spinnerCustom.TextSize(20);
    spinnerCustom.TextColor(Color.BLUE);
    spinnerCustom.FlagSize(1);
    SpinnerCustom.CustomAdapterView after = row(0);

    // For a 320-pixel screen at density 1, expect row widths of 256 before and 160 after, a height
    // of 40, a margin of 20 and an image width of 96 - 12 = 84.
    int width = screen.getResources().getDisplayMetrics().widthPixels;
    float density = screen.getResources().getDisplayMetrics().density;
    assertEquals((int) (width * 0.8), before.getLayoutParams().width);
    assertEquals(width / 2, after.getLayoutParams().width);
    assertEquals((int) (40 * density), after.getLayoutParams().height);
    // No background is set here, and the row is expected to be transparent.
    assertEquals(Color.TRANSPARENT, ((ColorDrawable) after.getBackground()).getColor());
    // The size is compared in scaled pixels via applyDimension, within a float tolerance of 0.01.
    assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
        screen.getResources().getDisplayMetrics()), after.label.getTextSize(), 0.01);
    assertEquals(Color.BLUE, after.label.getCurrentTextColor());
    assertEquals((int) (20 * density),
        ((RelativeLayout.LayoutParams) after.label.getLayoutParams()).leftMargin);
    assertEquals((int) (width * 0.3 - (int) (12 * density)), after.image.getLayoutParams().width);
  }

  @Test
  public void anImageNameIsAnAssetAndAURLIsLoadedFromTheWeb() {
    // A plain name resolves into the asset folder, while a URL passes through unchanged.
    assertEquals("file:///android_asset/co.png", spinnerCustom.getUri("co.png").toString());
    assertEquals("https://example.com/co.png", spinnerCustom.getUri("https://example.com/co.png").toString());

    createAndShow();
    ColorDrawable placeholder = (ColorDrawable) row(0).image.getDrawable();
    assertEquals(Color.parseColor("#E8E8E8"), placeholder.getColor());
  }

  @Test
  public void theCompanionReadsImagesAndFontsFromItsAssetsFolder() {
    // Rebuilds the fixtures on a ReplForm, whose images and fonts come from the companion's
    // folder.
    ReplForm repl = open(ReplForm.class);
    arrangement = new HorizontalArrangement(repl);
    spinnerCustom = new SpinnerCustom(repl);
    assertEquals("file:///mnt/sdcard/AppInventor/assets/co.png", spinnerCustom.getUri("co.png").toString());

    spinnerCustom.TextCustomFont("font.ttf");
    spinnerCustom.Create(arrangement, IMAGES, TEXTS);
    Typeface typeface = row(0).label.getTypeface();
    assertTrue(typeface != null && typeface != Typeface.DEFAULT);
  }

  @Test
  public void aFontThatCannotLoadGivesTheDefaultTypeface() {
    // An unreadable font must fall back to exactly Typeface.DEFAULT.
    spinnerCustom.TextCustomFont("missing.ttf");
    spinnerCustom.Create(arrangement, IMAGES, TEXTS);
    assertSame(Typeface.DEFAULT, row(0).label.getTypeface());
  }

  @Test
  public void glideLoadsAURLImageIntoTheRow() throws Exception {
    BufferedImage flag = new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(flag, "png", png);
    final byte[] body = png.toByteArray();
    // Binding to port 0 gets a free loopback port, whose number goes into the URL below.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/flag.png", exchange -> {
      exchange.getResponseHeaders().add("Content-Type", "image/png");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    try {
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/flag.png";
      spinnerCustom.Create(arrangement, new YailList(url), new YailList("Colombia"));
      SpinnerCustom.CustomAdapterView row = row(0);
      // Waits at most 100 rounds of idle and 50 ms each, about 5 seconds. The image loads in the
      // background and reaches the view only through the main looper, and a TransitionDrawable
      // marks that the loaded image replaced the placeholder.
      for (int i = 0; i < 100 && !(row.image.getDrawable() instanceof TransitionDrawable); i++) {
        idle();
        Thread.sleep(50);
      }
      assertTrue(row.image.getDrawable() instanceof TransitionDrawable);
    } finally {
      // Runs in finally so that the server stops whether or not the check passed.
      server.stop(0);
    }
  }
}
