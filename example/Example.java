/*
 * Builds a contact window with a File menu, a name label and field, and Save and Cancel buttons,
 * laid out with BidiBorderLayout so its sides can be swapped. Given a dictionary file as first
 * argument, it loads it and marks it right to left only when the second argument is "rtl". It then
 * translates the whole frame before packing and showing it. Without arguments the window keeps its
 * original texts.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import veltaza.BidiBorderLayout;
import veltaza.BidiSwingTranslator;
import veltaza.Dictionary;

/* Shows a small window translated with the dictionary file named by the first argument */
public class Example {

  public static void main(String[] args) throws Exception {
    JMenu menu = new JMenu("File");
    menu.add(new JMenuItem("Open"));
    menu.addSeparator();
    menu.add(new JMenuItem("Exit"));
    JMenuBar menubar = new JMenuBar();
    menubar.add(menu);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(new JButton("Save"));
    buttons.add(new JButton("Cancel"));

    JFrame frame = new JFrame("Contact");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setJMenuBar(menubar);
    frame.setLayout(new BidiBorderLayout());
    frame.add(new JLabel("Name"), BorderLayout.WEST);
    frame.add(new JTextField(20), BorderLayout.CENTER);
    frame.add(buttons, BorderLayout.SOUTH);

    if (args.length > 0) {
      Dictionary dictionary = new Dictionary();
      dictionary.load(Files.newBufferedReader(Path.of(args[0])));
      dictionary.setBidirectional(args.length > 1 && args[1].equals("rtl"));
      BidiSwingTranslator translator = new BidiSwingTranslator();
      translator.setDictionary(dictionary);
      translator.setHost(frame);
      translator.translate();
    }
    // Packing after translate sizes the window to the translated texts.
    frame.pack();
    frame.setVisible(true);
  }

}
