/*
 * Checks the translators on real AWT and Swing component trees. Each test builds windows, panels
 * or menus and translates them through the translate helper with dictionaries that map chosen
 * texts to their upper case. It then asserts the resulting texts and menu labels, or, for
 * right-to-left dictionaries, the mirrored positions and layout settings. Where a test switches
 * language it reuses one translator, so its state from the first call carries over.
 */
package veltaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.junit.Test;

public class BidiTranslatorTest {

  /* A dictionary that translates each of the texts into its upper case */
  private static Dictionary dictionary(boolean bidirectional, String... texts) {
    Dictionary dictionary = new Dictionary();
    for (int i = 0; i < texts.length; i++)
      dictionary.setProperty(texts[i], texts[i].toUpperCase());
    // True asks for right to left, which the layout tests rely on for mirroring.
    dictionary.setBidirectional(bidirectional);
    return dictionary;
  }

  /**
   * Answers the same translator so a test can translate the same host again with another
   * dictionary.
   */
  private static BidiTranslator translate(BidiTranslator translator, Container host,
    Dictionary dictionary) {
    translator.setHost(host);
    translator.setDictionary(dictionary);
    translator.translate();
    return translator;
  }

  /**
   * A null layout gives absolute positioning, which the layout test uses; components are added in
   * order, so each keeps its array index.
   */
  private static JPanel panel(LayoutManager layout, Component... components) {
    JPanel panel = new JPanel(layout);
    for (int i = 0; i < components.length; i++)
      panel.add(components[i]);
    return panel;
  }

  @Test
  public void translatesTheTextsOfAWindow() {
    JLabel label = new JLabel("Name");
    JButton button = new JButton("Save");
    JTextField field = new JTextField("Name");
    JLabel missing = new JLabel("Phone");
    JFrame frame = new JFrame("Contact");
    // The label and button sit in a nested panel, so descent into inner containers is covered too.
    // The field's text equals a dictionary key yet is expected unchanged, and Phone has no entry,
    // so it keeps its text.
    frame.add(panel(new FlowLayout(), panel(new FlowLayout(), label, button), field, missing));

    translate(new BidiSwingTranslator(), frame, dictionary(false, "Contact", "Name", "Save"));
    assertEquals("CONTACT", frame.getTitle());
    assertEquals("NAME", label.getText());
    assertEquals("SAVE", button.getText());
    assertEquals("Name", field.getText());
    assertEquals("Phone", missing.getText());
  }

  @Test
  public void switchesLanguageFromTheOriginalTexts() {
    JLabel label = new JLabel("Name");
    JPanel host = panel(new FlowLayout(), label);
    BidiTranslator translator = translate(new BidiTranslator(), host, dictionary(false, "Name"));
    // After the first call the label reads NAME and this dictionary maps NAME too, but the
    // expected Navn shows the lookup uses the recorded original Name; the empty dictionary then
    // gives Name back.
    Dictionary second = dictionary(false, "NAME");
    second.setProperty("Name", "Navn");
    translate(translator, host, second);
    assertEquals("Navn", label.getText());
    translate(translator, host, new Dictionary());
    assertEquals("Name", label.getText());
  }

  @Test
  public void translatesTheMenuBarOfAnAwtFrame() {
    Menu file = new Menu("File");
    Menu recent = new Menu("Recent");
    recent.add(new MenuItem("Report"));
    // Recent is added before Open, so Open is item 1, and Report is reached only by descending
    // into the nested menu.
    file.add(recent);
    file.add(new MenuItem("Open"));
    Frame frame = new Frame();
    frame.setMenuBar(new MenuBar());
    frame.getMenuBar().add(file);

    translate(new BidiTranslator(), frame, dictionary(true, "File", "Recent", "Report", "Open"));
    assertEquals("FILE", file.getLabel());
    assertEquals("RECENT", recent.getLabel());
    assertEquals("REPORT", recent.getItem(0).getLabel());
    assertEquals("OPEN", file.getItem(1).getLabel());
  }

  @Test
  public void translatesTheJMenuBarOfAJFrame() {
    JMenu file = new JMenu("File");
    file.add(new JMenuItem("Open"));
    // The separator takes index 1 of the menu, which is why Exit is checked at index 2.
    file.addSeparator();
    file.add(new JMenuItem("Exit"));
    JFrame frame = new JFrame();
    frame.setJMenuBar(new JMenuBar());
    frame.getJMenuBar().add(file);

    translate(new BidiSwingTranslator(), frame, dictionary(false, "File", "Open", "Exit"));
    assertEquals("FILE", file.getText());
    assertEquals("OPEN", file.getItem(0).getText());
    assertEquals("EXIT", file.getItem(2).getText());
  }

  /**
   * Lists each x followed by a space, depth first with a container's children right after it, so
   * two calls give equal strings only when every x matches.
   */
  private static String positions(Container container) {
    String text = "";
    for (int i = 0; i < container.getComponentCount(); i++) {
      Component component = container.getComponent(i);
      text += component.getX() + " ";
      if (component instanceof Container)
        text += positions((Container) component);
    }
    return text;
  }

  @Test
  public void mirrorsLayoutsForABidirectionalDictionary() {
    JLabel placed = new JLabel("placed");
    placed.setBounds(20, 0, 100, 20);
    JPanel none = panel(null, placed);
    none.setPreferredSize(new Dimension(300, 20));
    FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
    JLabel a = new JLabel("a");
    JPanel flowing = panel(flow, a, new JLabel("b"));
    JLabel c0 = new JLabel("c0");
    JPanel grid = panel(new GridLayout(0, 2), c0, new JLabel("c1"), new JLabel("c2"));
    GridBagLayout gridbag = new GridBagLayout();
    JLabel west = new JLabel("west");
    JLabel northeast = new JLabel("northeast");
    JLabel wide = new JLabel("wide");
    JPanel bag = panel(gridbag, west, northeast, wide);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.WEST;
    gridbag.setConstraints(west, constraints);
    constraints.gridx = 1;
    constraints.anchor = GridBagConstraints.NORTHEAST;
    gridbag.setConstraints(northeast, constraints);
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 2;
    gridbag.setConstraints(wide, constraints);
    JPanel border = new JPanel(new BidiBorderLayout());
    JLabel left = new JLabel("left");
    border.add(left, BorderLayout.WEST);
    border.add(new JLabel("right"), BorderLayout.EAST);
    JPanel bidibag = panel(new BidiGridBagLayout(), new JLabel("first"), new JLabel("second"));
    JFrame frame = new JFrame("Layouts");
    frame.add(panel(new GridLayout(0, 1), none, flowing, grid, bag, border, bidibag));
    // Packing gives every component bounds, so the recorded positions are real coordinates.
    frame.pack();
    String original = positions(frame);

    BidiTranslator translator = translate(new BidiTranslator(), frame, dictionary(true, "Layouts"));
    String mirrored = positions(frame);
    // The null-layout label started at x 20 with width 100; in the 300-wide panel its mirror is
    // 300 - 20 - 100 = 180.
    assertEquals(180, placed.getX());
    // Flow and grid layouts are expected to mirror by reordering, so a and c0 each move to index
    // 1, and the flow's alignment flips from LEFT to RIGHT.
    assertEquals(1, flowing.getComponentZOrder(a));
    assertEquals(FlowLayout.RIGHT, flow.getAlignment());
    assertEquals(1, grid.getComponentZOrder(c0));
    // In the two-column grid bag the expected gridx values match 2 - gridx - gridwidth, giving 1
    // for west and 0 for the two-wide label, and anchors swap east and west.
    assertEquals(1, gridbag.getConstraints(west).gridx);
    assertEquals(GridBagConstraints.EAST, gridbag.getConstraints(west).anchor);
    assertEquals(GridBagConstraints.NORTHWEST, gridbag.getConstraints(northeast).anchor);
    assertEquals(0, gridbag.getConstraints(wide).gridx);
    assertTrue(left.getX() > border.getWidth() / 2);
    assertTrue(bidibag.getComponent(0).getX() > bidibag.getComponent(1).getX());

    // A second right-to-left call must not flip back. An empty, left-to-right dictionary restores
    // the original positions. With setMirror(false), texts are translated while the layout stays
    // as it was.
    translate(translator, frame, dictionary(true, "Layouts"));
    assertEquals(mirrored, positions(frame));
    translate(translator, frame, new Dictionary());
    assertEquals(original, positions(frame));
    translator.setMirror(false);
    translate(translator, frame, dictionary(true, "Layouts"));
    assertEquals("LAYOUTS", frame.getTitle());
    assertEquals(original, positions(frame));
  }

  @Test
  public void refusesAGridBagPositionThatIsHalfRelative() {
    GridBagConstraints constraints = new GridBagConstraints();
    // gridy is absolute but gridx keeps its RELATIVE default, which the right-to-left translation
    // is expected to reject with this message.
    constraints.gridy = 0;
    JPanel bag = new JPanel(new GridBagLayout());
    bag.add(new JLabel("relative"), constraints);

    RuntimeException error = assertThrows(RuntimeException.class,
      () -> translate(new BidiTranslator(), bag, dictionary(true)));
    assertEquals("The constraint position is not absolute", error.getMessage());
  }

}
