/*
 * Stores eight dialog texts: title, message, version, download link, changelog title, changelog
 * message and two button labels. Each text has its own setter and its own static read method, and
 * every one of them runs the same kind of loop. A state string goes to
 * DialogGuardHelper.stateCode, the result is XORed with a constant belonging to that method, and
 * the switch on that value does one step before the next pass. The instance getters pass this to
 * the static readers, which take an Object and cast it. The value a reader returns is whatever its
 * result local holds when the return case runs.
 */
package me.gold.modz;

/**
 * Holds the texts of the online dialog. Every accessor runs through a
 * state loop whose next state is picked by opaque helper checks.
 */
class OnlineDialogInfo {
    /**
     * All eight fields start as null. Each is written only by its own setter and read only by the
     * matching static read method.
     */
    private String changeLogMessage;
    private String changelogTitle;
    private String downloadLink;
    private String message;
    /**
     * The two button fields are spelled with a lowercase "btn", while their accessors use "Btn".
     */
    private String negativebtn;
    private String positivebtn;
    private String title;
    private String version;

    /**
     * Takes no arguments and assigns no field, so a new instance holds null in all eight fields
     * until the setters run. The loop may call styleText and print, and it finishes only at case
     * 3400.
     */
    public OnlineDialogInfo() {
        // Declared outside the loop so the value stored by case 3447 is still there when case
        // 30373 prints it on a later pass.
        String text = null;
        String state = "\u06df\u06e7\u06e1";
        while (true) {
            // The switch value is recomputed on each pass from the current state string. A case
            // that continues without assigning state passes the same string to stateCode again.
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AC5A7) {
                case 43:
                    // A non-negative guardCheck calls textCheck and keeps the state. A negative
                    // result resets the state to this method's starting string.
                    if (DialogGuardHelper.guardCheck() >= 0) {
                        DialogTextHelper.textCheck();
                        continue;
                    }
                    state = "\u06df\u06e7\u06e1";
                    continue;
                // This is the constructor's only return statement.
                case 3400:
                    return;
                case 3447:
                    // Stores styleText's result for the print in case 30373. The argument string
                    // is passed exactly as written.
                    text = DialogStyleHelper.styleText("RzXlLokMGQ0nyq");
                    state = "\u06e2\u06e5\u06e5";
                    continue;
                case 25182:
                    // Three outcomes are possible here. Both checks passing repeats this case
                    // after viewCheck; a positive setupCheck moves to another state; a negative
                    // styleCheck breaks to the state assignment below the switch.
                    if (DialogStyleHelper.styleCheck() >= 0) {
                        if (DialogSetupHelper.setupCheck() <= 0) {
                            DialogViewHelper.viewCheck();
                            continue;
                        }
                        state = "\u06e8\u06df\u06e7";
                        continue;
                    }
                    break;
                case 29665:
                    break;
                case 30373:
                    // Prints the text that styleText produced in the earlier state. If this state
                    // is reached first, text is still null and null is printed.
                    System.out.println(text);
                    state = "\u06e8\u06e0\u06e7";
                    continue;
                default:
                    continue;
            }
            // Reached only through a break: from case 25182 when styleCheck is negative, or from
            // case 29665. It sets the same state string that case 30373 moves to after printing.
            state = "\u06e8\u06e0\u06e7";
        }
    }

    /**
     * Returns the changeLogMessage field of instance. When the read case runs, a
     * non-OnlineDialogInfo argument throws ClassCastException and a null argument throws
     * NullPointerException. state picks the case, fieldValue holds the field once read, and result
     * is the value returned.
     */
    public static String readChangeLogMessage(Object instance) {
        String state = "\u06e2\u06e0\u06e7";
        String result = null;
        String fieldValue = null;
        while (true) {
            // Every reader XORs stateCode's value with its own constant, so the same case number
            // in two methods does not come from the same state string.
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AAF7F) {
                case 2106:
                    // The field goes into fieldValue first. Only a later state copies it into
                    // result, and result is what gets returned.
                    fieldValue = ((OnlineDialogInfo) instance).changeLogMessage;
                    state = "\u06e3\u06e1\u06e7";
                    continue;
                case 4441:
                    // The state changes only when textCheck is negative. Otherwise this case runs
                    // again with the same state.
                    if (DialogTextHelper.textCheck() < 0) {
                        state = "\u06e5\u06e1\u06e4";
                    }
                    continue;
                case 4791:
                    state = "\u06e3\u06e2\u06e6";
                    // This state resets result to null. If it runs after the copy from fieldValue,
                    // the method returns null, so the order of these two states decides the
                    // result.
                    result = null;
                    continue;
                case 6424:
                    if (DialogStyleHelper.styleCheck() < 0) {
                        state = "\u06e2\u06e5\u06e7";
                    }
                    continue;
                case 6454:
                    state = "\u06e6\u06e0\u06e2";
                    // This is the only state that puts the field value into result.
                    result = fieldValue;
                    continue;
                // Both labels share one body, which moves to the same state that the copy in case
                // 6454 sets.
                case 7291:
                case 26265:
                    state = "\u06e6\u06e0\u06e2";
                    continue;
                case 7446:
                    // A negative guardCheck changes the state. Otherwise the break leads to the
                    // viewCheck step below the switch.
                    if (DialogGuardHelper.guardCheck() < 0) {
                        state = "\u06df\u06e1\u06e7";
                        continue;
                    }
                    break;
                case 26232:
                    break;
                case 28177:
                    // The next state depends on guardCheck. A negative value resets to the
                    // method's starting string, and the loop begins again from there.
                    state = DialogGuardHelper.guardCheck() >= 0 ? "\u06e3\u06e8\u06e6" : "\u06e2\u06e0\u06e7";
                    continue;
                case 28183:
                    // This is the loop's only exit, and it returns whatever result holds at this
                    // point.
                    return result;
                default:
                    continue;
            }
            // Runs after a break from case 7446 or 26232. A non-negative viewCheck calls textCheck
            // and keeps the current state; a negative one moves on to a fixed state.
            if (DialogViewHelper.viewCheck() >= 0) {
                DialogTextHelper.textCheck();
                continue;
            }
            state = "\u06e5\u06e4\u06e5";
        }
    }

    /**
     * Returns the positivebtn field of instance through the same loop pattern. The cast and field
     * access in case 29586 throw on a wrong type or a null argument, in the same way as in
     * readChangeLogMessage.
     */
    public static String readPositiveBtn(Object instance) {
        String state = "\u06e8\u06e3\u06e6";
        String result = null;
        String fieldValue = null;
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AB682) {
                // Resets to the starting state string, so the loop passes through its first state
                // again.
                case 135:
                    state = "\u06e8\u06e3\u06e6";
                    continue;
                case 2215:
                    return result;
                case 2913:
                    state = "\u06e7\u06e6\u06e8";
                    continue;
                case 4416:
                    // Both branches copy fieldValue into result. Only a negative styleCheck
                    // changes the state; otherwise the case repeats after guardCheck.
                    if (DialogStyleHelper.styleCheck() >= 0) {
                        DialogGuardHelper.guardCheck();
                        // Copies the field into result without changing the state, so this case
                        // runs again. Each further pass copies the same value again.
                        result = fieldValue;
                        continue;
                    }
                    state = "\u06e5\u06e4\u06e4";
                    result = fieldValue;
                    continue;
                case 6183:
                    break;
                case 7232:
                    // Only a positive setupCheck moves on. A zero or negative value repeats this
                    // case.
                    if (DialogSetupHelper.setupCheck() > 0) {
                        state = "\u06e8\u06e2\u06e8";
                    }
                    continue;
                // Both labels share a body that moves to the state the copy case moves to on its
                // negative branch.
                case 7458:
                case 32684:
                    state = "\u06e5\u06e4\u06e4";
                    continue;
                case 29547:
                    state = "\u06e0\u06df\u06e1";
                    // Clears result. A return that follows this without another copy yields null.
                    result = null;
                    continue;
                case 29586:
                    // Only this case reads the field. If the copy in case 4416 runs before this
                    // read, it copies the null that fieldValue starts with.
                    fieldValue = ((OnlineDialogInfo) instance).positivebtn;
                    state = "\u06df\u06e5\u06e8";
                    continue;
                case 32713:
                    // A negative viewCheck either repeats this case after textCheck or moves to a
                    // new state, depending on textCheck. A non-negative viewCheck breaks to the
                    // styleCheck choice below the switch.
                    if (DialogViewHelper.viewCheck() < 0) {
                        if (DialogTextHelper.textCheck() >= 0) {
                            DialogTextHelper.textCheck();
                            continue;
                        }
                        state = "\u06e7\u06df\u06e8";
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            // Reached by the breaks from cases 6183 and 32713. styleCheck picks one of two next
            // states.
            state = DialogStyleHelper.styleCheck() >= 0 ? "\u06e6\u06e6\u06df" : "\u06e5\u06e2\u06e0";
        }
    }

    /**
     * Returns the changelogTitle field of instance. The read in case 30451 throws on a null or
     * wrong-typed argument, and case 1508 is the only step that copies the read value into result.
     */
    public static String readChangelogTitle(Object instance) {
        String state = "\u06e5\u06e0\u06e8";
        String result = null;
        String fieldValue = null;
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AB31B) {
                case 1028:
                    state = "\u06e1\u06e7\u06e3";
                    continue;
                // Reads no helper result into result. viewCheck only decides which of two states
                // follows the clear.
                case 1375:
                    if (DialogViewHelper.viewCheck() >= 0) {
                        state = "\u06e5\u06df";
                        // Both branches of this case clear result; they differ only in the next
                        // state.
                        result = null;
                        continue;
                    }
                    state = "\u06e3\u06e8\u06e4";
                    result = null;
                    continue;
                case 1404:
                    return result;
                // The only copy of fieldValue into result in this method. It moves to the same
                // state that cases 5146 and 7270 also move to.
                case 1508:
                    state = "\u06e3\u06e2\u06e6";
                    result = fieldValue;
                    continue;
                case 3766:
                    // A textCheck of zero or less changes the state. A positive value breaks to
                    // the setupCheck step below the switch.
                    if (DialogTextHelper.textCheck() <= 0) {
                        state = "\u06e7\u06e6\u06e7";
                        continue;
                    }
                    break;
                case 5146:
                case 7270:
                    state = "\u06e3\u06e2\u06e6";
                    continue;
                case 7173:
                    break;
                case 30451:
                    // The field is read before the guardCheck branch. Both branches therefore
                    // leave fieldValue holding the value, whichever way the check goes.
                    fieldValue = ((OnlineDialogInfo) instance).changelogTitle;
                    if (DialogGuardHelper.guardCheck() >= 0) {
                        DialogSetupHelper.setupCheck();
                        continue;
                    }
                    state = "\u06e3\u06e7\u06e3";
                    continue;
                case 31480:
                    // Only a negative guardCheck resets to the starting state. A non-negative one
                    // repeats this case.
                    if (DialogGuardHelper.guardCheck() < 0) {
                        state = "\u06e5\u06e0\u06e8";
                    }
                    continue;
                // A setupCheck of zero or less calls viewCheck and repeats this case. A positive
                // value moves on.
                case 1732380:
                    if (DialogSetupHelper.setupCheck() <= 0) {
                        DialogViewHelper.viewCheck();
                        continue;
                    }
                    state = "\u06e3\u06e1\u06e2";
                    continue;
                default:
                    continue;
            }
            // Runs after a break from case 3766 or 7173. Only a positive setupCheck sets the next
            // state; otherwise the same state is tried again.
            if (DialogSetupHelper.setupCheck() > 0) {
                state = "\u06e0\u06e7";
            }
        }
    }

    /**
     * Returns the downloadLink field of instance. Case 32750 reads the field, case 6246 copies it
     * into result, and case 4600 returns it; a clear in case 1731930 that runs after the copy
     * makes the result null.
     */
    public static String readDownloadLink(Object instance) {
        String state = "\u06e7\u06e4\u06e6";
        String result = null;
        String fieldValue = null;
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AB6A5) {
                case 1414:
                case 4446:
                    // Both labels share a body in which guardCheck picks one of two states.
                    state = DialogGuardHelper.guardCheck() >= 0 ? "\u06df\u06e7\u06e1" : "\u06df\u06e2\u06e0";
                    continue;
                case 4600:
                    return result;
                case 6209:
                    state = "\u06e2\u06e6\u06e7";
                    continue;
                case 6246:
                    // The non-negative branch keeps the state, so this case can copy the same
                    // value more than once before a negative guardCheck moves on.
                    if (DialogGuardHelper.guardCheck() >= 0) {
                        // Both branches of this case store the field value in result; guardCheck
                        // only picks the next state.
                        result = fieldValue;
                        continue;
                    }
                    state = "\u06df\u06e2\u06e0";
                    result = fieldValue;
                    continue;
                case 7869:
                    // Returns to the starting state string of this method.
                    state = "\u06e7\u06e4\u06e6";
                    continue;
                case 29452:
                    // A viewCheck of zero or less moves to a new state. A positive value breaks to
                    // the fixed assignment below the switch.
                    if (DialogViewHelper.viewCheck() <= 0) {
                        state = "\u06e8\u06e3\u06e6";
                        continue;
                    }
                    break;
                case 29676:
                    break;
                case 32750:
                    // The field is read before setupCheck is consulted, so fieldValue holds it
                    // whichever way the check goes. Only a positive setupCheck moves on.
                    fieldValue = ((OnlineDialogInfo) instance).downloadLink;
                    if (DialogSetupHelper.setupCheck() > 0) {
                        state = "\u06e1\u06e1\u06e3";
                    }
                    continue;
                case 1731909:
                    // viewCheck picks between two next states; the non-negative branch also calls
                    // textCheck first.
                    if (DialogViewHelper.viewCheck() >= 0) {
                        DialogTextHelper.textCheck();
                        state = "\u06e4\u06e4\u06e4";
                        continue;
                    }
                    state = "\u06e0\u06df";
                    continue;
                case 1731930:
                    if (DialogGuardHelper.guardCheck() >= 0) {
                        state = "\u06df\u06e8\u06e5";
                        // Both branches clear result, so the value survives only if a copy state
                        // runs after this one.
                        result = null;
                        continue;
                    }
                    state = "\u06e1\u06e2\u06e5";
                    result = null;
                    continue;
                default:
                    continue;
            }
            // Reached only from the breaks in cases 29452 and 29676. It sets a two-character state
            // string.
            state = "\u06df\u06df";
        }
    }

    /**
     * Returns the version field of instance. Case 25255 reads the field, case 26914 copies it into
     * result, case 7585 clears result, and case 28230 returns whatever result holds then.
     */
    public static String readVersion(Object instance) {
        String state = "\u06e6\u06e0\u06e7";
        String result = null;
        String fieldValue = null;
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AAB00) {
                // Only a negative textCheck moves on. Otherwise this case repeats.
                case 5:
                    if (DialogTextHelper.textCheck() < 0) {
                        state = "\u06e3\u06e1\u06e6";
                    }
                    continue;
                case 1027:
                    break;
                // Both labels share this body. viewCheck picks the next state, and the
                // non-negative branch calls setupCheck first.
                case 1061:
                case 7496:
                    if (DialogViewHelper.viewCheck() >= 0) {
                        DialogSetupHelper.setupCheck();
                        state = "\u06df\u06e1\u06e4";
                        continue;
                    }
                    state = "\u06e7\u06e1\u06e0";
                    continue;
                case 3196:
                    // Resets to the method's starting state string.
                    state = "\u06e6\u06e0\u06e7";
                    continue;
                case 6177:
                    state = "\u06e3\u06e4\u06e2";
                    continue;
                case 7585:
                    if (DialogTextHelper.textCheck() >= 0) {
                        state = "\u06e1\u06e4\u06e8";
                        // Both branches of this case clear result before moving on.
                        result = null;
                        continue;
                    }
                    state = "\u06e0\u06e1\u06e6";
                    result = null;
                    continue;
                case 25255:
                    // Reads the field, and viewCheck picks one of two next states. The value is
                    // still held only in fieldValue at this point.
                    fieldValue = ((OnlineDialogInfo) instance).version;
                    state = DialogViewHelper.viewCheck() >= 0 ? "\u06e8\u06e2\u06e8" : "\u06e6\u06e6\u06e2";
                    continue;
                // The only copy into result in this method. It moves to the same state as the
                // negative branch of cases 1061 and 7496.
                case 26914:
                    state = "\u06e7\u06e1\u06e0";
                    result = fieldValue;
                    continue;
                case 27245:
                    // A negative styleCheck either repeats this case or, when textCheck is also
                    // negative, changes the state. A non-negative styleCheck breaks to the
                    // setupCheck step below.
                    if (DialogStyleHelper.styleCheck() < 0) {
                        if (DialogTextHelper.textCheck() < 0) {
                            state = "\u06e8\u06e6\u06e5";
                        }
                        continue;
                    }
                    break;
                case 28230:
                    return result;
                default:
                    continue;
            }
            // Runs after a break from case 1027 or 27245, and moves on only when setupCheck is
            // positive.
            if (DialogSetupHelper.setupCheck() > 0) {
                state = "\u06e2\u06e6\u06e5";
            }
        }
    }

    /**
     * Returns the negativebtn field of instance. Its starting state string has two characters, and
     * the read in case 5153 throws on a null or wrong-typed argument.
     */
    public static String readNegativeBtn(Object instance) {
        String state = "\u06e6\u06e0";
        String result = null;
        String fieldValue = null;
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AA702) {
                case 67:
                    state = "\u06e7\u06e2\u06e8";
                    continue;
                case 2502:
                    // A setupCheck of zero or less calls textCheck and repeats. A positive value
                    // moves on.
                    if (DialogSetupHelper.setupCheck() <= 0) {
                        DialogTextHelper.textCheck();
                        continue;
                    }
                    state = "\u06df\u06e8\u06e4";
                    continue;
                case 3135:
                    // A negative guardCheck sends the loop back to the starting state; otherwise
                    // textCheck runs and this case repeats.
                    if (DialogGuardHelper.guardCheck() >= 0) {
                        DialogTextHelper.textCheck();
                        continue;
                    }
                    state = "\u06e6\u06e0";
                    continue;
                case 3865:
                    if (DialogGuardHelper.guardCheck() >= 0) {
                        DialogViewHelper.viewCheck();
                        // Both branches clear result; the guardCheck result only chooses whether
                        // the state changes.
                        result = null;
                        continue;
                    }
                    state = "\u06df\u06e1\u06e3";
                    result = null;
                    continue;
                case 5153:
                    // Reads the field first. Only a positive setupCheck moves on, so this case may
                    // read the same field several times.
                    fieldValue = ((OnlineDialogInfo) instance).negativebtn;
                    if (DialogSetupHelper.setupCheck() > 0) {
                        state = "\u06e8\u06e2\u06e5";
                    }
                    continue;
                case 6823:
                    break;
                // Both labels share this body, which moves on only when textCheck is negative.
                case 6831:
                case 25199:
                    if (DialogTextHelper.textCheck() < 0) {
                        state = "\u06e7\u06e4\u06e3";
                    }
                    continue;
                case 25252:
                    return result;
                case 28201:
                    // The one step in this method that copies fieldValue into result. setupCheck
                    // decides only which state follows.
                    if (DialogSetupHelper.setupCheck() <= 0) {
                        DialogTextHelper.textCheck();
                        state = "\u06e6\u06e1\u06e6";
                        // Both branches store the field value in result before the state changes.
                        result = fieldValue;
                        continue;
                    }
                    state = "\u06e7\u06e4\u06e3";
                    result = fieldValue;
                    continue;
                case 1735608:
                    // A styleCheck of zero or less picks between two states through guardCheck. A
                    // positive value breaks to the fixed assignment below.
                    if (DialogStyleHelper.styleCheck() <= 0) {
                        if (DialogGuardHelper.guardCheck() >= 0) {
                            DialogTextHelper.textCheck();
                            state = "\u06e3\u06e5\u06e3";
                            continue;
                        }
                        state = "\u06e2\u06e6\u06e7";
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            // Reached only from the breaks in cases 6823 and 1735608.
            state = "\u06e1\u06e1\u06e4";
        }
    }

    /**
     * Returns the title field of instance. Case 25145 reads it, case 25172 copies it into result,
     * case 6648 clears result, and case 3202 returns.
     */
    public static String readTitle(Object instance) {
        String state = "\u06e2\u06e2\u06e8";
        String result = null;
        String fieldValue = null;
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AA79C) {
                case 3134:
                    state = "\u06e5\u06e6\u06e5";
                    continue;
                case 3202:
                    return result;
                case 5428:
                    // Both checks being zero or less calls styleCheck and moves on. A positive
                    // setupCheck moves elsewhere, and a positive viewCheck breaks to the textCheck
                    // step below.
                    if (DialogViewHelper.viewCheck() <= 0) {
                        if (DialogSetupHelper.setupCheck() <= 0) {
                            DialogStyleHelper.styleCheck();
                            state = "\u06e5\u06e0\u06e0";
                            continue;
                        }
                        state = "\u06e7\u06e4\u06e2";
                        continue;
                    }
                    break;
                // Both labels move to the same state that the copy in case 25172 moves to.
                case 5629:
                case 28250:
                    state = "\u06e0\u06e2\u06e0";
                    continue;
                case 6648:
                    if (DialogViewHelper.viewCheck() >= 0) {
                        state = "\u06e3\u06e1\u06e2";
                        result = null;
                        continue;
                    }
                    state = "\u06e4\u06e4\u06e5";
                    result = null;
                    continue;
                case 7673:
                    // A non-negative viewCheck calls styleCheck and repeats this case; a negative
                    // one moves on.
                    if (DialogViewHelper.viewCheck() >= 0) {
                        DialogStyleHelper.styleCheck();
                        continue;
                    }
                    state = "\u06e2\u06e0\u06df";
                    continue;
                case 25145:
                    fieldValue = ((OnlineDialogInfo) instance).title;
                    // The field is already in fieldValue before viewCheck runs. A non-negative
                    // result repeats the read, which reads the same field again.
                    if (DialogViewHelper.viewCheck() >= 0) {
                        DialogViewHelper.viewCheck();
                        continue;
                    }
                    state = "\u06e7\u06e5\u06e6";
                    continue;
                case 25172:
                    state = "\u06e0\u06e2\u06e0";
                    result = fieldValue;
                    continue;
                case 25300:
                    // Returns to the starting state string.
                    state = "\u06e2\u06e2\u06e8";
                    continue;
                case 1735673:
                    break;
                default:
                    continue;
            }
            // Runs after a break from case 5428 or 1735673, and changes the state only when
            // textCheck is negative.
            if (DialogTextHelper.textCheck() < 0) {
                state = "\u06e0\u06e6\u06e8";
            }
        }
    }

    /**
     * Returns the message field of instance. Case 32545 reads the field, case 30540 copies it into
     * result, case 390 clears result, and case 2185 is the only return.
     */
    public static String readMessage(Object instance) {
        String state = "\u06e4\u06e8\u06e3";
        String result = null;
        String fieldValue = null;
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AC96B) {
                case 170:
                case 30539:
                    // Both labels share this body. viewCheck picks between two states, and the
                    // non-negative branch calls textCheck first.
                    if (DialogViewHelper.viewCheck() >= 0) {
                        DialogTextHelper.textCheck();
                        state = "\u06e6\u06e0";
                        continue;
                    }
                    state = "\u06e6\u06e4\u06e0";
                    continue;
                case 180:
                    // A setupCheck of zero or less calls setupCheck again and moves on. A positive
                    // value resets to the starting state.
                    if (DialogSetupHelper.setupCheck() <= 0) {
                        DialogSetupHelper.setupCheck();
                        state = "\u06e0\u06e7\u06e2";
                        continue;
                    }
                    state = "\u06e4\u06e8\u06e3";
                    continue;
                case 390:
                    state = "\u06e7\u06e5\u06e4";
                    // Clears result. The message is returned only if the copy state runs between
                    // this one and the return.
                    result = null;
                    continue;
                case 2185:
                    return result;
                case 3170:
                    break;
                case 3245:
                    // A non-negative guardCheck calls viewCheck and repeats; a negative one moves
                    // on.
                    if (DialogGuardHelper.guardCheck() >= 0) {
                        DialogViewHelper.viewCheck();
                        continue;
                    }
                    state = "\u06e5\u06e4\u06df";
                    continue;
                case 29620:
                    // A guardCheck of zero or less changes state only when styleCheck is also
                    // negative. A positive guardCheck breaks to the step below.
                    if (DialogGuardHelper.guardCheck() <= 0) {
                        if (DialogStyleHelper.styleCheck() < 0) {
                            state = "\u06e3\u06e1\u06e8";
                        }
                        continue;
                    }
                    break;
                case 30540:
                    // The only copy into result in this method. The state it sets is the same one
                    // the negative branch of cases 170 and 30539 sets.
                    state = "\u06e6\u06e4\u06e0";
                    result = fieldValue;
                    continue;
                case 30702:
                    // A setupCheck of zero or less calls styleCheck and repeats; a positive one
                    // moves on.
                    if (DialogSetupHelper.setupCheck() <= 0) {
                        DialogStyleHelper.styleCheck();
                        continue;
                    }
                    state = "\u06e8\u06e0\u06e5";
                    continue;
                case 32545:
                    // Reads the field into fieldValue. The copy into result happens in a separate
                    // state further on.
                    fieldValue = ((OnlineDialogInfo) instance).message;
                    state = "\u06e5\u06e4\u06e6";
                    continue;
                default:
                    continue;
            }
            // Runs after a break from case 3170 or 29620. A non-negative guardCheck calls
            // styleCheck and keeps the state; a negative one moves on.
            if (DialogGuardHelper.guardCheck() >= 0) {
                DialogStyleHelper.styleCheck();
                continue;
            }
            state = "\u06e5\u06e7\u06e7";
        }
    }

    /**
     * Passes this, so the cast in readDownloadLink is given an OnlineDialogInfo and the value
     * comes from this instance's field.
     */
    public String getDownloadLink() {
        return OnlineDialogInfo.readDownloadLink(this);
    }

    /**
     * Delegates to readMessage with this instance.
     */
    public String getMessage() {
        return OnlineDialogInfo.readMessage(this);
    }

    /**
     * Delegates to readTitle with this instance.
     */
    public String getTitle() {
        return OnlineDialogInfo.readTitle(this);
    }

    /**
     * Delegates to readVersion with this instance.
     */
    public String getVersion() {
        return OnlineDialogInfo.readVersion(this);
    }

    /**
     * Delegates to readChangeLogMessage with this instance.
     */
    public String getChangeLogMessage() {
        return OnlineDialogInfo.readChangeLogMessage(this);
    }

    /**
     * Delegates to readChangelogTitle with this instance.
     */
    public String getChangelogTitle() {
        return OnlineDialogInfo.readChangelogTitle(this);
    }

    /**
     * Reads the negativebtn field through readNegativeBtn.
     */
    public String getNegativeBtn() {
        return OnlineDialogInfo.readNegativeBtn(this);
    }

    /**
     * Reads the positivebtn field through readPositiveBtn.
     */
    public String getPositiveBtn() {
        return OnlineDialogInfo.readPositiveBtn(this);
    }

    /**
     * Stores the argument in changeLogMessage without any check, so null and empty strings are
     * kept as given. The loop may also parse a number from textOf and print it before reaching the
     * return in case 31534.
     */
    public void setChangeLogMessage(String changeLogMessage) {
        String state = "\u06e6\u06e3\u06e8";
        // Declared outside the loop so case 3481 can print the value parsed in case 1152. If the
        // print case runs first, it prints null.
        Long parsedNumber = null;
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1ABEA5) {
                case 1152:
                    // Long.decode accepts decimal, hexadecimal with 0x, 0X or # and octal with a
                    // leading 0, each with an optional sign. Any other text makes it throw
                    // NumberFormatException, which leaves the setter before its return.
                    parsedNumber = Long.decode(DialogTextHelper.textOf("RXyZLJxaUK29WLaQ9plwoTSes9A"));
                    state = "\u06e2\u06e7\u06e1";
                    continue;
                case 3072:
                    break;
                case 3481:
                    System.out.println(parsedNumber);
                    // Only a negative guardCheck moves on, so this case may print the same number
                    // more than once.
                    if (DialogGuardHelper.guardCheck() < 0) {
                        state = "\u06e7\u06e3\u06e7";
                    }
                    continue;
                case 30852:
                    // A negative guardCheck sends the loop back to the starting state.
                    state = DialogGuardHelper.guardCheck() >= 0 ? "\u06df\u06e1\u06e5" : "\u06e6\u06e3\u06e8";
                    continue;
                case 31534:
                    return;
                case 32552:
                    // A non-negative viewCheck changes state only when textCheck is negative. A
                    // negative viewCheck breaks to the fixed assignment below.
                    if (DialogViewHelper.viewCheck() >= 0) {
                        if (DialogTextHelper.textCheck() < 0) {
                            state = "\u06e4\u06e2\u06e3";
                        }
                        continue;
                    }
                    break;
                case 32622:
                    // Repeating this case assigns the same argument again, so the stored value
                    // stays the same. Only a positive setupCheck moves on.
                    this.changeLogMessage = changeLogMessage;
                    if (DialogSetupHelper.setupCheck() > 0) {
                        state = "\u06e6\u06e1\u06e8";
                    }
                    continue;
                default:
                    continue;
            }
            // Reached by the breaks from cases 3072 and 32552.
            state = "\u06e7\u06e3\u06e7";
        }
    }

    /**
     * Stores the argument in changelogTitle as given. The loop has three working cases, and case
     * 25320 is its only return.
     */
    public void setChangelogTitle(String changelogTitle) {
        String state = "\u06e5\u06e8\u06e4";
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AC9AA) {
                case 25320:
                    return;
                case 26165:
                    // A non-negative styleCheck calls setupCheck and repeats this case; a negative
                    // one resets to the starting state.
                    if (DialogStyleHelper.styleCheck() >= 0) {
                        DialogSetupHelper.setupCheck();
                        continue;
                    }
                    state = "\u06e5\u06e8\u06e4";
                    continue;
                case 30475:
                    // Stored before setupCheck is consulted. A zero or lower setupCheck calls
                    // viewCheck and repeats the assignment with the same value.
                    this.changelogTitle = changelogTitle;
                    if (DialogSetupHelper.setupCheck() <= 0) {
                        DialogViewHelper.viewCheck();
                        continue;
                    }
                    state = "\u06e0\u06e3\u06e5";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the argument in downloadLink as given. The loop may also parse and print a number
     * before reaching the return in case 6183.
     */
    public void setDownloadLink(String downloadLink) {
        String state = "\u06e8\u06e4\u06df";
        Long parsedNumber = null;
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AAEA7) {
                case 508:
                    // Both checks non-negative repeats this case after guardCheck. A negative
                    // textCheck moves on, and a negative viewCheck breaks to the fixed state
                    // below.
                    if (DialogViewHelper.viewCheck() >= 0) {
                        if (DialogTextHelper.textCheck() >= 0) {
                            DialogGuardHelper.guardCheck();
                            continue;
                        }
                        state = "\u06e3\u06e1\u06e2";
                        continue;
                    }
                    break;
                case 1401:
                    // Prints parsedNumber as it stands, which is null if case 6371 has not yet
                    // run.
                    System.out.println(parsedNumber);
                    if (DialogSetupHelper.setupCheck() <= 0) {
                        DialogStyleHelper.styleCheck();
                        continue;
                    }
                    state = "\u06e3\u06e3\u06e0";
                    continue;
                case 2532:
                    break;
                case 6183:
                    return;
                case 6371:
                    // Long.valueOf(String) parses a signed decimal number only, unlike Long.decode
                    // in setChangeLogMessage. Any other text throws NumberFormatException and ends
                    // the setter.
                    parsedNumber = Long.valueOf(DialogTextHelper.textOf("WJkUoPbQ7ePiHMm"));
                    if (DialogViewHelper.viewCheck() >= 0) {
                        DialogGuardHelper.guardCheck();
                        state = "\u06e7\u06e5\u06e4";
                        continue;
                    }
                    state = "\u06e0\u06e8\u06e6";
                    continue;
                case 26564:
                    // The assignment comes before viewCheck, so either branch leaves the field
                    // set.
                    this.downloadLink = downloadLink;
                    if (DialogViewHelper.viewCheck() >= 0) {
                        DialogSetupHelper.setupCheck();
                        state = "\u06e7\u06e6\u06e5";
                        continue;
                    }
                    state = "\u06e1\u06e6\u06e0";
                    continue;
                case 27598:
                    // A positive setupCheck resets to the starting state, and a zero or lower one
                    // calls textCheck and moves on.
                    if (DialogSetupHelper.setupCheck() <= 0) {
                        DialogTextHelper.textCheck();
                        state = "\u06df\u06e3\u06e0";
                        continue;
                    }
                    state = "\u06e8\u06e4\u06df";
                    continue;
                default:
                    continue;
            }
            // Reached by the breaks from cases 508 and 2532.
            state = "\u06e3\u06e3\u06e0";
        }
    }

    /**
     * Stores the argument in message as given. Case 7301 is the only return.
     */
    public void setMessage(String message) {
        String state = "\u06e3\u06e6\u06e5";
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AAF9A) {
                case 2204:
                    // A zero or lower setupCheck calls guardCheck and repeats; a positive one
                    // resets to the starting state.
                    if (DialogSetupHelper.setupCheck() <= 0) {
                        DialogGuardHelper.guardCheck();
                        continue;
                    }
                    state = "\u06e3\u06e6\u06e5";
                    continue;
                case 6520:
                    // A non-negative styleCheck repeats this assignment with the same value after
                    // setupCheck; a negative one moves on.
                    this.message = message;
                    if (DialogStyleHelper.styleCheck() >= 0) {
                        DialogSetupHelper.setupCheck();
                        continue;
                    }
                    state = "\u06e2\u06e6\u06e3";
                    continue;
                case 7301:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the argument in negativebtn as given. Case 3136 is the only return.
     */
    public void setNegativeBtn(String negativebtn) {
        String state = "\u06e5\u06e0\u06e1";
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AAB1D) {
                case 3136:
                    return;
                case 4605:
                    // A non-negative guardCheck calls styleCheck and repeats; a negative one
                    // resets to the starting state.
                    if (DialogGuardHelper.guardCheck() >= 0) {
                        DialogStyleHelper.styleCheck();
                        continue;
                    }
                    state = "\u06e5\u06e0\u06e1";
                    continue;
                case 5819:
                    // Only a negative viewCheck moves on; otherwise the same value is assigned
                    // again on the next pass.
                    this.negativebtn = negativebtn;
                    if (DialogViewHelper.viewCheck() < 0) {
                        state = "\u06df\u06e2\u06e0";
                    }
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the argument in positivebtn as given. Case 5605 is the only return.
     */
    public void setPositiveBtn(String positivebtn) {
        String state = "\u06e3\u06e4\u06e7";
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1ABA7F) {
                case 3289:
                    this.positivebtn = positivebtn;
                    // A non-negative viewCheck calls viewCheck once more and repeats this
                    // assignment; a negative one moves on.
                    if (DialogViewHelper.viewCheck() >= 0) {
                        DialogViewHelper.viewCheck();
                        continue;
                    }
                    state = "\u06e1\u06e8\u06e1";
                    continue;
                case 4606:
                    // viewCheck picks the next state, and a negative value resets to the starting
                    // state.
                    state = DialogViewHelper.viewCheck() >= 0 ? "\u06e2\u06e3\u06e2" : "\u06e3\u06e4\u06e7";
                    continue;
                case 5605:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the argument in title as given. Unlike the other setters, no helper check runs here:
     * case 6863 assigns and moves on, case 32747 resets to the start, and case 30951 returns.
     */
    public void setTitle(String title) {
        String state = "\u06df\u06e1\u06e3";
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1ABD8E) {
                case 6863:
                    this.title = title;
                    state = "\u06e7\u06e2\u06e4";
                    continue;
                case 30951:
                    return;
                case 32747:
                    state = "\u06df\u06e1\u06e3";
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setVersion(String version) {
        // Stores the argument in version as given. Case 1441 is the only return.
        String state = "\u06e7\u06e3\u06e3";
        while (true) {
            switch (DialogGuardHelper.stateCode(state) ^ 0x1AB680) {
                case 1441:
                    return;
                case 2274:
                    // Resets to the starting state string.
                    state = "\u06e7\u06e3\u06e3";
                    continue;
                case 29447:
                    this.version = version;
                    // The field is set before styleCheck runs, so both branches leave it assigned.
                    // The non-negative branch calls setupCheck and moves to a two-character state.
                    if (DialogStyleHelper.styleCheck() >= 0) {
                        DialogSetupHelper.setupCheck();
                        state = "\u06e8\u06e8";
                        continue;
                    }
                    state = "\u06e2\u06e6\u06e5";
                    continue;
                default:
                    continue;
            }
        }
    }
}
