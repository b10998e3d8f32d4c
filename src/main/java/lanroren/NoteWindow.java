package lanroren;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * A class that represents a small little note that appears when a player does something. Appears above the center of the game window. 
 * Lets the player know what's going on at the moment. 
 */
public class NoteWindow {
    private LanroRen Parent;
    private JWindow Window;
    private JLabel LblDisplay;
    private JPanel NotePanel;
    /**
     * Clicking the note disposes the window; a later setNote calls setVisible(true) and shows it
     * again.
     */
    private ClickCatcher cc = new ClickCatcher();
    private GraphicModule GM = new GraphicModule();
    private Image Background = GM.get("background_notewindow.gif").getImage();
    
    public NoteWindow(LanroRen parent, String text) {
        this.Parent = parent;
        this.Window = new JWindow();
        this.LblDisplay = new JLabel(text);
        Container cp = this.Window.getContentPane();
        cp.setLayout(new BorderLayout());
        
        // Setting up the Panel and adding the label to the center of it.
        this.NotePanel = new CustomPanel();
        this.NotePanel.setLayout(new BorderLayout());
        LblDisplay.setFont(new Font("Verdana", Font.BOLD, 12));
        LblDisplay.setHorizontalAlignment(JLabel.CENTER);
        this.NotePanel.add(LblDisplay, BorderLayout.CENTER);
        cp.add(NotePanel, BorderLayout.CENTER);
        
        Window.addMouseListener(cc);      
        Window.setSize(400, 30);
        Window.setVisible(true);
        // setSize must come before this call, since centering uses the window's current size. The
        // next line then lifts the note 130 pixels above the frame's center.
        Window.setLocationRelativeTo(this.Parent.LanroRenFrame);
        Window.setLocation(Window.getX(), Window.getY() - 130);
    }
    
    /**
     * Changes the note window's text value to the specified String. Also makes sure it is visible if it isn't already.
     * @param text String - The text to change the note window's display to.
     */
    protected void setNote(String text) {
        LblDisplay.setText(text);
        Window.setVisible(true);
    }
    
    /**
     * Hide the note window.
     */
    protected void hide()   { Window.setVisible(false); }
    
    /**
     * Dispose of the Note Window completely.
     */
    protected void dispose() { Window.dispose(); }
    
    /**
     * Catches clicks from the user. Clicks will cause the note window to be disposed of. 
     */
    private class ClickCatcher extends MouseAdapter {
        @Override public void mouseClicked(MouseEvent me) { Window.dispose(); }
    }
    
    private class CustomPanel extends JPanel { 
        /**
         * NoteWindow.this names the enclosing instance. The image is stretched to the panel's
         * size, and the label, as a child, is painted afterwards on top of it.
         */
        @Override protected void paintComponent(Graphics g) { super.paintComponent(g); g.drawImage(NoteWindow.this.Background, 0, 0, this.getWidth(), this.getHeight(), null); }
    }
}
