/*
 * A panel that shows one label with a fixed greeting.
 */
package lanroren;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutPage extends JPanel
{
    public AboutPage()
    {
        add(new JLabel("Hello World"));
    }
}
