/*
 * Drives the whole program through its Swing components: each test builds a fresh frame, finds
 * cards, combo boxes and buttons by walking the component tree, and clicks them as a user would.
 * Races start through the setup card, after which the test stops the game timer and calls step
 * itself, so ticks happen only when asked. Some tests also replace Dice or set stamina, movement,
 * floors or traps directly to force a case before checking the result.
 */
package lanroren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the program as LanroRen.main joins it: the frame, its cards and the race. */
class LanroRenTest {
    /**
     * Built anew before each test and disposed after it, so no state passes between tests.
     */
    private LanroRen Window;

    @BeforeEach
    void open() {
        Window = new LanroRen();
        Window.buildFrame();
    }

    @AfterEach
    void close() {
        Window.LanroRenFrame.dispose();
    }

    private Component showing() {
        // The card panel shows one card at a time, so the first visible child is the current card;
        // null if none is.
        for (Component Card : Window.CardPanel.getComponents()) {
            if (Card.isVisible()) return Card;
        }
        return null;
    }

    /** Every component of a type below a container, in the order they were added */
    private <T> List<T> find(Container Parent, Class<T> Type) {
        List<T> Found = new ArrayList<>();
        for (Component Child : Parent.getComponents()) {
            // Depth-first in add order; a match that is also a container is searched too.
            if (Type.isInstance(Child)) Found.add(Type.cast(Child));
            if (Child instanceof Container) Found.addAll(find((Container) Child, Type));
        }
        return Found;
    }

    private void click(Container Parent, String Text) {
        for (AbstractButton Button : find(Parent, AbstractButton.class)) {
            // Text must match exactly, HTML tags included; the first match is clicked, and none
            // fails the test.
            if (Text.equals(Button.getText())) {
                Button.doClick();
                return;
            }
        }
        fail("No button " + Text);
    }

    /** Sets the setup screen's boxes, player by player (animal, controller, turn), and starts the race */
    private GameProper race(String... Choices) {
        // Boxes come three per player in find order, animal, controller, turn; choices beyond
        // those given keep their current selection.
        List<JComboBox> Boxes = find(Window.PreGame, JComboBox.class);
        for (int i = 0; i < Choices.length; i++) Boxes.get(i).setSelectedItem(Choices[i]);
        click(Window.PreGame, "<html><b>Start Game</b></html>");
        GameProper Game = (GameProper) showing();
        // Otherwise the 400 ms ticks would interleave with the test's own step calls.
        Game.Ticker.stop(); // The test plays the ticks itself
        return Game;
    }

    @Test
    void menuSwitchesCards() {
        assertSame(Window.Start, showing());
        click(Window.Start, "Play");
        assertSame(Window.PreGame, showing());
        click(Window.PreGame, "<html><b>Back</b></html>");
        assertSame(Window.Start, showing());
    }

    @Test
    void setupKeepsEachTurnOnOnePlayerAndShowsTheChosenAnimal() {
        List<JComboBox> Boxes = find(Window.PreGame, JComboBox.class);
        // Box 2 is player 1's turn and box 8 player 3's; giving both turn 2 is expected to send
        // the first back to "Random", so each turn belongs to one player.
        Boxes.get(2).setSelectedItem("2");
        Boxes.get(8).setSelectedItem("2");
        assertEquals("Random", Boxes.get(2).getSelectedItem());
        assertEquals("2", Boxes.get(8).getSelectedItem());

        Boxes.get(0).setSelectedItem("Wolf");
        List<JLabel> Avatars = new ArrayList<>();
        for (JLabel Label : find(Window.PreGame, JLabel.class)) {
            if (Label.getIcon() != null) Avatars.add(Label);
        }
        // After picking Wolf, the fourth icon label is expected to share the first one's icon.
        assertSame(Avatars.get(3).getIcon(), Avatars.get(0).getIcon());
    }

    @Test
    void playersTakeTheChosenTurns() {
        GameProper Game = race("Buffalo", "Computer", "4", "Cheetah", "Computer", "3",
                "Lion", "Computer", "1", "Wolf", "Computer", "2");
        int[] IDs = new int[4];
        for (int i = 0; i < 4; i++) IDs[i] = Game.Players[i].getID();
        // Players are kept in turn order: player 3 chose turn 1, player 4 turn 2, player 2 turn 3
        // and player 1 turn 4.
        assertEquals("[3, 4, 2, 1]", Arrays.toString(IDs));
    }

    @Test
    void aRaceOfComputersEndsWithOneWinner() {
        GameProper Game = race("Buffalo", "Computer");
        // The tick cap makes a race that never ends fail instead of hanging the test.
        for (int Tick = 0; showing() != Window.Start && Tick < 100000; Tick++) Game.step();
        assertSame(Window.Start, showing());
        int AtEnd = 0;
        for (Player P : Game.Players) {
            if (P.getFloor() == Game.GameMap.MapEnd) AtEnd++;
        }
        assertEquals(1, AtEnd);
    }

    @Test
    void aHumanMovesRestsAndEndsTheTurn() {
        GameProper Game = race("Buffalo", "Player", "1");
        // Cleared so the first step cannot spring a trap on tile 1.
        Game.GameMap.setObstacleAt(1, null);
        Game.step();
        Player P = Game.Players[0];
        // Fixed values replace the roll and modifiers: one step costs 2 stamina, 30 to 28.
        P.setMovement(3);
        P.getAnimal().setStamina(30);
        Game.btnMove.doClick();
        assertEquals(1, P.getFloor());
        assertEquals(28, P.getAnimal().getStamina());
        Game.btnRest.doClick();
        assertEquals(48, P.getAnimal().getStamina());
        // Rest ends movement, so Move is off until the turn passes.
        assertFalse(Game.btnMove.isEnabled());
        Game.btnEnd.doClick();
        assertEquals(1, Game.Current);
    }

    @Test
    void chargeMultipliesTheMovement() {
        GameProper Game = race("Buffalo", "Player", "1");
        Game.step();
        Game.Players[0].setMovement(4);
        Game.btnSkill.doClick();
        // The Buffalo's active skill is expected to turn movement 4 into 6.
        assertEquals(6, Game.Players[0].getMovement());
    }

    @Test
    void roarNeedsItsStaminaAndCostsEveryOtherPlayerATurn() {
        GameProper Game = race("Lion", "Player", "1");
        Game.step();
        Game.Players[0].getAnimal().setStamina(19);
        // 19 stamina is below the skill's cost, so nothing is applied and the skill stays usable.
        Game.btnSkill.doClick();
        assertEquals(0, Game.Players[1].getTurnDelay());
        Game.Players[0].getAnimal().setStamina(60);
        Game.btnSkill.doClick();
        // 60 less a cost of 20; every other player gets one turn of delay.
        assertEquals(40, Game.Players[0].getAnimal().getStamina());
        for (int i = 1; i < 4; i++) assertEquals(1, Game.Players[i].getTurnDelay());
        Game.btnRest.doClick();
        Game.btnEnd.doClick();
        // Player 1 spends this tick losing the delay (1 to 0) and the turn passes on to Current 2.
        Game.step();
        assertEquals(0, Game.Players[1].getTurnDelay());
        assertEquals(2, Game.Current);
    }

    @Test
    void borealForestSpeedsTheWolfAndSlowsTheOthers() {
        GameProper Game = race("Wolf", "Player", "1", "Buffalo", "Player", "2");
        int Boreal = 1;
        while (!Game.GameMap.getTileAt(Boreal).getTerrain().getName().equals("Boreal Forest")) Boreal++;
        for (Player P : Game.Players) P.setFloor(Boreal);
        int Roll = 1 + new Random(1).nextInt(6);
        // Same seed as Roll, so the die gives the known value and only the terrain changes
        // movement: Wolf +1, Buffalo -1.
        Game.Dice = new Random(1);
        Game.step();
        assertEquals(Roll + 1, Game.Players[0].getMovement());
        Game.btnRest.doClick();
        Game.btnEnd.doClick();
        Game.Dice = new Random(1);
        Game.step();
        assertEquals(Roll - 1, Game.Players[1].getMovement());
    }

    @Test
    void aTrapIsEscapedAtFullResistanceAndSprungAtNone() {
        GameProper Game = race("Buffalo", "Player", "1", "Cheetah", "Player", "2");
        Map.Obstacle Quicksand = Game.Traps[Map.Obstacle.OBSTACLE_FIELD];
        Game.GameMap.setObstacleAt(1, Quicksand.ghost());
        Game.step();
        Player First = Game.Players[0];
        // A resistance buff of 100 is expected always to escape, leaving the trap in place.
        First.setResistanceToFieldBuff(100);
        First.setMovement(1);
        Game.btnMove.doClick();
        assertEquals(0, First.getTurnDelay());
        assertTrue(Game.GameMap.getTileAt(1).hasObstacle());

        Game.btnEnd.doClick();
        Game.step();
        Player Second = Game.Players[1];
        Second.setMovement(1);
        Game.btnMove.doClick();
        assertEquals(Quicksand.TurnDelay, Second.getTurnDelay());
        // Starting at 60, one step's 2 and the trap's StaminaDrop; the caught trap is removed from
        // the tile.
        assertEquals(60 - 2 - Quicksand.StaminaDrop, Second.getAnimal().getStamina());
        assertFalse(Game.GameMap.getTileAt(1).hasObstacle());
    }

    @Test
    void aStepWithoutEnoughStaminaFaints() {
        GameProper Game = race("Buffalo", "Player", "1");
        Game.step();
        Player P = Game.Players[0];
        // Too little for one step, so the move fails, the animal faints with one turn of delay and
        // movement ends.
        P.getAnimal().setStamina(2);
        Game.btnMove.doClick();
        assertEquals(0, P.getFloor());
        assertEquals(Animal.STATE_FAINTED, P.getAnimal().getState());
        assertEquals(1, P.getTurnDelay());
        assertFalse(Game.btnMove.isEnabled());
    }
}
