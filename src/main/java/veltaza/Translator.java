package veltaza;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JLabel;

/* Translates the texts of a window or panel with a dictionary */
public class Translator implements Serializable {
  private Dictionary dictionary;
  private Container host;
  // The text each object had when it was first translated, its key in every dictionary
  private Map<Object, String> originals = new HashMap<Object, String>();

  public Translator() {
    this(new Dictionary());
  }

  public Translator(Dictionary dictionary) {
    this.dictionary = dictionary;
  }

  /* Answers the dictionary's text for the object's original text, or the original */
  private String translateText(Object object, String text) {
    originals.putIfAbsent(object, text);
    String original = originals.get(object);
    return original == null ? null : dictionary.getProperty(original, original);
  }

  /* Translates the text of a window, label, button or menu item; answers false for others */
  protected boolean translateObject(Object object) {
    if (object instanceof Frame)
      ((Frame) object).setTitle(translateText(object, ((Frame) object).getTitle()));
    else if (object instanceof Dialog)
      ((Dialog) object).setTitle(translateText(object, ((Dialog) object).getTitle()));
    else if (object instanceof Label)
      ((Label) object).setText(translateText(object, ((Label) object).getText()));
    else if (object instanceof JLabel)
      ((JLabel) object).setText(translateText(object, ((JLabel) object).getText()));
    else if (object instanceof AbstractButton)
      ((AbstractButton) object).setText(translateText(object, ((AbstractButton) object).getText()));
    else if (object instanceof Button)
      ((Button) object).setLabel(translateText(object, ((Button) object).getLabel()));
    else if (object instanceof Checkbox)
      ((Checkbox) object).setLabel(translateText(object, ((Checkbox) object).getLabel()));
    else if (object instanceof MenuItem)
      ((MenuItem) object).setLabel(translateText(object, ((MenuItem) object).getLabel()));
    else
      return false;
    return true;
  }

  private void translateContainer(Container container) {
    checkLayout(container);
    translateObject(container);
    // Invalidated so that the host's validate lays it out again
    container.invalidate();

    for (int i = 0; i < container.getComponentCount(); i++) {
      Component component = container.getComponent(i);
      if (component instanceof Container)
        translateContainer((Container) component);
      else
        translateObject(component);
    }
  }

  /**
   * Submenus and items are translated only when translateObject accepts their menu.
   */
  private void translateMenu(Menu menu) {
    if (!translateObject(menu))
      return;

    for (int i = 0; i < menu.getItemCount(); i++) {
      if (menu.getItem(i) instanceof Menu)
        translateMenu((Menu) menu.getItem(i));
      else
        translateObject(menu.getItem(i));
    }
  }

  /* Translates the AWT menu bar of a Frame host */
  protected void translateMenu() {
    MenuBar menubar = host instanceof Frame ? ((Frame) host).getMenuBar() : null;
    if (menubar == null)
      return;

    for (int i = 0; i < menubar.getMenuCount(); i++)
      translateMenu(menubar.getMenu(i));
  }

  /* Called for the host and each container in it before their texts are translated */
  protected void checkLayout(Container container) {
  }

  /* Called once the host and its menus are translated */
  protected void hostTranslated() {
  }

  /** Translates the host and all that it holds, then lays the host out again */
  public void translate() {
    translateContainer(host);
    translateMenu();
    hostTranslated();
    host.validate();
  }

  public Dictionary getDictionary() {
    return dictionary;
  }

  public void setDictionary(Dictionary dictionary) {
    this.dictionary = dictionary;
  }

  public Container getHost() {
    return host;
  }

  /** Sets the window or panel to translate */
  public void setHost(Container host) {
    this.host = host;
  }

}
