/*
 * Callbacks that a host forwards menu creation, preparation, selection and closing events to.
 */
package menu;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
   void onPrepareMenu(Menu menu);

   void onMenuClosed(Menu menu);

   boolean onMenuItemSelected(MenuItem menuItem);

   void onCreateMenu(Menu menu, MenuInflater menuInflater);
}
