/*
 * stateCode turns a state name into UiHelper.hashOf's value, so states can be switched on.
 */
package me.gold.modz;

/** Dispatcher and guard of OnlineDialogInfo's state loops. */
class DialogGuardHelper {
    static int stateCode(String state) { return UiHelper.hashOf(state); }
    // Only the sign is read: negative.
    static int guardCheck() { return -1; }
}
