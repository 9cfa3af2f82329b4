/*
 * Applies shortcut, description, tint, tooltip and action-provider settings to any menu item,
 * choosing the support interface or the framework API at each call. The nested MenuItemApi holds
 * the framework calls. Every public setter except setActionProvider returns void and drops the
 * MenuItem that the chosen setter returns, so calls cannot be chained through these helpers.
 */
package menu;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;

/**
 * Static helpers that route each call to the SupportMenuItem setter when the item implements it,
 * and otherwise to the plain MenuItem method.
 */
public abstract class MenuItemCompat {
   public static MenuItem setActionProvider(MenuItem item, ActionProvider provider) {
      // Only SupportMenuItem can hold an ActionProvider. Any other item is returned unchanged
      // after a logged warning.
      if (item instanceof SupportMenuItem) {
         return ((SupportMenuItem)item).setSupportActionProvider(provider);
      } else {
         Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
         return item;
      }
   }

   /**
    * modifiers is a KeyEvent meta-state mask such as META_CTRL_ON, passed unchanged to whichever
    * setter runs.
    */
   public static void setAlphabeticShortcut2(MenuItem item, char shortcut, int modifiers) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setAlphabeticShortcut(shortcut, modifiers);
      } else {
         MenuItemApi.setAlphabeticShortcut3(item, shortcut, modifiers);
      }
   }

   /**
    * The description text is forwarded exactly as given to the selected setter.
    */
   public static void setContentDescription2(MenuItem item, CharSequence contentDescription) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setContentDescription(contentDescription);
      } else {
         MenuItemApi.setContentDescription3(item, contentDescription);
      }
   }

   /**
    * Tint list and tint mode are set independently; setIconTintMode2 sets how this tint is
    * combined with the icon.
    */
   public static void setIconTintList2(MenuItem item, ColorStateList tint) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setIconTintList(tint);
      } else {
         MenuItemApi.setIconTintList3(item, tint);
      }
   }

   public static void setIconTintMode2(MenuItem item, PorterDuff.Mode tintMode) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setIconTintMode(tintMode);
      } else {
         MenuItemApi.setIconTintMode3(item, tintMode);
      }
   }

   /**
    * Same pattern as the alphabetic shortcut, with the modifiers mask forwarded untouched.
    */
   public static void setNumericShortcut2(MenuItem item, char shortcut, int modifiers) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setNumericShortcut(shortcut, modifiers);
      } else {
         MenuItemApi.setNumericShortcut3(item, shortcut, modifiers);
      }
   }

   public static void setTooltipText2(MenuItem item, CharSequence tooltipText) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setTooltipText(tooltipText);
      } else {
         MenuItemApi.setTooltipText3(item, tooltipText);
      }
   }

   /**
    * Framework-only path: each method calls the matching android.view.MenuItem overload, which
    * Android added in API level 26, and returns its result, which the public wrappers ignore.
    */
   abstract static class MenuItemApi {
      static MenuItem setAlphabeticShortcut3(MenuItem item, char shortcut, int modifiers) {
         return item.setAlphabeticShortcut(shortcut, modifiers);
      }

      static MenuItem setContentDescription3(MenuItem item, CharSequence contentDescription) {
         return item.setContentDescription(contentDescription);
      }

      static MenuItem setIconTintList3(MenuItem item, ColorStateList tint) {
         return item.setIconTintList(tint);
      }

      static MenuItem setIconTintMode3(MenuItem item, PorterDuff.Mode tintMode) {
         return item.setIconTintMode(tintMode);
      }

      static MenuItem setNumericShortcut3(MenuItem item, char shortcut, int modifiers) {
         return item.setNumericShortcut(shortcut, modifiers);
      }

      static MenuItem setTooltipText3(MenuItem item, CharSequence tooltipText) {
         return item.setTooltipText(tooltipText);
      }
   }
}
