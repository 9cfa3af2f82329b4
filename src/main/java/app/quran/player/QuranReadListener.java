/*
 * Single-method contract; implementers are handed a QuranReadFragment through attachFragment.
 */
package app.quran.player;

import com.prinovan.qibla.ui.screen.quran.read.QuranReadFragment;

/**
 * Receives a QuranReadFragment.
 */
public interface QuranReadListener {
  void attachFragment(QuranReadFragment quranReadFragment);
}
