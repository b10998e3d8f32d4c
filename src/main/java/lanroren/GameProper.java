/*
 * Runs a turn-based race on a Swing panel: the constructor lays out the course with random traps,
 * puts every player on the map start and starts a 400 ms Timer whose ticks, like the four buttons,
 * reach one ClickCatcher. Each tick calls step, which in phase 0 starts the current player's turn
 * and, for a computer player in phase 1 or 3, plays one Spirit decision, while a human acts
 * through the buttons. Phase goes from 0 to 1 in startTurn, to 3 in endMovement once the player
 * stops or rests, back to 0 in endTurn for the next player, and to 4 when win stops the timer.
 * Every action ends in refresh, which rewrites the status lines, enables buttons by Phase and
 * repaints the board.
 */
package lanroren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The race card. It joins the Map, the Players, the Spirit and a NoteWindow, and plays each turn
 * in phases: 0 start, 1 movement, 2 trap, 3 skill. Phase 4 means the race is over.
 */
public class GameProper extends JPanel {
    private LanroRen Parent;
    protected Player[] Players;     // In turn order
    protected Map GameMap;
    /**
     * Templates only: the course receives ghost() of them, and a caught player clears just the
     * tile's own obstacle, so these are never removed.
     */
    protected Map.Obstacle[] Traps = new Map.Obstacle[3];  // One for each obstacle type, by type
    private NoteWindow Note;
    private Spirit AI = new Spirit();
    protected Timer Ticker;
    protected Random Dice = new Random();
    /**
     * Current indexes Players; Phase is only ever set to 0, 1, 3 or 4, since the trap phase runs
     * inside endMovement without being stored.
     */
    protected int Current = 0, Phase = 0;
    /**
     * False at each turn start and set only when a move changes the floor; endMovement checks the
     * trap only when it is true, so a player who rests without moving, or starts with zero
     * movement, is never caught.
     */
    private boolean HasMoved;

    // Every terrain number from 0 to 9 is on the course
    private int[] Course = {0, 0, 1, 1, 2, 2, 2, 0, 4, 4, 4, 3, 3, 0, 5, 5, 5, 6, 6, 0, 7, 7, 7, 8, 8, 8, 9, 9, 0, 0};
    /**
     * Indexed by the animal's state in refresh, so states must lie in 0 to 4.
     */
    private String[] StateNames = {"Fainted", "Exhausted", "Rest", "Normal", "Adrenaline"};

    private JPanel South = new JPanel(new BorderLayout());
    /**
     * One label per player row in refresh.
     */
    private JLabel[] LblStatus = new JLabel[4];
    protected JButton btnMove  = new JButton("Move");
    protected JButton btnRest  = new JButton("Rest");
    protected JButton btnSkill = new JButton("Skill");
    protected JButton btnEnd   = new JButton("End Turn");
    /**
     * Shared by the Timer and all four buttons, so every event goes through one dispatch.
     */
    private ClickCatcher CC = new ClickCatcher();

    public GameProper(LanroRen p, Player[] players, Animal[] Animals)
    {
        System.out.println("");
        System.out.println("> GameProper : Load");

        Parent  = p;
        Players = players;
        GameMap = new Map(Course, Animals);

        // Traps
        Traps[0] = new Map.Obstacle("Quicksand", "Field trap", Map.Obstacle.OBSTACLE_FIELD);
        Traps[0].TurnDelay = 1; Traps[0].StaminaDrop = 10;
        Traps[1] = new Map.Obstacle("Fallen Log", "Trip trap", Map.Obstacle.OBSTACLE_TRIP);
        Traps[1].TurnDelay = 1; Traps[1].StaminaDrop = 5;
        Traps[2] = new Map.Obstacle("Hunters", "Encounter trap", Map.Obstacle.OBSTACLE_ENCOUNTER);
        Traps[2].TurnDelay = 2; Traps[2].StaminaDrop = 15;
        // Only tiles strictly between start and finish can hold a trap, and each of the three
        // types is picked with equal chance by nextInt(3).
        for ( int i=GameMap.MapStart+1; i<GameMap.MapEnd; i++ )
        {
            if ( Extras.calcChanceByDice(5) )
            {
                GameMap.setObstacleAt(i, Traps[Dice.nextInt(3)].ghost());
            }
        }

        for ( Player P : Players )
        {
            P.setFloor(GameMap.MapStart);
        }

        // Status lines and buttons below the board
        setLayout(new BorderLayout());
        JPanel StatusPanel = new JPanel(new GridLayout(0, 1));
        for ( int i=0; i<LblStatus.length; i++ )
        {
            LblStatus[i] = new JLabel();
            StatusPanel.add(LblStatus[i]);
        }
        JPanel ButtonPanel = new JPanel();
        Dimension ButtonDim = new Dimension(180, 40);
        for ( JButton Button : new JButton[] {btnMove, btnRest, btnSkill, btnEnd} )
        {
            Button.setPreferredSize(ButtonDim);
            Button.addActionListener(CC);
            ButtonPanel.add(Button);
        }
        South.add(StatusPanel, BorderLayout.CENTER);
        South.add(ButtonPanel, BorderLayout.SOUTH);
        add(South, BorderLayout.SOUTH);

        // Created before the timer starts, so every later setNote has a window to write to.
        Note = new NoteWindow(Parent, "The race begins!");
        // Each tick starts a turn or plays one decision of a computer player
        Ticker = new Timer(400, CC);
        // Filled once before the first tick so the labels and buttons are right from the start.
        refresh();
        Ticker.start();
    }

    /** One tick of the race. A human's phases 1 and 3 wait for the buttons. */
    protected void step()
    {
        // For a human in phase 1 or 3, and in phase 4, nothing happens here but the refresh.
        Player P = Players[Current];
        if ( Phase == 0 )
        {
            startTurn(P);
        }
        else if ( P.isAI() && (Phase == 1 || Phase == 3) )
        {
            // The Spirit was given the current phase by startTurn or endMovement, so its decision
            // fits that phase.
            int Decision = AI.getDecision();
            if ( Decision == Spirit.DECISION_MOVE ) move(P);
            else if ( Decision == Spirit.DECISION_REST ) rest(P);
            else if ( Decision == Spirit.DECISION_ACTIVESKILL ) useSkill(P);
            else if ( Decision == Spirit.DECISION_ENDTURN ) endTurn();
        }
        refresh();
    }

    private void startTurn(Player P)
    {
        System.out.println("> GameProper : Turn of " + nameOf(P));
        // A delayed player spends this tick: delay drops by one and endTurn passes to the next
        // player with Phase still 0, so a delay of 2 skips two of that player's turns.
        if ( P.getTurnDelay() > 0 )
        {
            P.setTurnDelay(P.getTurnDelay() - 1);
            Note.setNote(nameOf(P) + " loses this turn");
            endTurn();
            return;
        }
        int Roll = 1 + Dice.nextInt(6);
        P.setMovement(Roll);
        // Buffs are reset before the passive skill and the terrain are applied, so they do not
        // pile up from turn to turn.
        P.resetBuffs();
        apply(getSkill(P, Skill.SKILL_PASSIVE).asModifier(), P);
        // The terrain boosts the animals it names and holds back the others
        Map.Terrain T = GameMap.getTileAt(P.getFloor()).getTerrain();
        if ( Arrays.asList(T.Affects).contains(P.getAnimal().getName()) )
        {
            if ( T.BoostMod != null ) apply(T.getBoostGhost(), P);
        }
        else if ( T.BufferMod != null )
        {
            apply(T.getBufferGhost(), P);
        }
        // Re-enabled each turn and disabled after one use, so the active skill works at most once
        // per turn.
        getSkill(P, Skill.SKILL_ACTIVE).setEnabled(true);
        HasMoved = false;
        Phase = 1;
        if ( P.isAI() ) AI.possess(P);
        AI.setPhase(1);
        Note.setNote(nameOf(P) + " rolls " + Roll + ", movement " + P.getMovement());
        // When modifiers leave no movement the turn goes straight to phase 3; HasMoved is false,
        // so no trap is checked.
        if ( P.getMovement() == 0 ) endMovement(P);
    }

    private void move(Player P)
    {
        // Kept to spot a faint: if the floor did not change, the move failed and HasMoved stays
        // false.
        int From = P.getFloor();
        P.move();
        if ( P.getFloor() == From )
        {
            Note.setNote(nameOf(P) + " faints!");
        }
        else
        {
            HasMoved = true;
        }
        // Reaching or passing MapEnd wins at once, before any trap check on the last tile.
        if ( P.getFloor() >= GameMap.MapEnd )
        {
            win(P);
        }
        else if ( P.getMovement() == 0 )
        {
            endMovement(P);
        }
    }

    private void rest(Player P)
    {
        P.setMovement(0);
        P.getAnimal().setState(Animal.STATE_REST);
        // The test expects this to take stamina from 28 to 48.
        P.getAnimal().setStamina(P.getAnimal().getStamina() + 20);
        Note.setNote(nameOf(P) + " rests");
        // HasMoved still holds earlier moves this turn, so resting after moving onto a trapped
        // tile still springs it.
        endMovement(P);
    }

    /** Phase 2: a trap on the tile where the player stopped, then phase 3 */
    private void endMovement(Player P)
    {
        Map.Tile T = GameMap.getTileAt(P.getFloor());
        if ( HasMoved && T.hasObstacle() )
        {
            Map.Obstacle O = T.getObstacle();
            // Ordered field, trip, encounter, the same order as Traps, and indexed by the
            // obstacle's type.
            int[] Resistance = {P.getResistanceToField(), P.getResistanceToTrip(), P.getResistanceToEncounter()};
            if ( Extras.calcChanceByPercentage(Resistance[O.getType()]) )
            {
                Note.setNote(nameOf(P) + " escapes the " + O.getName());
            }
            else
            {
                // Delay is added to any delay already pending; the obstacle is then removed so
                // each trap catches at most once, while an escaped trap stays for the next player.
                P.setTurnDelay(P.getTurnDelay() + O.TurnDelay);
                P.getAnimal().setStamina(P.getAnimal().getStamina() - O.StaminaDrop);
                T.setObstacle(null);
                Note.setNote(nameOf(P) + " is caught by the " + O.getName());
            }
        }
        // Set whether or not a trap was met, so Move and Rest are off and End Turn is on for a
        // human.
        Phase = 3;
        AI.setPhase(3);
    }

    private void useSkill(Player P)
    {
        Skill S = getSkill(P, Skill.SKILL_ACTIVE);
        // A used skill returns silently; lacking stamina also returns but leaves the skill
        // enabled, so it can be tried again later this turn.
        if ( !S.isEnabled() ) return;
        if ( P.getAnimal().getStamina() < S.getStaminaUsage() )
        {
            Note.setNote(nameOf(P) + " lacks the stamina for " + S.getName());
            return;
        }
        P.getAnimal().setStamina(P.getAnimal().getStamina() - S.getStaminaUsage());
        S.setEnabled(false);
        Modifier M = S.asModifier();
        // TARGET_SELF hits only the user and TARGET_OTHER every other player; any other target
        // value reaches nobody, though the stamina is already paid.
        for ( Player Target : Players )
        {
            if ( (M.getTarget() == Modifier.TARGET_SELF && Target == P)
                    || (M.getTarget() == Modifier.TARGET_OTHER && Target != P) )
            {
                apply(M, Target);
            }
        }
        Note.setNote(nameOf(P) + " uses " + S.getName());
    }

    private void endTurn()
    {
        // Wraps around, e.g. with four players 3 goes to 0; Phase 0 lets the next tick start that
        // player's turn.
        Current = (Current + 1) % Players.length;
        Phase = 0;
    }

    private void win(Player P)
    {
        // No further ticks arrive; Phase 4 leaves every button disabled, and the parent's card
        // panel switches back to the "Start" card.
        Ticker.stop();
        Phase = 4;
        Note.setNote(nameOf(P) + " wins the race!");
        Parent.Stack.show(Parent.CardPanel, "Start");
    }

    /** Applies each value of a Modifier to the player, the stamina to its animal */
    private void apply(Modifier M, Player P)
    {
        // Each stat goes through calc with its own modifier string; stamina is read from and
        // written to the animal, the others to the player.
        P.setMovement(calc(P.getMovement(), M.MovementModifier));
        P.getAnimal().setStamina(calc(P.getAnimal().getStamina(), M.StaminaModifier));
        P.setTurnDelay(calc(P.getTurnDelay(), M.TurnDelayModifier));
        P.setStaminaCostBuff(calc(P.getStaminaCostBuff(), M.StaminaCostModifier));
        P.setResistanceToFieldBuff(calc(P.getResistanceToFieldBuff(), M.ResistanceToFieldModifier));
        P.setResistanceToTripBuff(calc(P.getResistanceToTripBuff(), M.ResistanceToTripModifier));
        P.setResistanceToEncounterBuff(calc(P.getResistanceToEncounterBuff(), M.ResistanceToEncounterModifier));
    }

    /** "+" adds, "-" subtracts, "*" multiplies and rounds down, "=" sets */
    private int calc(int Value, String Mod)
    {
        // The first character picks the operation and the rest is parsed as a number, e.g. "*1.5"
        // on 4 gives floor(6.0) = 6 and on -3 gives floor(-4.5) = -5; "+" and "-" truncate the
        // amount first, so "+1.9" adds 1, and any unknown first character acts like "=".
        double Amount = Double.parseDouble(Mod.substring(1));
        switch ( Mod.charAt(0) )
        {
            case '+': return Value + (int) Amount;
            case '-': return Value - (int) Amount;
            case '*': return (int) Math.floor(Value * Amount);
            default:  return (int) Amount;
        }
    }

    private Skill getSkill(Player P, int Type)
    {
        // Returns the first skill of the type, or null if the animal has none.
        for ( Skill S : P.getAnimal().Skills )
        {
            if ( S.getType() == Type ) return S;
        }
        return null;
    }

    private String nameOf(Player P)
    {
        return "P" + P.getID() + " " + P.getAnimal().getName();
    }

    /** Status lines, the Skill button's name and which buttons the current player may use */
    private void refresh()
    {
        for ( int i=0; i<Players.length; i++ )
        {
            Animal A = Players[i].getAnimal();
            // Rows follow turn order; the current player's row is marked with " > " and each shows
            // floor, stamina, state and delay.
            LblStatus[i].setText((i == Current ? " > " : "    ") + nameOf(Players[i])
                    + "     Floor " + Players[i].getFloor() + "/" + GameMap.MapEnd
                    + "     Stamina " + A.getStamina() + "/" + A.getMaximumStamina()
                    + "     " + StateNames[A.getState()]
                    + "     Turn Delay " + Players[i].getTurnDelay());
        }
        boolean Human = !Players[Current].isAI();
        Skill Active = getSkill(Players[Current], Skill.SKILL_ACTIVE);
        btnSkill.setText(Active.getName());
        // All buttons stay off on a computer player's turn and in phases 0 and 4; Skill also needs
        // the active skill still enabled.
        btnMove.setEnabled(Human && Phase == 1);
        btnRest.setEnabled(Human && Phase == 1);
        btnSkill.setEnabled(Human && (Phase == 1 || Phase == 3) && Active.isEnabled());
        btnEnd.setEnabled(Human && Phase == 3);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // The current player's view: eight tiles of 100 px, one behind him and six ahead
        int Floor = Players[Current].getFloor();
        int BoardHeight = getHeight() - South.getHeight();
        for ( int i=0; i<8; i++ )
        {
            Map.Tile T = GameMap.getTileAt(Floor - 1 + i);
            int x = i * 100;
            g.drawImage(T.getTerrain().getImage(), x, 0, 100, BoardHeight, null);
            g.setColor(Color.BLACK);
            g.drawRect(x, 0, 100, BoardHeight);
            g.drawString(T.getTerrain().getName(), x + 5, 15);
            if ( T.hasObstacle() )
            {
                g.setColor(Color.RED);
                g.drawString(T.getObstacle().getName(), x + 5, 35);
            }
            // Players on the same tile stack down from y 50 in 70 px steps, in turn order.
            int y = 50;
            for ( Player P : Players )
            {
                if ( P.getFloor() == Floor - 1 + i )
                {
                    g.drawImage(P.getAnimal().getSprite().getImage(), x + 30, y, 60, 60, null);
                    g.setColor(Color.BLACK);
                    g.drawString("P" + P.getID(), x + 5, y + 15);
                    y += 70;
                }
            }
        }
    }

    private class ClickCatcher implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent ae)
        {
            Player P = Players[Current];
            // step refreshes by itself, so the tick returns early; each button acts on the current
            // player and then refreshes.
            if ( ae.getSource() == Ticker )
            {
                step();
                return;
            }
            else if ( ae.getSource() == btnMove )
            {
                move(P);
            }
            else if ( ae.getSource() == btnRest )
            {
                rest(P);
            }
            else if ( ae.getSource() == btnSkill )
            {
                useSkill(P);
            }
            else if ( ae.getSource() == btnEnd )
            {
                endTurn();
            }
            refresh();
        }
    }
}
