/*
 * A Glance text element that adds its own modifier field to the text, style and max-lines values
 * it inherits. copy builds a new instance from those four values, and toString prints them.
 */
package ui.text;

import androidx.glance.Emittable;
import androidx.glance.EmittableWithText;
import androidx.glance.GlanceModifier;

/**
 * Emittable UI element that displays basic text.
 */
public final class EmittableText extends EmittableWithText {
  /**
   * Starts as GlanceModifier.Companion, the empty modifier, until setModifier replaces it.
   */
  private GlanceModifier modifier = GlanceModifier.Companion;

  @Override
  public GlanceModifier getModifier() {
    return modifier;
  }

  /** The modifier to be applied to the layout. */
  @Override
  public void setModifier(GlanceModifier value) {
    modifier = value;
  }

  @Override
  public Emittable copy() {
    EmittableText result = new EmittableText();
    // The copy shares the same modifier object, because setModifier stores the reference it is
    // given.
    result.setModifier(getModifier());
    result.setText(getText());
    result.setStyle(getStyle());
    result.setMaxLines(getMaxLines());
    return result;
  }

  @Override
  public String toString() {
    return "EmittableText(" + getText() + ", style=" + getStyle() + ", modifier=" + getModifier() + ", maxLines=" + getMaxLines() + ")";
  }
}
