/*
 * Keeps one player's turn state (floor position, movement points and turn delay) and temporary
 * buffs layered over the base stats of its Animal. Stat getters add each buff to the animal's base
 * value and clamp the sum, while move spends stamina for one step or makes the player faint.
 * setAnimal must run before any stat getter or move, since they all dereference the animal;
 * resetBuffs returns every buff to zero.
 */
package lanroren;

public class Player {
    private int ID;
    private boolean AI = false; 
    private Animal ME;
    /**
     * Floor is the player's position and rises by one per successful step.
     */
    private int Floor, Movement = 0, TurnDelay = 0;
    private int StaminaCostBuff = 0, ResistanceToFieldBuff = 0, ResistanceToTripBuff = 0, ResistanceToEncounterBuff = 0;
    
    public Player(int id) { this.ID = id;  }

    protected int            getID() { return ID; }
    protected boolean        isAI() { return AI; }
    protected void           setAI( boolean enabled ) { AI = enabled; }
    protected void           setMovement( int movement ) { this.Movement = movement; }
    /**
     * The field can go negative, but readers see zero at the least.
     */
    protected int            getMovement( ) { return this.Movement < 0 ? 0 : this.Movement; } 
    protected void           setTurnDelay( int turnDelay ) { this.TurnDelay = turnDelay; }
    protected int            getTurnDelay( ) { return this.TurnDelay; } 
    protected void           setFloor( int index ) { this.Floor = index; }
    protected int            getFloor( ) { return this.Floor; } 
    
    /**
     * Clamps val into 0..limit; for example, bind(120, 100) gives 100 and bind(-3, 100) gives 0.
     */
    protected int            bind(int val, int limit) {
        if(val < 0) return 0;
        else if(val > limit) return limit;
        else return val;
    }
    protected void           setStaminaCostBuff( int value ) { this.StaminaCostBuff = value; }
    protected void           setResistanceToFieldBuff( int value ) { this.ResistanceToFieldBuff = value; }
    protected void           setResistanceToTripBuff( int value ) { this.ResistanceToTripBuff = value; }
    protected void           setResistanceToEncounterBuff( int value ) { this.ResistanceToEncounterBuff = value; }
    protected int            getStaminaCostBuff( ) { return this.StaminaCostBuff; }
    protected int            getResistanceToFieldBuff( ) { return this.ResistanceToFieldBuff; }
    protected int            getResistanceToTripBuff( ) { return this.ResistanceToTripBuff; }
    protected int            getResistanceToEncounterBuff( ) { return this.ResistanceToEncounterBuff; }
    protected Animal         getAnimal( ) { return this.ME; }
    protected void           setAnimal(Animal an) { this.ME = an; }
    /**
     * Capped at the animal's maximum stamina: a base cost of 3 with a buff of -5 gives 0.
     */
    protected int            getStaminaCost( ) { return bind(this.ME.getStaminaCost() + this.StaminaCostBuff, this.ME.getMaximumStamina()); }
    /**
     * Resistances are clamped to the 0 to 100 range.
     */
    protected int            getResistanceToField() { return bind(this.ME.getResistanceTo(Animal.RESISTANCE_FIELD) + this.ResistanceToFieldBuff, 100); }
    protected int            getResistanceToTrip() { return bind(this.ME.getResistanceTo(Animal.RESISTANCE_TRIP) + this.ResistanceToTripBuff, 100); }
    protected int            getResistanceToEncounter() { return bind(this.ME.getResistanceTo(Animal.RESISTANCE_ENCOUNTER) + this.ResistanceToEncounterBuff, 100); }
            
    protected void           resetBuffs() { this.StaminaCostBuff = 0; this.ResistanceToFieldBuff = 0; this.ResistanceToTripBuff = 0; this.ResistanceToEncounterBuff = 0; }

    /**
     * Allows this player to take a single movement.
     * If he is out of stamina, the player's movement will be forcibly set to zero and he will be passed out.
     */
    protected void move() {
        int STACost = this.getStaminaCost();
        if(this.ME.getState() == Animal.STATE_ADRENALINE) // Adrenaline lowers the stamina cost of each step by 1.
            STACost --;
        
        // Stamina must be strictly greater than the cost, so with stamina 5 and cost 5 the player
        // faints instead of moving.
        if(this.ME.getStamina() > STACost) {
            System.out.println("+------> Moving");
            System.out.print("+--------> Movement: " + Movement + " => ");
            // Decrements the raw field, which getMovement later clamps at zero.
            this.Movement --; System.out.println(this.Movement);
            System.out.print("+--------> Stamina: " + this.ME.getStamina() + " => ");
            this.ME.setStamina(this.ME.getStamina() - STACost);
            System.out.println(this.ME.getStamina());
            this.Floor ++;
        } else {
            System.out.println("+------> Out Of Stamina. [FAINT]");
            this.ME.setStamina(0);
            // A fainted player loses the rest of this turn's movement and has a turn delay of 1.
            this.setMovement(0); this.setTurnDelay(1);
        }
        // updateState is not called in the adrenaline state, but it still runs after fainting.
        if(this.ME.getState() != Animal.STATE_ADRENALINE)
            this.ME.updateState();
    }    
}
