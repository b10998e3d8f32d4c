package lanroren;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Main menu card. A stretched wallpaper is painted behind a transparent button column, with the
 * logo above it and the footer below it.
 */
public class StartPage extends JPanel {

    private LanroRen Parent; // Global References

    private JButton btnStart = new JButton("Play"); // These are the main menu buttons
    private JButton btnHelp = new JButton("How To Play");
    private JButton btnAbout = new JButton("About");
    private JButton btnSoundControl = new JButton("Sounds: ON");
    private JButton btnExit = new JButton("Exit Game");

    private ClickCatcher cc = new ClickCatcher(); //Catch the button clicks

    private GraphicModule GM;
    private ImageIcon Logo;
    private Image PanelBackground;

    public StartPage(LanroRen lanroRen) {

        System.out.println("");
        System.out.println("> StartPage : Load");

        Parent = lanroRen;
        GM = new GraphicModule();

        Logo = GM.get("logo_lanroren.png");
        PanelBackground = GM.get("wallpaper_cheetah.jpg").getImage();

        setLayout(new BorderLayout());

        //Panel For Menu Buttons
        JPanel MenuPanel = new JPanel();
        // This is a single column. The buttons go in rows 0 to 3 and a blank spacer goes in row 4.
        MenuPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weighty = 1; //Fill entire space

        //Resize Buttons
        Dimension ButtonDim = new Dimension(200, 40);
        btnStart.setPreferredSize(ButtonDim);
        btnHelp.setPreferredSize(ButtonDim);
        btnAbout.setPreferredSize(ButtonDim);
        btnSoundControl.setPreferredSize(ButtonDim);
        btnExit.setPreferredSize(ButtonDim);

        //Button ActionListeners : So they do something when you click on it.
        btnStart.addActionListener(cc);
        btnHelp.addActionListener(cc);
        btnAbout.addActionListener(cc);
        btnSoundControl.addActionListener(cc);
        btnExit.addActionListener(cc);

        //Add LanroRen Logo herez
        JLabel WRLogo = new JLabel(Logo);
        // The logo takes 200 pixels at the top and the footer takes 30 at the bottom, so the
        // button column gets whatever height remains.
        WRLogo.setPreferredSize(new Dimension(500, 200));
        this.add(WRLogo, BorderLayout.NORTH);

        //Add Buttons to Menu Panel
        gbc.gridx = 0;        //Set to column 0
        gbc.gridy = 0;        //Set to row 0
        MenuPanel.add(btnStart, gbc);
        gbc.gridx = 0;        //Set to column 0
        gbc.gridy = 1;        //Set to row 1
        MenuPanel.add(btnHelp, gbc);
        gbc.gridx = 0;        //Set to column 0
        gbc.gridy = 2;        //Set to row 2
        MenuPanel.add(btnAbout, gbc);
        // The About button is still added and wired to the listener, but while it is invisible
        // GridBagLayout leaves its row empty and gives it no space.
        btnAbout.setVisible(false);
        gbc.gridx = 0;        //Set to column 0
        gbc.gridy = 3;        //Set to row 3
        MenuPanel.add(btnExit, gbc);
        //Spacer
        gbc.weighty = 25;
        // The buttons each have weight 1 and the spacer has 25, so the spacer takes about 25/28 of
        // the spare height and pushes the buttons toward the top.
        gbc.gridx = 0;        //Set to column 0
        gbc.gridy = 4;        //Set to row 4
        MenuPanel.add(new JLabel(""), gbc);

        MenuPanel.setOpaque(false); //So it doesn't block the wallpaper
        this.add(MenuPanel, BorderLayout.CENTER);

        //Footer
        JLabel Footer = new JLabel("<html><b>Version 1.0&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;|"
                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;By Sam Example &copy; 2013&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;|"
                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;www.studio.example/wildrush</b></html>");
        Footer.setHorizontalAlignment(SwingConstants.CENTER);
        Footer.setPreferredSize(new Dimension(500, 30));
        this.add(Footer, BorderLayout.SOUTH);

    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // This is drawn after super.paintComponent so the wallpaper covers the plain background.
        // Child components paint afterwards, so the buttons stay on top. The image is rescaled to
        // the panel size on every repaint.
        g.drawImage(PanelBackground, 0, 0, getWidth(), getHeight(), null);
    }
//===== ClickCatchers

    private class ClickCatcher implements ActionListener {

        public void actionPerformed(ActionEvent ae) {

            // One listener serves every button, so the source is matched by reference against the
            // button fields.
            if (ae.getSource() == btnStart) {
                //Go to PreGame Page
                Parent.Stack.show(Parent.CardPanel, "PreGame");
            } else if (ae.getSource() == btnHelp) {
                //Go to HelpWebpage
                // The URL to the How To Play Page
                String TutorialURL = "http://www.studio.example/lanroren/howtoplay";
                // Desktop browser support, if available
                Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
                // Without desktop browse support, the click does nothing and no message is shown.
                if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
                    //if able to
                    try {
                        // A bad URI and a failed browser launch both land in the same catch and
                        // are reported in a dialog.
                        desktop.browse(
                                new URI(TutorialURL));
                    } catch (Exception e) {
                        System.out.println(e);
                        JOptionPane.showMessageDialog(
                                null,
                                "Could not open URL: " + TutorialURL + "\n\n" + e,
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
            } else if (ae.getSource() == btnAbout) {
            	//Go to About Page
            	Parent.Stack.show(Parent.CardPanel, "About");
            } else if (ae.getSource() == btnSoundControl) {
            	
            } else if (ae.getSource() == btnExit) {
                // This ends the whole program at once, just as closing the frame does.
                System.exit(0);
            }
        }
    }
}
