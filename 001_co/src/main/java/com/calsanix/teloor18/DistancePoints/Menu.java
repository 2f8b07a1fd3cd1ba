/*
 * Runs the Menu screen at run time: a map from Symbol names to objects holds the screen itself,
 * its components and its event procedures, and four pending lists are filled and then used by
 * $define in a fixed order. $define binds each handler as a ModuleMethod whose selector Menu$frame
 * turns into a call on the matching member here. It then builds the listed components by
 * reflection, registers their events for delegation, evaluates global values and runs the
 * after-creation thunks. When a component raises an event, dispatchEvent accepts it only from the
 * instance bound under the given name and applies the handler bound under name$event. Failures in
 * that path end as a long toast through processException and sendError.
 */
package com.calsanix.teloor18.DistancePoints;

import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Menu screen. Menu$frame routes the calls made through its ModuleMethods to the members here;
 * $define joins a frame to the screen and registers the event handlers that the frame serves.
 */
public class Menu extends Form
{
  /**
   * Tag used by androidLogForm, so dispatch traces appear under Menu in logcat.
   */
  private static final String LOG_TAG = "Menu";

  /**
   * Holds the screen, its components and its handlers; a later Symbol.valueOf of the same string
   * finds an entry, which is how lookupHandler reaches what defineEventHandler stored.
   */
  private final Map<Symbol, Object> formEnvironment = new HashMap<Symbol, Object>();
  /**
   * Filled during $define with each globalVars thunk's result, through addToGlobalVarEnvironment.
   */
  private final Map<Symbol, Object> globalVarEnvironment = new HashMap<Symbol, Object>();
  // What $define records and then does: each entry holds the arguments of the add call.
  private final List<Object[]> events = new ArrayList<Object[]>();
  /**
   * Entries are {containerName, componentType, componentName, initThunk}; the $define loop uses
   * the first three to build and bind each component.
   */
  private final List<Object[]> components = new ArrayList<Object[]>();
  /**
   * Entries are {varName, valueThunk}; $define applies each thunk once, with no arguments, in list
   * order.
   */
  private final List<Object[]> globalVars = new ArrayList<Object[]>();
  /**
   * ModuleMethods applied with no arguments, in the order added, after components, events and
   * globals are in place.
   */
  private final List<Object> formDoAfterCreation = new ArrayList<Object>();

  @Override
  public void $define()
  {
    // One frame serves every handler bound below; all ModuleMethods made in defineEventHandler
    // share it.
    Menu$frame frame = new Menu$frame();
    // The frame reaches this screen's members through $main, so it is set before any of its
    // ModuleMethods can be applied.
    frame.$main = this;
    // Must come before the component loop: CountrySpinner1's container is looked up by the symbol
    // Menu, and an unbound name would yield Boolean.FALSE, whose cast to ComponentContainer throws
    // and is toasted instead of building the component.
    addToFormEnvironment(Symbol.valueOf("Menu"), this);
    // The selector is the number Menu$frame maps to a member, and the last argument is the
    // handler's parameter count; 66 with 2 reaches Spinner1$AfterSelecting(arg1, arg2), and
    // MenuTest shows a zero-argument apply on it is refused with IllegalArgumentException.
    defineEventHandler(frame, 22, "Menu", "BackPressed", 0);
    defineEventHandler(frame, 23, "Menu", "Initialize", 0);
    defineEventHandler(frame, 24, "Menu", "InitializeMenu", 0);
    defineEventHandler(frame, 43, "bt_formuls", "Click", 0);
    defineEventHandler(frame, 48, "Button_ejemplo", "Click", 0);
    defineEventHandler(frame, 53, "BT_Calculo", "Click", 0);
    defineEventHandler(frame, 117, "bt_calc", "Click", 0);
    defineEventHandler(frame, 126, "bt_inicio", "Click", 0);
    defineEventHandler(frame, 131, "Button2", "Click", 0);
    defineEventHandler(frame, 136, "bt_politicas", "Click", 0);
    defineEventHandler(frame, 141, "bt_share", "Click", 0);
    defineEventHandler(frame, 146, "Button4", "Click", 0);
    defineEventHandler(frame, 151, "AdMob1", "AdLoaded", 0);
    defineEventHandler(frame, 154, "AdMobInterstitial1", "AdClosed", 0);
    defineEventHandler(frame, 157, "inters_busqda", "Timer", 0);
    defineEventHandler(frame, 66, "Spinner1", "AfterSelecting", 2);
    defineEventHandler(frame, 160, "CountrySpinner1", "OnClick", 3);
    // Queued rather than built here, so the screen binding above exists when the loop resolves the
    // container; Boolean.FALSE fills the initThunk slot.
    addToComponents(Symbol.valueOf("Menu"), "co.com.ixdetro.CountrySpinner.CountrySpinner",
        Symbol.valueOf("CountrySpinner1"), Boolean.FALSE);
    // One try covers all four loops, so the first failure skips everything after it: a component
    // class that fails to load leaves later components unbuilt and no event registered.
    try
    {
      for (Object[] component : components)
      {
        ComponentContainer container =
            (ComponentContainer)lookupInFormEnvironment((Symbol)component[0]);
        // The class needs a public constructor taking a ComponentContainer; a missing class or
        // constructor, or an exception from it, is caught below.
        Object instance = Class.forName((String)component[1])
            .getConstructor(ComponentContainer.class).newInstance(container);
        // Binding the instance under its name is what lets dispatchEvent accept events from it; a
        // second CountrySpinner not bound here is rejected, as MenuTest shows.
        addToFormEnvironment((Symbol)component[2], instance);
      }
      // Makes the runtime deliver events raised under that component and event name to this
      // screen's dispatchEvent; entries added to the list after this loop are never registered.
      for (Object[] event : events)
        EventDispatcher.registerEventForDelegation(this, (String)event[0], (String)event[1]);
      for (Object[] globalVar : globalVars)
        addToGlobalVarEnvironment((Symbol)globalVar[0], ((ModuleMethod)globalVar[1]).apply0());
      for (Object thunk : formDoAfterCreation)
        ((ModuleMethod)thunk).apply0();
    }
    catch (Throwable e)
    {
      // The failure's message is shown as a long toast, and no later setup step runs.
      processException(e);
    }
  }

  /** Binds componentName$eventName to the frame's procedure with that selector, and adds the event. */
  private void defineEventHandler(Menu$frame frame, int selector, String componentName,
      String eventName, int numArgs)
  {
    // Same key format lookupHandler builds: CountrySpinner1 and OnClick give
    // CountrySpinner1$OnClick. The two must agree or dispatch finds no handler.
    String name = componentName + "$" + eventName;
    // The ModuleMethod carries that key as its name, which is the name a WrongType from the frame
    // quotes.
    addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name, numArgs));
    // Only queues the event; the runtime learns of it when $define's registration loop runs.
    addToEvents(componentName, eventName);
  }

  public void androidLogForm(Object message)
  {
    // String.valueOf lets any object, null included, be logged as text.
    Log.i(LOG_TAG, String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    // Unbound names read as Boolean.FALSE; in MenuTest, x reads FALSE before it is bound and 42
    // after.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // Tests containsKey rather than checking get for null, so a name bound to null yields null,
    // not the default.
    return formEnvironment.containsKey(name) ? formEnvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    // Tells an unbound name from one bound to Boolean.FALSE, which the one-argument lookup cannot.
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    // Registers nothing by itself; only entries present when $define's loop runs take effect.
    events.add(new Object[] { componentName, eventName });
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName,
      Object initThunk)
  {
    // The container name is resolved only when $define builds the component, so the container must
    // be bound by then.
    components.add(new Object[] { containerName, componentType, componentName, initThunk });
  }

  public void addToGlobalVars(Object varName, Object valueThunk)
  {
    // The thunk is stored unevaluated; $define applies it later.
    globalVars.add(new Object[] { varName, valueThunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    // These run last in $define, so a thunk may rely on components and global values being in
    // place.
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object message)
  {
    // The screen is the toast's context; String.valueOf shows a null message as the text null.
    Toast.makeText(this, String.valueOf(message), Toast.LENGTH_LONG).show();
  }

  public void processException(Object exception)
  {
    // The argument must be a Throwable or this cast throws, outside any catch; a Throwable with no
    // message is toasted as null.
    sendError(((Throwable)exception).getMessage());
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    // Returns Boolean.FALSE, not null, when no handler is bound, because it goes through the
    // one-argument lookup.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /**
   * Runs the handler bound under componentName$eventName, but only when componentName is bound to
   * this very component. Says whether a handler ran.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName,
      Object[] args)
  {
    // Logged before the check, so rejected events are traced too. args must not be null, since
    // Arrays.asList throws on a null array and no catch covers this line.
    androidLogForm("Dispatching " + componentName + "$" + eventName + " " + Arrays.asList(args));
    // Compares identity, not equals: the event counts only when the name is bound to this very
    // instance. An unbound name gives Boolean.FALSE, which never matches a component, so nothing
    // runs and false is returned.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component)
      return false;
    // applyN spreads args over the handler's parameters, so their count must match the numArgs
    // given in defineEventHandler. With no handler bound, lookupHandler gives Boolean.FALSE and
    // the cast throws ClassCastException, caught below.
    try
    {
      ((ModuleMethod)lookupHandler(componentName, eventName)).applyN(args);
    }
    catch (Throwable e)
    {
      // Handler failures become toasts instead of reaching the component that raised the event.
      processException(e);
    }
    // True even after a failure, so the caller treats the event as handled; MenuTest shows a
    // throwing BackPressed handler toasts its message while the screen does not finish.
    return true;
  }

  // The bodies of the event handlers and of the property thunks below are the screen's blocks,
  // which this source does not hold: each returns Values.empty and does nothing else.

  public Object Menu$BackPressed()
  {
    return Values.empty;
  }

  public Object Menu$Initialize()
  {
    // Raised once as the screen opens; MenuTest's override records exactly one call after setup.
    return Values.empty;
  }

  public Object Menu$InitializeMenu()
  {
    return Values.empty;
  }

  public Object bt_formuls$Click()
  {
    return Values.empty;
  }

  public Object Button_ejemplo$Click()
  {
    return Values.empty;
  }

  public Object BT_Calculo$Click()
  {
    return Values.empty;
  }

  public Object bt_calc$Click()
  {
    return Values.empty;
  }

  public Object bt_inicio$Click()
  {
    return Values.empty;
  }

  public Object Button2$Click()
  {
    return Values.empty;
  }

  public Object bt_politicas$Click()
  {
    return Values.empty;
  }

  public Object bt_share$Click()
  {
    return Values.empty;
  }

  public Object Button4$Click()
  {
    return Values.empty;
  }

  public Object AdMob1$AdLoaded()
  {
    return Values.empty;
  }

  public Object AdMobInterstitial1$AdClosed()
  {
    return Values.empty;
  }

  public Object inters_busqda$Timer()
  {
    return Values.empty;
  }

  public Object Spinner1$AfterSelecting(Object arg1, Object arg2)
  {
    // Bound to selector 66 with two parameters, which receive the dispatch arguments in order;
    // MenuTest applies it with 2 and Peru.
    return Values.empty;
  }

  public Object CountrySpinner1$OnClick(Object arg1, Object arg2, Object arg3)
  {
    // Gets three arguments. After a tap on the second dropdown row, MenuTest sees 2, pe.png and
    // Peru: the 1-based row, then that row's image and text.
    return Values.empty;
  }


  /**
   * Static and argument-free, so calling one needs no Menu instance.
   */
  static Object lambda2()
  {
    return Values.empty;
  }

  static Object lambda3()
  {
    return Values.empty;
  }

  static Object lambda4()
  {
    return Values.empty;
  }

  static Object lambda5()
  {
    return Values.empty;
  }

  static Object lambda6()
  {
    return Values.empty;
  }

  static Object lambda7()
  {
    return Values.empty;
  }

  static Object lambda8()
  {
    return Values.empty;
  }

  static Object lambda9()
  {
    return Values.empty;
  }

  static Object lambda10()
  {
    return Values.empty;
  }

  static Object lambda11()
  {
    return Values.empty;
  }

  static Object lambda12()
  {
    return Values.empty;
  }

  static Object lambda13()
  {
    return Values.empty;
  }

  static Object lambda14()
  {
    return Values.empty;
  }

  static Object lambda15()
  {
    return Values.empty;
  }

  static Object lambda16()
  {
    return Values.empty;
  }

  static Object lambda17()
  {
    return Values.empty;
  }

  static Object lambda18()
  {
    return Values.empty;
  }

  static Object lambda19()
  {
    return Values.empty;
  }

  static Object lambda20()
  {
    return Values.empty;
  }

  static Object lambda21()
  {
    return Values.empty;
  }

  static Object lambda22()
  {
    return Values.empty;
  }

  static Object lambda23()
  {
    return Values.empty;
  }

  static Object lambda24()
  {
    return Values.empty;
  }

  static Object lambda25()
  {
    return Values.empty;
  }

  static Object lambda26()
  {
    return Values.empty;
  }

  static Object lambda27()
  {
    return Values.empty;
  }

  static Object lambda28()
  {
    return Values.empty;
  }

  static Object lambda29()
  {
    return Values.empty;
  }

  static Object lambda30()
  {
    return Values.empty;
  }

  static Object lambda31()
  {
    return Values.empty;
  }

  static Object lambda32()
  {
    return Values.empty;
  }

  static Object lambda33()
  {
    return Values.empty;
  }

  static Object lambda34()
  {
    return Values.empty;
  }

  static Object lambda35()
  {
    return Values.empty;
  }

  static Object lambda36()
  {
    return Values.empty;
  }

  static Object lambda37()
  {
    return Values.empty;
  }

  static Object lambda38()
  {
    return Values.empty;
  }

  static Object lambda39()
  {
    return Values.empty;
  }

  static Object lambda40()
  {
    return Values.empty;
  }

  static Object lambda41()
  {
    return Values.empty;
  }

  static Object lambda42()
  {
    return Values.empty;
  }

  static Object lambda43()
  {
    return Values.empty;
  }

  static Object lambda44()
  {
    return Values.empty;
  }

  static Object lambda45()
  {
    return Values.empty;
  }

  static Object lambda46()
  {
    return Values.empty;
  }

  static Object lambda47()
  {
    return Values.empty;
  }

  static Object lambda48()
  {
    return Values.empty;
  }

  static Object lambda49()
  {
    return Values.empty;
  }

  static Object lambda50()
  {
    return Values.empty;
  }

  static Object lambda51()
  {
    return Values.empty;
  }

  static Object lambda52()
  {
    return Values.empty;
  }

  static Object lambda53()
  {
    return Values.empty;
  }

  static Object lambda54()
  {
    return Values.empty;
  }

  static Object lambda55()
  {
    return Values.empty;
  }

  static Object lambda56()
  {
    return Values.empty;
  }

  static Object lambda57()
  {
    return Values.empty;
  }

  static Object lambda58()
  {
    return Values.empty;
  }

  static Object lambda59()
  {
    return Values.empty;
  }

  static Object lambda60()
  {
    return Values.empty;
  }

  static Object lambda61()
  {
    return Values.empty;
  }

  static Object lambda62()
  {
    return Values.empty;
  }

  static Object lambda63()
  {
    return Values.empty;
  }

  static Object lambda64()
  {
    return Values.empty;
  }

  static Object lambda65()
  {
    return Values.empty;
  }

  static Object lambda66()
  {
    return Values.empty;
  }

  static Object lambda67()
  {
    return Values.empty;
  }

  static Object lambda68()
  {
    return Values.empty;
  }

  static Object lambda69()
  {
    return Values.empty;
  }

  static Object lambda70()
  {
    return Values.empty;
  }

  static Object lambda71()
  {
    return Values.empty;
  }

  static Object lambda72()
  {
    return Values.empty;
  }

  static Object lambda73()
  {
    return Values.empty;
  }

  static Object lambda74()
  {
    return Values.empty;
  }

  static Object lambda75()
  {
    return Values.empty;
  }

  static Object lambda76()
  {
    return Values.empty;
  }

  static Object lambda77()
  {
    return Values.empty;
  }

  static Object lambda78()
  {
    return Values.empty;
  }

  static Object lambda79()
  {
    return Values.empty;
  }

  static Object lambda80()
  {
    return Values.empty;
  }

  static Object lambda81()
  {
    return Values.empty;
  }

  static Object lambda82()
  {
    return Values.empty;
  }

  static Object lambda83()
  {
    return Values.empty;
  }

  static Object lambda84()
  {
    return Values.empty;
  }

  static Object lambda85()
  {
    return Values.empty;
  }

  static Object lambda86()
  {
    return Values.empty;
  }

  static Object lambda87()
  {
    return Values.empty;
  }

  static Object lambda88()
  {
    return Values.empty;
  }

  static Object lambda89()
  {
    return Values.empty;
  }

  static Object lambda90()
  {
    return Values.empty;
  }

  static Object lambda91()
  {
    return Values.empty;
  }

  static Object lambda92()
  {
    return Values.empty;
  }

  static Object lambda93()
  {
    return Values.empty;
  }

  static Object lambda94()
  {
    return Values.empty;
  }

  static Object lambda95()
  {
    return Values.empty;
  }

  static Object lambda96()
  {
    return Values.empty;
  }

  static Object lambda97()
  {
    return Values.empty;
  }

  static Object lambda98()
  {
    return Values.empty;
  }

  static Object lambda99()
  {
    return Values.empty;
  }

  static Object lambda100()
  {
    return Values.empty;
  }

  static Object lambda101()
  {
    return Values.empty;
  }

  static Object lambda102()
  {
    return Values.empty;
  }

  static Object lambda103()
  {
    return Values.empty;
  }

  static Object lambda104()
  {
    return Values.empty;
  }

  static Object lambda105()
  {
    return Values.empty;
  }

  static Object lambda106()
  {
    return Values.empty;
  }

  static Object lambda107()
  {
    return Values.empty;
  }

  static Object lambda108()
  {
    return Values.empty;
  }

  static Object lambda109()
  {
    return Values.empty;
  }

  static Object lambda110()
  {
    return Values.empty;
  }

  static Object lambda111()
  {
    return Values.empty;
  }

  static Object lambda112()
  {
    return Values.empty;
  }

  static Object lambda113()
  {
    return Values.empty;
  }

  static Object lambda114()
  {
    return Values.empty;
  }

  static Object lambda115()
  {
    return Values.empty;
  }

  static Object lambda116()
  {
    return Values.empty;
  }

  static Object lambda117()
  {
    return Values.empty;
  }

  static Object lambda118()
  {
    return Values.empty;
  }

  static Object lambda119()
  {
    return Values.empty;
  }

  static Object lambda120()
  {
    return Values.empty;
  }

  static Object lambda121()
  {
    return Values.empty;
  }

  static Object lambda122()
  {
    return Values.empty;
  }

  static Object lambda123()
  {
    return Values.empty;
  }

  static Object lambda124()
  {
    return Values.empty;
  }

  static Object lambda125()
  {
    return Values.empty;
  }

  static Object lambda126()
  {
    return Values.empty;
  }

  static Object lambda127()
  {
    return Values.empty;
  }

  static Object lambda128()
  {
    return Values.empty;
  }

  static Object lambda129()
  {
    return Values.empty;
  }
}
