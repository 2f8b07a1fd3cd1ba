/*
 * Routes numbered procedure calls from the Kawa runtime to the code of a Menu form. Each
 * ModuleMethod carries an integer selector. The matchN methods check that a call with N arguments
 * fits that selector and, if it does, copy the arguments into the CallContext. The applyN methods
 * then perform the call by switching on the same selector. Zero-argument selectors reach static
 * Menu lambdas or event handlers on the Menu instance held in $main, while one- to four-argument
 * selectors reach environment, component, error-handling and event-dispatch methods on that
 * instance; unhandled selectors go to the ModuleBody superclass.
 */
package com.calsanix.teloor18.DistancePoints;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Holds no state besides $main. The selector numbers in each matchN and its applyN must stay in
 * agreement, because a selector accepted by a match method for N arguments is later run by the
 * apply method of the same arity.
 */
public class Menu$frame extends ModuleBody
{
  /**
   * The Menu instance whose methods the instance-bound selectors call; it must be set before any
   * such selector is applied, or that call fails with a NullPointerException. Selectors that run
   * static Menu lambdas do not read it.
   */
  Menu $main;

  /**
   * Runs a zero-argument call chosen by proc.selector. Most selectors return the result of a
   * static Menu lambda, and a few call event handlers on $main, such as 22 for Menu$BackPressed
   * and 43 for bt_formuls$Click. The lambda numbers do not follow the selector order everywhere:
   * 101 runs lambda81 and 103 runs lambda80, and 113 runs lambda86. Each case must be read rather
   * than computed from its selector.
   */
  public Object apply0(ModuleMethod proc)
    throws Throwable
  {
    switch (proc.selector)
    {
    default:
      // Any selector not listed, including 66, which takes two arguments, is passed on to
      // ModuleBody.
      return super.apply0(proc);
    case 15:
      return Menu.lambda2();
    case 16:
      // $define is run on the Menu instance for its effect only, so the empty Values object is
      // returned to stand for no result.
      this.$main.$define();
      return Values.empty;
    case 17:
      return Menu.lambda3();
    case 18:
      return Menu.lambda4();
    case 19:
      return Menu.lambda6();
    case 20:
      return Menu.lambda5();
    case 21:
      return Menu.lambda7();
    case 22:
      return this.$main.Menu$BackPressed();
    case 23:
      return this.$main.Menu$Initialize();
    case 24:
      return this.$main.Menu$InitializeMenu();
    case 25:
      return Menu.lambda8();
    case 26:
      return Menu.lambda9();
    case 27:
      return Menu.lambda10();
    case 28:
      return Menu.lambda11();
    case 29:
      return Menu.lambda12();
    case 30:
      return Menu.lambda13();
    case 31:
      return Menu.lambda14();
    case 32:
      return Menu.lambda15();
    case 33:
      return Menu.lambda16();
    case 34:
      return Menu.lambda17();
    case 35:
      return Menu.lambda18();
    case 36:
      return Menu.lambda19();
    case 37:
      return Menu.lambda20();
    case 38:
      return Menu.lambda21();
    case 39:
      return Menu.lambda22();
    case 40:
      return Menu.lambda23();
    case 41:
      return Menu.lambda24();
    case 42:
      return Menu.lambda25();
    case 43:
      return this.$main.bt_formuls$Click();
    case 44:
      return Menu.lambda26();
    case 45:
      return Menu.lambda27();
    case 46:
      return Menu.lambda28();
    case 47:
      return Menu.lambda29();
    case 48:
      return this.$main.Button_ejemplo$Click();
    case 49:
      return Menu.lambda30();
    case 50:
      return Menu.lambda31();
    case 51:
      return Menu.lambda32();
    case 52:
      return Menu.lambda33();
    case 53:
      return this.$main.BT_Calculo$Click();
    case 54:
      return Menu.lambda34();
    case 55:
      return Menu.lambda35();
    case 56:
      return Menu.lambda36();
    case 57:
      return Menu.lambda37();
    case 58:
      return Menu.lambda38();
    case 59:
      return Menu.lambda39();
    case 60:
      return Menu.lambda40();
    case 61:
      return Menu.lambda41();
    case 62:
      return Menu.lambda42();
    case 63:
      return Menu.lambda43();
    case 64:
      return Menu.lambda44();
    case 65:
      return Menu.lambda45();
    case 67:
      return Menu.lambda46();
    case 68:
      return Menu.lambda47();
    case 69:
      return Menu.lambda48();
    case 70:
      return Menu.lambda49();
    case 71:
      return Menu.lambda50();
    case 72:
      return Menu.lambda51();
    case 73:
      return Menu.lambda52();
    case 74:
      return Menu.lambda53();
    case 75:
      return Menu.lambda54();
    case 76:
      return Menu.lambda55();
    case 77:
      return Menu.lambda56();
    case 78:
      return Menu.lambda57();
    case 79:
      return Menu.lambda58();
    case 80:
      return Menu.lambda59();
    case 81:
      return Menu.lambda60();
    case 82:
      return Menu.lambda61();
    case 83:
      return Menu.lambda62();
    case 84:
      return Menu.lambda63();
    case 85:
      return Menu.lambda64();
    case 86:
      return Menu.lambda65();
    case 87:
      return Menu.lambda66();
    case 88:
      return Menu.lambda67();
    case 89:
      return Menu.lambda68();
    case 90:
      return Menu.lambda69();
    case 91:
      return Menu.lambda70();
    case 92:
      return Menu.lambda71();
    case 93:
      return Menu.lambda72();
    case 94:
      return Menu.lambda73();
    case 95:
      return Menu.lambda74();
    case 96:
      return Menu.lambda75();
    case 97:
      return Menu.lambda76();
    case 98:
      return Menu.lambda77();
    case 99:
      return Menu.lambda78();
    case 100:
      return Menu.lambda79();
    case 101:
      return Menu.lambda81();
    case 102:
      return Menu.lambda82();
    case 103:
      return Menu.lambda80();
    case 104:
      return Menu.lambda84();
    case 105:
      return Menu.lambda85();
    case 106:
      return Menu.lambda83();
    case 107:
      return Menu.lambda88();
    case 108:
      return Menu.lambda89();
    case 109:
      return Menu.lambda87();
    case 110:
      return Menu.lambda91();
    case 111:
      return Menu.lambda92();
    case 112:
      return Menu.lambda90();
    case 113:
      return Menu.lambda86();
    case 114:
      return Menu.lambda94();
    case 115:
      return Menu.lambda95();
    case 116:
      return Menu.lambda93();
    case 117:
      return this.$main.bt_calc$Click();
    case 118:
      return Menu.lambda96();
    case 119:
      return Menu.lambda97();
    case 120:
      return Menu.lambda98();
    case 121:
      return Menu.lambda99();
    case 122:
      return Menu.lambda100();
    case 123:
      return Menu.lambda101();
    case 124:
      return Menu.lambda102();
    case 125:
      return Menu.lambda103();
    case 126:
      return this.$main.bt_inicio$Click();
    case 127:
      return Menu.lambda104();
    case 128:
      return Menu.lambda105();
    case 129:
      return Menu.lambda106();
    case 130:
      return Menu.lambda107();
    case 131:
      return this.$main.Button2$Click();
    case 132:
      return Menu.lambda108();
    case 133:
      return Menu.lambda109();
    case 134:
      return Menu.lambda110();
    case 135:
      return Menu.lambda111();
    case 136:
      return this.$main.bt_politicas$Click();
    case 137:
      return Menu.lambda112();
    case 138:
      return Menu.lambda113();
    case 139:
      return Menu.lambda114();
    case 140:
      return Menu.lambda115();
    case 141:
      return this.$main.bt_share$Click();
    case 142:
      return Menu.lambda116();
    case 143:
      return Menu.lambda117();
    case 144:
      return Menu.lambda118();
    case 145:
      return Menu.lambda119();
    case 146:
      return this.$main.Button4$Click();
    case 147:
      return Menu.lambda120();
    case 148:
      return Menu.lambda121();
    case 149:
      return Menu.lambda122();
    case 150:
      return Menu.lambda123();
    case 151:
      // Ad and timer events (151, 154 and 157) are forwarded to handlers on $main in the same way
      // as the button clicks above, and their results are returned unchanged.
      return this.$main.AdMob1$AdLoaded();
    case 152:
      return Menu.lambda124();
    case 153:
      return Menu.lambda125();
    case 154:
      return this.$main.AdMobInterstitial1$AdClosed();
    case 155:
      return Menu.lambda126();
    case 156:
      return Menu.lambda127();
    case 157:
      return this.$main.inters_busqda$Timer();
    case 158:
      return Menu.lambda128();
    case 159:
    }
    // Selector 159 has no body of its own and falls out of the switch to this return, so it runs
    // lambda129; every other listed selector returns inside the switch.
    return Menu.lambda129();
  }

  /**
   * Accepts a zero-argument call for selectors 15 to 159 except 66, records the procedure in ctx
   * with pc 0 because no arguments are stored, and returns 0 to report a match. No argument checks
   * are needed. The accepted set must stay equal to the cases in apply0, or a matched call would
   * fall to ModuleBody when applied.
   */
  public int match0(ModuleMethod proc, CallContext ctx)
  {
    switch (proc.selector)
    {
    default:
      // Unlisted selectors, such as the ones that take arguments, are left for ModuleBody to
      // answer.
      return super.match0(proc, ctx);
    case 15:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 16:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 17:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 18:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 19:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 20:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 21:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 22:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 23:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 24:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 25:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 26:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 27:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 28:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 29:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 30:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 31:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 32:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 33:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 34:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 35:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 36:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 37:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 38:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 39:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 40:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 41:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 42:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 43:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 44:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 45:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 46:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 47:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 48:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 49:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 50:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 51:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 52:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 53:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 54:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 55:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 56:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 57:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 58:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 59:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 60:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 61:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 62:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 63:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 64:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 65:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 67:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 68:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 69:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 70:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 71:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 72:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 73:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 74:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 75:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 76:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 77:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 78:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 79:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 80:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 81:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 82:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 83:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 84:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 85:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 86:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 87:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 88:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 89:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 90:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 91:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 92:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 93:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 94:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 95:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 96:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 97:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 98:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 99:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 100:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 101:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 102:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 103:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 104:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 105:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 106:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 107:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 108:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 109:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 110:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 111:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 112:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 113:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 114:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 115:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 116:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 117:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 118:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 119:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 120:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 121:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 122:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 123:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 124:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 125:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 126:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 127:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 128:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 129:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 130:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 131:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 132:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 133:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 134:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 135:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 136:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 137:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 138:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 139:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 140:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 141:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 142:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 143:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 144:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 145:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 146:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 147:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 148:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 149:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 150:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 151:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 152:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 153:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 154:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 155:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 156:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 157:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 158:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    case 159:
    }
    // Selector 159 reaches this shared tail through its empty case, so it matches like the others.
    ctx.proc = proc;
    ctx.pc = 0;
    return 0;
  }

  /**
   * Checks a one-argument call before apply1 runs it. Selectors 1, 10 and 11 accept any value,
   * while 3 and 5 require a Symbol and 12 a Throwable, and otherwise break to the failure return.
   * On success the argument is stored as value1 and pc is set to 1.
   */
  public int match1(ModuleMethod proc, Object arg1, CallContext ctx)
  {
    switch (proc.selector)
    {
    default:
      // Selectors outside the listed set are left to ModuleBody and never reach the failure code
      // at the end.
      return super.match1(proc, arg1, ctx);
    case 1:
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;
    case 3:
      if ((arg1 instanceof Symbol))
      {
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      }
      break;
    case 5:
      if ((arg1 instanceof Symbol))
      {
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      }
      break;
    case 10:
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;
    case 11:
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;
    case 12:
      if ((arg1 instanceof Throwable))
      {
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      }
      break;
    }
    // Reached only when a type check above fails. The negative code is returned instead of 0, so
    // the call is refused before apply1 would cast arg1 and throw.
    return -786431;
  }

  /**
   * Performs one-argument calls on $main. Selectors 1, 10 and 11 forward the value unchanged and
   * return no value. Selectors 3 and 5 cast it to a Symbol first, and 5 turns the boolean result
   * into Boolean.TRUE or Boolean.FALSE so it can be returned as an Object.
   */
  public Object apply1(ModuleMethod proc, Object arg1)
    throws Throwable
  {
    switch (proc.selector)
    {
    default:
      return super.apply1(proc, arg1);
    case 1:
      this.$main.androidLogForm(arg1);
      return Values.empty;
    case 3:
    {
      Symbol symbol;
      // If arg1 is not a Symbol, the ClassCastException is wrapped in WrongType naming
      // lookup-in-form-environment and argument position 1, so the error reports the call under
      // that name.
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      return this.$main.lookupInFormEnvironment(symbol);
    }
    case 5:
    {
      // Same cast as selector 3, but a failure is reported under the name
      // is-bound-in-form-environment.
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
      }
      return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
    }
    case 10:
      this.$main.addToFormDoAfterCreation(arg1);
      return Values.empty;
    case 11:
      this.$main.sendError(arg1);
      return Values.empty;
    // Only selector 12 reaches the call below. match1 accepts it only when arg1 is a Throwable.
    case 12:
    }
    this.$main.processException(arg1);
    return Values.empty;
  }

  /**
   * Performs two-argument calls on $main. Selectors 2, 3 and 6 take a Symbol in arg1 and cast it
   * as apply1 does, naming their procedure in any WrongType error, while 7, 9 and 14 pass both
   * values through unchanged. Selector 3 also appears in apply1 with a single argument. Here arg2
   * is passed along as the second argument to lookupInFormEnvironment.
   */
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2)
    throws Throwable
  {
    switch (proc.selector)
    {
    default:
      return super.apply2(proc, arg1, arg2);
    case 2:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, arg1);
      }
      this.$main.addToFormEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 3:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      return this.$main.lookupInFormEnvironment(symbol, arg2);
    }
    case 6:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
      }
      this.$main.addToGlobalVarEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 7:
      this.$main.addToEvents(arg1, arg2);
      return Values.empty;
    case 9:
      this.$main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 14:
      // lookupHandler's result is returned as it is, unlike 7 and 9 above, which return no value.
      return this.$main.lookupHandler(arg1, arg2);
    case 66:
    }
    // Selector 66 reaches this call through its empty case, passes both values to
    // Spinner1$AfterSelecting and returns that handler's result.
    return this.$main.Spinner1$AfterSelecting(arg1, arg2);
  }

  /**
   * Accepts two-argument calls for the same selectors apply2 handles. Selectors 2, 3 and 6 return
   * the failure code when arg1 is not a Symbol; the rest store both values and set pc to 2 without
   * any checks.
   */
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx)
  {
    switch (proc.selector)
    {
    default:
      return super.match2(proc, arg1, arg2, ctx);
    case 2:
      // Checked before ctx is written, so a rejected call leaves ctx unchanged by this method.
      if (!(arg1 instanceof Symbol))
        return -786431;
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    case 3:
      if (!(arg1 instanceof Symbol))
        return -786431;
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    case 6:
      if (!(arg1 instanceof Symbol))
        return -786431;
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    case 7:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    case 9:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    case 14:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    case 66:
    }
    // Selector 66 falls through to this shared tail and matches with any two values.
    ctx.value1 = arg1;
    ctx.value2 = arg2;
    ctx.proc = proc;
    ctx.pc = 2;
    return 0;
  }

  /**
   * Only selector 160 takes three arguments here. It hands them unchanged to
   * CountrySpinner1$OnClick on $main and returns that result, while any other selector goes to
   * ModuleBody.
   */
  public Object apply3(ModuleMethod proc, Object arg1, Object arg2, Object arg3)
    throws Throwable
  {
    if (proc.selector == 160)
      return this.$main.CountrySpinner1$OnClick(arg1, arg2, arg3);
    return super.apply3(proc, arg1, arg2, arg3);
  }

  /**
   * Mirrors apply3: selector 160 accepts any three values, stores them as value1 to value3 and
   * sets pc to 3, with no type checks.
   */
  public int match3(ModuleMethod proc, Object arg1, Object arg2, Object arg3, CallContext ctx)
  {
    if (proc.selector == 160)
    {
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.value3 = arg3;
      ctx.proc = proc;
      ctx.pc = 3;
      return 0;
    }
    return super.match3(proc, arg1, arg2, arg3, ctx);
  }

  /**
   * Performs four-argument calls. Selector 8 forwards all four values to addToComponents and
   * returns no value. Selector 13 falls out of the switch into the dispatchEvent path below.
   */
  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    switch (proc.selector)
    {
    default:
      return super.apply4(proc, arg1, arg2, arg3, arg4);
    case 8:
      this.$main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    case 13:
    }
    // Each argument is cast in order: Component, String, String, then Object[]. The first cast
    // that fails raises WrongType with its position, 1 to 4, and the name dispatchEvent, so later
    // arguments are not checked.
    Component component;
    try
    {
      component = (Component)arg1;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "dispatchEvent", 1, arg1);
    }
    String componentName;
    try
    {
      componentName = (String)arg2;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "dispatchEvent", 2, arg2);
    }
    String eventName;
    try
    {
      eventName = (String)arg3;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "dispatchEvent", 3, arg3);
    }
    Object[] args;
    try
    {
      args = (Object[])arg4;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "dispatchEvent", 4, arg4);
    }
    // The boolean from dispatchEvent is boxed as Boolean.TRUE or Boolean.FALSE so it can be
    // returned as an Object.
    return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
  }

  /**
   * Selector 8 accepts any four values and stores them with pc 4. Selector 13 checks the same four
   * types that apply4 casts, one at a time.
   */
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    switch (proc.selector)
    {
    default:
      return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
    case 8:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.value3 = arg3;
      ctx.value4 = arg4;
      ctx.proc = proc;
      ctx.pc = 4;
      return 0;
    case 13:
    }
    // Each failing check returns its own code, from -786431 for arg1 up to -786428 for arg4, so
    // the code identifies the argument position. Arguments that passed earlier checks have already
    // been written to ctx when a later one fails.
    if (!(arg1 instanceof Component))
      return -786431;
    ctx.value1 = arg1;
    if (!(arg2 instanceof String))
      return -786430;
    ctx.value2 = arg2;
    if (!(arg3 instanceof String))
      return -786429;
    ctx.value3 = arg3;
    if (!(arg4 instanceof Object[]))
      return -786428;
    ctx.value4 = arg4;
    ctx.proc = proc;
    ctx.pc = 4;
    return 0;
  }
}
