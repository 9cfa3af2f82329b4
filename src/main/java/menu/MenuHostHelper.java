/*
 * Keeps an ordered list of MenuProvider objects and passes each menu callback to them in the order
 * they were added. Adding or removing a provider runs the invalidation callback so the host can
 * rebuild its menu. The next onCreateMenu and onPrepareMenu passes then reach the updated set.
 */
package menu;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
   /**
    * Copy-on-write list, so each loop walks a snapshot. A provider added or removed inside a
    * callback does not change a loop already running. Duplicates are kept, and remove drops only
    * the first match.
    */
   private final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
   private final Runnable onInvalidateMenu;
   private final Map providerCleanups = new HashMap();

   public MenuHostHelper(Runnable onInvalidateMenu) {
      this.onInvalidateMenu = onInvalidateMenu;
   }

   public void addMenuProvider(MenuProvider provider) {
      this.menuProviders.add(provider);
      this.onInvalidateMenu.run();
   }

   public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
      Iterator iterator = this.menuProviders.iterator();

      while(iterator.hasNext()) {
         ((MenuProvider)iterator.next()).onCreateMenu(menu, menuInflater);
      }

   }

   public void onPrepareMenu(Menu menu) {
      Iterator iterator = this.menuProviders.iterator();

      while(iterator.hasNext()) {
         ((MenuProvider)iterator.next()).onPrepareMenu(menu);
      }

   }

   public boolean onMenuItemSelected(MenuItem item) {
      Iterator iterator = this.menuProviders.iterator();

      while(iterator.hasNext()) {
         // The first provider that returns true ends the search, so later providers never see the
         // item; with none matching, false is returned.
         if (((MenuProvider)iterator.next()).onMenuItemSelected(item)) {
            return true;
         }
      }

      return false;
   }

   public void onMenuClosed(Menu menu) {
      Iterator iterator = this.menuProviders.iterator();

      while(iterator.hasNext()) {
         ((MenuProvider)iterator.next()).onMenuClosed(menu);
      }

   }

   public void removeMenuProvider(MenuProvider provider) {
      this.menuProviders.remove(provider);
      this.providerCleanups.remove(provider);
      this.onInvalidateMenu.run();
   }
}
