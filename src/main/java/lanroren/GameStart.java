/*
 * Runs the pre-game setup screen for four players. Each player's panel offers a choice of animal,
 * a Player or Computer controller, and a turn order. The combo box arrays share one index per
 * player slot. Two listeners keep each avatar in step with its animal choice and stop two slots
 * from claiming the same numbered turn. Pressing Start turns the selections into Player objects
 * ordered by turn and adds a GameProper card to the parent's card panel. Back only returns to the
 * "Start" card.
 */
package lanroren;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GameStart extends JPanel {
    private LanroRen Parent;
    private Animal[] Animals;
    private GraphicModule GM;
    private Image PanelBackground;
    /**
     * Sized by the animal count, while the label, controller and turn-order arrays are fixed at
     * four and the layout adds panels 0 to 3, so this screen needs a roster of exactly four
     * animals.
     */
    private JPanel[] AnimalPanels;
    private Player[] Players;
    
    /**
     * Each box lists every animal name in roster order, so its selected index is also an index
     * into Animals.
     */
    private JComboBox[]    CmbPlayerName;
    private AnimalComboChecker ACC = new AnimalComboChecker();
    private JLabel[] LblPlayerImage = new JLabel[4];
    
    /**
     * Reassigned for every panel, so after construction it refers only to the last panel's label.
     */
    private JLabel  LblPlayerController;
    private String[] CmbPlayerControllerStrings = {"Player", "Computer"};
    private JComboBox[] CmbPlayerController = new JComboBox[4];
    
    private JLabel      LblPlayerTurnOrder;
    /**
     * Index 0, "Random", is a placeholder choice that the Start handler replaces with a free turn
     * number.
     */
    private String[]    CmbPlayerTurnOrderStrings = 
            {"Random", "1", "2", "3", "4"};
    private JComboBox[] CmbPlayerTurnOrder = new JComboBox[4];
    private TurnOrderComboChecker TOCC = new TurnOrderComboChecker();
    
    private JButton btnBack  = new JButton("<html><b>Back</b></html>");
    private JButton btnStart = new JButton("<html><b>Start Game</b></html>");
    private ClickCatcher CC  = new ClickCatcher();
    
    /**
     * AnimalData must be non-null with at least four entries; the same array is kept and later
     * passed on to GameProper.
     */
    public GameStart(LanroRen p, Animal[] AnimalData)
    {
        System.out.println("");
        System.out.println("> GameStart : Load");
        
        Parent  = p;
        GM      = new GraphicModule();
        PanelBackground = GM.get("wallpaper_cheetah.jpg").getImage();
        
        Animals = AnimalData;
        
        // populate player name combo box
        CmbPlayerName = new JComboBox[Animals.length];
        String[] AnimalNames = new String[Animals.length];
        for ( int i=0; i<Animals.length; i++ )
        {
            AnimalNames[i] = Animals[i].getName();
        }
        
        for ( int i=0; i<CmbPlayerName.length; i++ )
        {
            CmbPlayerName[i] = new JComboBox<>(AnimalNames);
        }
        
        // panel
        AnimalPanels = new JPanel[Animals.length];
        
        Dimension PanelDimension = new Dimension(320, 200);
        GridBagConstraints AnimalPanelGbc = new GridBagConstraints();
        AnimalPanelGbc.fill = GridBagConstraints.HORIZONTAL;
        AnimalPanelGbc.insets = new Insets(5, 5, 5, 5);
        
        for ( int i=0; i<AnimalPanels.length; i++ )
        {
            AnimalPanels[i] = new JPanel();
            AnimalPanels[i].setOpaque(false);
            AnimalPanels[i].setPreferredSize(PanelDimension);
            AnimalPanels[i].setBorder(BorderFactory.createTitledBorder("Player " + (i+1)));
            AnimalPanels[i].setLayout(new GridBagLayout());

            // Populate inner panels with components
            // Player names
            CmbPlayerName[i].setSelectedItem(Animals[i].getName());
            CmbPlayerName[i].setPreferredSize(new Dimension(120, 30));
            AnimalPanelGbc.gridx=0; AnimalPanelGbc.gridy=0;
            AnimalPanels[i].add(CmbPlayerName[i], AnimalPanelGbc);
            
            // The listener is added after the default selection, so that setSelectedItem fires no
            // avatar update; the avatar is set directly below.
            CmbPlayerName[i].addActionListener(ACC);
            
            // Avatar
            LblPlayerImage[i] = new JLabel();
            LblPlayerImage[i].setBorder(BorderFactory.createLineBorder(Color.BLACK));
            LblPlayerImage[i].setIcon(Animals[i].getAvatar());
            AnimalPanelGbc.gridx=1; AnimalPanelGbc.gridy=0;
            AnimalPanels[i].add(LblPlayerImage[i], AnimalPanelGbc);
            
            // Player/Computer controller
            CmbPlayerController[i] = new JComboBox<>(CmbPlayerControllerStrings);
            // Only Player 1 is human-controlled, the rest are AI
            if ( i==0 )
            {
                CmbPlayerController[i].setSelectedIndex(0);
            }
            else
            {
                CmbPlayerController[i].setSelectedIndex(1);
            }
            LblPlayerController = new JLabel("Controller");
            AnimalPanelGbc.gridx=0; AnimalPanelGbc.gridy=1;
            AnimalPanels[i].add(LblPlayerController, AnimalPanelGbc);
            AnimalPanelGbc.gridx=1; AnimalPanelGbc.gridy=1;
            AnimalPanels[i].add(CmbPlayerController[i], AnimalPanelGbc);
            
            // Player turn order
            CmbPlayerTurnOrder[i] = new JComboBox<>(CmbPlayerTurnOrderStrings);
            // Every slot starts at Random, so by default the whole turn order is drawn when the
            // game starts.
            CmbPlayerTurnOrder[i].setSelectedIndex(0);
            LblPlayerTurnOrder = new JLabel("Turn Order");
            AnimalPanelGbc.gridx=0; AnimalPanelGbc.gridy=2;
            AnimalPanels[i].add(LblPlayerTurnOrder, AnimalPanelGbc);
            AnimalPanelGbc.gridx=1; AnimalPanelGbc.gridy=2;
            AnimalPanels[i].add(CmbPlayerTurnOrder[i], AnimalPanelGbc);
            // Added after setSelectedIndex(0), so the first selection does not trigger the
            // duplicate check.
            CmbPlayerTurnOrder[i].addActionListener(TOCC);
        }
        
        // Layout managers
        setLayout(new GridBagLayout());
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 5, 5, 5);
        
        gbc.gridx=0; gbc.gridy=0;
        // The four player panels form a 2x2 grid, and the two buttons share a third row.
        add(AnimalPanels[0], gbc);
        gbc.gridx=1; gbc.gridy=0;
        add(AnimalPanels[1], gbc);
        gbc.gridx=0; gbc.gridy=1;
        add(AnimalPanels[2], gbc);
        gbc.gridx=1; gbc.gridy=1;
        add(AnimalPanels[3], gbc);

        // Buttons
        Dimension ButtonDim = new Dimension(200, 40);
        gbc.gridx=0; gbc.gridy=2;
        btnBack.setPreferredSize(ButtonDim);
        btnBack.addActionListener(CC);
        add(btnBack, gbc);
        gbc.gridx=1; gbc.gridy=2;
        btnStart.setPreferredSize(ButtonDim);
        btnStart.addActionListener(CC);
        add(btnStart, gbc);
    }
    
    @Override
    protected void paintComponent(Graphics g)
    {
        // The background is stretched to the panel's current size on each repaint; the player
        // panels are non-opaque, so it shows through them.
        super.paintComponent(g);
        g.drawImage(PanelBackground, 0, 0, getWidth(), getHeight(), null);
    }
    
    /** Updates a player's avatar when their selected animal changes */
    private class AnimalComboChecker implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent ae)
        {
            for ( int i=0; i<CmbPlayerName.length; i++ )
            {
                // Change player animal avatar image upon change
                if ( ae.getSource() == CmbPlayerName[i] )
                {
                    // For example, picking the third entry shows the Lion's avatar, because the
                    // combo was filled from Animals in the same order.
                    LblPlayerImage[i].setIcon(Animals[CmbPlayerName[i].getSelectedIndex()].getAvatar());
                }
            }
        }
    }
    
    /** Checks if only 1 player has a certain turn order */
    private class TurnOrderComboChecker implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent ae)
        {
            for ( int i=0; i<CmbPlayerTurnOrder.length; i++ )
            {
                if ( ae.getSource() == CmbPlayerTurnOrder[i] )
                {
                    Object SelectedItem = CmbPlayerTurnOrder[i].getSelectedItem();
                    
                    // Skip Random
                    if ( !(SelectedItem.toString().equals("Random")) )
                    {
                        // If another combo box contains the same item, reset it to Random
                        for ( int j=0; j<CmbPlayerTurnOrder.length; j++ )
                        {
                            // Comparing by text means picking "3" clears any other slot showing
                            // "3". Resetting that slot fires this listener again, but its "Random"
                            // value is skipped, so the chain stops after one step.
                            if ( (CmbPlayerTurnOrder[j].getSelectedItem().toString().equals(SelectedItem.toString()))
                                    && (j!=i) )
                            {
                                CmbPlayerTurnOrder[j].setSelectedItem("Random");
                            }
                        }
                    }
                }
            }
            
        }
    }
    
    /**
     * Handles both buttons. Start builds the players, orders them and switches to the game card;
     * Back returns to the "Start" card.
     */
    private class ClickCatcher implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent ae)
        {
            if ( ae.getSource() == btnStart )
            {
                // Start game
                Players = new Player[4];
                
                // Choose animals
                Player[] TempPlayers = new Player[4];
                for ( int i=0; i<CmbPlayerName.length; i++ )
                {
                    // Player numbers follow the panel position (panel 1 is player 1) and are fixed
                    // before any reordering by turn.
                    TempPlayers[i] = new Player(i+1);
                    
                    // Matching is by name, and each match gets its own ghost, so two players with
                    // the same animal do not share stamina or state.
                    for ( int j=0; j<Animals.length; j++ )
                    {
                        if ( CmbPlayerName[i].getSelectedItem().toString().equals(Animals[j].getName()) )
                        {
                            TempPlayers[i].setAnimal(Animals[j].ghost());
                        }
                    }
                    
                    // Choose controller
                    if ( CmbPlayerController[i].getSelectedItem().toString().equals("Computer") )
                    {
                        TempPlayers[i].setAI(true);
                    }
                }
                
                // Order the Player[] based on user-selected turn order
                String[] TurnOrder = new String[4];
                for ( int i=0; i<TurnOrder.length; i++ )
                {
                    TurnOrder[i] = CmbPlayerTurnOrder[i].getSelectedItem().toString();
                }
                
                // Generate random turn(s), no redundancies
                for ( int i=0; i<TurnOrder.length; i++ )
                {
                    // Fixed choices are already unique, so each Random slot keeps drawing 1 to 4
                    // until it finds a number no slot holds yet. Since rn starts as "Random",
                    // which this slot still holds, at least one draw always happens. For example,
                    // with "2", Random, "4", Random, the first Random gets 1 or 3 and the second
                    // gets the one left.
                    if ( TurnOrder[i].equals("Random") )
                    {
                        // Generate new random number and check if used
                        String rn = "Random";
                        while ( Arrays.asList(TurnOrder).contains(rn) )
                        {
                            Random ra = new Random();
                            rn = (1+ra.nextInt(4)) + "";
                        }
                        TurnOrder[i] = rn;
                    }
                }
                
                // Arrange player profiles based on turn-order
                for ( int i=0; i<TurnOrder.length; i++ )
                {
                    // Each string from 1 to 4 becomes an index from 0 to 3, and the four values
                    // are distinct, so every Players slot is filled exactly once. For example,
                    // TurnOrder ["3","1","4","2"] puts the first panel's player third.
                    int index = Integer.parseInt(TurnOrder[i])-1;
                    Players[index] = TempPlayers[i];
                }
                
                // Start game
                Parent.CardPanel.add(new GameProper(Parent, Players, Animals), "GameProper");
                Parent.Stack.show(Parent.CardPanel, "GameProper");
            }
            else if ( ae.getSource() == btnBack )
            {
                // Back only switches cards; the selections on this screen stay as they were.
                Parent.Stack.show(Parent.CardPanel, "Start");
            }
        }
    }
}
