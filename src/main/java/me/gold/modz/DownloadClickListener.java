/*
 * Builds and launches an Android Intent when the view it is attached to is clicked, using the task
 * and link captured at construction. On click, the action string is xor-decoded from the static
 * short array with a length and key derived from two masked integer seeds. The link from
 * getDownloadLink is parsed and set as the intent data, and the Context reached through
 * getFetchTask and getContext receives startActivity. The static accessors take an Object and cast
 * it, so callers must pass a DownloadClickListener or a FetchUpdateInfoTask as each expects, or a
 * ClassCastException follows. Each method loops until a case reaches its return, so every state
 * string it assigns must hash, after the xor, to one of its case keys; an unmatched state falls to
 * default and repeats unchanged forever.
 */
package me.gold.modz;

import android.content.Context;
import android.content.Intent;
import android.view.View;

// Every method runs as a flattened state machine: the hash of the current state string selects the next step.
class DownloadClickListener implements View.OnClickListener {

    /**
     * Read only through getEncodedShorts and handed to CharDecoder.xorDecode in onClick with
     * offset 0; nothing in this class writes to it.
     */
    private static final short[] encodedChars = {656, 671, 661, 643, 670, 664, 661, 735, 664, 671, 645, 660, 671, 645, 735, 656, 658, 645, 664, 670, 671, 735, 679, 696, 692, 678};
    /**
     * Task whose context starts the activity; set in the constructor and read back only through
     * the static getFetchTask, which onClick calls at click time.
     */
    private onlinedialogv2.FetchUpdateInfoTask fetchTask;
    /**
     * Text given to UriHelper.parseUri on each click; set in the constructor and read through the
     * static getDownloadLink rather than directly.
     */
    private String downloadLink;

    /**
     * Casts its argument to FetchUpdateInfoTask and returns the context that getTaskContext
     * reports for it. result starts null and only receives taskContext in one case, so a path that
     * reaches the return case before that copy yields null.
     */
    public static Context getContext(Object task) {
        String state = "\u06e7\u06e3\u06e2";
        Context taskContext = null;
        Context result = null;

        while (true) {
            // The switch key is the state's String.hashCode xored with this method's constant, so
            // case labels are hash values rather than step numbers; changing a state literal or
            // the constant means recomputing the matching labels, and the same holds in every
            // method here.
            switch (UiHelper.hashOf(state) ^ 0x1ac568) {
                case 79:
                case 31873:
                    if (CharDecoder.decoderGuard() > 0) {
                        state = "\u06e5\u06e1\u06e4";
                    }
                    continue;
                case 238:
                    if (IntentHelper.intentGuard() <= 0) {
                        state = "\u06e7\u06e4";
                        continue;
                    }
                    break;
                case 1261:
                    if (CharDecoder.decoderGuard() <= 0) {
                        IntentHelper.intentGuard();
                        result = null;
                        continue;
                    }
                    state = "\u06df\u06e5\u06e5";
                    result = null;
                    continue;
                case 25238:
                    if (IntentHelper.intentGuard() >= 0) {
                        IntentHelper.intentGuard();
                        result = taskContext;
                        continue;
                    }
                    state = "\u06e5\u06e1\u06e4";
                    result = taskContext;
                    continue;
                case 25303:
                    if (UiHelper.guardValue() < 0) {
                        state = "\u06e4\u06e0\u06e5";
                    }
                    continue;
                case 27566:
                    if (UriHelper.uriGuard() >= 0) {
                        TextHelper.textGuard();
                        continue;
                    }
                    state = "\u06e6\u06e1\u06e0";
                    continue;
                case 30325:
                    if (UiHelper.guardValue() >= 0) {
                        UriHelper.uriGuard();
                        state = "\u06e6\u06e0\u06e0";
                        continue;
                    }
                    state = "\u06e7\u06e3\u06e2";
                    continue;
                case 30880:
                    return result;
                case 32724:
                    break;
                case 1710517:
                    // The only line that touches the argument; anything other than a
                    // FetchUpdateInfoTask throws ClassCastException here.
                    taskContext = onlinedialogv2.FetchUpdateInfoTask.getTaskContext((onlinedialogv2.FetchUpdateInfoTask) task);
                    if (UiHelper.guardValue() >= 0) {
                        CharDecoder.decoderGuard();
                        state = "\u06e7\u06e6\u06e5";
                        continue;
                    }
                    state = "\u06df\u06e7\u06e6";
                    continue;
                default:
                    continue;
            }
            if (IntentHelper.intentGuard() < 0) {
                state = "\u06e1\u06e1\u06e6";
            }
        }
    }

    /**
     * Static access to the private downloadLink of the given listener, used by onClick; the
     * argument must be a DownloadClickListener. result is null until the case copying link runs.
     */
    public static String getDownloadLink(Object listener) {
        String state = "\u06e2\u06e5\u06e8";
        String link = null;
        String result = null;

        while (true) {
            switch (UiHelper.hashOf(state) ^ 0x1ab703) {
                case 1030:
                    if (IntentHelper.intentGuard() <= 0) {
                        state = "\u06e7\u06e5\u06e2";
                        continue;
                    }
                    break;
                case 1476:
                case 2372:
                    if (UriHelper.uriGuard() < 0) {
                        state = "\u06e8\u06e4\u06e6";
                    }
                    continue;
                case 6149:
                    state = "\u06e2\u06e5\u06e8";
                    continue;
                case 29224:
                    if (UiHelper.guardValue() >= 0) {
                        UiHelper.guardValue();
                        continue;
                    }
                    state = "\u06e4\u06df";
                    continue;
                case 29383:
                    // The field is read into a local first and only copied to result in a later
                    // case, so both cases must run before the return for the link to come back.
                    link = ((DownloadClickListener) listener).downloadLink;
                    state = CharDecoder.decoderGuard() <= 0 ? "\u06e7\u06df" : "\u06e3\u06e8";
                    continue;
                case 30044:
                    break;
                case 32361:
                    return result;
                case 1731425:
                    state = "\u06e5\u06e5\u06e7";
                    continue;
                case 1731430:
                    if (UriHelper.uriGuard() >= 0) {
                        CharDecoder.decoderGuard();
                        result = link;
                        continue;
                    }
                    state = "\u06e8\u06e4\u06e6";
                    result = link;
                    continue;
                case 1731448:
                    if (CharDecoder.decoderGuard() <= 0) {
                        TextHelper.textGuard();
                        result = null;
                        continue;
                    }
                    state = "\u06e3\u06e5";
                    result = null;
                    continue;
                default:
                    continue;
            }
            state = "\u06e7\u06e0\u06e4";
        }
    }

    /**
     * Returns the shared encodedChars array itself rather than a copy, so a caller that writes
     * into the returned array changes what every later click decodes.
     */
    public static short[] getEncodedShorts() {
        String state = "\u06e5\u06e5\u06e6";
        short[] result = null;
        short[] shorts = null;

        while (true) {
            switch (UiHelper.hashOf(state) ^ 0x1aabdc) {
                case 1219:
                    break;
                case 1336:
                    state = "\u06e4\u06e6\u06e3";
                    result = null;
                    continue;
                case 3171:
                    // The array reaches result only through shorts in a separate case, so this
                    // assignment must happen before the case that sets result = shorts.
                    shorts = encodedChars;
                    if (CharDecoder.decoderGuard() > 0) {
                        state = "\u06e7\u06e2\u06e5";
                    }
                    continue;
                case 3230:
                    return result;
                case 4477:
                    state = "\u06e6\u06e0";
                    continue;
                case 5530:
                    if (UiHelper.guardValue() < 0) {
                        if (UriHelper.uriGuard() < 0) {
                            state = "\u06df\u06e5\u06e5";
                        }
                        continue;
                    }
                    break;
                case 27314:
                case 1734502:
                    if (UriHelper.uriGuard() >= 0) {
                        UriHelper.uriGuard();
                        continue;
                    }
                    state = "\u06df\u06e1\u06e4";
                    continue;
                case 28240:
                    if (TextHelper.textGuard() >= 0) {
                        UiHelper.guardValue();
                        continue;
                    }
                    state = "\u06e1\u06e2\u06e5";
                    continue;
                case 28315:
                    if (IntentHelper.intentGuard() >= 0) {
                        IntentHelper.intentGuard();
                        continue;
                    }
                    state = "\u06e5\u06e5\u06e6";
                    continue;
                case 28342:
                    state = "\u06df\u06e1\u06e4";
                    result = shorts;
                    continue;
                default:
                    continue;
            }
            if (UriHelper.uriGuard() < 0) {
                state = "\u06e7\u06e3\u06e8";
            }
        }
    }

    /**
     * Stores the task and link; the two assignments sit in separate cases, so whichever path the
     * guards choose must pass through both before the return case or a field stays null and later
     * clicks fail.
     */
    DownloadClickListener(onlinedialogv2.FetchUpdateInfoTask task, String downloadLink) {
        Double parsedNumber = null;
        String state = "\u06e0\u06e7\u06e2";

        while (true) {
            switch (UiHelper.hashOf(state) ^ 0x1ab2c4) {
                case 2049:
                    System.out.println(parsedNumber);
                    state = "\u06e8\u06e8\u06e1";
                    continue;
                case 2240:
                    break;
                case 3945:
                    if (CharDecoder.decoderGuard() <= 0) {
                        state = "\u06e7\u06e0\u06e4";
                        continue;
                    }
                    break;
                case 6527:
                    this.fetchTask = task;
                    if (UiHelper.guardValue() < 0) {
                        state = "\u06e6\u06e5\u06e0";
                    }
                    continue;
                case 28869:
                    // Null is stored as given; it only matters later when onClick passes it to
                    // parseUri.
                    this.downloadLink = downloadLink;
                    state = IntentHelper.intentGuard() >= 0 ? "\u06e8\u06e8\u06e1" : "\u06e5\u06e0\u06e8";
                    continue;
                case 28896:
                    state = UriHelper.uriGuard() >= 0 ? "\u06e5\u06e3\u06e2" : "\u06e0\u06e7\u06e2";
                    continue;
                case 30703:
                    // Double.valueOf throws NumberFormatException if the converted text is not a
                    // number, which would abort construction before the return; the parsed value
                    // is used only by the println in another case.
                    parsedNumber = Double.valueOf(UriHelper.convertText("wc6IIUnrhcRCft02p"));
                    if (UriHelper.uriGuard() >= 0) {
                        UiHelper.guardValue();
                        state = "\u06e1\u06e7\u06e0";
                        continue;
                    }
                    state = "\u06e4\u06e7\u06e8";
                    continue;
                case 31525:
                    return;
                default:
                    continue;
            }
            state = "\u06e8\u06e8\u06e1";
        }
    }

    @Override
    public void onClick(View v) {
        // Each step is its own case, and they depend on one another's output: boxedValues must be
        // allocated before either slot is filled and unboxed, encoded and both seeds must be set
        // before the Intent is built, and link and intent must exist before setIntentData and
        // startActivity run.
        String state = "\u06df\u06e2\u06df";
        Long parsedNumber = null;
        Intent intent = null;
        short[] encoded = null;
        Object[] boxedValues = null;
        String link = null;
        int lengthSeed = 0;
        // Seeds unboxed from boxedValues slots 1 and 0. The Intent case turns each into its real
        // value with ~s & m | ~m & s, which equals s ^ m: for s = 1 and m = 3, ~1 & 3 = 2 and ~3 &
        // 1 = 0, giving 2, the same as 1 ^ 3. So the decoded length is lengthSeed ^ 0x20ec19 and
        // the key is keySeed ^ 0x6d1f4d.
        int keySeed = 0;

        while (true) {
            switch (UiHelper.hashOf(state) ^ 0x1abea4) {
                case 194:
                    // Long.decode throws NumberFormatException unless the mapped text is a
                    // decimal, hex or octal literal; the value is used only by the println case.
                    parsedNumber = Long.decode(TextHelper.mapText("7STaYChQLW"));
                    if (UriHelper.uriGuard() >= 0) {
                        state = "\u06e4\u06e0\u06e6";
                        continue;
                    }
                    state = "\u06e4\u06e8\u06df";
                    continue;
                case 844:
                    if (CharDecoder.decoderGuard() <= 0) {
                        state = UriHelper.uriGuard() >= 0 ? "\u06e3\u06e8\u06df" : "\u06e5\u06e6\u06e7";
                        continue;
                    }
                    break;
                case 1151:
                    System.out.println(parsedNumber);
                    state = "\u06e6\u06e0\u06e5";
                    continue;
                case 3073:
                    // Slot 0 feeds keySeed and slot 1, filled in another case, feeds lengthSeed;
                    // unboxing a slot that is still null would throw NullPointerException, and a
                    // null boxedValues would fail on this store.
                    boxedValues[0] = new Integer(7151036);
                    if (TextHelper.textGuard() >= 0) {
                        TextHelper.textGuard();
                        continue;
                    }
                    state = "\u06e6\u06e3";
                    continue;
                case 3078:
                    if (UiHelper.guardValue() < 0) {
                        state = "\u06e2\u06e0\u06e5";
                    }
                    continue;
                case 3194:
                    lengthSeed = (Integer) boxedValues[1];
                    if (CharDecoder.decoderGuard() <= 0) {
                        UriHelper.uriGuard();
                        state = "\u06e2\u06e6";
                        continue;
                    }
                    state = "\u06df\u06e8\u06e6";
                    continue;
                case 3195:
                    keySeed = (Integer) boxedValues[0];
                    if (TextHelper.textGuard() >= 0) {
                        IntentHelper.intentGuard();
                        state = "\u06e1\u06e8\u06e6";
                        continue;
                    }
                    state = "\u06e2\u06e4\u06e0";
                    continue;
                case 3267:
                    state = "\u06e8\u06e7\u06e3";
                    continue;
                case 4142:
                    // Returns the static array itself, so the decoder reads the same shared data
                    // on every click.
                    encoded = getEncodedShorts();
                    state = "\u06e2\u06e4\u06e1";
                    continue;
                case 5817:
                    // The intent action is stored xor-encoded; length and key are xor-masked seeds.
                    intent = new Intent(CharDecoder.xorDecode(encoded, 0, ~lengthSeed & 0x20ec19 | ~0x20ec19 & lengthSeed,
                            ~keySeed & 0x6d1f4d | ~0x6d1f4d & keySeed));
                    if (UriHelper.uriGuard() >= 0) {
                        CharDecoder.decoderGuard();
                        continue;
                    }
                    state = "\u06df\u06e4\u06e3";
                    continue;
                case 6458:
                    // parseUri receives whatever getDownloadLink returned, including null if the
                    // listener was built with a null link; the Intent must already exist here or
                    // setIntentData gets null.
                    IntentHelper.setIntentData(intent, UriHelper.parseUri(link));
                    state = "\u06df\u06e6\u06e0";
                    continue;
                case 6525:
                    // The context is resolved through the stored task at click time, not at
                    // construction. UiHelper.startActivity launches only when
                    // TextHelper.textGuard() is negative; otherwise the click ends without
                    // starting anything.
                    UiHelper.startActivity(getContext(getFetchTask(this)), intent);
                    if (IntentHelper.intentGuard() < 0) {
                        state = "\u06e5\u06e2\u06e5";
                    }
                    continue;
                case 6648:
                    // Fresh two-slot holder for the seeds on each click; must be created before
                    // the cases that store into index 0 and 1.
                    boxedValues = new Object[2];
                    state = "\u06e2\u06e2\u06e5";
                    continue;
                case 30560:
                    link = getDownloadLink(this);
                    if (IntentHelper.intentGuard() < 0) {
                        state = "\u06e1\u06df\u06e8";
                    }
                    continue;
                case 31489:
                    break;
                case 32719:
                    return;
                case 1729049:
                    boxedValues[1] = new Integer(2157571);
                    state = "\u06e2\u06e2\u06e2";
                    continue;
                case 1729092:
                    if (TextHelper.textGuard() >= 0) {
                        TextHelper.textGuard();
                        state = "\u06e5\u06e5\u06e6";
                        continue;
                    }
                    state = "\u06df\u06e2\u06df";
                    continue;
                default:
                    continue;
            }
            state = "\u06e6\u06e0\u06e5";
        }
    }

    /**
     * Static access to the listener's private fetchTask, called by onClick. The argument must be a
     * DownloadClickListener, and the value reaches result only in the case copying task, so that
     * case must run before the return.
     */
    public static onlinedialogv2.FetchUpdateInfoTask getFetchTask(Object listener) {
        String state = "\u06e6\u06e6\u06e7";
        onlinedialogv2.FetchUpdateInfoTask task = null;
        onlinedialogv2.FetchUpdateInfoTask result = null;

        while (true) {
            switch (UiHelper.hashOf(state) ^ 0xdbe8) {
                case 1906:
                    break;
                case 1933:
                    if (TextHelper.textGuard() < 0) {
                        state = "\u06e6\u06e6\u06e7";
                    }
                    continue;
                case 2007:
                    return result;
                case 1708587:
                    if (IntentHelper.intentGuard() >= 0) {
                        result = null;
                        continue;
                    }
                    state = "\u06e8\u06e4\u06e0";
                    result = null;
                    continue;
                case 1708684:
                    if (UriHelper.uriGuard() < 0) {
                        state = "\u06e4\u06e2\u06e4";
                    }
                    continue;
                case 1710543:
                    if (TextHelper.textGuard() < 0) {
                        state = TextHelper.textGuard() >= 0 ? "\u06e6\u06e8\u06e3" : "\u06e6\u06e5\u06df";
                        continue;
                    }
                    break;
                case 1710568:
                    // Reads the field into a local; a later case moves it into result.
                    task = ((DownloadClickListener) listener).fetchTask;
                    state = "\u06e3\u06e5\u06e3";
                    continue;
                case 1711725:
                    if (UriHelper.uriGuard() < 0) {
                        state = "\u06e8\u06e7\u06e2";
                    }
                    continue;
                case 1728974:
                case 1731826:
                    if (UriHelper.uriGuard() < 0) {
                        state = "\u06e2\u06e1";
                    }
                    continue;
                case 1731881:
                    state = "\u06e2\u06e1";
                    result = task;
                    continue;
                default:
                    continue;
            }
            // Shared exit after any break; guardValue is fixed within a run because
            // String.hashCode is deterministic, so this choice goes the same way each time.
            state = UiHelper.guardValue() >= 0 ? "\u06e4\u06e1" : "\u06e7\u06e3\u06e1";
        }
    }
}
