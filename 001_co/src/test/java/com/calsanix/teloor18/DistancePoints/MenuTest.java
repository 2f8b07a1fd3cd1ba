/*
 * Exercises the Menu screen under Robolectric from two sides. One side is the real event path:
 * opening the screen, tapping a CountrySpinner row and pressing back. The other goes straight
 * through Menu$frame selectors and its match methods. RecordingMenu overrides handlers to note
 * what reaches them, and frameOf aims a new frame at a screen so ModuleMethods can be applied by
 * selector. Main-looper work is flushed with idle between steps.
 */
package com.calsanix.teloor18.DistancePoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import co.com.ixdetro.CountrySpinner.CountrySpinner;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.util.YailList;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.robolectric.RealSetSelectionShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSetSelectionShadow.class)
public class MenuTest {
  /** The Menu screen, with handlers that note their calls. */
  public static class RecordingMenu extends Menu {
    /**
     * Filled in the order handlers run; setup raises Initialize, so its entry comes first.
     */
    final List<String> calls = new ArrayList<String>();

    @Override
    public Object Menu$Initialize() {
      calls.add("Menu$Initialize");
      // Calls through to Menu so the result stays Values.empty.
      return super.Menu$Initialize();
    }

    @Override
    public Object Menu$BackPressed() {
      // Throws so the failure path of dispatchEvent can be checked.
      throw new IllegalStateException("no way back");
    }

    @Override
    public Object Spinner1$AfterSelecting(Object arg1, Object arg2) {
      calls.add("Spinner1$AfterSelecting " + arg1 + " " + arg2);
      return super.Spinner1$AfterSelecting(arg1, arg2);
    }

    @Override
    public Object CountrySpinner1$OnClick(Object arg1, Object arg2, Object arg3) {
      calls.add("CountrySpinner1$OnClick " + arg1 + " " + arg2 + " " + arg3);
      return super.CountrySpinner1$OnClick(arg1, arg2, arg3);
    }
  }

  private static RecordingMenu open() {
    // setup takes the activity through creation, after which $define has run and Initialize has
    // been raised.
    return Robolectric.buildActivity(RecordingMenu.class).setup().get();
  }

  private static Menu$frame frameOf(Menu menu) {
    Menu$frame frame = new Menu$frame();
    // Without $main the frame has no screen to call; set, it routes selectors like the frame
    // $define made.
    frame.$main = menu;
    return frame;
  }

  private static void idle() {
    // Runs main-looper work queued by the previous step before the next action or assertion.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void openingTheScreenBindsItsComponentsAndRaisesInitializeThroughTheFrame() {
    RecordingMenu menu = open();

    assertEquals(Arrays.asList("Menu$Initialize"), menu.calls);
    assertSame(menu, menu.lookupInFormEnvironment(Symbol.valueOf("Menu")));
    CountrySpinner countrySpinner =
        (CountrySpinner) menu.lookupInFormEnvironment(Symbol.valueOf("CountrySpinner1"));
    // Shows the component was built with the screen as its container, found under the symbol Menu.
    assertSame(menu, countrySpinner.$form());
    assertEquals(160, ((ModuleMethod) menu.lookupHandler("CountrySpinner1", "OnClick")).selector);
  }

  @Test
  public void aRowTappedInCountrySpinner1ReachesItsOnClickHandler() {
    RecordingMenu menu = open();
    CountrySpinner countrySpinner =
        (CountrySpinner) menu.lookupInFormEnvironment(Symbol.valueOf("CountrySpinner1"));
    countrySpinner.Create(new HorizontalArrangement(menu), new YailList("co.png", "pe.png"),
        new YailList("Colombia", "Peru"));
    idle();
    countrySpinner.DisplayDropdown();
    idle();
    ListView dropdown = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
    // Position and id 1 are 0-based, so this taps the second row; the handler receives 2, the
    // 1-based row.
    dropdown.performItemClick(dropdown.getChildAt(1), 1, 1);
    idle();

    assertEquals(Arrays.asList("Menu$Initialize", "CountrySpinner1$OnClick 2 pe.png Peru"), menu.calls);
  }

  @Test
  public void anEventFromAComponentNotBoundUnderThatNameRunsNothing() {
    RecordingMenu menu = open();
    CountrySpinner other = new CountrySpinner(menu);

    // A CountrySpinner not bound under CountrySpinner1 fails dispatchEvent's identity check, so
    // nothing is recorded.
    assertFalse(menu.dispatchEvent(other, "CountrySpinner1", "OnClick", new Object[] {1, "a", "b"}));
    other.OnClick(1, "a", "b");
    assertEquals(Arrays.asList("Menu$Initialize"), menu.calls);
  }

  @Test
  public void aFailingHandlerIsReportedToTheUserAndStillCountsAsHandled() {
    RecordingMenu menu = open();
    menu.onBackPressed();

    assertEquals("no way back", ShadowToast.getTextOfLatestToast());
    // Because dispatchEvent still returns true, back counts as handled and the activity is not
    // finished.
    assertFalse(menu.isFinishing());
  }

  @Test
  public void environmentSelectorsReachTheMenuMembersOfTheirNames() throws Throwable {
    RecordingMenu menu = open();
    Menu$frame frame = frameOf(menu);
    Symbol x = Symbol.valueOf("x");
    ModuleMethod lookup = new ModuleMethod(frame, 3, "lookup-in-form-environment", 1);
    ModuleMethod isBound = new ModuleMethod(frame, 5, "is-bound-in-form-environment", 1);

    // Selectors 3 and 5 reach lookupInFormEnvironment and isBoundInFormEnvironment; unbound x
    // gives FALSE from both.
    assertEquals(Boolean.FALSE, lookup.apply1(x));
    assertEquals(Boolean.FALSE, isBound.apply1(x));
    assertEquals("none", lookup.apply2(x, "none"));
    // add-to-form-environment returns Values.empty, and afterwards both lookup forms see 42.
    assertSame(Values.empty, new ModuleMethod(frame, 2, "add-to-form-environment", 2).apply2(x, 42));
    assertEquals(42, lookup.apply1(x));
    assertEquals(42, lookup.apply2(x, "none"));
    assertEquals(Boolean.TRUE, isBound.apply1(x));
    assertEquals(menu.lookupHandler("Menu", "Initialize"),
        new ModuleMethod(frame, 14, "lookup-handler", 2).apply2("Menu", "Initialize"));
    // Dispatching Menu Initialize through selector 13 raises the handler a second time, hence the
    // two entries.
    assertEquals(Boolean.TRUE, new ModuleMethod(frame, 13, "dispatchEvent", 4)
        .apply4(menu, "Menu", "Initialize", new Object[0]));
    assertEquals(Arrays.asList("Menu$Initialize", "Menu$Initialize"), menu.calls);
    new ModuleMethod(frame, 11, "send-error", 1).apply1("Oops");
    assertEquals("Oops", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aWrongFirstArgumentIsAWrongTypeNamingTheProcedure() throws Throwable {
    Menu$frame frame = frameOf(open());
    try {
      // A String where a Symbol is expected raises WrongType quoting argument 1 and the procedure
      // name.
      new ModuleMethod(frame, 5, "is-bound-in-form-environment", 1).apply1("x");
      fail();
    } catch (WrongType e) {
      assertTrue(e.getMessage(), e.getMessage().contains("#1 (x) to 'is-bound-in-form-environment'"));
    }
    try {
      new ModuleMethod(frame, 6, "add-to-global-var-environment", 2).apply2("x", 1);
      fail();
    } catch (WrongType e) {
      assertTrue(e.getMessage(), e.getMessage().contains("'add-to-global-var-environment'"));
    }
  }

  @Test
  public void matchAcceptsACallOrGivesTheCodeOfTheFirstBadArgument() {
    Menu menu = open();
    Menu$frame frame = frameOf(menu);
    ModuleMethod dispatch = new ModuleMethod(frame, 13, "dispatchEvent", 4);
    ModuleMethod processException = new ModuleMethod(frame, 12, "process-exception", 1);
    CallContext ctx = new CallContext();
    Object[] args = new Object[0];

    // Bad-argument codes count up by one per position, from -786431 for the first to -786428 for
    // the fourth, and leave ctx.proc unset.
    assertEquals(-786431, frame.match1(new ModuleMethod(frame, 3, "lookup", 1), "x", ctx));
    assertEquals(-786431, frame.match1(processException, menu, ctx));
    assertNull(ctx.proc);
    assertEquals(-786431, frame.match4(dispatch, "menu", "Menu", "a", args, ctx));
    assertEquals(-786430, frame.match4(dispatch, menu, menu, "a", args, ctx));
    assertEquals(-786429, frame.match4(dispatch, menu, "Menu", 3, args, ctx));
    assertEquals(-786428, frame.match4(dispatch, menu, "Menu", "a", "b", ctx));
    assertNull(ctx.proc);
    // A match returns 0 and loads the CallContext: proc, pc as the argument count, and the values
    // in order.
    assertEquals(0, frame.match4(dispatch, menu, "Menu", "a", args, ctx));
    assertSame(dispatch, ctx.proc);
    assertEquals(4, ctx.pc);
    assertEquals(Arrays.asList(menu, "Menu", "a", args),
        Arrays.asList(ctx.value1, ctx.value2, ctx.value3, ctx.value4));
    Exception failure = new IllegalStateException("Oops");
    // process-exception accepts any Throwable, while the screen itself was refused above.
    assertEquals(0, frame.match1(processException, failure, ctx));
    assertSame(failure, ctx.value1);
    ModuleMethod onClick = new ModuleMethod(frame, 160, "CountrySpinner1$OnClick", 3);
    // The OnClick handler's arguments are not type-checked, so an int and two strings match.
    assertEquals(0, frame.match3(onClick, 1, "co.png", "Colombia", ctx));
    assertEquals(Arrays.asList(onClick, 3, 1, "co.png", "Colombia"),
        Arrays.asList(ctx.proc, ctx.pc, ctx.value1, ctx.value2, ctx.value3));
  }

  @Test
  public void selector159FallsThroughToItsThunkAnd66TakesTwoArguments() throws Throwable {
    RecordingMenu menu = open();
    Menu$frame frame = frameOf(menu);
    CallContext ctx = new CallContext();
    // Selector 159 has no name and takes no arguments; applying it gives Values.empty.
    ModuleMethod thunk159 = new ModuleMethod(frame, 159, null, 0);
    ModuleMethod handler66 = new ModuleMethod(frame, 66, "Spinner1$AfterSelecting", 2);

    assertSame(Values.empty, thunk159.apply0());
    assertEquals(0, frame.match0(thunk159, ctx));
    assertSame(thunk159, ctx.proc);
    // Calling the two-argument handler with none is NO_MATCH for match0 and
    // IllegalArgumentException for apply0.
    assertEquals(ModuleBody.NO_MATCH, frame.match0(handler66, ctx));
    try {
      handler66.apply0();
      fail();
    } catch (IllegalArgumentException expected) {
    }
    assertEquals(0, frame.match2(handler66, 2, "Peru", ctx));
    handler66.applyN(new Object[] {2, "Peru"});
    // Index 1, since index 0 holds the Initialize entry from setup.
    assertEquals("Spinner1$AfterSelecting 2 Peru", menu.calls.get(1));
  }
}
