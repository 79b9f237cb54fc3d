/*
 * Extends the base menu translation so that, when the host is a JFrame, each menu on its Swing
 * menu bar and each item of those menus also goes through translateObject.
 */
package veltaza;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class BidiSwingTranslator extends BidiTranslator {

  private void translateJMenu(JMenu menu) {
    // A false result from translateObject skips the menu's items.
    if (!translateObject(menu))
      return;

    for (int i = 0; i < menu.getItemCount(); i++)
      translateObject(menu.getItem(i));
  }

  private void translateJMenuBar(JFrame host) {
    JMenuBar menubar = host.getJMenuBar();
    if (menubar == null)
      return;

    for (int i = 0; i < menubar.getMenuCount(); i++) {
      translateJMenu(menubar.getMenu(i));
    }
  }

  protected void translateMenu() {
    super.translateMenu();
    if (getHost() instanceof JFrame)
      translateJMenuBar((JFrame) getHost());
  }

}
