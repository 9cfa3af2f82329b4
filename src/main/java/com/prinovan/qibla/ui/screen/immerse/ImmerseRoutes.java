package com.prinovan.qibla.ui.screen.immerse;

import com.prinovan.qibla.R;

/**
 * Navigation action ids from the Immerse set-up screen.
 */
public abstract class ImmerseRoutes {
    public static int surahSelection = R.id.action_immerse_to_select_surah;
    public static int ayahSelection = R.id.action_immerse_to_select_ayah;
}
