package lanroren;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

/**
 * Entry point. It owns the frame and the CardLayout that the pages use to switch cards by name.
 */
public class LanroRen {

    /*    GUI COMPONENTS   */

    protected JFrame LanroRenFrame; //This is the main window that's produced
    //The Card Panels. \/
    protected JPanel CardPanel;  	// This is a panel which holds all the different "Cards" in LanroRen. \/ \/ \/
    /**
     * Pages call Stack.show(CardPanel, name) with the names registered in buildFrame. CardLayout
     * ignores a name that was never added.
     */
    protected CardLayout Stack = new CardLayout();	//A CardLayout that will flip between the different panels (different actions like menu, help page, pregame, game...)
    protected JPanel Start;			//StartScreen 
    protected JPanel Tutorial;
    protected JPanel About;
    protected JPanel Options;
    protected JPanel PreGame;  		//PreGame page

    /*   GAME VARIABLES    */
    private Animal[] AnimalData;

    public LanroRen() {

        System.out.println("> LanroRen : Initialize");

        //Get Animal Data
        AnimalModule am = new AnimalModule();
        // The animal data is loaded here, before buildFrame, because GameStart is handed this
        // array when the PreGame card is created.
        AnimalData = am.getAnimals(); //Store array of animal data

    }

    protected void buildFrame() {

        System.out.println("> LanroRen : Build Frame");
        //Calling this in main

        //Built a GUI User Menu System with CardLayout
        LanroRenFrame = new JFrame();	//Main Frame
        
        Container cont = LanroRenFrame.getContentPane();
        cont.setLayout(new BorderLayout());

        //CardPanel
        CardPanel = new JPanel();
        CardPanel.setLayout(Stack);

        // The start page gets this object so its handlers can reach Stack and CardPanel.
        Start = new StartPage(this); // StartPage
        Tutorial = new JPanel(); //TutorialPage
        About = new AboutPage(); //AboutPage
        Options = new JPanel(); //Options Page
        // PreGame Page
        PreGame = new GameStart(this, AnimalData);

        //Adding Cards To Panel
        CardPanel.add(Start, "Start");
        // Start was added first, so CardLayout shows it when the frame appears.
        CardPanel.add(Tutorial, "Tutorial");
        CardPanel.add(About, "About");
        CardPanel.add(Options, "Options");
        CardPanel.add(PreGame, "PreGame");

        cont.add(CardPanel);

        LanroRenFrame.setTitle("LanroRen");					//Set Title
        LanroRenFrame.setSize(806, 628); 						//Frame Size
        LanroRenFrame.setResizable(false);					//Unresizable
        LanroRenFrame.setLocationRelativeTo(null); 			//Center Frame
        LanroRenFrame.setDefaultCloseOperation(LanroRenFrame.EXIT_ON_CLOSE);
        LanroRenFrame.setVisible(true);						//Make it visible

        //Build Frame Icon
        GraphicModule GM = new GraphicModule();
        // Build icon
        LanroRenFrame.setIconImage(GM.get("frameicon.gif").getImage());

    }

    /**
     * Returns the class name of the first installed look and feel whose name contains the snippet,
     * matched case-sensitively, or null when none matches.
     */
    public static  String getLookAndFeelClassName(String nameSnippet) {
        LookAndFeelInfo[] plafs = UIManager.getInstalledLookAndFeels();
        for (LookAndFeelInfo info : plafs) {
            if (info.getName().contains(nameSnippet)) {
                return info.getClassName();
            }
        }
        return null;
    }

    //====  MAIN METHOD

    public static void main(String[] args) {

        //Set to Nimbus Look and Feel 
        try {
            String className = getLookAndFeelClassName( "Nimbus" );
            // Set the new look and feel
            UIManager.setLookAndFeel(className);
        } catch (Exception e) {
            // just use the default L&F
        }

        //Build LanroRen
        LanroRen wr = new LanroRen();
        wr.buildFrame();

    }
}
