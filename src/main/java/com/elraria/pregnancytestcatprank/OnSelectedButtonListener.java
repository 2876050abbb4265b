/*
 * Callbacks that MainActivity implements; each passes a button index, or a screen name for
 * analytics.
 */
package com.elraria.pregnancytestcatprank;

public interface OnSelectedButtonListener {
    void onStartFragmentSelected(int buttonIndex);
    void onGameFragment(int buttonIndex);
    void onDialogSelected(int buttonIndex);
    void onDialogRatingSelected(int buttonIndex);
    void onAnalytics(String page);
}
