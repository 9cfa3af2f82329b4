/*
 * Lets menu providers be registered with or removed from a host.
 */
package menu;

public interface MenuHost {
   void addMenuProvider(MenuProvider provider);

   void removeMenuProvider(MenuProvider provider);
}
